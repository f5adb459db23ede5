/*
 * Drives the Save As ODBC Data Source dialog from SQL Anywhere connection info, checks the data
 * source it writes, and then connects through that source. Before each test, the registry text
 * registers a SQL Anywhere 12 driver and a user DSN, DemoDSN, whose ENG is elsewhere. A database
 * with user DBA is also made under server demo. Each test uses open to start the dialog on the
 * event thread and type to set the DSN name. After Save, it reads the entry back through
 * ODBCDataSource and connects with query.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(TestSupport.class)
class GenerateODBCDataSourceDialogTest {
    /**
     * DemoDSN points at a different engine, so the overwrite test can tell from ENG whether Save
     * replaced it.
     */
    private static final String REGISTRY = String.join("\n",
            "[HKLM\\SOFTWARE\\ODBC\\ODBCINST.INI\\ODBC Drivers]", "SQL Anywhere 12=Installed",
            "[HKLM\\SOFTWARE\\ODBC\\ODBCINST.INI\\SQL Anywhere 12]", "Driver=/opt/sa12/libdbodbc12.so",
            "[HKCU\\Software\\ODBC\\ODBC.INI\\ODBC Data Sources]", "DemoDSN=SQL Anywhere 12",
            "[HKCU\\Software\\ODBC\\ODBC.INI\\DemoDSN]", "Driver=/opt/sa12/libdbodbc12.so", "ENG=elsewhere");

    @BeforeEach
    void asWindows(@TempDir Path dir) throws Exception {
        windows(dir, REGISTRY, "demo=sa,localhost,2638");
        database(dir.resolve("demo/demo"), "DBA", "sql");
    }

    @Test
    void userDataSourceLeavesOutUserAndPasswordAndThenConnects() throws Exception {
        Window dialog = open();
        type(dialog, "NewDSN");
        click(exactButton(dialog, "Save"));
        waitUntil(() -> !dialog.isShowing());

        // The user DSN holds only DBN and ENG. The user ID and password from the connection info
        // are left out.
        ODBCDataSource dsn = ODBCDataSource.getDataSource(ODBCDataSource.Type.USER_DSN, "NewDSN");
        assertEquals("SQL Anywhere 12 {DBN=demo, ENG=demo}", dsn.getDriverName() + " " + dsn.getProperties());
        // The DSN carries no credentials, so query supplies them, and the connection still reaches
        // the demo database.
        assertEquals(42, query("NewDSN", "DBA", "sql"));
    }

    @Test
    void systemDataSourceKeepsUserAndPasswordWhenAsked() throws Exception {
        Window dialog = open();
        type(dialog, "SysDSN");
        onEdt(() -> {
            // Both clicks run in one event-thread task before Save. System chooses a system DSN,
            // and the second option stores UID and PWD in it.
            button(dialog, "System").doClick();
            button(dialog, "Save the user ID").doClick();
        });
        click(exactButton(dialog, "Save"));
        waitUntil(() -> !dialog.isShowing());

        // The user key still lists only DemoDSN, so a system save adds nothing there.
        assertEquals(1, ODBCDataSource.getDataSources(ODBCDataSource.Type.USER_DSN, null).length, "DemoDSN only");
        ODBCDataSource dsn = ODBCDataSource.getDataSource(ODBCDataSource.Type.SYSTEM_DSN, "SysDSN");
        assertEquals("DBA sql", dsn.getProperties().get("UID") + " " + dsn.getProperties().get("PWD"));
        // Passing a null user and password shows that the stored UID and PWD alone are enough to
        // log on.
        assertEquals(42, query("SysDSN", null, null));
        assertFalse(Files.exists(Path.of("NUL")), "dbdsn's output is dropped, not written to a file NUL");
    }

    @Test
    void asksBeforeOverwritingAnExistingDataSource() throws Exception {
        Window dialog = open();
        type(dialog, "DemoDSN");
        click(exactButton(dialog, "Save"));
        // No keeps the dialog open and leaves the entry as it was. The empty event-thread task
        // then waits for queued event work before the registry is read.
        click(button(waitForWindow("already exists"), "No"));
        onEdt(() -> { });
        assertEquals("elsewhere", ODBCDataSource.getDataSource(ODBCDataSource.Type.USER_DSN, "DemoDSN")
                .getProperties().get("ENG"));

        click(exactButton(dialog, "Save"));
        // Yes replaces the entry, so ENG now names demo.
        click(button(waitForWindow("already exists"), "Yes"));
        waitUntil(() -> !dialog.isShowing());
        assertEquals("demo", ODBCDataSource.getDataSource(ODBCDataSource.Type.USER_DSN, "DemoDSN")
                .getProperties().get("ENG"));
    }

    /** Opens the dialog for the parameters a SQL Anywhere page holds. */
    private static Window open() throws Exception {
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.userid = "DBA";
        info.password = "sql";
        info.serverName = "demo";
        info.databaseName = "demo";
        // The dialog is created later on the event thread while this thread waits for its window.
        // The driver name matches the one the registry text registers.
        SwingUtilities.invokeLater(() -> new GenerateODBCDataSourceDialog(null, info, "SQL Anywhere 12", null).create());
        return waitForWindow("Save As ODBC Data Source");
    }

    private static void type(Window dialog, String name) throws Exception {
        onEdt(() -> find(dialog, JTextField.class, f -> true).setText(name));
    }

    /** Connects through the data source as the SQL Anywhere page does and reads the one row of T. */
    private static int query(String dsn, String user, String password) throws Exception {
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.dataSourceName = dsn;
        info.userid = user;
        info.password = password;
        // Try-with-resources closes both the result set and the connection. Only column A of the
        // first row is read.
        try (Connection c = JDBCDrivers.connect(info); ResultSet rs = c.createStatement().executeQuery("SELECT A FROM T")) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
