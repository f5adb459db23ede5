/* Stand-in for jConnect's com.sybase.jdbc4.jdbc.SybDriver (the ASE JDBC driver): no ASE server can be had, so the
 * "server" is a folder of H2 databases in the stand-in data folder (system property standin.dir, default
 * "stubs/data") and the connection returned is H2's (SQL is H2's SQL).
 *
 * URL:  jdbc:sybase:Tds:HOST:PORT[/DATABASE][?NAME=VALUE[&NAME=VALUE...]]   (a value may be in double quotes)
 * Properties (names in any case; those of the URL win): USER, PASSWORD, CHARSET, NEWPASSWORD. The others the logon
 * code sends (HOSTNAME, LANGUAGE, APPLICATIONNAME, JCONNECT_VERSION, SYBSOCKET_FACTORY, ...) are accepted and unused.
 *
 * Server: the line NAME=ase,HOST,PORT of <standin.dir>/servers.properties with that port and a HOST naming the same
 * machine (localhost, 127.0.0.1, this machine's name, ...). Database: the H2 database <standin.dir>/NAME/DATABASE.mv.db
 * (default master), opened with IFEXISTS=TRUE; H2 checks the user and the password.
 * Character sets: the server accepts those listed one a line in <standin.dir>/NAME/charsets, or, without that file,
 * iso_1 and utf8. No CHARSET means the server's default, which is accepted.
 * Expired passwords: <standin.dir>/NAME/expired lists user names, one a line (case ignored); whoever tries it edits
 * it. Such a user's login fails with 01ZZZ unless NEWPASSWORD is given. A NEWPASSWORD (for any user) sets the new
 * password in H2 (ALTER USER ... SET PASSWORD) after the login with the old one, and removes the user's line.
 *
 * Errors (SQLState / error code):
 *   JZ004            no USER
 *   JZ006            the host is unknown (the message names java.net.UnknownHostException) or no ase server is
 *                    at HOST:PORT (java.net.ConnectException)
 *   JZ0IB            the server does not accept CHARSET
 *   911 (08004)      the server has no such database
 *   JZ00L, chained to one with error code 4002: login failed (H2 refused the user or the password)
 *   01ZZZ            the password has expired
 *   other failures of H2 come as H2 gives them. */
package com.sybase.jdbc4.jdbc;

import standin.StandInFolder;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.logging.Logger;

public class SybDriver implements Driver {
    private static final String PREFIX = "jdbc:sybase:Tds:";

    static {
        try {
            DriverManager.registerDriver(new SybDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public SybDriver() {
    }

    public boolean acceptsURL(String url) {
        return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Map<String, String> props = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String key : info.stringPropertyNames()) {
            props.put(key, info.getProperty(key));
        }
        String rest = url.substring(PREFIX.length());
        int q = rest.indexOf('?');
        if (q >= 0) {
            for (String pair : rest.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    props.put(pair.substring(0, eq).trim(), unquote(pair.substring(eq + 1).trim()));
                }
            }
            rest = rest.substring(0, q);
        }
        String database = "master";
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            database = rest.substring(slash + 1).isEmpty() ? database : rest.substring(slash + 1);
            rest = rest.substring(0, slash);
        }
        int colon = rest.lastIndexOf(':');
        String host = colon < 0 ? rest : rest.substring(0, colon);
        String port = colon < 0 ? "" : rest.substring(colon + 1);

        String user = props.get("USER");
        if (user == null || user.isEmpty()) {
            throw new SQLException("JZ004: The USER property is missing; a user name is needed to log in.", "JZ004");
        }
        String server = findServer(host, port);
        File dir = new File(StandInFolder.dir(), server);
        String charset = props.get("CHARSET");
        if (charset != null && !charset.isEmpty() && !acceptedCharsets(dir).contains(charset.trim().toLowerCase())) {
            throw new SQLException("JZ0IB: Server " + server + " does not accept the character set '" + charset
                    + "'.", "JZ0IB");
        }
        File db = new File(dir, database + ".mv.db");
        if (!db.isFile()) {
            throw new SQLException("Database '" + database + "' is not on server " + server + ".", "08004", 911);
        }

        Properties h2 = new Properties();
        h2.setProperty("user", user);
        h2.setProperty("password", props.getOrDefault("PASSWORD", ""));
        Connection conn;
        try {
            conn = new org.h2.Driver().connect("jdbc:h2:" + new File(dir, database).getAbsolutePath()
                    + ";IFEXISTS=TRUE", h2);
        } catch (SQLException e) {
            if (e.getErrorCode() != 28000) {
                throw e;
            }
            SQLException top = new SQLException("JZ00L: Login to server " + server
                    + " failed; the chained exception gives the reason.", "JZ00L");
            top.setNextException(new SQLException("Login failed: wrong user name or password.", "28000", 4002));
            throw top;
        }

        boolean ok = false;
        try {
            File expiredFile = new File(dir, "expired");
            List<String> expired = expiredFile.exists()
                    ? new ArrayList<>(Files.readAllLines(expiredFile.toPath(), Charset.defaultCharset()))
                    : new ArrayList<>();
            boolean isExpired = expired.removeIf(line -> line.trim().equalsIgnoreCase(user));
            String newPassword = props.get("NEWPASSWORD");
            if (newPassword != null) {
                String name = conn.getMetaData().getUserName();
                try (Statement stmt = conn.createStatement()) {
                    stmt.execute("ALTER USER \"" + name.replace("\"", "\"\"") + "\" SET PASSWORD '"
                            + newPassword.replace("'", "''") + "'");
                }
                if (isExpired) {
                    Files.write(expiredFile.toPath(), expired, Charset.defaultCharset());
                }
            } else if (isExpired) {
                throw new SQLException("The password of user " + user + " has expired; it must be changed before "
                        + "logging in (NEWPASSWORD).", "01ZZZ");
            }
            ok = true;
            return conn;
        } catch (IOException e) {
            throw new SQLException(e.toString(), "HY000", e);
        } finally {
            if (!ok) {
                conn.close();
            }
        }
    }

    /** The name of the ase server at host:port. */
    private static String findServer(String host, String port) throws SQLException {
        try {
            InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw new SQLException("JZ006: I/O failure on connecting to " + host + ":" + port + ": " + e, "JZ006", e);
        }
        List<String[]> servers;
        try {
            servers = StandInFolder.servers("ase");
        } catch (IOException e) {
            throw new SQLException(e.toString(), "JZ006", e);
        }
        for (String[] v : servers) {
            if (v[2].equals(port) && StandInFolder.sameHost(host, v[1])) {
                return v[0];
            }
        }
        throw new SQLException("JZ006: I/O failure on connecting to " + host + ":" + port
                + ": java.net.ConnectException: Connection refused (no server listens there)", "JZ006");
    }

    private static List<String> acceptedCharsets(File serverDir) throws SQLException {
        File f = new File(serverDir, "charsets");
        List<String> list = new ArrayList<>();
        if (!f.exists()) {
            list.add("iso_1");
            list.add("utf8");
            return list;
        }
        try {
            for (String line : Files.readAllLines(f.toPath(), Charset.defaultCharset())) {
                list.add(line.trim().toLowerCase());
            }
        } catch (IOException e) {
            throw new SQLException(e.toString(), "JZ0IB", e);
        }
        return list;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    /**
     * This stub describes no connection properties and returns an empty array, unlike jConnect's
     * driver, whose getPropertyInfo describes the connection properties it accepts, such as USER
     * and PASSWORD.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 7;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
