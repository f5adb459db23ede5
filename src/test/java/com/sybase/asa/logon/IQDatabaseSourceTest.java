/*
 * Opens the IQ page against a server named iqdemo and checks its title. A wrong password must fail
 * with an error marked [Sybase IQ], and the right password must connect to a database that reports
 * Sybase IQ as its product name.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The IQ page: the SQL Anywhere page with its own title and ODBC driver. */
@ExtendWith(TestSupport.class)
class IQDatabaseSourceTest {
    @TempDir
    Path dir;

    @Test
    void connectsThroughTheIQDriverUnderItsOwnTitle() throws Exception {
        standIn(dir, "iqdemo=sa,localhost,2638");
        database(dir.resolve("iqdemo/iqdemo"), "DBA", "sql");
        Window dialog = open(new IQDatabaseSource());
        assertTrue(texts(dialog).contains("Connect to an IQ Database"));

        logOn(dialog, "DBA", "wrong");
        type(dialog, "Server name:", "iqdemo");
        // The IQ marker in the failure text shows that errors from this page are labelled with the
        // IQ driver's name.
        assertTrue(connectFails(dialog, "Invalid user ID or password.").contains("[Sybase IQ]"));

        type(dialog, "Password:", "sql");
        click(exactButton(dialog, "Connect"));
        // The query runs on the connection just made, and the product name it returns shows which
        // driver was used.
        assertEquals("Sybase IQ", query("SELECT PROPERTY('ProductName')"));
    }
}
