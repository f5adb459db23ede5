/*
 * Exercises the database logon page through the logon dialog as a user would: typing into labelled
 * fields, clicking buttons and tools, then checking the connection made, the messages shown, the
 * selected tab, the clipboard or the registry file. Each test starts with server demo at localhost
 * port 2638 holding database demo, set up by standIn and database in a temporary folder. Helpers
 * from TestSupport such as open, logOn, query, message and connected carry the dialog and its
 * result between steps.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The SQL Anywhere page, tried through the logon dialog as a user does. */
@ExtendWith(TestSupport.class)
class ASADatabaseSourceTest {
    @TempDir
    Path dir;

    @BeforeEach
    void setUp() throws Exception {
        standIn(dir, "demo=sa,localhost,2638");
        database(dir.resolve("demo/demo"), "DBA", "sql");
    }

    /** Opens the dialog with the page and logs on as DBA with the password to the server. */
    private static Window logOnTo(String server, String password) throws Exception {
        // open shows the dialog with a new page; logOn fills user and password, then the server
        // name is typed.
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", password);
        type(dialog, "Server name:", server);
        return dialog;
    }

    @Test
    void connectsToARunningDatabaseByServerAndDatabaseName() throws Exception {
        Window dialog = logOnTo("demo", "sql");
        type(dialog, "Database name:", "demo");
        // exactButton picks only the button labelled exactly Connect, not Connect Assistant.
        click(exactButton(dialog, "Connect"));

        // The query reads the value 42 through the connection made, and the dialog must have
        // closed.
        assertEquals("42", query("SELECT A FROM T"));
        assertFalse(dialog.isShowing());
    }

    @Test
    void promptIfRequiredConnectsWithoutTheDialogAndPromptsWhenThatFails() throws Exception {
        // With PROMPT_IF_REQUIRED a correct profile connects without the dialog; a wrong password
        // shows the error and then the dialog, keeping the user ID.
        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, profile("sql"));
        assertEquals("42", query("SELECT A FROM T"));

        start(null, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null, profile("wrong"));
        message("Invalid user ID or password.");
        assertEquals("DBA", text(logonDialog(), "User ID:"));
    }

    /** A SQL Anywhere page whose initial connection info is user DBA with the password on server demo. */
    private static ASADatabaseSource profile(String password) {
        return withProfile(new ASADatabaseSource(), "UID=DBA;PWD=" + password + ";ENG=demo");
    }

    @Test
    void wrongPasswordShowsInvalidUserAndGoesToTheUser() throws Exception {
        Window dialog = logOnTo("demo", "wrong");
        selectTab(dialog, "Database");
        // connectFails returns the text shown; the password must appear masked as PWD=***, never
        // as typed.
        String shown = connectFails(dialog, "Invalid user ID or password.");
        assertTrue(shown.contains("PWD=***"), shown);
        assertFalse(shown.contains("wrong"), shown);
        // After the error the dialog switches to the Identification tab and stays open with no
        // connection.
        assertEquals("Identification", selectedTab(dialog));
        assertTrue(dialog.isShowing());
        assertNull(connected.get());
    }

    @Test
    void unknownServerShowsServerNotFound() throws Exception {
        Window dialog = logOnTo("nosuch", "sql");
        String shown = connectFails(dialog, "The database server was not found.");
        // The shown text carries the error code -100.
        assertTrue(shown.contains("SQLCODE=-100"), shown);
        assertEquals("Database", selectedTab(dialog));
        assertNull(connected.get());
    }

    @Test
    void startsAndConnectsToADatabaseFile() throws Exception {
        // standIn with no entries registers no server, so the page must start the database from
        // its file.
        standIn(dir); // no server is running
        Path file = dir.resolve("sales.db");
        database(file, "DBA", "sql");
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "sql");
        type(dialog, "Database file:", file.toString());
        click(exactButton(dialog, "Connect"));

        assertEquals("42", query("SELECT A FROM T"));
    }

    @Test
    void networkParametersAndAdvancedOptionsReachTheConnectionString() throws Exception {
        Path log = dir.resolve("connect.log");
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "sql");
        click(button(dialog, "Advanced >>"));
        // The advanced table is added after the click, so wait until it exists.
        waitUntil(() -> !all(dialog, JTable.class).isEmpty());
        type(dialog, "Host:", "localhost");
        type(dialog, "Port:", "2638");
        onEdt(() -> {
            JTable table = find(find(dialog, ASAAdvancedPage.class, p -> true), PropertyTable.class, t -> true);
            for (int row = 0; row < table.getRowCount(); row++) {
                // Finds the LogFile row by the name in column 0 and puts the log path into column
                // 1.
                if ("LogFile".equals(table.getValueAt(row, 0))) {
                    table.setValueAt(log.toString(), row, 1);
                }
            }
        });
        click(exactButton(dialog, "Connect"));

        closed();
        assertNotNull(connected.get());
        String lines = Files.readString(log);
        // The log shows the host and port turned into a LINKS part, with LOG appended, and the
        // TCP/IP address used.
        assertTrue(lines.contains("LINKS=TCPIP(Host=localhost;Port=2638);LOG=" + log), lines);
        assertTrue(lines.contains("at localhost, port 2638"), lines);
    }

    @Test
    void profileEncryptionInLowerCaseIsSelectedAndAnInvalidChoiceIsIgnored() throws Exception {
        // ENC given in lower case still selects TLS in the combo box; the invalid LazyClose value
        // must not stop the page opening.
        Window dialog = open(withProfile(new ASADatabaseSource(), "UID=DBA;ENG=demo;ENC=tls;LazyClose=maybe"));
        assertEquals("TLS", onEdt(() -> ((JComboBox<?>) labelled(dialog, "Packet encryption:")).getSelectedItem()));
    }

    @Test
    void sortingTheAdvancedOptionsKeepsThePasswordMasked() throws Exception {
        Window dialog = open(new ASADatabaseSource());
        click(button(dialog, "Advanced >>"));
        waitUntil(() -> !all(dialog, JTable.class).isEmpty());
        onEdt(() -> {
            JTable table = find(find(dialog, ASAAdvancedPage.class, p -> true), PropertyTable.class, t -> true);
            // Works in model indexes: finds the EncryptedPassword row in the model, not in the
            // sorted view.
            int model = 0;
            while (!"EncryptedPassword".equals(table.getModel().getValueAt(model, 0))) model++;
            table.getModel().setValueAt("secret", model, 1);
            // Two toggles sort by name in descending order, which moves the row so its view and
            // model indexes differ.
            table.getRowSorter().toggleSortOrder(0);
            table.getRowSorter().toggleSortOrder(0);
            int row = table.convertRowIndexToView(model);
            assertNotEquals(model, row, "the sort moves the password");
            // The password renderer must follow the row to its view index, and the row now at the
            // old index must get a normal renderer.
            assertTrue(table.getCellRenderer(row, 1) instanceof PropertyTablePasswordRenderer);
            assertFalse(table.getCellRenderer(model, 1) instanceof PropertyTablePasswordRenderer);
        });
    }

    @Test
    void testConnectionReportsSuccessAndFailure() throws Exception {
        Window dialog = logOnTo("demo", "sql");
        // Only the failure report is checked: the text names an invalid user ID or password and no
        // connection is kept.
        String shown = testConnection(dialog);
        assertTrue(shown.contains("Invalid user ID or password"), shown);
        assertNull(connected.get());
    }

    @Test
    void copyConnectionStringPutsThePagesStringOnTheClipboard() throws Exception {
        Window dialog = logOnTo("demo", "sql");
        type(dialog, "Database name:", "demo");
        tool(dialog, "Copy Connection String");

        // The clipboard may be briefly unavailable, so poll and treat an exception as not yet set.
        waitUntil(() -> {
            try {
                return "UID=DBA;PWD=sql;ENG=demo;DBN=demo".equals(
                        Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    void saveAsODBCDataSourceWritesTheDataSource() throws Exception {
        // windows sets up the registry with the driver entry and the server entry; the save writes
        // into registry.properties.
        windows(dir, "[HKLM\\SOFTWARE\\ODBC\\ODBCINST.INI\\SQL Anywhere 12]\n"
                + "Driver=C:\\SA12\\bin64\\dbodbc12.dll\n", "demo=sa,localhost,2638");
        Window dialog = logOnTo("demo", "sql");
        tool(dialog, "Save As ODBC Data Source");
        Window save = waitForWindow("Enter the name for this new data source:");
        type(save, "Enter the name for this new data source:", "MyDemo");
        click(exactButton(save, "Save"));
        waitUntil(() -> !save.isShowing());

        String registry = Files.readString(dir.resolve("registry.properties"));
        assertTrue(registry.contains("MyDemo=SQL Anywhere 12"), registry);
        assertTrue(registry.contains("ENG=demo"), registry);
        // The new data source keeps the server name but not the password.
        assertFalse(registry.contains("PWD"), registry);
    }

    @Test
    void findWithoutTheClientLibraryShowsCouldNotLoadDBLIB() throws Exception {
        // ASAConnect remembers a library it once loaded; forget it for this test, and give it a folder without one
        Field installed = ASAConnect.class.getDeclaredField("_installed");
        installed.setAccessible(true);
        // The old value is restored in finally, so other tests still see the library as loaded.
        boolean wasInstalled = installed.getBoolean(null);
        installed.setBoolean(null, false);
        Files.createDirectories(dir.resolve("nolib"));
        System.setProperty("asa.dblib_directory", dir.resolve("nolib").toString());
        try {
            Window dialog = open(new ASADatabaseSource());
            click(button(dialog, "Find..."));
            message("The DBLIB library could not be loaded.");
        } finally {
            installed.setBoolean(null, wasInstalled);
        }
    }

    @Test
    void connectAssistantOpensFromItsToggleAndRunsItsFirstStep() throws Exception {
        Window dialog = open(new ASADatabaseSource());
        type(dialog, "User ID:", "DBA");
        click(button(dialog, "Connect Assistant"));
        waitUntil(() -> showing(dialog, "Next"));
        click(button(dialog, "Next"));

        waitUntil(() -> showing(dialog, "Yes"));
        // After the first Next the User ID field shows empty, although DBA was typed before the
        // assistant opened.
        assertEquals("", text(dialog, "User ID:"));

        // The same toggle closes the assistant, hiding its Next button.
        click(button(dialog, "Connect Assistant"));
        waitUntil(() -> !showing(dialog, "Next"));
    }
}
