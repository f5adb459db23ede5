import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.GenericDatabaseSource;
import com.sybase.asa.logon.IQDatabaseSource;
import com.sybase.asa.logon.LogonDialogClient;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.UltraLiteDatabaseSource;
import com.sybase.ase.logon.ASEDatabaseSource;
import com.sybase.jdbcspy.JSBase;
import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JDialog;

/**
 * LogonExample
 * <p>
 * Plays the calling program: shows the logon dialog with every logon source, connects through the chosen one,
 * prints the product name and the result of one query (the first argument, default "SELECT 1"), and closes.
 * </p>
 */
public class LogonExample {
    public static void main(String[] args) throws ClassNotFoundException {
        if (System.getProperty("example.os.name") != null) {
            // AWT and process start-up pick their natives by os.name, so the Windows-only jobs are tried by
            // changing it once both are up (-Dexample.os.name="Windows 10")
            java.awt.Toolkit.getDefaultToolkit();
            Class.forName("java.lang.ProcessImpl");
            Class.forName("java.lang.ProcessBuilder$Redirect");
            // Set only after the toolkit and the process classes are loaded, so they start with
            // the real os.name and only later code sees the changed one.
            System.setProperty("os.name", System.getProperty("example.os.name"));
        }
        // -Dexample.spy=true logs every JDBC call of an UltraLite connection to the console
        JSBase.setEchoToConsole(Boolean.getBoolean("example.spy"));
        JSBase.setHideZeroTimeCalls(Boolean.getBoolean("example.spy.hideZeroTimeCalls"));
        final String query = args.length > 0 ? args[0] : "SELECT 1";
        // -Dexample.simplified=true builds the UltraLite and generic pages simplified
        int flags = Boolean.getBoolean("example.simplified") ? LogonSource.GP_SIMPLIFIED : 0;
        LogonSource[] sources = { new ASADatabaseSource(), new IQDatabaseSource(), new UltraLiteDatabaseSource(flags),
                new GenericDatabaseSource(flags), new ASEDatabaseSource() };
        for (LogonSource source : sources) {
            // the stand-in help viewer shows the topic ids; it needs a help location that is there
            source.setHelpFolder(System.getProperty("standin.dir", "stubs/data"), "", "");
        }
        LogonDialogClient client = new LogonDialogClient() {
            public boolean handleOK(JDialog aDialog, LogonSource source) {
                ArrayList<SQLWarning> warnings = new ArrayList<SQLWarning>();
                Connection conn = source.connect(warnings, source.getConnectionInfo(), null);
                // connect gives null when it could not connect, and false then reports the logon
                // as not done.
                if (conn == null) {
                    return false;
                }
                // The connection is closed however the query ends, and a failed query is printed
                // rather than rethrown.
                try (conn) {
                    System.out.println("Connected to: " + conn.getMetaData().getDatabaseProductName());
                    Statement stmt = conn.createStatement();
                    ResultSet rs = stmt.executeQuery(query);
                    while (rs.next()) {
                        System.out.println(query + ": " + rs.getString(1));
                    }
                    rs.close();
                    stmt.close();
                } catch (SQLException x) {
                    System.out.println(query + ": " + x.getMessage());
                }
                // The logon counts as done once a connection was made, even when the query failed.
                return true;
            }
        };
        // -Dexample.connect="UID=...;PWD=...;..." is the profile of page example.page (default 0): the example
        // connects with it without the dialog when it is enough, and shows the dialog when not or when that fails
        int page = Integer.getInteger("example.page", 0);
        String profile = System.getProperty("example.connect");
        if (profile != null) {
            // example.page must be 0 to 4, an index into sources; any other value throws
            // ArrayIndexOutOfBoundsException.
            AbstractConnectionInfo info = sources[page].getConnectionInfo();
            info.mergeConnectionString(profile);
            sources[page].setInitialConnectionInfo(info);
        }
        LogonDialogFactory.create(null, null, null, sources, page, null, client,
                profile != null ? LogonDialogFactory.PROMPT_IF_REQUIRED : 0, null);
        // Exit explicitly, because the AWT threads started by the dialog would keep the VM
        // running.
        System.exit(0);
    }
}
