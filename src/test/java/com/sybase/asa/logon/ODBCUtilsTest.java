package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.AbstractButton;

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
        assertTrue(error != logon && texts(error).contains("2"), texts(error));
    }
}
