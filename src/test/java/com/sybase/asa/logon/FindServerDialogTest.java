/*
 * Before each test, standIn is given three server entries. Each test then checks the servers table
 * that Find... opens, the local-only toggle, and the page fields filled from the chosen row.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** Find... on the SQL Anywhere page: the running servers listed by the client-library stand-in (dblib.c). */
@ExtendWith(TestSupport.class)
class FindServerDialogTest {
    @TempDir
    Path dir;

    @BeforeEach
    void setUp() throws Exception {
        // ase1 appears in none of the asserted lists, so only entries whose second field is sa are
        // shown.
        standIn(dir, "demo=sa,localhost,2638", "far=sa,192.0.2.1,49152", "ase1=ase,localhost,5000");
    }

    @Test
    void listsTheRunningServersAndTheChosenOneFillsThePage() throws Exception {
        // The page is built on the event thread and kept in a variable, so its fields can be read
        // after the dialog closes.
        ASADatabaseSource src = onEdt(() -> new ASADatabaseSource());
        click(button(showPage(src), "Find..."));
        Window servers = waitForWindow("Only show local servers");
        assertEquals(List.of("demo localhost 2638", "far 192.0.2.1 49152"), rows(servers, 3));

        // only local: the server of the other host drops out
        click(button(servers, "Only show local servers"));
        // The table may not refresh at once after the toggle, so the test waits for a single row
        // before comparing.
        waitUntil(() -> rows(servers, 3).size() == 1);
        assertEquals(List.of("demo localhost 2638"), rows(servers, 3));

        onEdt(() -> find(servers, JTable.class, t -> true).setRowSelectionInterval(0, 0));
        click(button(servers, "OK"));
        // OK fills the server name, host and port from the row. The wait covers the fill arriving
        // after the dialog closes.
        waitUntil(() -> "demo".equals(onEdt(() -> src.getServerNameField().getStringValue())));
        assertEquals("localhost", onEdt(() -> src.getHostField().getText()));
        assertEquals("2638", onEdt(() -> src.getPortField().getText()));
    }
}
