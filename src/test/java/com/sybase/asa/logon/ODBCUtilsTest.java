/*
 * Checks that a failure to start the ODBC Data Source Administrator is reported in a window, both
 * from the button on a logon page and from a direct call made with a frame as the parent. An empty
 * registry is written, and each test waits for the error text.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(TestSupport.class)
class ODBCUtilsTest {
    @Test
    void odbcAdministratorThatCannotStartIsReported(@TempDir Path dir) throws Exception {
        windows(dir, "");
        Window logon = open(new GenericDatabaseSource(0));
        click(find(logon, AbstractButton.class,
                b -> "Open the ODBC Data Source Administrator".equals(b.getToolTipText())));
        Window error = waitForWindow("Could not open the ODBC Data Source Administrator.");
        // The error must be its own window, not the logon dialog, and must hold the text 2.
        assertTrue(error != logon && texts(error).contains("2"), texts(error));
    }

    @Test
    void odbcAdministratorThatCannotStartIsReportedOverAFrame(@TempDir Path dir) throws Exception {
        windows(dir, "");
        JFrame frame = onEdt(() -> new JFrame("Caller"));
        // invokeLater keeps a modal error window from blocking the test thread.
        SwingUtilities.invokeLater(() -> ODBCUtils.openODBCAdministrator(frame));
        Window error = waitForWindow("Could not open the ODBC Data Source Administrator.");
        // Over a plain frame the window holds 2 but no "Error code" label.
        assertTrue(texts(error).contains("2") && !texts(error).contains("Error code"), texts(error));
    }
}
