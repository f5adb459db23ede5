package com.sybase.jdbcspy;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * This class is the JDCBSpy implementation of java.sql.Driver. The connect() method has been modified to
 * return a dynamic proxy to the real connection.
 */
public class JSDriver extends JSBase implements Driver
{
    /**
     * Constructor that accepts the underlying JDBC Driver implementation.
     *
     * @param driver The underlying Driver to which all method calls will be delegated.
     */
    public JSDriver(Driver driver)
    {
        // The Driver methods are implemented directly, not through a dynamic proxy, so each one
        // builds its own InvocationInfo and logs itself.
        super(driver);
    }

    /**
     * Specified by java.sql.Driver.acceptsURL(java.lang.String). Get log info and delegate method call to underlying
     * JDBC driver.
     */
    public boolean acceptsURL(String url) throws SQLException
    {
        boolean retval = false;

        // This constructor reads the class and method names from the stack, so it must be called
        // directly inside the traced method.
        JSBase.InvocationInfo info = new JSBase.InvocationInfo(url);

        try
        {
            retval = ((Driver) this._passthru).acceptsURL(url);
        }
        catch (SQLException se)
        {
            info.setThrowable(se);
            throw se;
        }
        catch (RuntimeException re)
        {
            info.setThrowable(re);
            throw re;
        }
        finally
        {
            // The stack-based InvocationInfo has no return type, so the value passed here is not
            // printed.
            info.print(retval);
        }

        return retval;
    }

    /**
     * Specified by java.sql.Driver.connect(java.lang.String, java.util.Properties).
     *
     * <p>This is overriden by JSDriver. We intercept connect and
     * substitute the connection received by a proxy object.
     * </p>
     */
    public Connection connect(String url, Properties properties) throws SQLException
    {
        Connection retval = null;

        // Properties is neither String nor Number, so it is printed through Dbg.getSignature
        // rather than its contents.
        JSBase.InvocationInfo info = new JSBase.InvocationInfo(url, properties);

        try
        {
            /* call connect on underlying JDBC driver to get connection */
            retval = ((Driver) this._passthru).connect(url, properties);

            /* build spx wrapper around the underlying connection */
            retval = JSConnection.newInstance(retval);
        }
        catch (SQLException se)
        {
            info.setThrowable(se);
            throw se;
        }
        catch (RuntimeException re)
        {
            info.setThrowable(re);
            throw re;
        }
        finally
        {
            info.print(retval);
        }

        return retval;
    }

    /**
     * Specified by java.sql.Driver.getMajorVersion(). Get log info and delegate method call to underlying JDBC
     * driver.
     */
    public int getMajorVersion()
    {
        int retval = 0;

        // With no arguments, no argument lines are printed.
        JSBase.InvocationInfo info = new JSBase.InvocationInfo();

        try
        {
            retval = ((Driver) this._passthru).getMajorVersion();
        }
        catch (RuntimeException re)
        {
            info.setThrowable(re);
            throw re;
        }
        finally
        {
            info.print(retval);
        }

        return retval;
    }

    /**
     * Specified by java.sql.Driver.getMinorVersion(). Get log info and delegate method call to underlying JDBC
     * driver.
     */
    public int getMinorVersion()
    {
        int retval = 0;

        JSBase.InvocationInfo info = new JSBase.InvocationInfo();

        try
        {
            retval = ((Driver) this._passthru).getMinorVersion();
        }
        catch (RuntimeException re)
        {
            info.setThrowable(re);
            throw re;
        }
        finally
        {
            info.print(retval);
        }

        return retval;
    }

    /**
     * Specified by java.sql.Driver.gePropertyInfo(java.lang.String, java.util.Properties). Get log info and
     * delegate method call to underlying JDBC driver.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties properties) throws SQLException
    {
        DriverPropertyInfo[] retval = null;

        JSBase.InvocationInfo info = new JSBase.InvocationInfo(url, properties);

        try
        {
            retval = ((Driver) this._passthru).getPropertyInfo(url, properties);
        }
        catch (SQLException se)
        {
            info.setThrowable(se);
            throw se;
        }
        catch (RuntimeException re)
        {
            info.setThrowable(re);
            throw re;
        }
        finally
        {
            info.print(retval);
        }

        return retval;
    }

    /**
     * Specified by java.sql.Driver.jdbcCompliant(). Get log info and delegate method call to underlying JDBC
     * driver.
     */
    public boolean jdbcCompliant()
    {
        boolean retval = false;

        JSBase.InvocationInfo info = new JSBase.InvocationInfo();

        try
        {
            retval = ((Driver) this._passthru).jdbcCompliant();
        }
        catch (RuntimeException re)
        {
            info.setThrowable(re);
            throw re;
        }
        finally
        {
            info.print(retval);
        }

        return retval;
    }

    /**
     * Specified by java.sql.Driver.getParentLogger(). Delegates to the underlying JDBC driver.
     */
    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        // This method creates no InvocationInfo, so this call is never logged.
        return ((Driver) this._passthru).getParentLogger();
    }
}
