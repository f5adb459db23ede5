package com.sybase.asa.logon;

import static com.sybase.asa.logon.ASADatabaseSourceTest.*;
import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.ResultSet;
import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The IQ page: the SQL Anywhere page with its own title and ODBC driver. */
class IQDatabaseSourceTest {
    @TempDir
    Path dir;

    private final String standInDir = System.getProperty("standin.dir");
    private final String home = System.getProperty("user.home");

    @AfterEach
    void tearDown() throws Exception {
        closeAll();
        System.setProperty("standin.dir", standInDir == null ? "stubs/data" : standInDir);
        System.setProperty("user.home", home);
        if (connected.get() != null) {
            connected.get().close();
        }
    }

    @Test
    void connectsThroughTheIQDriverUnderItsOwnTitle() throws Exception {
        standIn(dir, "iqdemo=sa,localhost,2638");
        database(dir.resolve("iqdemo/iqdemo"), "DBA", "sql");
        connected.set(null);
        Window dialog = open(new IQDatabaseSource());
        assertTrue(texts(dialog).contains("Connect to an IQ Database"));

        logOn(dialog, "DBA", "wrong");
        type(dialog, "Server name:", "iqdemo");
        click(exactButton(dialog, "Connect"));
        assertTrue(errorShown("Invalid user ID or password.").contains("[Sybase IQ]"));

        type(dialog, "Password:", "sql");
        click(exactButton(dialog, "Connect"));
        waitUntil(() -> connected.get() != null);
        try (ResultSet rs = connected.get().createStatement().executeQuery("SELECT PROPERTY('ProductName')")) {
            rs.next();
            assertEquals("Sybase IQ", rs.getString(1));
        }
    }
}
