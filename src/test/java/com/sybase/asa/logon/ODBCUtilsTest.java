package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.click;
import static com.sybase.asa.logon.TestSupport.find;
import static com.sybase.asa.logon.TestSupport.onEdt;
import static com.sybase.asa.logon.TestSupport.texts;
import static com.sybase.asa.logon.TestSupport.waitForWindow;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ODBCUtilsTest {
    private AutoCloseable _windows;

    @AfterEach
    void closeAll() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        _windows.close();
    }

    @Test
    void odbcAdministratorThatCannotStartIsReported(@TempDir Path dir) throws Exception {
        _windows = TestSupport.windows(dir, "");
        new Thread(() -> LogonDialogFactory.create(null, null, null,
                new LogonSource[] { new GenericDatabaseSource(0) }, 0, null, (d, s) -> false, 0, null)).start();
        Window logon = waitForWindow("Tools");
        click(find(logon, AbstractButton.class,
                b -> "Open the ODBC Data Source Administrator".equals(b.getToolTipText())));
        Window error = waitForWindow("Could not open the ODBC Data Source Administrator.");
        assertTrue(error != logon && texts(error).contains("2"), texts(error));
    }
}
