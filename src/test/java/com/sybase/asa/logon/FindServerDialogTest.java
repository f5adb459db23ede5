package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Find... on the SQL Anywhere page: the running servers listed by the client-library stand-in (dblib.c). */
class FindServerDialogTest {
    @TempDir
    Path dir;
    private String oldStandIn;
    private String oldHome;

    @BeforeEach
    void setUp() throws Exception {
        oldStandIn = System.getProperty("standin.dir");
        oldHome = System.getProperty("user.home");
        standIn(dir, "demo=sa,localhost,2638", "far=sa,192.0.2.1,49152", "ase1=ase,localhost,5000");
    }

    @AfterEach
    void tearDown() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        restore("standin.dir", oldStandIn);
        restore("user.home", oldHome);
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /** The rows shown, "name host port" each. */
    private static List<String> rows(JTable table) throws Exception {
        return onEdt(() -> {
            List<String> rows = new ArrayList<String>();
            for (int r = 0; r < table.getRowCount(); r++) {
                rows.add(table.getValueAt(r, 0) + " " + table.getValueAt(r, 1) + " " + table.getValueAt(r, 2));
            }
            return rows;
        });
    }

    @Test
    void listsTheRunningServersAndTheChosenOneFillsThePage() throws Exception {
        ASADatabaseSource src = onEdt(() -> new ASADatabaseSource());
        JFrame frame = onEdt(() -> {
            JFrame f = new JFrame("SQL Anywhere");
            f.add(src.getPanel(0));
            f.pack();
            f.setVisible(true);
            return f;
        });
        click(button(frame, "Find..."));
        Window find = waitForWindow("Only show local servers");
        JTable table = find(find, JTable.class, t -> true);
        assertEquals(List.of("demo localhost 2638", "far 192.0.2.1 49152"), rows(table));

        // only local: the server of the other host drops out
        click(button(find, "Only show local servers"));
        for (int i = 0; i < 50 && rows(table).size() > 1; i++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("demo localhost 2638"), rows(table));

        onEdt(() -> table.setRowSelectionInterval(0, 0));
        click(button(find, "OK"));
        for (int i = 0; i < 50 && onEdt(() -> src.getServerNameField().getStringValue()) == null; i++) {
            Thread.sleep(100);
        }
        assertEquals("demo", onEdt(() -> src.getServerNameField().getStringValue()));
        assertEquals("localhost", onEdt(() -> src.getHostField().getText()));
        assertEquals("2638", onEdt(() -> src.getPortField().getText()));
    }
}
