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
        onEdt(() -> combo(dialog, 0).getEditor().setItem("DemoDSN"));
        onEdt(() -> button(dialog, "Advanced >>").doClick());
        onEdt(() -> find(dialog, SybTextArea.class, t -> true).setText("DBN=b"));
        click(button(dialog, "Connect"));

        String url = url();
        assertTrue(url.startsWith("jdbc:h2:" + _dir.resolve("demo/b")), url);
        resetPreferences(); // read back what the dialog made permanent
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
        click(browse.get(1));
        Window chooser = waitForWindow("ODBC Data Source File");
        onEdt(() -> {
            JFileChooser fc = find(chooser, JFileChooser.class, c -> true);
            fc.setSelectedFile(fileDsn.toFile());
            fc.approveSelection();
        });
        click(button(dialog, "Connect"));

        String url = url();
        assertTrue(url.startsWith("jdbc:h2:" + _dir.resolve("demo/a")), url);
        resetPreferences();
        assertEquals(fileDsn.toString(), Preferences.load("GenericDatabaseSource", "FDSN"));
        assertEquals(_dir.toString(), Preferences.load("GenericDatabaseSource", "lastFDSNFolder"));
    }

    @Test
    void unknownDsnShowsUnknownDataSourceAndFocusesTheField() throws Exception {
        Window dialog = open(new GenericDatabaseSource(0));
        type(dialog, "User ID:", "DBA");
        onEdt(() -> combo(dialog, 0).getEditor().setItem("NoSuchDSN"));
        String text = connectFails(dialog, "Could not connect to the database");
        assertTrue(text.contains(LogonResourcesBase.getBundle().get("UnknownODBCDataSource")), text);
        assertTrue(text.contains(LogonResourcesBase.getBundle().get("UnknownODBCDataSourceRemedy")), text);
        Component focus = onEdt(dialog::getMostRecentFocusOwner);
        assertTrue(SwingUtilities.isDescendingFrom(focus, combo(dialog, 0)), String.valueOf(focus));
    }

    /** Once the dialog has closed: the URL of the database its client reached. */
    private static String url() throws Exception {
        closed();
        return connected.get().getMetaData().getURL();
    }

    /** The DSN (0) or file DSN (1) field. */
    private static MRUComboBox combo(Window w, int index) {
        return all(w, MRUComboBox.class).get(index);
    }
}
