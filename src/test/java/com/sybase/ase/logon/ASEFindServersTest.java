package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.labelled;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.texts;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Find... on the ASE page: server discovery over the running ASE servers of the stand-in data folder. */
class ASEFindServersTest {
    @TempDir
    Path _dir;
    private String _oldStandIn;
    private String _oldHome;
    private Thread _dialogThread;

    @BeforeEach
    void setUp() {
        _oldStandIn = System.getProperty("standin.dir");
        _oldHome = System.getProperty("user.home");
    }

    @AfterEach
    void tearDown() throws Exception {
        for (Window w : Window.getWindows()) {
            onEdt(w::dispose);
        }
        _dialogThread.join(10000);
        restore("standin.dir", _oldStandIn);
        restore("user.home", _oldHome);
        TestSupport.resetPreferences();
    }

    @Test
    void listsTheRunningAseServersAndChoosingOneFillsThePage() throws Exception {
        TestSupport.standIn(_dir, "ase1=ase,localhost,5000", "ase2=ase,127.0.0.1,5001", "demo=sa,localhost,2638");
        Files.writeString(_dir.resolve("interfaces"), "ASE1\n\tquery tcp ether localhost 5000\n");
        Window dialog = open();
        click(button(dialog, "Find..."));

        Window found = waitForWindow("Discovered Servers - UDP");
        JTable table = find(found, JTable.class, t -> true);
        assertEquals(2, table.getRowCount());
        assertEquals("ASE1", table.getValueAt(0, 0)); // the name the interfaces file gives it
        assertEquals("ase2", table.getValueAt(1, 0));
        assertEquals("127.0.0.1:5001", table.getValueAt(1, 2));
        onEdt(() -> table.setRowSelectionInterval(1, 1));
        click(button(found, "OK"));

        for (int i = 0; i < 50 && found.isShowing(); i++) {
            Thread.sleep(100);
        }
        assertEquals("127.0.0.1:5001", onEdt(() -> text(dialog, "Server name:")));
        assertEquals("127.0.0.1", onEdt(() -> text(dialog, "Host name:")));
        assertEquals("5001", onEdt(() -> text(dialog, "Port number:")));
    }

    @Test
    void noServersFoundSaysSoAndNamesTheDiscoverySettings() throws Exception {
        TestSupport.standIn(_dir, "demo=sa,localhost,2638");
        Files.writeString(_dir.resolve("ds-settings.properties"), "discovery.1=UDP\\:\\:\ndiscovery.2=JINI\\:localhost\\:4160\n");
        Window dialog = open();
        click(button(dialog, "Find..."));

        String text = texts(waitForWindow("Server Discovery"));
        assertTrue(text.contains("No servers found. Make sure Unified Agents are running"), text);
        assertTrue(text.contains("Discovery settings:\nUDP\nJINI://localhost:4160"), text);
    }

    private Window open() throws Exception {
        _dialogThread = TestSupport.logonDialog(new AtomicReference<String>(), new ASEDatabaseSource());
        return waitForWindow("Connect to Adaptive Server Enterprise");
    }

    /** The text of the editable combo box that the label names. */
    private static String text(Window w, String label) {
        return ((JTextComponent) ((JComboBox<?>) labelled(w, label)).getEditor().getEditorComponent()).getText();
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
