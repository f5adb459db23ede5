/*
 * Builds UltraLite connection info from a connection string with long parameter names and
 * serializes it. It then rebuilds a copy from that text. The copy must give the same parameters
 * under short names and still connect to the H2 database and read the row that
 * TestSupport.database inserted.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UltraLiteConnectionInfoTest {
    @Test
    void roundTripsThroughSerializeAndStillConnects(@TempDir Path dir) throws Exception {
        // TestSupport.database creates the file x.udb.mv.db with user DBA and a table T that holds
        // 42.
        TestSupport.database(dir.resolve("x.udb"), "DBA", "sql");
        UltraLiteConnectionInfo info = new UltraLiteConnectionInfo();
        info.mergeConnectionString("UserID=DBA;Password=sql;DatabaseFile=" + dir.resolve("x.udb") + ";CON=c1");

        String serialized = info.serialize();
        assertFalse(serialized.contains("sql"), serialized); // the password is obscured
        UltraLiteConnectionInfo copy = new UltraLiteConnectionInfo(serialized);
        // The expected string uses UID, PWD and DBF for the UserID, Password and DatabaseFile
        // given above.
        assertEquals(parameters("UID=DBA;PWD=sql;DBF=" + dir.resolve("x.udb") + ";CON=c1"),
                parameters(copy.getConnectionString()));

        try (Connection c = copy.getConnection(); ResultSet rs = c.createStatement().executeQuery("SELECT A FROM T")) {
            rs.next();
            assertEquals(42, rs.getInt(1));
        }
    }

    /**
     * Splits on semicolons into a sorted set, so the comparison ignores parameter order.
     */
    private static TreeSet<String> parameters(String connectionString) {
        return new TreeSet<String>(Arrays.asList(connectionString.split(";")));
    }
}
