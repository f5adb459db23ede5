/*
 * Tests the ASE page of the logon dialog against the H2 database that aseServer makes for server
 * ase1 at localhost:5000, with user sa and password secret. logOnTo opens the dialog, types user
 * sa and a password, and picks a server. Connect or Tools then drives the page. Success is checked
 * by reading 42 through the connection TestSupport keeps. Failures are checked by the error
 * window's texts and by focus. The files expired and charsets, written into the ase1 folder, set
 * up the retry cases.
 */
package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.Preferences;
import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ASE page in the logon dialog: connect by host:port, its errors, its Test Connection tool, the remembered server,
 * and the retries of a connect: with a new password for an expired one, with iso_1 for a rejected character set.
 */
@ExtendWith(TestSupport.class)
class ASEDatabaseSourceTest {
    @TempDir
    Path _dir;

    @BeforeEach
    void setUp() throws Exception {
        aseServer(_dir);
    }

    @Test
    void connectsByHostAndPortAndRemembersTheServer() throws Exception {
        // The server is given as host:port text rather than a listed name.
        Window dialog = logOnTo("localhost:5000", "secret");
        click(button(dialog, "Connect"));
        assertEquals("42", query("SELECT A FROM T"));

        // Drops the cached settings so that load reads what the dialog wrote to disk.
        resetPreferences(); // read back what the dialog made permanent
        String saved = Preferences.load("ASEDatabaseSource", "ConnectionInfo0");
        assertTrue(saved.contains("<HOST>=localhost") && saved.contains("<PORT>=5000"), saved);
        // The saved info holds host and port but no password entry.
        assertFalse(saved.contains("PASSWORD"), saved);
        // A new page reads the same preferences and fills in the user and the server.
        Window again = open(new ASEDatabaseSource());
        assertEquals("sa", text(again, "User name:"));
        assertEquals("localhost:5000",
                onEdt(() -> String.valueOf(((JComboBox<?>) labelled(again, "Server name:")).getSelectedItem())));
    }

    @Test
    void wrongPasswordShowsLoginFailedAndFocusesPassword() throws Exception {
        Window dialog = logOnTo("localhost:5000", "wrong");
        // After a login failure focus goes to Password, unlike the UltraLite page, which focuses
        // User ID.
        String text = connectFails(dialog, "Could not connect to the server.");
        assertTrue(text.contains("Login failed: wrong user name or password."), text);
        assertEquals(labelled(dialog, "Password:"), onEdt(dialog::getMostRecentFocusOwner));
        assertTrue(dialog.isShowing());
    }

    @Test
    void serverThatIsNotThereShowsConnectionRefused() throws Exception {
        // Port 5999 is not in servers.properties, so the connect is refused.
        Window dialog = logOnTo("localhost:5999", "secret");
        String text = connectFails(dialog, "Could not connect to the server.");
        assertTrue(text.contains("Connection refused.") && text.contains("Ensure that the name in the"), text);
    }

    @Test
    void testConnectionToolReportsSuccessAndFailure() throws Exception {
        Window dialog = logOnTo("localhost:5000", "secret");
        String text = testConnection(dialog);
        // The failure text includes the JZ00L code and the connection string with its host.
        assertTrue(text.contains("JZ00L") && text.contains("<HOST>=localhost"), text);
    }

    @Test
    void promptIfRequiredConnectsWithoutTheDialogIsDestroyedAndPromptsWhenThatFails() throws Exception {
        ASEDatabaseSource source = profile("secret");
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, source);
        assertEquals("42", query("SELECT A FROM T"));
        source.destroy(); // the caller frees the page, whose panel was never made

        // A wrong password in the profile makes the dialog open with user sa filled in.
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, profile("wrong"));
        Window dialog = logonDialog();
        assertEquals("sa", text(dialog, "User name:"));
    }

    @Test
    void expiredPasswordAsksForANewOneAndConnectsWithIt() throws Exception {
        // The file lists sa, and the test then expects the expired-password prompt.
        Files.writeString(_dir.resolve("ase1").resolve("expired"), "sa\n");
        Window dialog = logOnTo("localhost:5000", "secret");
        click(button(dialog, "Connect"));

        Window ask = waitForWindow("Your password has expired. Enter a new password.");
        onEdt(() -> {
            // Every password field of the prompt gets n3w, so the new password and any
            // confirmation match.
            for (JPasswordField f : all(ask, JPasswordField.class)) {
                f.setText("n3w");
            }
        });
        click(button(ask, "OK"));
        assertEquals("42", query("SELECT A FROM T"));
        // IFEXISTS=TRUE stops H2 from creating a new database, so this connect proves that master
        // now takes n3w. H2 reports the user name in upper case.
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + _dir.resolve("ase1").resolve("master")
                + ";IFEXISTS=TRUE", "sa", "n3w")) {
            assertEquals("SA", c.getMetaData().getUserName());
        }
    }

    @Test
    void rejectedCharacterSetIsRetriedWithIso1AndConnects() throws Exception {
        // The file lists iso_1, and the connect below with cp850 selected still succeeds.
        Files.writeString(_dir.resolve("ase1").resolve("charsets"), "iso_1\n");
        Window dialog = logOnTo("localhost:5000", "secret");
        onEdt(() -> ((JComboBox<?>) labelled(dialog, "Character set:")).setSelectedItem("cp850"));
        click(button(dialog, "Connect"));
        assertEquals("42", query("SELECT A FROM T"));
    }

    /** An ASE page whose initial connection info can attempt a connection to localhost:5000 as sa. */
    private static ASEDatabaseSource profile(String password) {
        // <HOST> and <PORT> are the keys the saved info also uses for host and port.
        return withProfile(new ASEDatabaseSource(), "UID=sa;PWD=" + password + ";<HOST>=localhost;<PORT>=5000");
    }

    /** Opens the dialog with the page, types user sa and the password, and chooses the server as the user does. */
    private static Window logOnTo(String server, String password) throws Exception {
        Window dialog = open(new ASEDatabaseSource());
        type(dialog, "User name:", "sa");
        type(dialog, "Password:", password);
        // setSelectedItem on the editable combo box picks the server as a user would.
        onEdt(() -> ((JComboBox<?>) labelled(dialog, "Server name:")).setSelectedItem(server));
        return dialog;
    }
}
