/* Stand-in for the iAnywhere JDBC-ODBC driver (com.ianywhere.jdbcodbc.IDriver), which reaches SQL Anywhere, IQ and
 * UltraLite through their ODBC drivers. This one answers jdbc:ianywhere: and jdbc:odbc: URLs itself: it resolves the
 * data source (registry stand-in or file DSN), the server and the database of the stand-in data folder
 * (standin.dir: servers.properties, NAME/DBN.mv.db, DBF = an H2 database file) and returns H2's own connection.
 * Failures carry the SQLCODE as error code and the ODBC-style headers the logon code looks for; LOG=<file> gets
 * the lines about the attempt. */
package com.ianywhere.jdbcodbc;

import com.sybase.util.win32.Registry;
import standin.StandInFolder;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Logger;

public class IDriver implements Driver
{
    static
    {
        try
        {
            DriverManager.registerDriver(new IDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Long keyword forms and their short forms (also the TCPIP options inside LINKS=TCPIP(...)). */
    private static final Map<String, String> SHORT = new HashMap<>();
    static
    {
        String[] pairs = {"USERID", "UID", "PASSWORD", "PWD", "SERVERNAME", "ENG", "ENGINENAME", "ENG",
            "DATABASENAME", "DBN", "DATABASEFILE", "DBF", "DATABASEKEY", "DBKEY", "AUTOSTART", "ASTART",
            "COMMLINKS", "LINKS", "LOGFILE", "LOG", "DATASOURCENAME", "DSN", "FILEDATASOURCENAME", "FILEDSN",
            "ENCRYPTION", "ENC", "IP", "HOST", "SERVERPORT", "PORT", "LOCAL", "LOCALONLY", "VERIFYSERVERNAME", "VERIFY"};
        for (int i = 0; i < pairs.length; i += 2)
            SHORT.put(pairs[i], pairs[i + 1]);
    }

    public boolean acceptsURL(String url)
    {
        String u = url == null ? "" : url.toLowerCase();
        return u.startsWith("jdbc:ianywhere:") || u.startsWith("jdbc:odbc:");
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        return new Attempt(url.substring(url.indexOf(':', 5) + 1), info).run();
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 12;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    /** Splits k=v;k=v (quotes, parentheses and braces protect semicolons) into map, keys in their short upper-case form. */
    static void parse(String s, Map<String, String> map, boolean override)
    {
        StringBuilder tok = new StringBuilder();
        int depth = 0;
        char quote = 0;
        for (int i = 0; i <= s.length(); i++)
        {
            char c = i < s.length() ? s.charAt(i) : ';';
            if (quote != 0)
                quote = c == quote ? 0 : quote;
            else if (c == '\'' || c == '"')
                quote = c;
            else if (c == '(' || c == '{')
                depth++;
            else if (c == ')' || c == '}')
                depth--;
            else if (c == ';' && depth <= 0)
            {
                int eq = tok.indexOf("=");
                if (eq > 0)
                {
                    String key = tok.substring(0, eq).trim().toUpperCase();
                    String value = tok.substring(eq + 1).trim();
                    if (value.length() > 1 && ("{'\"".indexOf(value.charAt(0)) >= 0)
                        && value.charAt(value.length() - 1) == (value.charAt(0) == '{' ? '}' : value.charAt(0)))
                        value = value.substring(1, value.length() - 1);
                    key = SHORT.getOrDefault(key, key);
                    if (override || !map.containsKey(key))
                        map.put(key, value);
                }
                tok.setLength(0);
                depth = 0;
                continue;
            }
            tok.append(c);
        }
    }

    static boolean isYes(String v)
    {
        return v != null && Arrays.asList("yes", "on", "true", "1").contains(v.trim().toLowerCase());
    }

    static boolean isNo(String v)
    {
        return v != null && Arrays.asList("no", "off", "false", "0").contains(v.trim().toLowerCase());
    }

    /** True for a name of this machine. */
    static boolean isLocal(String host)
    {
        try
        {
            return StandInFolder.isLocal(InetAddress.getByName(host));
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /** One connection attempt: the keywords, the lines for LOG=, the resolution and the H2 connection. */
    private static class Attempt
    {
        private final Map<String, String> _keywords = new LinkedHashMap<>();
        private final List<String> _log = new ArrayList<>();
        private final File _dir = StandInFolder.dir();
        private String _header = "[Sybase][ODBC Driver][SQL Anywhere]";

        Attempt(String parms, Properties info)
        {
            parse(parms, _keywords, true);
            if (info != null && info.getProperty("user") != null)
                _keywords.putIfAbsent("UID", info.getProperty("user"));
            if (info != null && info.getProperty("password") != null)
                _keywords.putIfAbsent("PWD", info.getProperty("password"));
            log("Attempting to connect using: " + masked());
        }

        Connection run() throws SQLException
        {
            try
            {
                resolveDataSource();
                String driver = _keywords.getOrDefault("DRIVER", "").toLowerCase();
                if (driver.contains("ultralite") || driver.contains("ulodbc"))
                {
                    _header = "[Sybase][ODBC Driver][UltraLite Database]";
                    return ultraLite();
                }
                if (driver.contains("iq"))
                {
                    _header = "[Sybase][ODBC Driver][Sybase IQ]";
                    return anywhere("Sybase IQ");
                }
                if (driver.contains("anywhere") || driver.contains("dbodbc"))
                    return anywhere("SQL Anywhere");
                throw driverManager("No data source and no driver given, or the driver \""
                                    + _keywords.getOrDefault("DRIVER", "") + "\" is not installed");
            }
            catch (SQLException e)
            {
                log("Connection failed: " + e.getMessage());
                throw e;
            }
            finally
            {
                String logFile = _keywords.get("LOG");
                if (logFile != null && !logFile.isEmpty())
                {
                    try
                    {
                        Files.write(new File(logFile).toPath(), _log, StandardCharsets.UTF_8,
                                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                    }
                    catch (IOException e)
                    {
                        // the log file only reports; the attempt's result stands
                    }
                }
            }
        }

        private void log(String line)
        {
            _log.add(LocalTime.now().withNano(0) + " " + line);
        }

        private String masked()
        {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : _keywords.entrySet())
            {
                boolean secret = e.getKey().equals("PWD") || e.getKey().equals("DBKEY");
                sb.append(sb.length() > 0 ? ";" : "").append(e.getKey()).append('=').append(secret ? "********" : e.getValue());
            }
            return sb.toString();
        }

        private SQLException driverManager(String text)
        {
            return new SQLException("[Microsoft][ODBC Driver Manager] " + text, "IM002", 0);
        }

        private SQLException error(int sqlcode, String text, Throwable cause)
        {
            return new SQLException(_header + text, sqlcode == -103 ? "28000" : "08001", sqlcode, cause);
        }

        /** Merges the keywords of DSN= (registry stand-in) or FILEDSN= (an [ODBC] section of k=v lines). */
        private void resolveDataSource() throws SQLException
        {
            String dsn = _keywords.get("DSN");
            String fileDsn = _keywords.get("FILEDSN");
            if (dsn != null && !dsn.isEmpty())
            {
                for (int root = 1; root >= 0; root--)
                {
                    String key = "Software\\ODBC\\ODBC.INI\\" + dsn;
                    String listed = Registry.getValue(root, "Software\\ODBC\\ODBC.INI\\ODBC Data Sources", dsn);
                    Vector<?> names = Registry.enumerateValues(root, key);
                    if (listed == null && (names == null || names.isEmpty()))
                        continue;
                    log("Using the " + (root == 1 ? "user" : "system") + " data source \"" + dsn + "\"");
                    String given = _keywords.get("DRIVER");
                    for (Object name : names == null ? new Vector<>() : names)
                    {
                        String value = Registry.getValue(root, key, name.toString());
                        if (value != null)
                            parse(name + "=" + value, _keywords, false);
                    }
                    if (given == null && listed != null)
                        _keywords.put("DRIVER", listed);
                    return;
                }
                throw driverManager("Data source \"" + dsn + "\" not found, and no default driver was given");
            }
            if (fileDsn != null && !fileDsn.isEmpty())
            {
                File f = new File(fileDsn);
                if (!f.isFile() && !fileDsn.toLowerCase().endsWith(".dsn"))
                    f = new File(fileDsn + ".dsn");
                List<String> lines;
                try
                {
                    lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
                }
                catch (IOException e)
                {
                    throw driverManager("File data source \"" + fileDsn + "\" could not be read (" + e + ")");
                }
                log("Using the file data source " + f.getAbsolutePath());
                boolean inODBC = false;
                for (String line : lines)
                {
                    line = line.trim();
                    if (line.startsWith("["))
                        inODBC = line.equalsIgnoreCase("[ODBC]");
                    else if (inODBC)
                        parse(line, _keywords, false);
                }
            }
        }

        /** SQL Anywhere or IQ: a running server of servers.properties, its database, or DBF started on demand. */
        private Connection anywhere(String product) throws SQLException
        {
            if (!isYes(_keywords.get("IGNORESQLCONNECT")) && System.getenv("SQLCONNECT") != null)
            {
                log("Adding the parameters of the SQLCONNECT environment variable");
                parse(System.getenv("SQLCONNECT"), _keywords, false);
            }
            if (isYes(_keywords.get("IGNORECACHE")))
                log("The server address cache is not used");
            String eng = _keywords.get("ENG");
            String dbn = _keywords.get("DBN");
            String dbf = _keywords.get("DBF");
            String links = _keywords.getOrDefault("LINKS", "");
            Map<String, String> tcp = new HashMap<>();
            boolean useTCP = links.toLowerCase().contains("tcp") || links.equalsIgnoreCase("all");
            int open = links.indexOf('(');
            if (useTCP && open >= 0)
                parse(links.substring(open + 1, Math.max(open + 1, links.lastIndexOf(')'))), tcp, true);
            String host = tcp.get("HOST");
            if (host != null && host.indexOf(':') > 0)
            {
                tcp.putIfAbsent("PORT", host.substring(host.indexOf(':') + 1));
                host = host.substring(0, host.indexOf(':'));
            }
            // without broadcasting (DOBROAD=none) the client goes straight to the default port
            String port = tcp.getOrDefault("PORT", "none".equalsIgnoreCase(tcp.get("DOBROAD")) ? "2638" : null);

            List<String[]> servers = servers();
            String[] server = null;
            if (eng != null || !useTCP)
            {
                log("Looking for " + (eng == null ? "the default local server" : "server \"" + eng + "\"") + " on this machine");
                for (String[] s : servers)
                    if (server == null && isLocal(s[1]) && (eng == null || s[0].equalsIgnoreCase(eng)))
                        server = s;
            }
            if (server == null && useTCP)
            {
                boolean localOnly = isYes(tcp.get("LOCALONLY"));
                log("Looking for " + (eng == null ? "a server" : "server \"" + eng + "\"") + " over TCP/IP"
                    + (host == null ? (localOnly ? " on this machine" : " on the network") : " at " + host)
                    + (port == null ? "" : ", port " + port));
                for (String[] s : servers)
                {
                    if (server != null || (localOnly && !isLocal(s[1])) || (host != null && !StandInFolder.sameHost(host, s[1]))
                        || (port != null && !port.trim().equals(s[2])))
                        continue;
                    if (eng == null || s[0].equalsIgnoreCase(eng))
                        server = s;
                    else if (host != null && port != null && isNo(tcp.get("VERIFY")))
                    {
                        log("Server \"" + s[0] + "\" answers there; its name is not verified");
                        server = s;
                    }
                }
            }

            String serverName;
            String dbName;
            String path;
            if (server != null)
            {
                serverName = server[0];
                log("Found server \"" + serverName + "\" at " + server[1] + ":" + server[2]);
                File[] files = new File(_dir, serverName).listFiles((d, n) -> n.endsWith(".mv.db"));
                List<String> running = new ArrayList<>();
                for (File f : files == null ? new File[0] : files)
                    running.add(f.getName().substring(0, f.getName().length() - 6));
                running.sort(String.CASE_INSENSITIVE_ORDER);
                log("Databases running on it: " + running);
                dbName = null;
                for (String r : running)
                    if (dbName == null && (dbn == null ? dbf == null : r.equalsIgnoreCase(dbn)))
                        dbName = r;
                if (dbName != null)
                    path = new File(new File(_dir, serverName), dbName).getPath();
                else if (dbf != null)
                {
                    dbName = dbn != null ? dbn : baseName(dbf);
                    path = dbf;
                    log("Starting database file " + dbf + " on server \"" + serverName + "\"");
                }
                else
                    throw error(-83, "Specified database not found", null);
            }
            else if (dbf != null && !isNo(_keywords.get("ASTART")))
            {
                serverName = eng != null ? eng : baseName(dbf);
                dbName = dbn != null ? dbn : baseName(dbf);
                path = dbf;
                log("No running server found; starting database file " + dbf + " as server \"" + serverName + "\"");
            }
            else
            {
                log("No running server found" + (dbf == null ? "" : ", and starting one is not allowed (AutoStart=no)"));
                throw error(-100, "Database server not found", null);
            }

            Connection c = openH2(path);
            log("Connected to database \"" + dbName + "\" on server \"" + serverName + "\"");
            try (Statement s = c.createStatement())
            {
                // Connecting writes the PROPERTY and DB_NAME aliases into the database itself,
                // which a connection through the iAnywhere driver does not do.
                s.execute("CREATE ALIAS IF NOT EXISTS PROPERTY FOR 'com.ianywhere.jdbcodbc.SAFunctions.property'");
                s.execute("CREATE ALIAS IF NOT EXISTS DB_NAME FOR 'com.ianywhere.jdbcodbc.SAFunctions.dbName'");
            }
            catch (SQLException e)
            {
                log("PROPERTY() and DB_NAME() could not be created in the database: " + e.getMessage());
            }
            String machine;
            try
            {
                machine = InetAddress.getLocalHost().getHostName();
            }
            catch (IOException e)
            {
                machine = "localhost";
            }
            String[][] props = {{"ServerName", serverName}, {"MachineName", machine}, {"ProductName", product},
                {"ProductVersion", "stand-in on H2 " + c.getMetaData().getDatabaseProductVersion()}, {"DBName", dbName}};
            for (String[] prop : props)
            {
                try (PreparedStatement ps = c.prepareStatement("SET @SA_" + prop[0] + " = ?"))
                {
                    ps.setString(1, prop[1]);
                    ps.execute();
                }
            }
            return c;
        }

        /** UltraLite: the database file DBF is an H2 database; UltraLite's default user is DBA with password sql. */
        private Connection ultraLite() throws SQLException
        {
            String dbf = _keywords.get("DBF");
            if (dbf == null || dbf.isEmpty())
                throw error(-83, "Specified database not found (no database file given)", null);
            _keywords.putIfAbsent("UID", "DBA");
            _keywords.putIfAbsent("PWD", "sql");
            Connection c = openH2(dbf);
            log("Connected to UltraLite database " + dbf);
            return c;
        }

        /** The sa servers of servers.properties, as {NAME, HOST, PORT}. */
        private List<String[]> servers()
        {
            try
            {
                return StandInFolder.servers("sa");
            }
            catch (IOException e)
            {
                log("No running servers: " + e);
                return new ArrayList<>();
            }
        }

        private static String baseName(String file)
        {
            String name = new File(file).getName();
            name = name.endsWith(".mv.db") ? name.substring(0, name.length() - 6) : name;
            return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        }

        /** Opens the H2 database at path (without .mv.db); DBKEY= is H2's file password (CIPHER=AES). */
        private Connection openH2(String path) throws SQLException
        {
            String key = _keywords.get("DBKEY");
            boolean encrypted = key != null && !key.isEmpty();
            if (path.endsWith(".mv.db"))
                path = path.substring(0, path.length() - 6);
            String url = "jdbc:h2:" + new File(path).getAbsolutePath() + ";IFEXISTS=TRUE" + (encrypted ? ";CIPHER=AES" : "");
            log("Opening " + url);
            Properties props = new Properties();
            props.setProperty("user", _keywords.getOrDefault("UID", ""));
            props.setProperty("password", (encrypted ? key + " " : "") + _keywords.getOrDefault("PWD", ""));
            try
            {
                // The connection returned is H2's own, opened inside this process, unlike the
                // iAnywhere driver, which reaches a database server through the ODBC driver named
                // by DRIVER.
                return new org.h2.Driver().connect(url, props);
            }
            catch (SQLException e)
            {
                log("H2 says: " + e.getMessage());
                // Only the H2 error codes listed here get a specific SQLCODE; every other H2
                // failure becomes -82 with H2's message appended.
                switch (e.getErrorCode())
                {
                    case 28000:
                        throw error(-103, "Invalid user ID or password", e);
                    case 90013:
                    case 90146:
                        throw error(-83, "Specified database not found", e);
                    case 90049:
                        throw error(-840, "Wrong or missing encryption key for the database file", e);
                    case 90030:
                        if (!encrypted)
                            throw error(-840, "Wrong or missing encryption key for the database file", e);
                        // fall through: a damaged file
                    case 90028:
                        throw error(-84, "Specified database file is damaged or not a database", e);
                    case 90048:
                        throw error(-1005, "The database file was written by an incompatible version", e);
                    default:
                        throw error(-82, "Unable to start specified database: " + e.getMessage(), e);
                }
            }
        }
    }
}
