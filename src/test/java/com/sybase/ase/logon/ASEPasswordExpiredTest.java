package com.sybase.ase.logon;

import static com.sybase.asa.logon.TestSupport.all;
import static com.sybase.asa.logon.TestSupport.button;
import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.labelled;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sybase.asa.logon.TestSupport;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Connecting on the ASE page with an expired password: the new-password dialog, and the connection made with it. */
class ASEPasswordExpiredTest {
    @TempDir
    Path _dir;
    private String _oldStandIn;
    private String _oldHome;
    private Thread _dialogThread;

    @BeforeEach
    void setUp() {
        _oldStandIn = System.getProperty("standin.dir");
        _oldHome = System.getProperty("user.home");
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
    void expiredPasswordAsksForANewOneAndConnectsWithIt() throws Exception {
        TestSupport.standIn(_dir, "ase1=ase,localhost,5000");
        TestSupport.database(_dir.resolve("ase1").resolve("master"), "sa", "secret");
        Files.writeString(_dir.resolve("ase1").resolve("expired"), "sa\n");
        AtomicReference<String> result = new AtomicReference<String>();
        _dialogThread = TestSupport.logonDialog(result, new ASEDatabaseSource());
        Window dialog = waitForWindow("Connect to Adaptive Server Enterprise");
        onEdt(() -> {
            ((JTextComponent) labelled(dialog, "User name:")).setText("sa");
            ((JTextComponent) labelled(dialog, "Password:")).setText("secret");
            ((JComboBox<?>) labelled(dialog, "Server name:")).setSelectedItem("localhost:5000");
        });
        click(button(dialog, "Connect"));

        Window ask = waitForWindow("Your password has expired. Enter a new password.");
        onEdt(() -> {
            for (JPasswordField f : all(ask, JPasswordField.class)) {
                f.setText("n3w");
            }
        });
        click(button(ask, "OK"));
        _dialogThread.join(10000);
        assertEquals("42", result.get());
        try (Connection c = DriverManager.getConnection("jdbc:h2:" + _dir.resolve("ase1").resolve("master")
                + ";IFEXISTS=TRUE", "sa", "n3w")) {
            assertEquals("SA", c.getMetaData().getUserName());
        }
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
