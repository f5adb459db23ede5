/*
 * Drives the logon dialog with three pages: UltraLite, generic ODBC and ASE. The open helper gives
 * each page a help folder in the temp directory and a client callback that records the call and
 * returns false. The tests cover switching pages, the Advanced toggle, Escape, the Tools
 * drop-down, Help, and the single profile attempt under PROMPT_IF_REQUIRED. They also check that
 * size and advanced state are remembered across a reopen after resetPreferences.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.ase.logon.ASEDatabaseSource;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The logon dialog itself, with the UltraLite, generic ODBC and ASE pages as the example shows them. */
@ExtendWith(TestSupport.class)
class LogonDialogTest {
    /**
     * These are indexes into the sources array built in open, passed as the page to show first.
     */
    private static final int UL = 0;
    private static final int ASE = 2;

    @TempDir
    Path _dir;
    /**
     * The client callback sets this flag. Escape must leave it false, which shows that the dialog
     * closed without a connect attempt.
     */
    private final AtomicBoolean _okCalled = new AtomicBoolean();

    @BeforeEach
    void setUp() throws Exception {
        standIn(_dir);
    }

    @Test
    void changeDatabaseTypeShowsTheChosenPage() throws Exception {
        Window dialog = open(UL, null);
        click(button(dialog, "Change database type"));
        click(menuItem("Adaptive Server Enterprise"));

        waitForWindow("Connect to Adaptive Server Enterprise");
        // Each page is told apart by a label only it has: ASE's User name: must show, and
        // UltraLite's Database file: must be hidden.
        assertTrue(onEdt(() -> label(dialog, "User name:").isShowing()));
        assertFalse(onEdt(() -> label(dialog, "Database file:").isShowing()));
    }

    @Test
    void advancedButtonShowsAndHidesTheAdvancedOptions() throws Exception {
        Window dialog = open(ASE, null);
        // The ASE page starts with the Advanced tab hidden.
        assertFalse(onEdt(() -> advancedTabShowing(dialog)));

        onEdt(() -> button(dialog, "Advanced >>").doClick());
        assertTrue(onEdt(() -> advancedTabShowing(dialog)));
        onEdt(() -> button(dialog, "Advanced <<").doClick());
        assertFalse(onEdt(() -> advancedTabShowing(dialog)));
    }

    @Test
    void escapeCancels() throws Exception {
        Window dialog = open(ASE, null);
        // The key event is sent to the User name field on the event thread, so Escape must work
        // even from inside an input field.
        SwingUtilities.invokeLater(() -> {
            JComponent c = (JComponent) labelled(dialog, "User name:");
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE,
                    KeyEvent.CHAR_UNDEFINED));
        });

        closed();
        assertFalse(dialog.isShowing());
        // Escape closes the dialog without calling the client callback.
        assertFalse(_okCalled.get());
    }

    @Test
    void toolsDropDownRunsTheChosenTool() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        LogonTool tool = new LogonTool() {
            public String getName() {
                return "Count";
            }

            public void toolSelected() {
                ran.countDown();
            }
        };
        // the ASE page's own Test Connection, a separator, then the caller's tool
        Window dialog = open(ASE, new LogonTool[][] { null, null, { tool } });
        tool(dialog, "Count");
        // The tool's work may finish on another thread, so the latch waits up to ten seconds
        // instead of being checked at once.
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }

    @Test
    void helpOpensTheHelpViewerAtThePageTopic() throws Exception {
        Window dialog = open(ASE, null);
        click(button(dialog, "Help"));
        // Both the help window's title and its text name the ASE connect page's topic.
        assertTrue(texts(waitForWindow("HELP_ASE_DB_SRC_CONNECT_PAGE")).contains("HELP_ASE_DB_SRC_CONNECT_PAGE"));
    }

    @Test
    void promptIfRequiredTriesTheProfileOnceBeforeTheDialog() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        // The callback counts its calls and always returns false. A count of one once the dialog
        // shows means the profile was tried exactly once.
        start((d, source) -> tries.incrementAndGet() < 0, LogonDialogFactory.PROMPT_IF_REQUIRED, 0, null,
                withProfile(new UltraLiteDatabaseSource(0), "UID=DBA;PWD=sql;DBF=" + _dir.resolve("x.udb")));
        logonDialog();
        assertEquals(1, tries.get());
    }

    @Test
    void sizeAndAdvancedStateAreRemembered() throws Exception {
        Window dialog = open(ASE, null);
        // Advanced is switched on and the size enlarged in one event-thread task, so the size read
        // back is the one the dialog holds when Cancel closes it.
        Dimension size = onEdt(() -> {
            button(dialog, "Advanced >>").doClick();
            dialog.setSize(dialog.getWidth() + 60, dialog.getHeight() + 40);
            return dialog.getSize();
        });
        click(button(dialog, "Cancel"));
        closed();

        resetPreferences(); // read back what the dialog made permanent
        Window again = open(ASE, null);
        // The reopened dialog takes the stored size and shows the Advanced tab again.
        assertEquals(size, onEdt(() -> again.getSize()));
        assertTrue(onEdt(() -> advancedTabShowing(again)));
    }

    /** Opens the logon dialog as the example does, with help for every page; the client only notes the call. */
    private Window open(int shown, LogonTool[][] tools) throws Exception {
        LogonSource[] sources = { new UltraLiteDatabaseSource(0), new GenericDatabaseSource(0),
                new ASEDatabaseSource() };
        for (LogonSource source : sources) {
            source.setHelpFolder(_dir.toString(), "", "");
        }
        // The tests never need a real connection, only the record of whether the callback was
        // called.
        start((d, source) -> {
            _okCalled.set(true);
            return false;
        }, 0, shown, tools, sources);
        return logonDialog();
    }

    private static boolean advancedTabShowing(Window dialog) {
        for (JTabbedPane p : all(dialog, JTabbedPane.class)) {
            // Only a pane that is showing counts, so a hidden Advanced tab reads as false.
            if (p.isShowing() && p.indexOfTab("Advanced") >= 0) {
                return true;
            }
        }
        return false;
    }

    private static JLabel label(Window w, String text) {
        return find(w, JLabel.class, l -> text.equals(l.getText()));
    }
}
