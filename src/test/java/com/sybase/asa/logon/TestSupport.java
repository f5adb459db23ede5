package com.sybase.asa.logon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * What the tests share: a stand-in data folder of their own, H2 databases in it, and finding and using the windows
 * the code opens.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Makes dir the stand-in data folder and the user's home (so Preferences start empty), with these servers. */
    public static Path standIn(Path dir, String... servers) throws IOException {
        System.setProperty("standin.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        Preferences._settings = null;
        Files.write(dir.resolve("servers.properties"), List.of(servers));
        return dir;
    }

    /** Creates the H2 database at path (without .mv.db) with one row in table T, and its user. */
    public static void database(Path path, String user, String password) throws SQLException {
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + path.toAbsolutePath(), user, password);
                Statement s = c.createStatement()) {
            s.execute("CREATE TABLE IF NOT EXISTS T(A INT)");
            s.execute("INSERT INTO T VALUES (42)");
        }
    }

    public static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    public static <T> T onEdt(Callable<T> c) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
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
        return result.get();
    }

    /** Waits up to ten seconds for a showing window that holds the text. */
    public static Window waitForWindow(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && (text == null || texts(w).contains(text))) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window showing \"" + text + "\"");
    }

    /** Every text of labels, buttons and text components below root, one a line. */
    public static String texts(Container root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof java.awt.Dialog) {
            sb.append(((java.awt.Dialog) root).getTitle()).append('\n');
        }
        for (Component c : all(root, Component.class)) {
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
        throw new AssertionError("no " + cls.getSimpleName() + " found");
    }

    /** The button whose text (mnemonic marker removed) starts with text. */
    public static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> b.getText() != null && b.getText().startsWith(text));
    }

    /** Clicks the button later on the event thread, so that a modal dialog it opens does not block the test. */
    public static void click(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Opens the Tools drop-down of the logon dialog and clicks (later) the item whose text starts with text. */
    public static void tool(Window dialog, String text) throws Exception {
        onEdt(() -> button(dialog, "Tools").doClick());
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                for (javax.swing.JMenuItem m : all(w, javax.swing.JMenuItem.class)) {
                    if (m.isShowing() && m.getText().startsWith(text)) {
                        click(m);
                        return;
                    }
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no tool \"" + text + "\"");
    }

    /**
     * For a Windows-only job: the stand-in folder dir (as standIn) with this registry.properties, and os.name
     * "Windows 10", set once AWT and processes are up (AWT does not start with a Windows name on Linux, nor does
     * ProcessBuilder, which picks how to start processes from os.name once). close() restores them.
     */
    public static AutoCloseable windows(Path dir, String registry, String... servers) throws Exception {
        java.awt.Toolkit.getDefaultToolkit();
        Class.forName("java.lang.ProcessImpl");
        String[] keys = { "os.name", "standin.dir", "user.home" };
        String[] old = { System.getProperty(keys[0]), System.getProperty(keys[1]), System.getProperty(keys[2]) };
        standIn(dir, servers);
        Files.write(dir.resolve("registry.properties"), registry.getBytes("UTF-8"));
        System.setProperty("os.name", "Windows 10");
        return () -> {
            for (int i = 0; i < keys.length; i++) {
                if (old[i] == null) {
                    System.clearProperty(keys[i]);
                } else {
                    System.setProperty(keys[i], old[i]);
                }
            }
        };
    }

    /** Forgets the Preferences read so far: the next load reads the configuration folder of user.home again. */
    public static void resetPreferences() {
        Preferences._settings = null;
    }

    /**
     * Shows the logon dialog with these sources from a thread of its own (join it to wait until the dialog closes);
     * its client connects through the chosen source and sets result to the value of SELECT A FROM T.
     */
    public static Thread logonDialog(AtomicReference<String> result, LogonSource... sources) {
        LogonDialogClient client = (d, source) -> {
            Connection c = source.connect(new ArrayList<java.sql.SQLWarning>(), source.getConnectionInfo(), null);
            if (c == null) {
                return false;
            }
            try (c; java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT A FROM T")) {
                rs.next();
                result.set(rs.getString(1));
            } catch (SQLException x) {
                result.set(x.getMessage());
            }
            return true;
        };
        Thread t = new Thread(() -> LogonDialogFactory.create(null, null, null, sources, 0, null, client, 0, null));
        t.start();
        return t;
    }

    /** The component that the label with this text is the label for. */
    public static Component labelled(Container root, String label) {
        return find(root, JLabel.class, l -> label.equals(l.getText())).getLabelFor();
    }
}
