package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The SQL Anywhere page, tried through the logon dialog as a user does. */
class ASADatabaseSourceTest {
    @TempDir
    Path dir;

    private final String[] keep = { "standin.dir", "user.home", "os.name", "asa.dblib_directory" };
    private final List<String> kept = new ArrayList<String>();

    /** The connection the dialog's client got from the page. */
    static final AtomicReference<Connection> connected = new AtomicReference<Connection>();

    @BeforeEach
    void setUp() throws Exception {
        for (String key : keep) {
            kept.add(System.getProperty(key));
        }
        standIn(dir, "demo=sa,localhost,2638");
        database(dir.resolve("demo/demo"), "DBA", "sql");
        connected.set(null);
    }

    @AfterEach
    void tearDown() throws Exception {
        closeAll();
        for (int i = 0; i < keep.length; i++) {
            if (kept.get(i) == null) {
                System.clearProperty(keep[i]);
            } else {
                System.setProperty(keep[i], kept.get(i));
            }
        }
        if (connected.get() != null) {
            connected.get().close();
        }
    }

    // ---------------- what the tests of the SQL Anywhere, IQ and ping pages share ----------------

    static void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Opens the dialog with the source, as the example does: OK connects through the page. */
    static Window open(ASADatabaseSource source) throws Exception {
        LogonDialogClient client = (dialog, s) -> {
            connected.set(s.connect(new ArrayList<>(), s.getConnectionInfo(), null));
            return connected.get() != null;
        };
        new Thread(() -> LogonDialogFactory.create(null, null, null, new LogonSource[] { source }, 0, null, client, 0,
                null)).start();
        return waitForWindow(source.getDatabaseTypeTitle());
    }

    /** Types the value into the field that the label names. */
    static void type(Container root, String label, String value) throws Exception {
        onEdt(() -> {
            Component c = labelled(root, label);
            if (c instanceof JComboBox) {
                ((JComboBox<?>) c).getEditor().setItem(value);
            } else {
                ((JTextComponent) c).setText(value);
            }
        });
    }

    static void logOn(Container root, String user, String password) throws Exception {
        type(root, "User ID:", user);
        type(root, "Password:", password);
    }

    static AbstractButton exactButton(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static void selectTab(Container root, String title) throws Exception {
        onEdt(() -> {
            JTabbedPane tabs = find(root, JTabbedPane.class, t -> true);
            tabs.setSelectedIndex(tabs.indexOfTab(title));
        });
    }

    static String selectedTab(Container root) throws Exception {
        return onEdt(() -> {
            JTabbedPane tabs = find(root, JTabbedPane.class, t -> true);
            return tabs.getTitleAt(tabs.getSelectedIndex());
        });
    }

    /** Waits for the error window holding text, and closes it with OK. */
    static String errorShown(String text) throws Exception {
        Window error = waitForWindow(text);
        String shown = texts(error);
        click(exactButton(error, "OK"));
        return shown;
    }

    static int query(String sql) throws Exception {
        try (ResultSet rs = connected.get().createStatement().executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a button with exactly this text is showing. */
    static boolean showing(Container root, String text) {
        try {
            return onEdt(() -> exactButton(root, text).isShowing());
        } catch (Throwable e) {
            return false;
        }
    }

    // ---------------- the jobs ----------------

    @Test
    void connectsToARunningDatabaseByServerAndDatabaseName() throws Exception {
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "sql");
        type(dialog, "Server name:", "demo");
        type(dialog, "Database name:", "demo");
        click(exactButton(dialog, "Connect"));

        waitUntil(() -> connected.get() != null);
        assertEquals(42, query("SELECT A FROM T"));
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    void wrongPasswordShowsInvalidUserAndGoesToTheUser() throws Exception {
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "wrong");
        type(dialog, "Server name:", "demo");
        selectTab(dialog, "Database");
        click(exactButton(dialog, "Connect"));

        String shown = errorShown("Invalid user ID or password.");
        assertTrue(shown.contains("PWD=***"), shown);
        assertFalse(shown.contains("wrong"), shown);
        assertEquals("Identification", selectedTab(dialog));
        assertTrue(dialog.isShowing());
        assertNull(connected.get());
    }

    @Test
    void unknownServerShowsServerNotFound() throws Exception {
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "sql");
        type(dialog, "Server name:", "nosuch");
        click(exactButton(dialog, "Connect"));

        String shown = errorShown("The database server was not found.");
        assertTrue(shown.contains("SQLCODE=-100"), shown);
        assertEquals("Database", selectedTab(dialog));
        assertNull(connected.get());
    }

    @Test
    void startsAndConnectsToADatabaseFile() throws Exception {
        standIn(dir); // no server is running
        Path file = dir.resolve("sales.db");
        database(file, "DBA", "sql");
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "sql");
        type(dialog, "Database file:", file.toString());
        click(exactButton(dialog, "Connect"));

        waitUntil(() -> connected.get() != null);
        assertEquals(42, query("SELECT A FROM T"));
    }

    @Test
    void networkParametersAndAdvancedOptionsReachTheConnectionString() throws Exception {
        Path log = dir.resolve("connect.log");
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "sql");
        click(button(dialog, "Advanced >>"));
        waitUntil(() -> !all(dialog, JTable.class).isEmpty());
        type(dialog, "Host:", "localhost");
        type(dialog, "Port:", "2638");
        onEdt(() -> {
            JTable table = find(find(dialog, ASAAdvancedPage.class, p -> true), PropertyTable.class, t -> true);
            for (int row = 0; row < table.getRowCount(); row++) {
                if ("LogFile".equals(table.getValueAt(row, 0))) {
                    table.setValueAt(log.toString(), row, 1);
                }
            }
        });
        click(exactButton(dialog, "Connect"));

        waitUntil(() -> connected.get() != null);
        String lines = Files.readString(log);
        assertTrue(lines.contains("LINKS=TCPIP(Host=localhost;Port=2638);LOG=" + log), lines);
        assertTrue(lines.contains("at localhost, port 2638"), lines);
    }

    @Test
    void testConnectionReportsSuccessAndFailure() throws Exception {
        Window dialog = open(new ASADatabaseSource());
        logOn(dialog, "DBA", "sql");
        type(dialog, "Server name:", "demo");
        tool(dialog, "Test Connection");
        Window answer = waitForWindow("Connection succeeded.");
        click(exactButton(answer, "OK"));
        waitUntil(() -> !answer.isShowing());

        type(dialog, "Password:", "wrong");
        tool(dialog, "Test Connection");
        String shown = errorShown("Connection failed.");
        assertTrue(shown.contains("Invalid user ID or password"), shown);
        assertNull(connected.get());
    }

    @Test
    void copyConnectionStringPutsThePagesStringOnTheClipboard() throws Exception {
        ASADatabaseSource source = new ASADatabaseSource();
        Window dialog = open(source);
        logOn(dialog, "DBA", "sql");
        type(dialog, "Server name:", "demo");
        type(dialog, "Database name:", "demo");
        tool(dialog, "Copy Connection String");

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
        try (AutoCloseable windows = windows(dir, "[HKLM\\SOFTWARE\\ODBC\\ODBCINST.INI\\SQL Anywhere 12]\n"
                + "Driver=C:\\SA12\\bin64\\dbodbc12.dll\n", "demo=sa,localhost,2638")) {
            Window dialog = open(new ASADatabaseSource());
            logOn(dialog, "DBA", "sql");
            type(dialog, "Server name:", "demo");
            tool(dialog, "Save As ODBC Data Source");
            Window save = waitForWindow("Enter the name for this new data source:");
            onEdt(() -> ((JTextField) labelled(save, "Enter the name for this new data source:")).setText("MyDemo"));
            click(exactButton(save, "Save"));
            waitUntil(() -> !save.isShowing());
        }
        String registry = Files.readString(dir.resolve("registry.properties"));
        assertTrue(registry.contains("MyDemo=SQL Anywhere 12"), registry);
        assertTrue(registry.contains("ENG=demo"), registry);
        assertFalse(registry.contains("PWD"), registry);
    }

    @Test
    void findWithoutTheClientLibraryShowsCouldNotLoadDBLIB() throws Exception {
        // ASAConnect remembers a library it once loaded; forget it for this test, and give it a folder without one
        Field installed = ASAConnect.class.getDeclaredField("_installed");
        installed.setAccessible(true);
        boolean wasInstalled = installed.getBoolean(null);
        installed.setBoolean(null, false);
        Files.createDirectories(dir.resolve("nolib"));
        System.setProperty("asa.dblib_directory", dir.resolve("nolib").toString());
        try {
            Window dialog = open(new ASADatabaseSource());
            click(button(dialog, "Find..."));
            errorShown("The DBLIB library could not be loaded.");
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
        assertEquals("", ((JTextField) labelled(dialog, "User ID:")).getText());

        click(button(dialog, "Connect Assistant"));
        waitUntil(() -> !showing(dialog, "Next"));
    }
}
