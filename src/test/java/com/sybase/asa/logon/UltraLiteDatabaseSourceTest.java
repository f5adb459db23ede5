/*
 * Tests the UltraLite page of the logon dialog against an H2 file made in the temporary folder. A
 * successful Connect is shown by query reading 42 over the connection that TestSupport keeps. A
 * failed one is shown by the error window's texts and by where focus lands. The tests also cover
 * the file chooser, the remembered file and folder, Test Connection, and PROMPT_IF_REQUIRED with a
 * good profile, a bad profile or none. The simplified page is tested as well.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Path;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The UltraLite page in the logon dialog: connect to a database file, its errors and its Test Connection tool. */
@ExtendWith(TestSupport.class)
class UltraLiteDatabaseSourceTest {
    @TempDir
    Path _dir;

    @BeforeEach
    void setUp() throws Exception {
        // standIn makes the folder user.home, so Preferences start empty for each test.
        standIn(_dir);
        database(_dir.resolve("x.udb"), "DBA", "sql");
    }

    @Test
    void connectsToBrowsedDatabaseFileAndRemembersIt() throws Exception {
        Window dialog = open(new UltraLiteDatabaseSource(0));
        logOn(dialog, "DBA", "sql");
        click(button(dialog, "Browse..."));
        // The file chooser is found by the text Database File.
        Window chooser = waitForWindow("Database File");
        onEdt(() -> {
            JFileChooser fc = find(chooser, JFileChooser.class, c -> true);
            // The accept-all filter lets the .mv.db file be chosen whatever filter the page sets.
            fc.setFileFilter(fc.getAcceptAllFileFilter());
            fc.setSelectedFile(_dir.resolve("x.udb.mv.db").toFile());
            fc.approveSelection();
        });
        click(button(dialog, "Connect"));

        // query first waits for the dialog thread to end, and then reads from the kept connection.
        assertEquals("42", query("SELECT A FROM T"));
        resetPreferences(); // read back what the dialog made permanent
        // The remembered file is exactly the one chosen, including .mv.db. The remembered folder
        // is its parent, the temporary folder.
        assertEquals(_dir.resolve("x.udb.mv.db").toString(), Preferences.load("ULDatabaseSource", "databaseFile"));
        assertEquals(_dir.toString(), Preferences.load("ULDatabaseSource", "lastDBFFolder"));
    }

    @Test
    void wrongPasswordShowsUltraLiteErrorAndFocusesUser() throws Exception {
        Window dialog = open(new UltraLiteDatabaseSource(0));
        logOn(dialog, "DBA", "wrong");
        type(dialog, "Database file:", _dir.resolve("x.udb").toString());
        Component password = labelled(dialog, "Password:");
        // Focus is put on Password first, so that the later check shows that the failure moved it
        // to User ID.
        onEdt(() -> { password.requestFocusInWindow(); });
        // Focus moves asynchronously, so this waits until the password field really owns it.
        waitUntil(() -> onEdt(dialog::getMostRecentFocusOwner) == password);
        String text = connectFails(dialog, "Could not connect to the database");
        // the main text is the UltraLite message without its ODBC headers
        assertTrue(text.contains("Could not connect to the database.\n\nInvalid user ID or password\n"), text);
        assertEquals(labelled(dialog, "User ID:"), onEdt(dialog::getMostRecentFocusOwner));
        // A failed connect leaves the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    void testConnectionToolReportsSuccessAndFailure() throws Exception {
        Window dialog = open(new UltraLiteDatabaseSource(0));
        logOn(dialog, "DBA", "sql");
        type(dialog, "Database file:", _dir.resolve("x.udb").toString());
        // testConnection expects success, then types the password wrong and returns the failure
        // texts.
        String text = testConnection(dialog);
        assertTrue(text.contains("Invalid user ID or password"), text);
    }

    @Test
    void promptIfRequiredConnectsWithoutTheDialogAndPromptsWhenThatFails() throws Exception {
        // With a profile that can connect, no dialog is needed; query fails within ten seconds if
        // the dialog stays open.
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, profile("sql"));
        assertEquals("42", query("SELECT A FROM T"));

        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, profile("wrong"));
        // With the wrong password, the error window shows first. After OK, the dialog opens with
        // the profile's user filled in.
        message("Invalid user ID or password");
        Window dialog = logonDialog();
        assertEquals("DBA", text(dialog, "User ID:"));
        click(button(dialog, "Cancel"));
        // Cancel ends the second dialog thread, so the third start runs alone.
        closed();

        // Without a profile there is nothing to try, so the dialog opens with an empty user.
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, new UltraLiteDatabaseSource(0)); // no profile
        assertEquals("", text(logonDialog(), "User ID:"));
    }

    @Test
    void simplifiedPageShowsAndHidesAdvancedOptionsAndConnects() throws Exception {
        Window dialog = open(new UltraLiteDatabaseSource(LogonSource.GP_SIMPLIFIED));
        // doClick runs on the event thread and returns once the options have toggled, so the page
        // is back to its simplified state before typing.
        onEdt(() -> button(dialog, "Advanced >>").doClick());
        onEdt(() -> button(dialog, "Advanced <<").doClick());
        logOn(dialog, "DBA", "sql");
        type(dialog, "Database file:", _dir.resolve("x.udb").toString());
        click(button(dialog, "Connect"));
        assertEquals("42", query("SELECT A FROM T"));
    }

    /** An UltraLite page whose initial connection info names the database file, user DBA and the password. */
    private UltraLiteDatabaseSource profile(String password) {
        // The DBF value is the path without .mv.db; the connect succeeds with that path.
        return withProfile(new UltraLiteDatabaseSource(0), "UID=DBA;PWD=" + password + ";DBF=" + _dir.resolve("x.udb"));
    }
}
