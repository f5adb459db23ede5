package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.texts;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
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

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The logon dialog itself, with the UltraLite, generic ODBC and ASE pages as the example shows them. */
class LogonDialogTest {
    private static final int UL = 0;
    private static final int ASE = 2;

    @TempDir
    Path _dir;
    private String _oldStandIn;
    private String _oldHome;
    private Thread _dialogThread;
    private final AtomicBoolean _okCalled = new AtomicBoolean();

    @BeforeEach
    void setUp() throws Exception {
        _oldStandIn = System.getProperty("standin.dir");
        _oldHome = System.getProperty("user.home");
        TestSupport.standIn(_dir);
    }

    @AfterEach
    void tearDown() throws Exception {
        for (Window w : Window.getWindows()) {
            onEdt(w::dispose);
        }
        _dialogThread.join(10000);
        restore("standin.dir", _oldStandIn);
        restore("user.home", _oldHome);
        TestSupport.resetPreferences();
    }

    @Test
    void changeDatabaseTypeShowsTheChosenPage() throws Exception {
        Window dialog = open(UL, null);
        click(button(dialog, "Change database type"));
        click(menuItem("Adaptive Server Enterprise"));

        waitForWindow("Connect to Adaptive Server Enterprise");
        assertTrue(onEdt(() -> label(dialog, "User name:").isShowing()));
        assertFalse(onEdt(() -> label(dialog, "Database file:").isShowing()));
    }

    @Test
    void advancedButtonShowsAndHidesTheAdvancedOptions() throws Exception {
        Window dialog = open(ASE, null);
        assertFalse(onEdt(() -> advancedTabShowing(dialog)));

        onEdt(() -> button(dialog, "Advanced >>").doClick());
        assertTrue(onEdt(() -> advancedTabShowing(dialog)));
        onEdt(() -> button(dialog, "Advanced <<").doClick());
        assertFalse(onEdt(() -> advancedTabShowing(dialog)));
    }

    @Test
    void escapeCancels() throws Exception {
        Window dialog = open(ASE, null);
        SwingUtilities.invokeLater(() -> {
            JComponent c = (JComponent) label(dialog, "User name:").getLabelFor();
            c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE,
                    KeyEvent.CHAR_UNDEFINED));
        });

        _dialogThread.join(10000);
        assertFalse(_dialogThread.isAlive());
        assertFalse(dialog.isShowing());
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
        TestSupport.tool(dialog, "Count");
        assertTrue(ran.await(10, TimeUnit.SECONDS));
    }

    @Test
    void helpOpensTheHelpViewerAtThePageTopic() throws Exception {
        Window dialog = open(ASE, null);
        click(button(dialog, "Help"));
        assertTrue(texts(waitForWindow("HELP_ASE_DB_SRC_CONNECT_PAGE")).contains("HELP_ASE_DB_SRC_CONNECT_PAGE"));
    }

    @Test
    void sizeAndAdvancedStateAreRemembered() throws Exception {
        Window dialog = open(ASE, null);
        Dimension size = onEdt(() -> {
            button(dialog, "Advanced >>").doClick();
            dialog.setSize(dialog.getWidth() + 60, dialog.getHeight() + 40);
            return dialog.getSize();
        });
        click(button(dialog, "Cancel"));
        _dialogThread.join(10000);

        TestSupport.resetPreferences(); // read back what the dialog made permanent
        Window again = open(ASE, null);
        assertEquals(size, onEdt(() -> again.getSize()));
        assertTrue(onEdt(() -> advancedTabShowing(again)));
    }

    /** Opens the logon dialog as the example does, with help for every page; the client only notes the call. */
    private Window open(int defaultSource, LogonTool[][] tools) throws Exception {
        LogonDialogClient client = (d, source) -> {
            _okCalled.set(true);
            return false;
        };
        LogonSource[] sources = { new UltraLiteDatabaseSource(0), new GenericDatabaseSource(0),
                new ASEDatabaseSource() };
        for (LogonSource source : sources) {
            source.setHelpFolder(_dir.toString(), "", "");
        }
        _dialogThread = new Thread(
                () -> LogonDialogFactory.create(null, null, null, sources, defaultSource, tools, client, 0, null));
        _dialogThread.start();
        return waitForWindow(defaultSource == ASE ? "Connect to Adaptive Server Enterprise"
                : "Connect to an UltraLite Database");
    }

    private static boolean advancedTabShowing(Window dialog) {
        for (JTabbedPane p : TestSupport.all(dialog, JTabbedPane.class)) {
            if (p.isShowing() && p.indexOfTab("Advanced") >= 0) {
                return true;
            }
        }
        return false;
    }

    private static JLabel label(Window w, String text) {
        return find(w, JLabel.class, l -> text.equals(l.getText()));
    }

    /** The showing menu item (of a popup menu, in whichever window) with this text. */
    private static JMenuItem menuItem(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                for (JMenuItem m : TestSupport.all(w, JMenuItem.class)) {
                    if (m.isShowing() && text.equals(m.getText())) {
                        return m;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no menu item \"" + text + "\"");
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
