package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.MRUComboBox;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrowseDSNDialogTest {
    private static final String REGISTRY = String.join("\n",
            "[HKCU\\Software\\ODBC\\ODBC.INI\\ODBC Data Sources]", "DemoDSN=SQL Anywhere 12", "OraDSN=Oracle",
            "[HKLM\\SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources]", "OldDSN=Adaptive Server Anywhere 9.0");

    private AutoCloseable _windows;

    @BeforeEach
    void asWindows(@TempDir Path dir) throws Exception {
        _windows = TestSupport.windows(dir, REGISTRY);
    }

    @AfterEach
    void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        _windows.close();
    }

    @Test
    void sqlAnywherePageListsItsDriversDataSourcesUntilShowAll() throws Exception {
        Window logon = open(new ASADatabaseSource());
        click(button(logon, "Browse"));
        Window browse = waitForWindow("Data Source Names");
        JCheckBox showAll = find(browse, JCheckBox.class, c -> true);
        assertEquals("[DemoDSN, OldDSN, OraDSN]", rows(browse));
        onEdt(() -> showAll.doClick());
        assertEquals("[DemoDSN, OldDSN]", rows(browse));
        onEdt(() -> find(browse, JTable.class, t -> true).setRowSelectionInterval(1, 1));
        click(button(browse, "OK"));
        assertEquals("OldDSN", waitForField(logon, "OldDSN"));
    }

    @Test
    void genericPageListsAllDataSourcesAndFillsTheField() throws Exception {
        Window logon = open(new GenericDatabaseSource(0));
        click(button(logon, "Browse"));
        Window browse = waitForWindow("Data Source Names");
        assertEquals("[DemoDSN, OldDSN, OraDSN]", rows(browse));
        assertTrue(TestSupport.all(browse, JCheckBox.class).isEmpty(), "no filter, no Show all");
        onEdt(() -> find(browse, JTable.class, t -> true).setRowSelectionInterval(2, 2));
        click(button(browse, "OK"));
        assertEquals("OraDSN", waitForField(logon, "OraDSN"));
    }

    @Test
    void staleDataSourcesDropOutOfTheRecentList() throws Exception {
        Preferences.save("GenericDatabaseSource", "DSN", "GoneDSN;OraDSN;DemoDSN");
        Window logon = open(new GenericDatabaseSource(0));
        MRUComboBox dsn = find(logon, MRUComboBox.class, c -> true);
        assertEquals("[OraDSN, DemoDSN]", onEdt(() -> {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < dsn.getItemCount(); i++) {
                items.add(dsn.getItemAt(i));
            }
            return items.toString();
        }));
    }

    private static Window open(LogonSource source) throws Exception {
        new Thread(() -> LogonDialogFactory.create(null, null, null, new LogonSource[] { source }, 0, null,
                (dialog, src) -> false, 0, null)).start();
        return waitForWindow("Tools");
    }

    private static String rows(Window browse) throws Exception {
        return onEdt(() -> {
            JTable table = find(browse, JTable.class, t -> true);
            List<Object> names = new ArrayList<Object>();
            for (int i = 0; i < table.getRowCount(); i++) {
                names.add(table.getValueAt(i, 0));
            }
            return names.toString();
        });
    }

    /** The text of the page's DSN field once it is expected (it is the page's first recent-list box). */
    private static String waitForField(Window logon, String expected) throws Exception {
        MRUComboBox dsn = find(logon, MRUComboBox.class, c -> true);
        for (int i = 0; i < 50 && !expected.equals(onEdt(dsn::getStringValue)); i++) {
            Thread.sleep(100);
        }
        return onEdt(dsn::getStringValue);
    }
}
