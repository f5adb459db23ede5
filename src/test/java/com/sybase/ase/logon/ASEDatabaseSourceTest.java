package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.texts;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.LogonDialogClient;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.Preferences;
import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ASE page in the logon dialog: connect by host:port, its errors, its Test Connection tool, the remembered server. */
class ASEDatabaseSourceTest {
    @TempDir
    Path _dir;
    private String _oldStandIn;
    private String _oldHome;
    private Thread _dialogThread;
    private final AtomicReference<String> _result = new AtomicReference<String>();

    @BeforeEach
    void setUp() throws Exception {
        _oldStandIn = System.getProperty("standin.dir");
        _oldHome = System.getProperty("user.home");
        TestSupport.standIn(_dir, "ase1=ase,localhost,5000");
        TestSupport.database(_dir.resolve("ase1").resolve("master"), "sa", "secret");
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
    void connectsByHostAndPortAndRemembersTheServer() throws Exception {
        Window dialog = open();
        fill(dialog, "sa", "secret", "localhost:5000");
        click(button(dialog, "Connect"));
        _dialogThread.join(10000);
        assertEquals("42", _result.get());

        TestSupport.resetPreferences(); // read back what the dialog made permanent
        String saved = Preferences.load("ASEDatabaseSource", "ConnectionInfo0");
        assertTrue(saved.contains("<HOST>=localhost") && saved.contains("<PORT>=5000"), saved);
        assertFalse(saved.contains("PASSWORD"), saved);
        Window again = open();
        assertEquals("sa", onEdt(() -> ((JTextComponent) field(again, "User name:")).getText()));
        assertEquals("localhost:5000",
                onEdt(() -> String.valueOf(((JComboBox<?>) field(again, "Server name:")).getSelectedItem())));
    }

    @Test
    void wrongPasswordShowsLoginFailedAndFocusesPassword() throws Exception {
        Window dialog = open();
        fill(dialog, "sa", "wrong", "localhost:5000");
        click(button(dialog, "Connect"));

        Window error = waitForWindow("Could not connect to the server.");
        assertTrue(texts(error).contains("Login failed: wrong user name or password."), texts(error));
        click(button(error, "OK"));
        assertEquals(field(dialog, "Password:"), onEdt(dialog::getMostRecentFocusOwner));
        assertTrue(dialog.isShowing());
    }

    @Test
    void serverThatIsNotThereShowsConnectionRefused() throws Exception {
        Window dialog = open();
        fill(dialog, "sa", "secret", "localhost:5999");
        click(button(dialog, "Connect"));

        String text = texts(waitForWindow("Could not connect to the server."));
        assertTrue(text.contains("Connection refused.") && text.contains("Ensure that the name in the"), text);
    }

    @Test
    void testConnectionToolReportsSuccessAndFailure() throws Exception {
        Window dialog = open();
        fill(dialog, "sa", "secret", "localhost:5000");
        TestSupport.tool(dialog, "Test Connection");
        click(button(waitForWindow("Connection succeeded."), "OK"));

        fill(dialog, "sa", "wrong", "localhost:5000");
        TestSupport.tool(dialog, "Test Connection");
        String text = texts(waitForWindow("Connection failed."));
        assertTrue(text.contains("JZ00L") && text.contains("<HOST>=localhost"), text);
    }

    @Test
    void promptIfRequiredConnectsWithoutTheDialogAndPromptsWhenThatFails() throws Exception {
        start(withProfile("secret"), LogonDialogFactory.PROMPT_IF_REQUIRED);
        _dialogThread.join(10000);
        assertEquals("42", _result.get());

        start(withProfile("wrong"), LogonDialogFactory.PROMPT_IF_REQUIRED);
        Window dialog = waitForWindow("Connect to Adaptive Server Enterprise");
        assertEquals("sa", onEdt(() -> ((JTextComponent) field(dialog, "User name:")).getText()));
    }

    /** An ASE page whose initial connection info can attempt a connection to localhost:5000 as sa. */
    private static ASEDatabaseSource withProfile(String password) {
        ASEConnectionInfo info = new ASEConnectionInfo();
        info.setUserName("sa");
        info.setPassword(password);
        info.host = "localhost";
        info.port = 5000;
        ASEDatabaseSource source = new ASEDatabaseSource();
        source.setInitialConnectionInfo(info);
        return source;
    }

    /** Opens the logon dialog with the ASE page. */
    private Window open() throws Exception {
        start(new ASEDatabaseSource(), 0);
        return waitForWindow("Connect to Adaptive Server Enterprise");
    }

    /** Starts the logon dialog with the source; its client runs SELECT A FROM T on the connection. */
    private void start(ASEDatabaseSource page, int options) {
        LogonDialogClient client = (d, source) -> {
            Connection c = source.connect(new ArrayList<SQLWarning>(), source.getConnectionInfo(), null);
            if (c == null) {
                return false;
            }
            try (c; ResultSet rs = c.createStatement().executeQuery("SELECT A FROM T")) {
                rs.next();
                _result.set(rs.getString(1));
            } catch (SQLException x) {
                _result.set(x.getMessage());
            }
            return true;
        };
        LogonSource[] sources = { page };
        _dialogThread = new Thread(
                () -> LogonDialogFactory.create(null, null, null, sources, 0, null, client, options, null));
        _dialogThread.start();
    }

    /** Types user and password, and chooses the server as the user does on leaving the field. */
    private static void fill(Window w, String user, String password, String server) throws Exception {
        onEdt(() -> {
            ((JTextComponent) field(w, "User name:")).setText(user);
            ((JTextComponent) field(w, "Password:")).setText(password);
            ((JComboBox<?>) field(w, "Server name:")).setSelectedItem(server);
        });
    }

    /** The field that the label names. */
    private static JComponent field(Window w, String label) {
        return (JComponent) find(w, JLabel.class, l -> label.equals(l.getText())).getLabelFor();
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
