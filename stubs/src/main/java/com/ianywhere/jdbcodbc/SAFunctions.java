/* Part of the stand-in for the iAnywhere JDBC-ODBC driver: SQL Anywhere's PROPERTY(name) and DB_NAME() for the H2
 * databases behind it. IDriver creates them as H2 aliases and sets the session variables @SA_<name> on connect. */
package com.ianywhere.jdbcodbc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class SAFunctions
{
    public static String property(Connection c, String name) throws SQLException
    {
        if (name == null || !name.matches("\\w+"))
            return null;
        try (Statement s = c.createStatement(); ResultSet r = s.executeQuery("SELECT @SA_" + name))
        {
            return r.next() ? r.getString(1) : null;
        }
    }

    public static String dbName(Connection c) throws SQLException
    {
        return property(c, "DBName");
    }
}
