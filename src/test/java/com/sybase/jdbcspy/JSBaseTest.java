/*
 * Tests the JDBC spy by turning on its logging through JSBase's static setters and then making
 * real calls on an UltraLite connection to a database made in a temporary folder. Entries in the
 * log are separated by blank lines, and assertCall finds an entry by the call's name and checks
 * its argument, result and execution time lines. Because the setters change shared static state,
 * switchOff turns every option off again after each test.
 */
package com.sybase.jdbcspy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.TestSupport;
import com.sybase.asa.logon.UltraLiteConnectionInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The JDBC spy switched on through JSBase's setters, on the calls of an UltraLite connection. */
class JSBaseTest {
    @TempDir
    Path _dir;
    private UltraLiteConnectionInfo _info;

    @BeforeEach
    void setUp() throws Exception {
        // Creates the database file x.udb with user DBA and password sql, and the connection
        // string below points at that file.
        TestSupport.database(_dir.resolve("x.udb"), "DBA", "sql");
        _info = new UltraLiteConnectionInfo();
        _info.mergeConnectionString("UID=DBA;PWD=sql;DBF=" + _dir.resolve("x.udb"));
    }

    /**
     * Every setting of JSBase is static, so without this reset a log, console echo or delay would
     * carry over into the next test.
     */
    @AfterEach
    void switchOff() {
        JSBase.setLog(null);
        JSBase.setEchoToConsole(false);
        JSBase.setDelay(0);
        JSBase.setShowStackTrace(false);
        JSBase.setShowThread(false);
        JSBase.setHideZeroTimeCalls(false);
    }

    @Test
    void logsEveryCallWithArgumentsResultsAndTimes() throws Exception {
        StringWriter log = new StringWriter();
        JSBase.setLog(log);
        try (Connection c = _info.getConnection()) {
            Statement s = c.createStatement();
            ResultSet rs = s.executeQuery("SELECT A FROM T");
            rs.next();
            rs.getString(1);
            c.prepareStatement("SELECT A FROM T WHERE A = ?").close();
            CallableStatement cs = c.prepareCall("CALL 1");
            cs.close();
        }

        // The connect entry comes from JSDriver and shows the JDBC-ODBC URL it was given as
        // argument 0.
        assertCall(log, "com.sybase.jdbcspy.JSDriver.connect(...)", "[0]=\"jdbc:odbc:driver=UltraLite 12;");
        assertCall(log, "java.sql.Connection.createStatement()", "Returned: ");
        assertCall(log, "java.sql.Statement.executeQuery(String)", "[0]=\"SELECT A FROM T\"");
        assertCall(log, "java.sql.ResultSet.next()", "Returned: true");
        // The argument 1 and the returned "42" must both be in the getString entry.
        assertCall(log, "java.sql.ResultSet.getString(int)", "[0]=1", "Returned: \"42\"");
        assertCall(log, "java.sql.Connection.prepareStatement(String)", "[0]=\"SELECT A FROM T WHERE A = ?\"");
        assertCall(log, "java.sql.Connection.prepareCall(String)", "[0]=\"CALL 1\"", "Returned: ");
        assertCall(log, "java.sql.Connection.close()");
    }

    @Test
    void echoesToTheConsole() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        JSBase.setEchoToConsole(true);
        // System.out is swapped only for the connection's lifetime and restored in finally, so a
        // failure cannot leave the console redirected.
        System.setOut(new PrintStream(console, true));
        try {
            _info.getConnection().close();
        } finally {
            System.setOut(out);
        }
        assertTrue(console.toString().contains("java.sql.Connection.close()"), console.toString());
    }

    @Test
    void leavesOutCallsThatTookNoTime() throws Exception {
        StringWriter log = new StringWriter();
        JSBase.setLog(log);
        JSBase.setHideZeroTimeCalls(true);
        try (Connection c = _info.getConnection(); Statement s = c.createStatement()) {
            // An H2 alias to Thread.sleep makes CALL SLEEP(20) take about 20 ms, so its entry must
            // survive the zero-time filter.
            s.execute("CREATE ALIAS IF NOT EXISTS SLEEP FOR 'java.lang.Thread.sleep'");
            s.execute("CALL SLEEP(20)");
            // A hundred cheap calls, most of which take 0 ms and should be left out.
            for (int i = 0; i < 100; i++) {
                c.getAutoCommit();
            }
        }
        assertTrue(log.toString().contains("[0]=\"CALL SLEEP(20)\""), log.toString());
        // If all 100 calls were logged, the text would split into at least 101 pieces; fewer than
        // 100 shows that some were dropped.
        assertTrue(log.toString().split("getAutoCommit").length < 100, log.toString());
        assertFalse(log.toString().contains("Execution time: 0 ms"), log.toString());
    }

    /** The log holds an entry for the call whose text has each of the fragments and its execution time. */
    private static void assertCall(StringWriter log, String call, String... fragments) {
        // Entries are separated by blank lines, and the name must follow a space and end its line,
        // so a call is matched only as the whole name of an entry.
        for (String entry : log.toString().split("\n\n")) {
            if (entry.contains(" " + call + "\n")) {
                for (String f : fragments) {
                    assertTrue(entry.contains(f), entry);
                }
                assertTrue(entry.contains("Execution time: "), entry);
                return;
            }
        }
        // Reached only when no entry matched; it always fails and shows the whole log as the
        // actual value.
        assertEquals(call, log.toString(), "no entry for the call");
    }
}
