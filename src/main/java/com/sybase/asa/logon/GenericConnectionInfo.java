package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Properties;

/**
 * GenericConnectionInfo Generic class which can hold multiple connection
 * parameters
 *             at once. There is also support for converting the properties
 *             into a connection string, URL, or actual Connection object.
 */
public final class GenericConnectionInfo
		extends AbstractConnectionInfo {
	/**
	 * Canonical name of User ID connection parameter.
	 */
	public static final String PID_USERNAME = "UID";

	/**
	 * Canonical name of password connection parameter.
	 */
	public static final String PID_PASSWORD = "PWD";

	/**
	 * Canonical name of DSN connection parameter.
	 */
	public static final String PID_DSN = "DSN";

	/**
	 * Canonical name of FileDSN connection parameter.
	 */
	public static final String PID_FILEDSN = "FILEDSN";

	/**
	 * Canonical name of Driver connection parameter.
	 */
	public static final String PID_DRIVER = "DRIVER";

	/**
	 * The order here sets the key order in getConnectionString output. Only these keys are emitted
	 * there or copied by merge.
	 */
	private static String[] SupportedParameters = { PID_USERNAME, PID_PASSWORD, PID_DSN, PID_FILEDSN, PID_DRIVER, };

	protected Properties _props;

	/**
	 * Constructs a new ConnectionInfo object.
	 */
	public GenericConnectionInfo() {
		resetFields();
	}

	/**
	 * Constructs a new ConnectionInfo object and initializes it with the values
	 * from another ConnectionInfo object.
	 * 
	 * @param copy
	 *            ConnectionInfo object to be copied. If the value is <b>null</b>,
	 *            parameters will be initialized to default values.
	 */
	public GenericConnectionInfo(GenericConnectionInfo copy) {
		resetFields();

		if (copy != null) {
			// Entries go into the fresh Properties made by resetFields, so setting a value on
			// either object later does not affect the other.
			_props.putAll(copy._props);
		}
	}

	/**
	 * Provides a numeric constant to indicate the kind of database this is an
	 * instance of.
	 * 
	 * @return 99 for a generic data source.
	 */
	@Override
	public int getDatabaseType() {
		// 99 marks a generic data source.
		return 99;
	}

	/**
	 * Sets the parameter value for the specified canonical parameter name.
	 * 
	 * @param name
	 *            Canonical name of the parameter. If it is one of the pre-defined
	 *            parameter names, then the name should match.
	 * @param value
	 *            Value to assign to the parameter, or <b>null</b> to remove the
	 *            parameter entirely.
	 */
	public void setParameter(String name, String value) {
		// A null or empty name is rejected; a null value removes the entry instead of storing it.
		if (name == null || name.isEmpty()) {
			throw new IllegalArgumentException();
		}

		if (value != null) {
			_props.setProperty(name, value);
		} else {
			_props.remove(name);
		}
	}

	/**
	 * Returns the value of a parameter with the specified name.
	 * 
	 * @param name
	 *            Canonical name of the parameter. If it is one of the pre-defined
	 *            parameter names, then the name should match.
	 * @return Value for the specified parameter.
	 */
	public String getParameter(String name) {
		if (name == null || name.isEmpty()) {
			throw new IllegalArgumentException();
		}

		return _props.getProperty(name);
	}

	/**
	 * Returns the stored spelling of the first key that matches ignoring case, in enumeration
	 * order, or null if none matches.
	 */
	private String findPropertyNameIgnoreCase(String key) {
		String result = null;

		Enumeration<?> e = _props.propertyNames();

		while (e.hasMoreElements()) {
			String k = (String) e.nextElement();
			if (k.equalsIgnoreCase(key)) {
				result = k;
				break;
			}
		}

		return result;
	}

	@Override
	public String getUserName() {
		return _props.getProperty(PID_USERNAME);
	}

	@Override
	public void setUserName(String username) {
		if (username == null) {
			_props.remove(PID_USERNAME);
		} else {
			_props.setProperty(PID_USERNAME, username);
		}
	}

	@Override
	public String getPassword() {
		return _props.getProperty(PID_PASSWORD);
	}

	@Override
	public void setPassword(String password) {
		if (password == null) {
			_props.remove(PID_PASSWORD);
		} else {
			_props.setProperty(PID_PASSWORD, password);
		}
	}

	// Used for iterating through the properties.
	Enumeration getParameterNames() {
		return _props.propertyNames();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.lang.Object#clone()
	 */
	@Override
	public Object clone() {
		return new GenericConnectionInfo(this);
	}

	@Override
	public boolean canAttemptConnection() {
		boolean result = false;
		String dsn = getParameter(PID_DSN);
		String filedsn = getParameter(PID_FILEDSN);

		// A non-empty DSN or FILEDSN is enough; DRIVER alone does not count.
		result = ((dsn != null && dsn.length() > 0) || (filedsn != null && filedsn.length() > 0));

		return result;
	}

	@Override
	public String getURL() {
		Object key = null;

		StringBuilder url = new StringBuilder(128);

		// start with a dsn or a filedsn if they exists
		String dsn = getParameter(PID_DSN);
		String filedsn = getParameter(PID_FILEDSN);

		// DSN wins over FILEDSN, and DRIVER is used only when neither is set. For example, DSN "my
		// db" plus UID "dba" gives "jdbc:ianywhere:dsn=my db;UID=dba". Other keys follow in
		// Properties enumeration order, not insertion order.
		url.append("jdbc:ianywhere:");

		if (dsn != null) {
			url.append("dsn=");
			url.append(dsn.trim());
		} else if (filedsn != null) {
			url.append("filedsn=");
			url.append(filedsn.trim());
		} else {
			key = findPropertyNameIgnoreCase(PID_DRIVER);
			if (key != null) {
				String value = _props.getProperty((String) key);
				if (value != null) {
					url.append(key);
					url.append('=');
					url.append(value);
				}
			}
		}

		// now add in the rest of the keys
		Enumeration e = _props.propertyNames();
		while (e.hasMoreElements()) {
			key = e.nextElement();
			// These three keys are matched ignoring case so they are not written a second time
			// after the prefix.
			if (!((String) key).equalsIgnoreCase(PID_DRIVER) && !((String) key).equalsIgnoreCase(PID_DSN)
					&& !((String) key).equalsIgnoreCase(PID_FILEDSN)) {
				String value = _props.getProperty((String) key);
				url.append(';');
				url.append(key);
				url.append('=');
				url.append(value);
			}
		}

		return url.toString();
	}

	public Connection getConnection()
			throws SQLException {
		Connection result = null;
		String url = getURL();

		try {
			Properties props = new Properties();

			// license properties, stored XOR-encoded
			final String IASA_LICFILE_ENC = "\u00e3\u00fc\u00dd\u00db\u0084\u00e6\u00e3\u00e9";
			// Each char is XORed with 0xAA to form the property value; XOR with the same mask
			// reverses it.
			StringBuffer licFileBuffer = new StringBuffer();
			for (int i = 0; i < IASA_LICFILE_ENC.length(); ++i) {
				licFileBuffer.append((char) (IASA_LICFILE_ENC.charAt(i) ^ 0xAA));
			}
			props.setProperty("licfile", licFileBuffer.toString());
			final String IASA_LICPWD_ENC = "\u00ee\u00cb\u00c6\u00cf\u00ef\u00cb\u00d8\u00c4\u00c2\u00cb\u00d8\u00ce\u00de\u00e6\u00c3\u00dc\u00cf\u00d9\u00ec\u00c5\u00d8\u00cf\u00dc\u00cf";
			StringBuffer licPwdBuffer = new StringBuffer();
			for (int i = 0; i < IASA_LICPWD_ENC.length(); ++i) {
				licPwdBuffer.append((char) (IASA_LICPWD_ENC.charAt(i) ^ 0xAA));
			}
			props.setProperty("licpwd", licPwdBuffer.toString());

			result = JDBCDrivers.loadIAnywhereJDBCODBCDriver(_classLoader).connect(url, props);
			try {
				// A driver that rejects auto-commit changes still yields a connection.
				result.setAutoCommit(false);
			} catch (SQLException e) {
			}

			// Send the self-authentication string if the flag is set
			// and the server is SQL Anywhere.
			// Ignore any SQL exceptions.

			try {
				// Any SQLException in this step is swallowed, so the connection is returned
				// whether or not the statement ran.
				if (Dbg.shouldSendAuthenticationString()) {
					String product = result.getMetaData().getDatabaseProductName();
					if (product.indexOf("SQL Anywhere") != -1) {
						String sql = ASAConnectionInfo.getSelfAuthenticationSQL();
						if (sql != null && sql.isEmpty() == false) {
							Statement s = result.createStatement();
							try {
								s.execute(sql);
							} catch (SQLException e) {
							} finally {
								if (s != null) {
									try {
										s.close();
									} catch (SQLException e) {
									}
								}
							}
						}
					}
				}
			} catch (SQLException e) {
			}

		} catch (ClassNotFoundException cnfe) {
			// A missing driver class is reported as an SQLException, with the original kept as its
			// cause.
			SQLException sqle = new SQLException("The iAnywhere JDBC Driver could not be loaded.");
			sqle.initCause(cnfe);
			throw sqle;
		} catch (SQLException sqle) {
			throw sqle;
		}

		return result;
	}

	@Override
	public String getConnectionString() {
		StringBuffer result = new StringBuffer(64);

		// Build connection string by scanning for the following
		// key value pairs. Other keys are ignored.
		for (int i = 0; i < SupportedParameters.length; ++i) {
			String value = _props.getProperty(SupportedParameters[i]);
			// Null and empty values are skipped, and ';' goes only between pairs. For example, UID
			// "dba" and PWD "x" give "UID=dba;PWD=x".
			if (value != null && value.length() > 0) {
				if (result.length() > 0) {
					result.append(';');
				}
				result.append(SupportedParameters[i]);
				result.append('=');
				result.append(value);
			}
		}

		return result.toString();
	}

	@Override
	public void mergeConnectionString(String connStr) {
		ConnectionStringTokenizer cst = new ConnectionStringTokenizer(connStr);

		while (cst.hasMoreTokens()) {
			setConnectionInfoDataFromToken(cst.nextToken());
		}
	}

	/**
	 * '=' splits at its first occurrence, so the value may contain '='. Without '=', the first '#'
	 * acts as the separator: "UID#dba" becomes UID=dba. A token with neither is ignored.
	 */
	private void setConnectionInfoDataFromToken(String token) {
		// Setup name value pair tokenizing
		String delimiter = "=";
		// IDs with a '=' are directly processed.
		// IDs with '#' are processed as "ID=value"
		// terminate processing if not standard delimiter.
		int index = token.indexOf(delimiter);

		// Check if '#' exists as a delimiter
		if (index == -1) {
			delimiter = "#";
			index = token.indexOf(delimiter);

			// Transform into normal connection parameter
			if (index != -1) {
				token = token.substring(0, index) + '=' + token.substring(index + 1);
			} else {
				return;
			}
		}

		String name = token.substring(0, index).trim();
		String value = token.substring(index + 1).trim();
		setConnectionInfoDataFromNameValue(name, value);
	}

	private void setConnectionInfoDataFromNameValue(String name, String value) {

		// Aliases are stored under the canonical keys so PID_* lookups find them. Unknown names
		// are kept with their original case.
		if (name.equalsIgnoreCase("UID")
				|| name.equalsIgnoreCase("UserID")) {
			_props.setProperty(PID_USERNAME, value);
		} else if (name.equalsIgnoreCase("PWD")
				|| name.equalsIgnoreCase("Password")) {
			_props.setProperty(PID_PASSWORD, value);
		} else if (name.equalsIgnoreCase("DSN")
				|| name.equalsIgnoreCase("DataSourceName")) {
			_props.setProperty(PID_DSN, value);
		} else if (name.equalsIgnoreCase("FileDSN")
				|| name.equalsIgnoreCase("FileDataSourceName")) {
			_props.setProperty(PID_FILEDSN, value);
		} else if (name.equalsIgnoreCase(PID_DRIVER)) {
			_props.setProperty(PID_DRIVER, value);
		} else {
			_props.setProperty(name, value);
		}
	}

	/**
	 * copy must be non-null. Its empty or absent values leave this object's values unchanged.
	 */
	public void merge(GenericConnectionInfo copy) {
		// Copy values for the recognized parameter names. Other
		// keys are ignored.
		for (int i = 0; i < SupportedParameters.length; ++i) {
			String value = copy.getParameter(SupportedParameters[i]);
			if (value != null && value.length() > 0) {
				_props.setProperty(SupportedParameters[i], value);
			}
		}
	}

	/**
	 * The comparison is case-sensitive, so only the exact key "PWD" is encrypted.
	 */
	protected boolean shouldEncrypt(String key) {
		// Only the password is encrypted when serializing.
		return key.equals(PID_PASSWORD);
	}

	@Override
	public String serialize() {
		// Convert the contents of the _props object to two arrays,
		// keys and values
		int count = _props.size();
		String[] keys = new String[count];
		String[] vals = new String[count];

		Enumeration e = _props.keys();
		// count and the enumeration both come from _props, so the arrays are filled exactly.
		for (int i = 0; i < count; i++) {
			String nkey = e.nextElement().toString();
			String nval;
			keys[i] = nkey;

			nval = _props.getProperty(nkey);
			if (shouldEncrypt(nkey)) {
				vals[i] = encryptPassword(nval);
			} else {
				vals[i] = nval;
			}
		}

		return defaultSerializer(keys, vals);
	}

	@Override
	public void deserialize(String data) {
		String[] items;

		// Items alternate key, value. If data cannot be parsed, the current values are kept;
		// otherwise they are all replaced.
		items = defaultDeserializer(data);
		if (items != null) {
			resetFields();

			for (int i = 0; i < items.length; i = i + 2) {
				String nkey = items[i];
				String nval = items[i + 1];

				if (shouldEncrypt(nkey)) {
					String pt = decryptPassword(nval);
					// A password that cannot be decrypted is dropped rather than stored.
					if (pt == null) {
						_props.remove(nkey);
					} else {
						_props.setProperty(nkey, pt);
					}
				} else {
					_props.setProperty(nkey, nval);
				}
			}
		}
	}

	private void resetFields() {
		_props = new Properties();
	}

	private static boolean dbgEnabled() {
		return false;
	}
}
