package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.extension.AfterEachCallback;
import org.junit.jupiter.api.extension.BeforeEachCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * What the tests share: a stand-in data folder of their own, H2 databases in it, and finding and using the windows
 * the code opens. As an extension (@ExtendWith(TestSupport.class)) it cleans up after each test: it disposes every
 * window, waits for the logon dialogs started, closes the connection kept, restores the system properties the tests
 * change and forgets the Preferences read.
 */
public final class TestSupport implements BeforeEachCallback, AfterEachCallback {
    /**
     * The system properties the tests change. They are saved before each test and restored after
     * it.
     */
    private static final String[] KEPT = { "standin.dir", "user.home", "os.name", "asa.dblib_directory" };
    /**
     * The logon dialog threads started by start. The list is static, so it is cleared after every
     * test.
     */
    private static final List<Thread> _dialogs = new ArrayList<Thread>();

    /** The connection that the client of the logon dialogs started here got through the page. */
    public static final AtomicReference<Connection> connected = new AtomicReference<Connection>();

    /**
     * A null entry means the property was unset, and it is cleared again rather than set.
     */
    private final String[] _kept = new String[KEPT.length];

    public void beforeEach(ExtensionContext context) {
        for (int i = 0; i < KEPT.length; i++) {
            _kept[i] = System.getProperty(KEPT[i]);
        }
    }

    public void afterEach(ExtensionContext context) throws Exception {
        // Disposing first lets modal dialogs return, so that their threads can end.
        disposeAll();
        for (Thread t : _dialogs) {
            // Waits up to 100 × 100 ms, that is ten seconds, for each thread.
            for (int i = 0; i < 100 && t.isAlive(); i++) { // a dialog that shows late is disposed too
                t.join(100);
                disposeAll();
            }
        }
        _dialogs.clear();
        // Taken out and cleared in one step, so the next test never sees this connection.
        Connection c = connected.getAndSet(null);
        if (c != null) {
            c.close();
        }
        for (int i = 0; i < KEPT.length; i++) {
            if (_kept[i] == null) {
                System.clearProperty(KEPT[i]);
            } else {
                System.setProperty(KEPT[i], _kept[i]);
            }
        }
        // Preferences read under this test's user.home must not leak into the next test.
        resetPreferences();
    }

    private static void disposeAll() throws Exception {
        // Windows are disposed on the event thread; the list includes hidden ones.
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** Makes dir the stand-in data folder and the user's home (so Preferences start empty), with these servers. */
    public static void standIn(Path dir, String... servers) throws IOException {
        System.setProperty("standin.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        // Reset after user.home changes, so the next load reads the new folder.
        resetPreferences();
        // One server per line, written as given; with no servers the file is empty.
        Files.write(dir.resolve("servers.properties"), List.of(servers));
    }

    /** The stand-in folder dir (as standIn) with the ASE server ase1 at localhost:5000 and its master database. */
    public static void aseServer(Path dir) throws Exception {
        standIn(dir, "ase1=ase,localhost,5000");
        // The master database lives in a folder named after the server.
        database(dir.resolve("ase1").resolve("master"), "sa", "secret");
    }

    /** Creates the H2 database at path (without .mv.db) with one row in table T, and its user. */
    public static void database(Path path, String user, String password) throws SQLException {
        // H2 creates the database on the first connection, with this user as its administrator.
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + path.toAbsolutePath(), user, password);
                Statement s = c.createStatement()) {
            // IF NOT EXISTS lets a second call on the same path pass, but each call adds another
            // row of 42.
            s.execute("CREATE TABLE IF NOT EXISTS T(A INT)");
            s.execute("INSERT INTO T VALUES (42)");
        }
    }

    /**
     * invokeAndWait must not be called from the event thread; it waits for r to finish.
     */
    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    public static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        // The Callable's exception is caught on the event thread and rethrown here as it is, not
        // wrapped.
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(c.call());
            } catch (Exception x) {
                error.set(x);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        // Can be null when the Callable returns null.
        return result.get();
    }

    /** Waits up to ten seconds until the condition holds, and fails if it does not. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Checks up to 100 times, 100 ms apart. The assertion then checks once more, so a
        // condition met at the last moment passes.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.call());
    }

    /** Waits up to ten seconds for a showing window that holds the text. */
    public static Window waitForWindow(String text) throws InterruptedException {
        return waitForWindow(w -> texts(w).contains(text), "\"" + text + "\"");
    }

    /** Waits up to ten seconds for the logon dialog to show. */
    public static Window logonDialog() throws InterruptedException {
        return waitForWindow(w -> w instanceof LogonDialog, "the logon dialog");
    }

    private static Window waitForWindow(Predicate<Window> p, String what) throws InterruptedException {
        // 100 rounds of 100 ms give up after about ten seconds.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // Window.getWindows also lists disposed and hidden windows, so only showing ones
                // count.
                if (w.isShowing() && p.test(w)) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window showing " + what);
    }

    /** Waits for the message window holding text until it shows OK, closes it with OK and gives its texts. */
    public static String message(String text) throws Exception {
        Window w = waitForWindow(text);
        // The window can be found before its OK button shows.
        waitUntil(() -> showing(w, "OK"));
        String shown = texts(w);
        click(exactButton(w, "OK"));
        // Waits for it to close, so that the next search cannot find it again.
        waitUntil(() -> !w.isShowing());
        return shown;
    }

    /** Clicks Connect, which must fail with an error window that holds text; gives the texts of that window. */
    public static String connectFails(Window dialog, String text) throws Exception {
        click(exactButton(dialog, "Connect"));
        return message(text);
    }

    /** Every text of labels, buttons and text components below root, one a line. */
    public static String texts(Container root) {
        StringBuilder sb = new StringBuilder();
        // A dialog's title counts as one of its texts, but a frame's title does not, since JFrame
        // is not a Dialog.
        if (root instanceof java.awt.Dialog) {
            sb.append(((java.awt.Dialog) root).getTitle()).append('\n');
        }
        for (Component c : all(root, Component.class)) {
            // Only labels, buttons and text components count, which includes the editor of an
            // editable combo box; components without text add nothing.
            String t = c instanceof JLabel ? ((JLabel) c).getText()
                    : c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    : c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
            if (t != null) {
                sb.append(t).append('\n');
            }
        }
        return sb.toString();
    }

    public static <T extends Component> List<T> all(Container root, Class<T> cls) {
        List<T> out = new ArrayList<T>();
        // Depth-first in component order, without root itself; find returns the first match in
        // this order.
        for (Component c : root.getComponents()) {
            if (cls.isInstance(c)) {
                out.add(cls.cast(c));
            }
            if (c instanceof Container) {
                out.addAll(all((Container) c, cls));
            }
        }
        return out;
    }

    public static <T extends Component> T find(Container root, Class<T> cls, Predicate<T> p) {
        for (T c : all(root, cls)) {
            if (p.test(c)) {
                return c;
            }
        }
        // Fails the test instead of returning null.
        throw new AssertionError("no " + cls.getSimpleName() + " found");
    }

    /** The button whose text (mnemonic marker removed) starts with text. */
    public static AbstractButton button(Container root, String text) {
        // A prefix match takes the first button in component order, so "Save" would also match
        // "Save the user ID". Use exactButton where texts share a start.
        return find(root, AbstractButton.class, b -> b.getText() != null && b.getText().startsWith(text));
    }

    public static AbstractButton exactButton(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** Whether a button with exactly this text is showing. */
    public static boolean showing(Container root, String text) {
        try {
            // find throws AssertionError when there is no such button, which counts as not
            // showing.
            return onEdt(() -> exactButton(root, text).isShowing());
        } catch (Throwable e) {
            return false;
        }
    }

    /** Clicks the button later on the event thread, so that a modal dialog it opens does not block the test. */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Opens the Tools drop-down of the logon dialog and clicks (later) the item whose text starts with text. */
    public static void tool(Window dialog, String text) throws Exception {
        // The Tools click runs now, so the popup is up before its item is looked for.
        onEdt(() -> button(dialog, "Tools").doClick());
        click(menuItem(text));
    }

    /** Waits for the showing menu item (of a popup menu, in whichever window) whose text starts with text. */
    public static JMenuItem menuItem(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                for (JMenuItem m : all(w, JMenuItem.class)) {
                    if (m.isShowing() && m.getText().startsWith(text)) {
                        return m;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no menu item \"" + text + "\"");
    }

    /** Tools > Test Connection must report success; with a wrong password, gives the texts of the failure shown. */
    public static String testConnection(Window dialog) throws Exception {
        // The password already typed must connect, then a wrong one must fail; the page keeps the
        // wrong password afterwards.
        tool(dialog, "Test Connection");
        message("Connection succeeded.");
        type(dialog, "Password:", "wrong");
        tool(dialog, "Test Connection");
        return message("Connection failed.");
    }

    /**
     * For a Windows-only job: the stand-in folder dir (as standIn) with this registry.properties, and os.name
     * "Windows 10", set once AWT and processes are up (AWT does not start with a Windows name on Linux, nor does
     * ProcessBuilder, which picks how to start processes from os.name once). The teardown restores them.
     */
    public static void windows(Path dir, String registry, String... servers) throws Exception {
        java.awt.Toolkit.getDefaultToolkit();
        Class.forName("java.lang.ProcessImpl");
        Class.forName("java.lang.ProcessBuilder$Redirect");
        standIn(dir, servers);
        // Written as given, with no line handling; an empty string gives an empty registry.
        Files.write(dir.resolve("registry.properties"), registry.getBytes("UTF-8"));
        // Set last, after the classes above have read the real name.
        System.setProperty("os.name", "Windows 10");
    }

    /** Forgets the Preferences read so far: the next load reads the configuration folder of user.home again. */
    public static void resetPreferences() {
        // Clears the cache of Preferences directly; the next load reads from disk.
        Preferences._settings = null;
    }

    /**
     * Shows the logon dialog with the sources from a thread of its own, as the example does: the page of
     * sources[shown] first, with the tools and options. A null client keeps the connection that OK makes through the
     * page in connected.
     */
    public static void start(LogonDialogClient client, int options, int shown, LogonTool[][] tools,
            LogonSource... sources) {
        // The default client connects through the page with its current connection info. It
        // accepts only when a connection was made.
        LogonDialogClient c = client != null ? client : (d, source) -> {
            connected.set(source.connect(new ArrayList<SQLWarning>(), source.getConnectionInfo(), null));
            return connected.get() != null;
        };
        // create does not return until the dialog closes, so it runs on a thread that closed() can
        // join.
        Thread t = new Thread(() -> LogonDialogFactory.create(null, null, null, sources, shown, tools, c, options,
                null));
        _dialogs.add(t);
        t.start();
    }

    /** The source with the profile (a connection string) as its initial connection info, as the example sets it. */
    public static <T extends LogonSource> T withProfile(T source, String profile) {
        AbstractConnectionInfo info = source.getConnectionInfo();
        // Merged into the source's own connection info, which then becomes the initial one.
        info.mergeConnectionString(profile);
        source.setInitialConnectionInfo(info);
        return source;
    }

    /** Shows the logon dialog with the sources (see start) and waits for it. */
    public static Window open(LogonSource... sources) throws Exception {
        start(null, 0, 0, null, sources);
        return logonDialog();
    }

    /** Waits until the logon dialogs started have closed, and fails if one has not. */
    public static void closed() throws InterruptedException {
        for (Thread t : _dialogs) {
            // Up to ten seconds per dialog thread.
            t.join(10000);
            assertFalse(t.isAlive(), "the logon dialog is still open");
        }
    }

    /** Once the logon dialogs have closed: the first column of the first row that sql gives on the connection. */
    public static String query(String sql) throws Exception {
        closed();
        // Needs connected, which only the default client of start sets.
        try (ResultSet rs = connected.get().createStatement().executeQuery(sql)) {
            // Only the first row is read; the test fails if the query gives none.
            rs.next();
            return rs.getString(1);
        }
    }

    /** Shows the page of the source in a frame of its own. */
    public static JFrame showPage(LogonSource source) throws Exception {
        return onEdt(() -> {
            JFrame f = new JFrame();
            // The page as built with options 0.
            f.add(source.getPanel(0));
            f.pack();
            f.setVisible(true);
            return f;
        });
    }

    /** The component that the label with this text is the label for. */
    public static Component labelled(Container root, String label) {
        // Null when the label names no component.
        return find(root, JLabel.class, l -> label.equals(l.getText())).getLabelFor();
    }

    /** Types the value into the field (or the editor of the combo box) that the label names. */
    public static void type(Container root, String label, String value) throws Exception {
        onEdt(() -> {
            Component c = labelled(root, label);
            // An editable combo box takes the text through its editor.
            if (c instanceof JComboBox) {
                ((JComboBox<?>) c).getEditor().setItem(value);
            } else {
                ((JTextComponent) c).setText(value);
            }
        });
    }

    /** The text of the field (or the editor of the combo box) that the label names. */
    public static String text(Container root, String label) throws Exception {
        return onEdt(() -> {
            Component c = labelled(root, label);
            if (c instanceof JComboBox) {
                // The editor of the combo box must be a text component.
                c = ((JComboBox<?>) c).getEditor().getEditorComponent();
            }
            return ((JTextComponent) c).getText();
        });
    }

    public static void logOn(Container root, String user, String password) throws Exception {
        type(root, "User ID:", user);
        type(root, "Password:", password);
    }

    public static List<String> items(JComboBox<?> combo) throws Exception {
        return onEdt(() -> {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < combo.getItemCount(); i++) {
                // Each item is shown by its toString.
                items.add(combo.getItemAt(i).toString());
            }
            return items;
        });
    }

    /** The rows of the first table below root, the values of their first columns joined by spaces. */
    public static List<String> rows(Container root, int columns) throws Exception {
        // Joins the first columns of each row with spaces; for columns 2 a row reads, for example,
        // "2638 SQL Anywhere".
        return onEdt(() -> {
            JTable table = find(root, JTable.class, t -> true);
            List<String> rows = new ArrayList<String>();
            for (int r = 0; r < table.getRowCount(); r++) {
                String row = String.valueOf(table.getValueAt(r, 0));
                for (int c = 1; c < columns; c++) {
                    row += " " + table.getValueAt(r, c);
                }
                rows.add(row);
            }
            return rows;
        });
    }

    public static void selectTab(Container root, String title) throws Exception {
        onEdt(() -> {
            // Only the first tabbed pane below root is used.
            JTabbedPane tabs = find(root, JTabbedPane.class, t -> true);
            tabs.setSelectedIndex(tabs.indexOfTab(title));
        });
    }

    public static String selectedTab(Container root) throws Exception {
        return onEdt(() -> {
            JTabbedPane tabs = find(root, JTabbedPane.class, t -> true);
            return tabs.getTitleAt(tabs.getSelectedIndex());
        });
    }
}
