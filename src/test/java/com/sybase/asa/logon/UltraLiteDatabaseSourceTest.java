package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.texts;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The UltraLite page in the logon dialog: connect to a database file, its errors and its Test Connection tool. */
class UltraLiteDatabaseSourceTest {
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
        TestSupport.standIn(_dir);
        TestSupport.database(_dir.resolve("x.udb"), "DBA", "sql");
    }

    @AfterEach
    void tearDown() throws Exception {
        for (Window w : Window.getWindows()) {
            onEdt(w::dispose);
        }
        _dialogThread.join(10000);
        restore("standin.dir", _oldStandIn);
        restore("user.home", _oldHome);
        Preferences._settings = null;
    }

    @Test
    void connectsToBrowsedDatabaseFileAndRemembersIt() throws Exception {
        Window dialog = open();
        type(dialog, "User ID:", "DBA");
        type(dialog, "Password:", "sql");
        click(button(dialog, "Browse..."));
        Window chooser = waitForWindow("Database File");
        onEdt(() -> {
            JFileChooser fc = find(chooser, JFileChooser.class, c -> true);
            fc.setFileFilter(fc.getAcceptAllFileFilter());
            fc.setSelectedFile(_dir.resolve("x.udb.mv.db").toFile());
            fc.approveSelection();
        });
        click(button(dialog, "Connect"));
        _dialogThread.join(10000);

        assertEquals("42", _result.get());
        Preferences._settings = null; // read back what the dialog made permanent
        assertEquals(_dir.resolve("x.udb.mv.db").toString(), Preferences.load("ULDatabaseSource", "databaseFile"));
        assertEquals(_dir.toString(), Preferences.load("ULDatabaseSource", "lastDBFFolder"));
    }

    @Test
    void wrongPasswordShowsUltraLiteErrorAndFocusesUser() throws Exception {
        Window dialog = open();
        type(dialog, "User ID:", "DBA");
        type(dialog, "Password:", "wrong");
        type(dialog, "Database file:", _dir.resolve("x.udb").toString());
        JComponent password = field(dialog, "Password:");
        onEdt(() -> { password.requestFocusInWindow(); });
        for (int i = 0; i < 50 && onEdt(dialog::getMostRecentFocusOwner) != password; i++) {
            Thread.sleep(100);
        }
        assertEquals(password, onEdt(dialog::getMostRecentFocusOwner));
        click(button(dialog, "Connect"));

        Window error = waitForWindow("Could not connect to the database");
        String text = texts(error);
        // the main text is the UltraLite message without its ODBC headers
        assertTrue(text.contains("Could not connect to the database.\n\nInvalid user ID or password\n"), text);
        click(button(error, "OK"));
        assertEquals(field(dialog, "User ID:"), onEdt(dialog::getMostRecentFocusOwner));
        assertTrue(dialog.isShowing());
    }

    @Test
    void testConnectionToolReportsSuccessAndFailure() throws Exception {
        Window dialog = open();
        type(dialog, "User ID:", "DBA");
        type(dialog, "Password:", "sql");
        type(dialog, "Database file:", _dir.resolve("x.udb").toString());
        TestSupport.tool(dialog, "Test Connection");
        Window ok = waitForWindow("Connection succeeded.");
        click(button(ok, "OK"));

        type(dialog, "Password:", "wrong");
        TestSupport.tool(dialog, "Test Connection");
        String text = texts(waitForWindow("Connection failed."));
        assertTrue(text.contains("Invalid user ID or password"), text);
    }

    /** Opens the logon dialog with the UltraLite page; its client runs SELECT A FROM T on the connection. */
    private Window open() throws Exception {
        LogonDialogClient client = (d, source) -> {
            Connection c = source.connect(new ArrayList<SQLWarning>(), source.getConnectionInfo(), null);
            if (c == null) {
                return false;
            }
            try (c; ResultSet rs = c.createStatement().executeQuery("SELECT A FROM T")) {
                rs.next();
                _result.set(rs.getString(1));
            } catch (SQLException x) {
                _result.set(x.getMessage());
            }
            return true;
        };
        LogonSource[] sources = { new UltraLiteDatabaseSource(0) };
        _dialogThread = new Thread(() -> LogonDialogFactory.create(null, null, null, sources, 0, null, client, 0, null));
        _dialogThread.start();
        return waitForWindow("Connect to an UltraLite Database");
    }

    /** The field that the label names. */
    private static JComponent field(Window w, String label) {
        return (JComponent) find(w, JLabel.class, l -> label.equals(l.getText())).getLabelFor();
    }

    private static void type(Window w, String label, String text) throws Exception {
        onEdt(() -> {
            JComponent f = field(w, label);
            if (f instanceof JComboBox) {
                ((JComboBox<?>) f).getEditor().setItem(text);
            } else {
                ((JTextComponent) f).setText(text);
            }
        });
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
