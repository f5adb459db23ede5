package com.sybase.asa.logon;

import com.sybase.ase.logon.ASEConnectionInfo;
import com.sybase.jdbcspy.JSBase;
import com.sybase.jdbcspy.JSDriver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * JDBCDrivers Loads the JDBC drivers used by the logon sources and opens
 *             connections for their connection information objects.
 */
public class JDBCDrivers {
	/**
	 * Class name of the iAnywhere JDBC-ODBC driver.
	 */
	private static final String IANYWHERE_JDBC_ODBC_DRIVER = "com.ianywhere.jdbcodbc.IDriver";

	/**
	 * Class name of the jConnect driver.
	 */
	private static final String JCONNECT_DRIVER = "com.sybase.jdbc4.jdbc.SybDriver";

	private JDBCDrivers() {
	}

	/**
	 * Loads the iAnywhere JDBC-ODBC driver.
	 * 
	 * @param classLoader
	 *            loader to load the driver with, or <b>null</b> for the loader
	 *            of this class.
	 * @return a new instance of the driver
	 * @throws ClassNotFoundException
	 *             if the driver could not be loaded
	 */
	public static Driver loadIAnywhereJDBCODBCDriver(ClassLoader classLoader)
			throws ClassNotFoundException {
		return loadDriver(IANYWHERE_JDBC_ODBC_DRIVER, classLoader);
	}

	/**
	 * Loads the jConnect driver.
	 * 
	 * @param className
	 *            class name of the driver
	 * @param classLoader
	 *            loader to load the driver with, or <b>null</b> for the loader
	 *            of this class.
	 * @return a new instance of the driver
	 * @throws ClassNotFoundException
	 *             if the driver could not be loaded
	 */
	public static Driver loadJConnectDriver(String className, ClassLoader classLoader)
			throws ClassNotFoundException {
		return loadDriver(className, classLoader);
	}

	private static Driver loadDriver(String className, ClassLoader classLoader)
			throws ClassNotFoundException {
		if (classLoader == null) {
			classLoader = JDBCDrivers.class.getClassLoader();
		}

		Class<?> driverClass = Class.forName(className, true, classLoader);
		try {
			return (Driver) driverClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ClassNotFoundException(className, e);
		}
	}

	/**
	 * Opens a SQL Anywhere connection through the iAnywhere JDBC-ODBC driver.
	 */
	public static Connection connect(ASAConnectionInfo info)
			throws SQLException, ClassNotFoundException {
		Driver driver = loadIAnywhereJDBCODBCDriver(info.getClassLoader());
		if (JSBase.isActive()) {
			driver = new JSDriver(driver);
		}

		return driver.connect(info.getURL(), new Properties());
	}

	/**
	 * Opens an Adaptive Server Enterprise connection through jConnect.
	 * 
	 * @throws NoUserOrPWDException
	 *             if no user is given
	 * @throws NoServerAddressException
	 *             if the host and port of the server are not known
	 */
	public static Connection connect(ASEConnectionInfo info)
			throws SQLException, ClassNotFoundException, LogonException {
		String user = info.getUserName();
		if (user == null || user.length() == 0) {
			throw new NoUserOrPWDException(LogonResourcesBase.getBundle().get("You must give a user name."));
		}
		if (info.host == null || info.host.length() == 0 || info.port == ASEConnectionInfo.UNKNOWN_PORT) {
			throw new NoServerAddressException();
		}

		Driver driver = loadJConnectDriver(JCONNECT_DRIVER, info.getClassLoader());

		return driver.connect(info.getURL(), info.getProperties());
	}

	/**
	 * Opens an UltraLite connection the way the connection information does.
	 */
	public static Connection connect(UltraLiteConnectionInfo info)
			throws SQLException {
		return info.getConnection();
	}
}
