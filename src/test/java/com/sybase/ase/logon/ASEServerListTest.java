package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.labelled;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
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
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server list of the ASE page: the interfaces file and LDAP, the host and port fields, the static calls. */
class ASEServerListTest {
    @TempDir
    Path _dir;
    private String _oldStandIn;
    private String _oldHome;
    private Thread _dialogThread;
    private final AtomicReference<String> _result = new AtomicReference<String>();

    @BeforeEach
    void setUp() throws Exception {
        _oldStandIn = System.getProperty("standin.dir");
        _oldHome = System.getProperty("user.home");
        TestSupport.standIn(_dir, "ase1=ase,localhost,5000");
        TestSupport.database(_dir.resolve("ase1").resolve("master"), "sa", "secret");
        Files.writeString(_dir.resolve("interfaces"),
                "ASE1\n\tquery tcp ether localhost 5000\nSECURE\n\tquery tcp ether localhost 5001 ssl\n");
        Files.writeString(_dir.resolve("ldap-servers"), "LDAPONE\n\tquery tcp ether localhost 5002\n");
    }

    @AfterEach
    void tearDown() throws Exception {
        for (Window w : Window.getWindows()) {
            onEdt(w::dispose);
        }
        if (_dialogThread != null) {
            _dialogThread.join(10000);
        }
        restore("standin.dir", _oldStandIn);
        restore("user.home", _oldHome);
        TestSupport.resetPreferences();
    }

    @Test
    void listsInterfacesAndLdapServersAndChoosingOneFillsHostPortSslThenConnectsByName() throws Exception {
        _dialogThread = TestSupport.logonDialog(_result, new ASEDatabaseSource());
        Window dialog = waitForWindow("Connect to Adaptive Server Enterprise");
        JComboBox<?> servers = (JComboBox<?>) labelled(dialog, "Server name:");
        assertEquals(List.of("ASE1", "SECURE", "", "LDAPONE"), onEdt(() -> items(servers)));

        onEdt(() -> servers.setSelectedIndex(1));
        assertEquals("localhost", onEdt(() -> text(dialog, "Host name:")));
        assertEquals("5001", onEdt(() -> text(dialog, "Port number:")));
        assertTrue(onEdt(() -> button(dialog, "SSL").isSelected()));

        onEdt(() -> {
            servers.setSelectedIndex(0);
            ((JTextComponent) labelled(dialog, "User name:")).setText("sa");
            ((JTextComponent) labelled(dialog, "Password:")).setText("secret");
        });
        assertEquals("5000", onEdt(() -> text(dialog, "Port number:")));
        assertFalse(onEdt(() -> button(dialog, "SSL").isSelected()));
        click(button(dialog, "Connect"));
        _dialogThread.join(10000);
        assertEquals("42", _result.get());
    }

    @Test
    void hostFieldRefusesColonAndPortFieldRefusesLetters() throws Exception {
        _dialogThread = TestSupport.logonDialog(_result, new ASEDatabaseSource());
        Window dialog = waitForWindow("Connect to Adaptive Server Enterprise");
        onEdt(() -> {
            type(dialog, "Host name:", "local:host");
            type(dialog, "Port number:", "50x0");
        });
        assertEquals("localhost", onEdt(() -> text(dialog, "Host name:")));
        assertEquals("500", onEdt(() -> text(dialog, "Port number:")));
    }

    @Test
    void staticServerListCallsAnswerFromTheInterfacesFileAndLdap() throws Exception {
        onEdt(() -> {
            new ASEDatabaseSource().getPanel(0);
        });
        assertEquals(List.of("ASE1", "SECURE"), names(ASEDatabaseSource.getServersFromInterfaces()));
        assertEquals(List.of("LDAPONE"), names(ASEDatabaseSource.getServersFromLDAP()));
        assertEquals(List.of("ASE1", "SECURE", "LDAPONE"), names(ASEDatabaseSource.getServerList()));
        assertEquals("127.0.0.1:5001", ASEDatabaseSource.getIPAndPort("localhost", "5001"));
        assertEquals("SECURE", ASEDatabaseSource.getClientSideServerName("127.0.0.1", "5001"));
        assertNull(ASEDatabaseSource.getClientSideServerName("localhost", "5999"));

        Files.writeString(_dir.resolve("ds-settings.properties"), "ldap.include=false\n");
        assertEquals(List.of(), names(ASEDatabaseSource.getServersFromLDAP()));
        assertEquals(List.of("ASE1", "SECURE"), names(ASEDatabaseSource.getServerList()));
    }

    private static List<String> items(JComboBox<?> combo) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            list.add(combo.getItemAt(i).toString());
        }
        return list;
    }

    private static List<String> names(List<SyASEServerProxy> servers) {
        List<String> list = new ArrayList<String>();
        for (SyASEServerProxy s : servers) {
            list.add(s.getName());
        }
        return list;
    }

    /** The text of the editable combo box that the label names. */
    private static String text(Window w, String label) {
        return ((JTextComponent) ((JComboBox<?>) labelled(w, label)).getEditor().getEditorComponent()).getText();
    }

    /** Types the text a character at a time into the editable combo box that the label names. */
    private static void type(Window w, String label, String text) {
        JTextComponent field = (JTextComponent) ((JComboBox<?>) labelled(w, label)).getEditor().getEditorComponent();
        field.setText("");
        for (char c : text.toCharArray()) {
            field.replaceSelection(String.valueOf(c));
        }
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
