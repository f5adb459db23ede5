package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.sybase.util.NumericTextField;
import com.sybase.util.win32.Registry;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CEProxyPortDialogTest {
    private static final String PORTS = "SOFTWARE\\Microsoft\\Windows CE Services\\ProxyPorts";
    private static final String REGISTRY = String.join("\n",
            "[HKLM\\SOFTWARE\\Microsoft\\Windows CE Services]", "MajorVersion=dword:5",
            "[HKLM\\" + PORTS + "]", "SQL Anywhere=dword:2638");

    private AutoCloseable _windows;

    @AfterEach
    void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        _windows.close();
    }

    @Test
    void listsAddsEditsAndDeletesProxyPortsInTheRegistry(@TempDir Path dir) throws Exception {
        _windows = TestSupport.windows(dir, REGISTRY);
        new Thread(() -> LogonDialogFactory.create(null, null, null,
                new LogonSource[] { new UltraLiteDatabaseSource(0) }, 0, null, (d, s) -> false, 0, null)).start();
        TestSupport.tool(waitForWindow("Tools"), "Setup Windows Mobile Proxy Port");
        Window ports = waitForWindow("Windows Mobile Proxy Ports");
        assertEquals("[2638 SQL Anywhere]", rows(ports));

        click(button(ports, "New"));
        Window editor = waitForWindow("New Proxy Port");
        edit(editor, "MyApp", 3000);
        assertEquals("[2638 SQL Anywhere, 3000 MyApp]", rows(ports));
        assertEquals(3000, Registry.getDWORDValue(0, PORTS, "MyApp"));

        click(button(ports, "Edit"));
        editor = waitForWindow("Edit Proxy Port");
        assertEquals(false, find(editor, JTextField.class, f -> f.getText().equals("MyApp")).isEditable());
        edit(editor, null, 3001);
        assertEquals(3001, Registry.getDWORDValue(0, PORTS, "MyApp"));

        click(button(ports, "Delete"));
        click(button(waitForWindow("Are you sure"), "Yes"));
        assertEquals("[2638 SQL Anywhere]", rows(ports));
        assertEquals("[SQL Anywhere]", Registry.enumerateValues(0, PORTS).toString());
    }

    @Test
    void noProxyPortToolWithoutWindowsCEServices(@TempDir Path dir) throws Exception {
        _windows = TestSupport.windows(dir, "");
        assertFalse(Arrays.toString(new UltraLiteDatabaseSource(0).getTools()).contains("Proxy Port"));
    }

    /** Fills the value editor (name only when given) and clicks OK. */
    private static void edit(Window editor, String name, int port) throws Exception {
        onEdt(() -> {
            if (name != null) {
                find(editor, JTextField.class, f -> !(f instanceof NumericTextField)).setText(name);
            }
            find(editor, NumericTextField.class, f -> true).setIntValue(port);
            button(editor, "OK").doClick();
        });
        onEdt(() -> { }); // the dialog that opened the editor writes the registry on return
    }

    private static String rows(Window ports) throws Exception {
        return onEdt(() -> {
            JTable table = find(ports, JTable.class, t -> true);
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < table.getRowCount(); i++) {
                rows.add(table.getValueAt(i, 0) + " " + table.getValueAt(i, 1));
            }
            return rows.toString();
        });
    }
}
