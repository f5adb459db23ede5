/*
 * Tests the generic ODBC page end to end. Each test fills the user, password and DSN or file-DSN
 * fields, connects, and checks the database URL the client reached and what Preferences kept.
 * Before each test a server demo with databases a and b is set up. In these tests database a is
 * reached when no DBN is given, so a URL ending in b shows that DBN=b from the advanced text or
 * from a profile took effect. Profiles built by profile also drive the PROMPT_IF_REQUIRED start,
 * which tries the whole profile and shows the dialog when that fails.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.MRUComboBox;
import com.sybase.util.SybTextArea;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The generic ODBC page in the logon dialog: connect through a DSN or a file DSN, and an unknown DSN. */
@ExtendWith(TestSupport.class)
class GenericDatabaseSourceTest {
    @TempDir
    Path _dir;

    @BeforeEach
    void setUp() throws Exception {
        standIn(_dir, "demo=sa,localhost,2638");
        database(_dir.resolve("demo/a"), "DBA", "sql");
        database(_dir.resolve("demo/b"), "DBA", "sql");
        // the data source DemoDSN names server demo; the ODBC driver stand-in reads it whatever the platform
        Files.write(_dir.resolve("registry.properties"), List.of(
                "[HKCU\\Software\\ODBC\\ODBC.INI\\ODBC Data Sources]", "DemoDSN=SQL Anywhere 12",
                "[HKCU\\Software\\ODBC\\ODBC.INI\\DemoDSN]", "ServerName=demo"));
    }

    @Test
    void connectsThroughDsnWithAdvancedParameterAndRemembersIt() throws Exception {
        Window dialog = open(new GenericDatabaseSource(0));
        logOn(dialog, "DBA", "sql");
        // The DSN is set through the combo box's editor, which is where typed text goes in an
        // editable combo box.
        onEdt(() -> combo(dialog, 0).getEditor().setItem("DemoDSN"));
        onEdt(() -> button(dialog, "Advanced >>").doClick());
        // DBN=b in the advanced text sends the connection to database b instead of a.
        onEdt(() -> find(dialog, SybTextArea.class, t -> true).setText("DBN=b"));
        click(button(dialog, "Connect"));

        String url = url();
        assertTrue(url.startsWith("jdbc:h2:" + _dir.resolve("demo/b")), url);
        resetPreferences(); // read back what the dialog made permanent
        // The stored DSN value is the name just used to connect.
        assertEquals("DemoDSN", Preferences.load("GenericDatabaseSource", "DSN"));
    }

    @Test
    void connectsThroughBrowsedFileDsnAndRemembersIt() throws Exception {
        Path fileDsn = Files.write(_dir.resolve("demo.dsn"), List.of("[ODBC]", "Driver=SQL Anywhere 12", "ServerName=demo"));
        Window dialog = open(new GenericDatabaseSource(0));
        logOn(dialog, "DBA", "sql");
        onEdt(() -> button(dialog, "ODBC Data Source file").doClick());
        List<AbstractButton> browse = new ArrayList<AbstractButton>(); // of the DSN, then of the file DSN
        for (AbstractButton b : all(dialog, AbstractButton.class)) {
            if ("Browse...".equals(b.getText())) {
                browse.add(b);
            }
        }
        // The second Browse... button belongs to the file-DSN field.
        click(browse.get(1));
        Window chooser = waitForWindow("ODBC Data Source File");
        onEdt(() -> {
            JFileChooser fc = find(chooser, JFileChooser.class, c -> true);
            fc.setSelectedFile(fileDsn.toFile());
            // approveSelection closes the chooser with the chosen file, as the chooser's approve
            // button would.
            fc.approveSelection();
        });
        click(button(dialog, "Connect"));

        String url = url();
        // The file DSN names server demo but no database, and the connection reaches database a.
        assertTrue(url.startsWith("jdbc:h2:" + _dir.resolve("demo/a")), url);
        resetPreferences();
        assertEquals(fileDsn.toString(), Preferences.load("GenericDatabaseSource", "FDSN"));
        // Besides the file itself, the folder it was chosen from is kept, here the temp directory.
        assertEquals(_dir.toString(), Preferences.load("GenericDatabaseSource", "lastFDSNFolder"));
    }

    @Test
    void unknownDsnShowsUnknownDataSourceAndFocusesTheField() throws Exception {
        Window dialog = open(new GenericDatabaseSource(0));
        type(dialog, "User ID:", "DBA");
        onEdt(() -> combo(dialog, 0).getEditor().setItem("NoSuchDSN"));
        // connectFails returns the error text, which must contain both the unknown-data-source
        // message and its remedy from the resource bundle.
        String text = connectFails(dialog, "Could not connect to the database");
        assertTrue(text.contains(LogonResourcesBase.getBundle().get("UnknownODBCDataSource")), text);
        assertTrue(text.contains(LogonResourcesBase.getBundle().get("UnknownODBCDataSourceRemedy")), text);
        // After the error, the most recent focus owner lies inside the DSN combo box, so the user
        // can correct the name straight away.
        Component focus = onEdt(dialog::getMostRecentFocusOwner);
        assertTrue(SwingUtilities.isDescendingFrom(focus, combo(dialog, 0)), String.valueOf(focus));
    }

    @Test
    void promptIfRequiredConnectsWithTheWholeProfileAndPromptsWhenThatFails() throws Exception {
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, profile("sql"));
        String url = url();
        assertTrue(url.startsWith("jdbc:h2:" + _dir.resolve("demo/b")), url); // DBN=b of the profile is kept

        // A wrong password makes the profile attempt fail, so the error shows and the dialog opens
        // with the profile's user ID already filled in.
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, profile("wrong"));
        message("Could not connect to the database");
        assertEquals("DBA", text(logonDialog(), "User ID:"));
    }

    @Test
    void whatTheUserTypesOverAProfileIsWhatConnects() throws Exception {
        Window dialog = open(profile("wrong")); // DBN=b is an advanced option, so they show
        assertEquals("DBN=b", onEdt(() -> find(dialog, SybTextArea.class, t -> true).getText()));
        // Typing the right password over the profile's wrong one makes the connect succeed, so
        // typed values take precedence over the profile.
        type(dialog, "Password:", "sql");
        click(button(dialog, "Connect"));
        assertTrue(url().startsWith("jdbc:h2:" + _dir.resolve("demo/b")));
    }

    @Test
    void simplifiedPageShowsAndHidesAdvancedOptionsAndConnects() throws Exception {
        Window dialog = open(new GenericDatabaseSource(LogonSource.GP_SIMPLIFIED));
        // Turning the advanced options on and off again before logging on must leave the
        // simplified page able to connect.
        onEdt(() -> button(dialog, "Advanced >>").doClick());
        onEdt(() -> button(dialog, "Advanced <<").doClick());
        logOn(dialog, "DBA", "sql");
        onEdt(() -> combo(dialog, 0).getEditor().setItem("DemoDSN"));
        click(button(dialog, "Connect"));
        assertTrue(url().startsWith("jdbc:h2:" + _dir.resolve("demo/a")));
    }

    /** A generic page whose initial connection info is the data source DemoDSN, database b, as DBA. */
    private static GenericDatabaseSource profile(String password) {
        // Only the password varies, so callers choose between a profile that works and one that
        // fails.
        return withProfile(new GenericDatabaseSource(0), "DSN=DemoDSN;UID=DBA;PWD=" + password + ";DBN=b");
    }

    /** Once the dialog has closed: the URL of the database its client reached. */
    private static String url() throws Exception {
        // Waits for the dialog to close before reading connected, then takes the URL from its
        // metadata.
        closed();
        return connected.get().getMetaData().getURL();
    }

    /** The DSN (0) or file DSN (1) field. */
    private static MRUComboBox combo(Window w, int index) {
        return all(w, MRUComboBox.class).get(index);
    }
}
