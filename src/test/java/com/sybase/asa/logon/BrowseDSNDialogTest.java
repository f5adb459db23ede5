/*
 * Drives the dialog that browses ODBC data source names, opened from two logon pages and on its
 * own, and checks which names its table lists and what the chosen row writes back into the page's
 * DSN field. Before each test, windows is called with the same registry text, which holds three
 * names: two under the user key and one under the machine key. From the SQL Anywhere page a check
 * box switches the list between all names and those of SQL Anywhere drivers. The generic page
 * lists every name and has no check box.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.MRUComboBox;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(TestSupport.class)
class BrowseDSNDialogTest {
    /**
     * Names from both keys are merged in name order, so OldDSN from the machine key sits between
     * the two user-key names in every asserted list.
     */
    private static final String REGISTRY = String.join("\n",
            "[HKCU\\Software\\ODBC\\ODBC.INI\\ODBC Data Sources]", "DemoDSN=SQL Anywhere 12", "OraDSN=Oracle",
            "[HKLM\\SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources]", "OldDSN=Adaptive Server Anywhere 9.0");

    @BeforeEach
    void asWindows(@TempDir Path dir) throws Exception {
        windows(dir, REGISTRY);
    }

    @Test
    void sqlAnywherePageListsItsDriversDataSourcesUntilShowAll() throws Exception {
        Window logon = open(new ASADatabaseSource());
        click(button(logon, "Browse"));
        Window browse = waitForWindow("Data Source Names");
        JCheckBox showAll = find(browse, JCheckBox.class, c -> true);
        // Column 1 holds the names. Before any click all three show, including OraDSN, whose
        // driver is Oracle.
        assertEquals("[DemoDSN, OldDSN, OraDSN]", rows(browse, 1).toString());
        // One click on the first check box drops OraDSN and leaves the names whose drivers are SQL
        // Anywhere or Adaptive Server Anywhere.
        onEdt(() -> showAll.doClick());
        assertEquals("[DemoDSN, OldDSN]", rows(browse, 1).toString());
        // Row 1 of the filtered table is OldDSN, so OK must put that name into the page's field.
        onEdt(() -> find(browse, JTable.class, t -> true).setRowSelectionInterval(1, 1));
        click(button(browse, "OK"));
        waitForField(logon, "OldDSN");
    }

    @Test
    void genericPageListsAllDataSourcesAndFillsTheField() throws Exception {
        Window logon = open(new GenericDatabaseSource(0));
        click(button(logon, "Browse"));
        Window browse = waitForWindow("Data Source Names");
        assertEquals("[DemoDSN, OldDSN, OraDSN]", rows(browse, 1).toString());
        // With no driver filter the dialog has no check box at all.
        assertTrue(all(browse, JCheckBox.class).isEmpty(), "no filter, no Show all");
        onEdt(() -> find(browse, JTable.class, t -> true).setRowSelectionInterval(2, 2));
        click(button(browse, "OK"));
        waitForField(logon, "OraDSN");
    }

    @Test
    void regularExpressionFiltersByDataSourceName() throws Exception {
        // The dialog is created on a separate thread so the test thread can go on to find and
        // drive its window. The second argument is a name pattern.
        new Thread(() -> new BrowseDSNDialog((Window) null).create(null, "o.*")).start();
        Window browse = waitForWindow("Data Source Names");
        onEdt(() -> find(browse, JCheckBox.class, c -> true).doClick());
        // After the click, o.* keeps OldDSN and OraDSN and drops DemoDSN, whose o is not at the
        // start of the name. So the match ignores case and is anchored at the start of the name.
        assertEquals("[OldDSN, OraDSN]", rows(browse, 1).toString());
    }

    @Test
    void staleDataSourcesDropOutOfTheRecentList() throws Exception {
        // The stored recent list names a data source the registry lacks. Opening the page drops
        // GoneDSN and keeps the others in their stored order.
        Preferences.save("GenericDatabaseSource", "DSN", "GoneDSN;OraDSN;DemoDSN");
        Window logon = open(new GenericDatabaseSource(0));
        assertEquals("[OraDSN, DemoDSN]", items(find(logon, MRUComboBox.class, c -> true)).toString());
    }

    /** Waits until the page's DSN field (its first recent-list box) holds the data source. */
    private static void waitForField(Window logon, String dsn) throws Exception {
        MRUComboBox field = find(logon, MRUComboBox.class, c -> true);
        // The field is read on the event thread inside the wait, because OK's value can reach the
        // page only after the browse dialog has closed.
        waitUntil(() -> dsn.equals(onEdt(field::getStringValue)));
    }
}
