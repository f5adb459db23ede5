/*
 * Tests how the ASE page builds its server list from an interfaces file and an ldap-servers file,
 * how the Host name and Port number fields filter what is typed into them, and the static lookup
 * calls of ASEDatabaseSource. setUp writes both files into the temporary folder before each test.
 * The first test goes from choosing a server to a real connection and a query; the last one also
 * changes ds-settings.properties between calls.
 */
package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The server list of the ASE page: the interfaces file and LDAP, the host and port fields, the static calls. */
@ExtendWith(TestSupport.class)
class ASEServerListTest {
    @TempDir
    Path _dir;

    @BeforeEach
    void setUp() throws Exception {
        aseServer(_dir);
        // SECURE's entry ends with ssl, which must turn on the SSL box when that server is chosen.
        Files.writeString(_dir.resolve("interfaces"),
                "ASE1\n\tquery tcp ether localhost 5000\nSECURE\n\tquery tcp ether localhost 5001 ssl\n");
        Files.writeString(_dir.resolve("ldap-servers"), "LDAPONE\n\tquery tcp ether localhost 5002\n");
    }

    @Test
    void listsInterfacesAndLdapServersAndChoosingOneFillsHostPortSslThenConnectsByName() throws Exception {
        Window dialog = open(new ASEDatabaseSource());
        JComboBox<?> servers = (JComboBox<?>) labelled(dialog, "Server name:");
        // The interfaces servers come first, and an empty item separates them from the LDAP
        // servers.
        assertEquals(List.of("ASE1", "SECURE", "", "LDAPONE"), items(servers));

        // Index 1 is SECURE, so port 5001 and the SSL box follow from its interfaces line.
        onEdt(() -> servers.setSelectedIndex(1));
        assertEquals("localhost", text(dialog, "Host name:"));
        assertEquals("5001", text(dialog, "Port number:"));
        assertTrue(onEdt(() -> button(dialog, "SSL").isSelected()));

        // Going back to ASE1 must clear SSL again, because its line has no ssl.
        onEdt(() -> servers.setSelectedIndex(0));
        type(dialog, "User name:", "sa");
        type(dialog, "Password:", "secret");
        assertEquals("5000", text(dialog, "Port number:"));
        assertFalse(onEdt(() -> button(dialog, "SSL").isSelected()));
        click(button(dialog, "Connect"));
        // Connecting by the name ASE1 reaches the database in which T's column A holds 42.
        assertEquals("42", query("SELECT A FROM T"));
    }

    @Test
    void hostFieldRefusesColonAndPortFieldRefusesLetters() throws Exception {
        Window dialog = open(new ASEDatabaseSource());
        // Typing changes Swing components, so it runs on the event thread.
        onEdt(() -> {
            typeKeys(dialog, "Host name:", "local:host");
            typeKeys(dialog, "Port number:", "50x0");
        });
        // The colon is refused, so local:host becomes localhost; the x is refused, so 50x0 becomes
        // 500.
        assertEquals("localhost", text(dialog, "Host name:"));
        assertEquals("500", text(dialog, "Port number:"));
    }

    @Test
    void staticServerListCallsAnswerFromTheInterfacesFileAndLdap() throws Exception {
        onEdt(() -> {
            // The page is built once on the event thread before the static calls are asked.
            new ASEDatabaseSource().getPanel(0);
        });
        assertEquals(List.of("ASE1", "SECURE"), names(ASEDatabaseSource.getServersFromInterfaces()));
        assertEquals(List.of("LDAPONE"), names(ASEDatabaseSource.getServersFromLDAP()));
        assertEquals(List.of("ASE1", "SECURE", "LDAPONE"), names(ASEDatabaseSource.getServerList()));
        assertEquals("127.0.0.1:5001", ASEDatabaseSource.getIPAndPort("localhost", "5001"));
        assertEquals("SECURE", ASEDatabaseSource.getClientSideServerName("127.0.0.1", "5001"));
        assertNull(ASEDatabaseSource.getClientSideServerName("localhost", "5999"));

        // This is written after the first calls, so the assertions below need ldap.include to be
        // read again on each call; false drops the LDAP servers from both lists.
        Files.writeString(_dir.resolve("ds-settings.properties"), "ldap.include=false\n");
        assertEquals(List.of(), names(ASEDatabaseSource.getServersFromLDAP()));
        assertEquals(List.of("ASE1", "SECURE"), names(ASEDatabaseSource.getServerList()));
    }

    /**
     * Reduces the server proxies to their names, in list order, so lists can be compared.
     */
    private static List<String> names(List<SyASEServerProxy> servers) {
        List<String> list = new ArrayList<String>();
        for (SyASEServerProxy s : servers) {
            list.add(s.getName());
        }
        return list;
    }

    /** Types the text a character at a time into the editable combo box that the label names. */
    private static void typeKeys(Window w, String label, String text) {
        // Each character goes in through its own replaceSelection so that any check on insertions
        // judges it alone, as a typed key would be; setText("") first clears what was there.
        JTextComponent field = (JTextComponent) ((JComboBox<?>) labelled(w, label)).getEditor().getEditorComponent();
        field.setText("");
        for (char c : text.toCharArray()) {
            field.replaceSelection(String.valueOf(c));
        }
    }
}
