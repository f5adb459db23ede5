package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.labelled;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sybase.asa.logon.Preferences;
import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Settings... on the ASE page: the remembered servers, and the migration of the old preferences. */
class ASESettingsTest {
    private static final String SECTION = "ASEDatabaseSource";

    @TempDir
    Path _dir;
    private String _oldStandIn;
    private String _oldHome;
    private Thread _dialogThread;

    @BeforeEach
    void setUp() throws Exception {
        _oldStandIn = System.getProperty("standin.dir");
        _oldHome = System.getProperty("user.home");
        TestSupport.standIn(_dir, "ase1=ase,localhost,5000");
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
    void changingTheNumberOfRememberedServersOrClearingThemUpdatesTheServerList() throws Exception {
        Preferences.save(SECTION, "ConnectionInfo0", remembered("localhost", 5000));
        Preferences.save(SECTION, "ConnectionInfo1", remembered("127.0.0.1", 5001));
        Window dialog = open();
        JComboBox<?> servers = (JComboBox<?>) labelled(dialog, "Server name:");
        assertEquals(List.of("localhost:5000"), onEdt(() -> items(servers)));

        Window settings = settings(dialog);
        onEdt(() -> find(settings, JSpinner.class, s -> true).setValue(2));
        click(button(settings, "OK"));
        waitUntilClosed(settings);
        assertEquals(List.of("localhost:5000", "127.0.0.1:5001"), onEdt(() -> items(servers)));

        Window again = settings(dialog);
        click(button(again, "Clear the List"));
        click(button(again, "OK"));
        waitUntilClosed(again);
        assertEquals(List.of(), onEdt(() -> items(servers)));
        assertNull(Preferences.load(SECTION, "ConnectionInfo0"));
    }

    @Test
    void oldDiscoveryAndLdapPreferencesAreMigratedOnce() throws Exception {
        Preferences.save(SECTION, "serverDiscovery", "UDP,JINI::4160");
        Preferences.save(SECTION, "ldapInclude", "false");
        Preferences.save(SECTION, "ldapTimeout", "30");
        Window dialog = open();

        Window settings = settings(dialog);
        assertEquals("UDP::\nJINI::4160\n", onEdt(() -> find(settings, JTextArea.class, t -> true).getText()));
        assertFalse(onEdt(() -> button(settings, "List the servers of the LDAP directory").isSelected()));
        click(button(settings, "Cancel"));
        waitUntilClosed(settings);

        TestSupport.resetPreferences(); // the old preferences are gone from the configuration folder too
        assertNull(Preferences.load(SECTION, "serverDiscovery"));
        assertNull(Preferences.load(SECTION, "ldapInclude"));
        assertNull(Preferences.load(SECTION, "ldapTimeout"));
    }

    private Window open() throws Exception {
        _dialogThread = TestSupport.logonDialog(new AtomicReference<String>(), new ASEDatabaseSource());
        return waitForWindow("Connect to Adaptive Server Enterprise");
    }

    private static Window settings(Window dialog) throws Exception {
        click(button(dialog, "Settings..."));
        return waitForWindow("Remember the servers connected to");
    }

    private static void waitUntilClosed(Window w) throws InterruptedException {
        for (int i = 0; i < 50 && w.isShowing(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200); // the page refreshes once the modal dialog has returned
    }

    private static String remembered(String host, int port) {
        ASEConnectionInfo info = new ASEConnectionInfo();
        info.setUserName("sa");
        info.host = host;
        info.port = port;
        return info.getConnectionString();
    }

    private static List<String> items(JComboBox<?> combo) {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            list.add(combo.getItemAt(i).toString());
        }
        return list;
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
