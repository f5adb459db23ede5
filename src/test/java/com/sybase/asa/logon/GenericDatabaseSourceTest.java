package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.all;
import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.texts;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.MRUComboBox;
import com.sybase.util.SybTextArea;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The generic ODBC page in the logon dialog: connect through a DSN or a file DSN, and an unknown DSN. */
class GenericDatabaseSourceTest {
    @TempDir
    Path _dir;
    private String _oldStandIn;
    private String _oldHome;
    private Thread _dialogThread;
    private final AtomicReference<String> _url = new AtomicReference<String>();

    @BeforeEach
    void setUp() throws Exception {
        _oldStandIn = System.getProperty("standin.dir");
        _oldHome = System.getProperty("user.home");
        TestSupport.standIn(_dir, "demo=sa,localhost,2638");
        TestSupport.database(_dir.resolve("demo/a"), "DBA", "sql");
        TestSupport.database(_dir.resolve("demo/b"), "DBA", "sql");
        // the data source DemoDSN names server demo; the ODBC driver stand-in reads it whatever the platform
        Files.write(_dir.resolve("registry.properties"), List.of(
                "[HKCU\\Software\\ODBC\\ODBC.INI\\ODBC Data Sources]", "DemoDSN=SQL Anywhere 12",
                "[HKCU\\Software\\ODBC\\ODBC.INI\\DemoDSN]", "ServerName=demo"));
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
    void connectsThroughDsnWithAdvancedParameterAndRemembersIt() throws Exception {
        Window dialog = open();
        type(dialog, "User ID:", "DBA");
        type(dialog, "Password:", "sql");
        onEdt(() -> combo(dialog, 0).getEditor().setItem("DemoDSN"));
        onEdt(() -> button(dialog, "Advanced >>").doClick());
        onEdt(() -> find(dialog, SybTextArea.class, t -> true).setText("DBN=b"));
        click(button(dialog, "Connect"));
        _dialogThread.join(10000);

        assertTrue(_url.get().startsWith("jdbc:h2:" + _dir.resolve("demo/b")), _url.get());
        Preferences._settings = null; // read back what the dialog made permanent
        assertEquals("DemoDSN", Preferences.load("GenericDatabaseSource", "DSN"));
    }

    @Test
    void connectsThroughBrowsedFileDsnAndRemembersIt() throws Exception {
        Path fileDsn = Files.write(_dir.resolve("demo.dsn"), List.of("[ODBC]", "Driver=SQL Anywhere 12", "ServerName=demo"));
        Window dialog = open();
        type(dialog, "User ID:", "DBA");
        type(dialog, "Password:", "sql");
        onEdt(() -> button(dialog, "ODBC Data Source file").doClick());
        List<AbstractButton> browse = new ArrayList<AbstractButton>(); // of the DSN, then of the file DSN
        for (AbstractButton b : all(dialog, AbstractButton.class)) {
            if ("Browse...".equals(b.getText())) {
                browse.add(b);
            }
        }
        click(browse.get(1));
        Window chooser = waitForWindow("ODBC Data Source File");
        onEdt(() -> {
            JFileChooser fc = find(chooser, JFileChooser.class, c -> true);
            fc.setSelectedFile(fileDsn.toFile());
            fc.approveSelection();
        });
        click(button(dialog, "Connect"));
        _dialogThread.join(10000);

        assertTrue(_url.get().startsWith("jdbc:h2:" + _dir.resolve("demo/a")), _url.get());
        Preferences._settings = null;
        assertEquals(fileDsn.toString(), Preferences.load("GenericDatabaseSource", "FDSN"));
        assertEquals(_dir.toString(), Preferences.load("GenericDatabaseSource", "lastFDSNFolder"));
    }

    @Test
    void unknownDsnShowsUnknownDataSourceAndFocusesTheField() throws Exception {
        Window dialog = open();
        type(dialog, "User ID:", "DBA");
        onEdt(() -> combo(dialog, 0).getEditor().setItem("NoSuchDSN"));
        click(button(dialog, "Connect"));

        Window error = waitForWindow("Could not connect to the database");
        String text = texts(error);
        assertTrue(text.contains(LogonResourcesBase.getBundle().get("UnknownODBCDataSource")), text);
        assertTrue(text.contains(LogonResourcesBase.getBundle().get("UnknownODBCDataSourceRemedy")), text);
        click(button(error, "OK"));
        Component focus = onEdt(dialog::getMostRecentFocusOwner);
        assertTrue(SwingUtilities.isDescendingFrom(focus, combo(dialog, 0)), String.valueOf(focus));
    }

    /** Opens the logon dialog with the generic ODBC page; its client keeps the URL of the database it reached. */
    private Window open() throws Exception {
        LogonDialogClient client = (d, source) -> {
            Connection c = source.connect(new ArrayList<SQLWarning>(), source.getConnectionInfo(), null);
            if (c == null) {
                return false;
            }
            try (c) {
                _url.set(c.getMetaData().getURL());
            } catch (SQLException x) {
                _url.set(x.getMessage());
            }
            return true;
        };
        LogonSource[] sources = { new GenericDatabaseSource(0) };
        _dialogThread = new Thread(() -> LogonDialogFactory.create(null, null, null, sources, 0, null, client, 0, null));
        _dialogThread.start();
        return waitForWindow("Connect to a Generic ODBC Database");
    }

    /** The DSN (0) or file DSN (1) field. */
    private static MRUComboBox combo(Window w, int index) {
        return all(w, MRUComboBox.class).get(index);
    }

    private static void type(Window w, String label, String text) throws Exception {
        onEdt(() -> {
            ((JTextComponent) find(w, JLabel.class, l -> label.equals(l.getText())).getLabelFor()).setText(text);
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
