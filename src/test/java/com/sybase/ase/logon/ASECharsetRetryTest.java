package com.sybase.ase.logon;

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
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Connecting on the ASE page with a character set the server rejects: retried with iso_1. */
class ASECharsetRetryTest {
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
    void rejectedCharacterSetIsRetriedWithIso1AndConnects() throws Exception {
        TestSupport.standIn(_dir, "ase1=ase,localhost,5000");
        TestSupport.database(_dir.resolve("ase1").resolve("master"), "sa", "secret");
        Files.writeString(_dir.resolve("ase1").resolve("charsets"), "iso_1\n");
        AtomicReference<String> result = new AtomicReference<String>();
        _dialogThread = TestSupport.logonDialog(result, new ASEDatabaseSource());
        Window dialog = waitForWindow("Connect to Adaptive Server Enterprise");
        onEdt(() -> {
            ((JTextComponent) labelled(dialog, "User name:")).setText("sa");
            ((JTextComponent) labelled(dialog, "Password:")).setText("secret");
            ((JComboBox<?>) labelled(dialog, "Server name:")).setSelectedItem("localhost:5000");
            ((JComboBox<?>) labelled(dialog, "Character set:")).setSelectedItem("cp850");
        });
        click(button(dialog, "Connect"));
        _dialogThread.join(10000);
        assertEquals("42", result.get());
    }

    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }
}
