/*
 * Tests the Settings... dialog of the ASE page: how many remembered servers the server list shows,
 * clearing them, and the one-time migration of the old discovery and LDAP preferences. Remembered
 * servers are saved as ConnectionInfo0, ConnectionInfo1 and so on under one preference section,
 * holding ASEConnectionInfo connection strings. Each test opens the page, changes the settings
 * dialog, and checks the server combo or the preferences after that dialog has closed.
 */
package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.Preferences;
import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** Settings... on the ASE page: the remembered servers, and the migration of the old preferences. */
@ExtendWith(TestSupport.class)
class ASESettingsTest {
    /**
     * The preference section under which the page keeps its remembered servers and settings.
     */
    private static final String SECTION = "ASEDatabaseSource";

    @TempDir
    Path _dir;

    @BeforeEach
    void setUp() throws Exception {
        standIn(_dir, "ase1=ase,localhost,5000");
    }

    @Test
    void changingTheNumberOfRememberedServersOrClearingThemUpdatesTheServerList() throws Exception {
        // Two servers are saved, yet the list starts with one, so by default only one is shown
        // until the number is raised.
        Preferences.save(SECTION, "ConnectionInfo0", remembered("localhost", 5000));
        Preferences.save(SECTION, "ConnectionInfo1", remembered("127.0.0.1", 5001));
        Window dialog = open(new ASEDatabaseSource());
        JComboBox<?> servers = (JComboBox<?>) labelled(dialog, "Server name:");
        assertEquals(List.of("localhost:5000"), items(servers));

        Window settings = settings(dialog);
        onEdt(() -> find(settings, JSpinner.class, s -> true).setValue(2));
        click(button(settings, "OK"));
        waitUntilClosed(settings);
        assertEquals(List.of("localhost:5000", "127.0.0.1:5001"), items(servers));

        Window again = settings(dialog);
        // Clearing must empty the list and also delete the saved ConnectionInfo0 preference.
        click(button(again, "Clear the List"));
        click(button(again, "OK"));
        waitUntilClosed(again);
        assertEquals(List.of(), items(servers));
        assertNull(Preferences.load(SECTION, "ConnectionInfo0"));
    }

    @Test
    void simplifiedPageTakesTheAdvancedOptionsOfTheRememberedServerChosen() throws Exception {
        // savedServers=2 makes both remembered servers selectable on the simplified page.
        Files.writeString(_dir.resolve("ds-settings.properties"), "savedServers=2\n");
        // Only the first server carries PACKETSIZE=1024, so choosing the second must leave the
        // editable advanced options empty instead of keeping the first server's options.
        Preferences.save(SECTION, "ConnectionInfo0", remembered("localhost", 5000) + ";OTHERPARMS=PACKETSIZE=1024");
        Preferences.save(SECTION, "ConnectionInfo1", remembered("127.0.0.1", 5001));
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, new ASEDatabaseSource()); // prompting: simplified
        Window dialog = logonDialog();
        onEdt(() -> ((JComboBox<?>) labelled(dialog, "Server name:")).setSelectedIndex(1));
        assertEquals("", onEdt(() -> find(dialog, JTextArea.class, JTextArea::isEditable).getText()));
    }

    @Test
    void oldDiscoveryAndLdapPreferencesAreMigratedOnce() throws Exception {
        // The old format keeps the discovery settings comma-separated in one preference.
        Preferences.save(SECTION, "serverDiscovery", "UDP,JINI::4160");
        Preferences.save(SECTION, "ldapInclude", "false");
        Preferences.save(SECTION, "ldapTimeout", "30");
        Window dialog = open(new ASEDatabaseSource());

        Window settings = settings(dialog);
        // After migration each setting is on its own line, and the bare UDP gains its empty fields
        // as UDP::.
        assertEquals("UDP::\nJINI::4160\n", onEdt(() -> find(settings, JTextArea.class, t -> true).getText()));
        // ldapInclude=false becomes an unticked LDAP box.
        assertFalse(onEdt(() -> button(settings, "List the servers of the LDAP directory").isSelected()));
        // Cancel saves nothing from the dialog, yet the migration made on opening the page still
        // stands.
        click(button(settings, "Cancel"));
        waitUntilClosed(settings);

        resetPreferences(); // the old preferences are gone from the configuration folder too
        assertNull(Preferences.load(SECTION, "serverDiscovery"));
        assertNull(Preferences.load(SECTION, "ldapInclude"));
        assertNull(Preferences.load(SECTION, "ldapTimeout"));
    }

    private static Window settings(Window dialog) throws Exception {
        click(button(dialog, "Settings..."));
        return waitForWindow("Remember the servers connected to");
    }

    private static void waitUntilClosed(Window w) throws Exception {
        waitUntil(() -> !w.isShowing());
        Thread.sleep(200); // the page refreshes once the modal dialog has returned
    }

    /**
     * Builds the saved form of a remembered server: the connection string of an ASEConnectionInfo
     * with user sa and the given host and port.
     */
    private static String remembered(String host, int port) {
        ASEConnectionInfo info = new ASEConnectionInfo();
        info.setUserName("sa");
        info.host = host;
        info.port = port;
        return info.getConnectionString();
    }
}
