/*
 * Exercises the proxy-port tool of the UltraLite page against a registry text that has a Windows
 * CE Services key with one port entry. The first test takes the port list through New, Edit and
 * Delete. After each step it checks both the two table columns and the values read back from the
 * registry through Registry. The second test shows that without the services key the page offers
 * no proxy-port tool.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sybase.util.NumericTextField;
import com.sybase.util.win32.Registry;

import java.awt.Window;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(TestSupport.class)
class CEProxyPortDialogTest {
    /**
     * Under this key each value name is a port's owner and its DWORD data is the port number. The
     * table shows them as port, then name.
     */
    private static final String PORTS = "SOFTWARE\\Microsoft\\Windows CE Services\\ProxyPorts";
    private static final String REGISTRY = String.join("\n",
            "[HKLM\\SOFTWARE\\Microsoft\\Windows CE Services]", "MajorVersion=dword:5",
            "[HKLM\\" + PORTS + "]", "SQL Anywhere=dword:2638");

    @Test
    void listsAddsEditsAndDeletesProxyPortsInTheRegistry(@TempDir Path dir) throws Exception {
        windows(dir, REGISTRY);
        tool(open(new UltraLiteDatabaseSource(0)), "Setup Windows Mobile Proxy Port");
        Window ports = waitForWindow("Windows Mobile Proxy Ports");
        assertEquals("[2638 SQL Anywhere]", rows(ports, 2).toString());

        click(button(ports, "New"));
        Window editor = waitForWindow("New Proxy Port");
        edit(editor, "MyApp", 3000);
        assertEquals("[2638 SQL Anywhere, 3000 MyApp]", rows(ports, 2).toString());
        // Reading the value back shows that New wrote the registry and did not only add a table
        // row.
        assertEquals(3000, Registry.getDWORDValue(0, PORTS, "MyApp"));

        click(button(ports, "Edit"));
        editor = waitForWindow("Edit Proxy Port");
        // When editing, the name field is read-only and only the port can change, which is why
        // edit is then called with a null name.
        assertEquals(false, find(editor, JTextField.class, f -> f.getText().equals("MyApp")).isEditable());
        edit(editor, null, 3001);
        assertEquals(3001, Registry.getDWORDValue(0, PORTS, "MyApp"));

        click(button(ports, "Delete"));
        // Delete asks for confirmation first. After Yes, only the seeded value remains under the
        // key.
        click(button(waitForWindow("Are you sure"), "Yes"));
        assertEquals("[2638 SQL Anywhere]", rows(ports, 2).toString());
        assertEquals("[SQL Anywhere]", Registry.enumerateValues(0, PORTS).toString());
    }

    @Test
    void noProxyPortToolWithoutWindowsCEServices(@TempDir Path dir) throws Exception {
        windows(dir, "");
        // With empty registry text there is no services key, so no tool returned by getTools
        // mentions Proxy Port.
        assertFalse(Arrays.toString(new UltraLiteDatabaseSource(0).getTools()).contains("Proxy Port"));
    }

    /** Fills the value editor (name only when given) and clicks OK. */
    private static void edit(Window editor, String name, int port) throws Exception {
        onEdt(() -> {
            if (name != null) {
                // NumericTextField is excluded so that the port field cannot match the search for
                // the name field.
                find(editor, JTextField.class, f -> !(f instanceof NumericTextField)).setText(name);
            }
            find(editor, NumericTextField.class, f -> true).setIntValue(port);
            button(editor, "OK").doClick();
        });
        onEdt(() -> { }); // the dialog that opened the editor writes the registry on return
    }
}
