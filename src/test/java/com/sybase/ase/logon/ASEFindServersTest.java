/*
 * Tests the Find... server discovery of the ASE logon page in three cases: servers found and one
 * chosen, Cancel pressed while discovery runs, and nothing found. Each test writes its server
 * entries and settings files into a temporary folder, then drives the Swing dialogs through the
 * TestSupport helpers. The helpers wait for each window by its title, so the titles asserted here
 * must match the dialogs exactly.
 */
package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** Find... on the ASE page: server discovery over the running ASE servers of the stand-in data folder. */
@ExtendWith(TestSupport.class)
class ASEFindServersTest {
    @TempDir
    Path _dir;

    @Test
    void listsTheRunningAseServersAndChoosingOneFillsThePage() throws Exception {
        // Three entries are given but the table must show two rows, so only the entries of kind
        // ase are listed and the demo entry of kind sa is left out.
        standIn(_dir, "ase1=ase,localhost,5000", "ase2=ase,127.0.0.1,5001", "demo=sa,localhost,2638");
        // The interfaces file names localhost 5000 ASE1, so row 0 shows that name instead of ase1,
        // while ase2 has no interfaces entry and keeps its own name.
        Files.writeString(_dir.resolve("interfaces"), "ASE1\n\tquery tcp ether localhost 5000\n");
        Window dialog = open(new ASEDatabaseSource());
        click(button(dialog, "Find..."));

        Window found = waitForWindow("Discovered Servers - UDP");
        JTable table = find(found, JTable.class, t -> true);
        assertEquals(2, table.getRowCount());
        assertEquals("ASE1", table.getValueAt(0, 0)); // the name the interfaces file gives it
        assertEquals("ase2", table.getValueAt(1, 0));
        // Column 2 holds the address as host:port.
        assertEquals("127.0.0.1:5001", table.getValueAt(1, 2));
        // The selection is made on the event thread because Swing models must only be changed
        // there.
        onEdt(() -> table.setRowSelectionInterval(1, 1));
        click(button(found, "OK"));

        // The page fields are read only after the discovery window has gone, so that OK has
        // finished filling them.
        waitUntil(() -> !found.isShowing());
        assertEquals("127.0.0.1:5001", text(dialog, "Server name:"));
        assertEquals("127.0.0.1", text(dialog, "Host name:"));
        assertEquals("5001", text(dialog, "Port number:"));
    }

    @Test
    void cancelWhileDiscoveringHandsOnNoServers() throws Exception {
        standIn(_dir, "ase1=ase,localhost,5000");
        // asked tells the test that discovery has reached the second setting; go keeps that
        // setting blocked until the test has pressed Cancel.
        CountDownLatch asked = new CountDownLatch(1), go = new CountDownLatch(1);
        DiscoverySettingProxy slow = new DiscoverySettingProxy("UDP", "", "") {
            String getService() {
                asked.countDown(); // the first setting has found ase1; this one takes until the test lets it go
                try {
                    go.await();
                } catch (InterruptedException e) {
                }
                return "UDP";
            }
        };
        // The plain first setting finds ase1, and the second then blocks, so Cancel comes
        // mid-discovery with one server already found.
        DiscoverySettingProxy[] settings = { new DiscoverySettingProxy("UDP", "", ""), slow };
        // invokeLater is not awaited because the dialog opens modally while discovery is still
        // running.
        SwingUtilities.invokeLater(() -> new FindingASEsDialog(new JDialog(), settings, true));
        asked.await();
        Window finding = waitForWindow("Server discovery in progress...");
        click(button(finding, "Cancel"));
        waitUntil(() -> !finding.isShowing());
        // Even though ase1 was found before the cancel, no entries may be handed on; _entries is
        // read on the event thread.
        onEdt(() -> assertTrue(FindingASEsDialog._entries.isEmpty(), FindingASEsDialog._entries.toString()));
        // Releases the blocked getService so the discovery thread can end instead of waiting
        // forever.
        go.countDown();
    }

    @Test
    void noServersFoundSaysSoAndNamesTheDiscoverySettings() throws Exception {
        // Only an entry of kind sa is given, so no ASE server can be discovered.
        standIn(_dir, "demo=sa,localhost,2638");
        Files.writeString(_dir.resolve("ds-settings.properties"), "discovery.1=UDP\\:\\:\ndiscovery.2=JINI\\:localhost\\:4160\n");
        Window dialog = open(new ASEDatabaseSource());
        click(button(dialog, "Find..."));

        String text = texts(waitForWindow("Server Discovery"));
        assertTrue(text.contains("No servers found. Make sure Unified Agents are running"), text);
        assertTrue(text.contains("Discovery settings:\nUDP\nJINI://localhost:4160"), text);
    }
}
