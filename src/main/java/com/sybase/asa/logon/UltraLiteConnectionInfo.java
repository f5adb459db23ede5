package com.sybase.asa.logon;

import com.sybase.jdbcspy.JSBase;
import com.sybase.jdbcspy.JSDriver;
import com.sybase.logon.AbstractConnectionInfo;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * An object which represents an UltraLite connection attempt.
 */
public final class UltraLiteConnectionInfo
    extends AbstractConnectionInfo
{

    //
    // String constants for connection string component names
    //
    public static final String USER_PROPERTY             = "UID"; 
    /**
     * PWD and DBKEY are the only values encrypted by serialize and decrypted by deserialize.
     */
    public static final String PASSWORD_PROPERTY         = "PWD"; 
    public static final String ODBC_DSN_PROPERTY         = "DSN"; 
    public static final String ODBC_DSF_PROPERTY         = "DSF"; 
    public static final String DATABASE_FILENAME_PROPERTY= "DBF"; 
    public static final String ENCRYPTION_KEY_PROPERTY   = "DBKEY"; 
    public static final String CONNECTION_NAME_PROPERTY  = "CON";
    public static final String DATABASE_NAME_PROPERTY    = "DBN";
    
    /**
     * Separates name=value pairs in generated strings, e.g. "UID=dba;DBF=demo.udb".
     */
    static final char DELIMITER = ';';
    
    // String constants for parsing connection strings
    private static final String USERID_PREFIX = USER_PROPERTY + "=";
    private static final String PASSWORD_PREFIX = PASSWORD_PROPERTY + "=";
    private static final String DATABASE_FILE_PREFIX = DATABASE_FILENAME_PROPERTY + "=";
    private static final String DSN_PREFIX = ODBC_DSN_PROPERTY + "=";
    private static final String DSF_PREFIX = ODBC_DSF_PROPERTY + "=";
    private static final String DBKEY_PREFIX = ENCRYPTION_KEY_PROPERTY + "=";
    private static final String CONNECTION_NAME_PREFIX = CONNECTION_NAME_PROPERTY + "=";
    private static final String ADVANCED_PREFIX = "ADVANCED=";

    /**
     * Construct null connection object.
     */
    public UltraLiteConnectionInfo()
    {
        _props = new Properties();
    }
    
    /**
     * Construct duplicate of passed in object.
     * @param ci source connection object to copy, may be <code>null</code>
     */
    public UltraLiteConnectionInfo( UltraLiteConnectionInfo ci)
    {
        // Copies properties only; unlike clone(), the class loader is not copied.
        _props = new Properties();
        if( ci != null)
        	merge( ci );
    }

    /**
     * Construct a connection information object from an encoded string.
     * <P>
     * @param connStr the encoded connection string.
     * @see #serialize
     */
    public UltraLiteConnectionInfo( String connStr)
    {
        this();
        deserialize( connStr);
    }

	/**
	 * Return serialized representation of object.
     * <P>
     * This is the connection string with the password and
     * encryption key encrypted.
     * 
	 * @see #deserialize
	 */
	public String serialize()
	{
		return getConnectionString( true /*encryptPassword*/);
	}

	/**
	 * Initialize instance from serialized representation.
     * <P>
     * This parses the output of serialize(). The password and
     * encryption key values are decrypted.
     * 
	 * @param source a String previously output from a call to serialize()
	 * @see #serialize
	 */
	public void deserialize( String source)
	{
		// Each token is split at its first '=', so a value may itself contain '='. Names are
		// neither trimmed nor case-folded, so "uid=dba" is stored under "uid", not "UID". A
		// repeated name keeps its last value.
		ConnectionStringTokenizer tknzr = new ConnectionStringTokenizer( source);
		
        while ( tknzr.hasMoreTokens())
        {
            String nextParm = tknzr.nextToken();
            int sepIdx = nextParm.indexOf( "=");
            
            if ( sepIdx == -1)
            {
                continue; // no '=' found, this isn't a parm
            }
            
            String parmName = nextParm.substring( 0, sepIdx);
            String parmVal = nextParm.substring( sepIdx+1);
            
            // common ones first, DB parms, etc
            if ( parmName.compareTo( USER_PROPERTY) == 0)
            {
            	_props.setProperty( USER_PROPERTY, parmVal);
            }
            else if ( parmName.compareTo( PASSWORD_PROPERTY) == 0)
            {
            	_props.setProperty( PASSWORD_PROPERTY, decryptPassword(parmVal));
            }
            else if ( parmName.compareTo( ODBC_DSN_PROPERTY) == 0)
            {
                 _props.setProperty( ODBC_DSN_PROPERTY, parmVal);
            }
            else if ( parmName.compareTo( ODBC_DSF_PROPERTY) == 0)
            {
                _props.setProperty( ODBC_DSF_PROPERTY, parmVal);
            }
            else if ( parmName.compareTo( DATABASE_FILENAME_PROPERTY) == 0)
            {
                 _props.setProperty( DATABASE_FILENAME_PROPERTY, parmVal);
            }
            else if ( parmName.compareTo( ENCRYPTION_KEY_PROPERTY) == 0)
            {
                 _props.setProperty( ENCRYPTION_KEY_PROPERTY, decryptPassword(parmVal));
            }
            else if ( parmName.compareTo( CONNECTION_NAME_PROPERTY) == 0)
            {
                 _props.setProperty( CONNECTION_NAME_PROPERTY, parmVal);
            }
            else 
            {
                 _props.setProperty( parmName, parmVal);
            }
        }
	}
	
    /**
     * Merge a UltraLiteConnectionInfo information into this one replacing any like-named
     * parameters in that are already set in this one.
     * @param ui the UltraLiteConnectionInfo object to merge.
     */
    public void
    merge( UltraLiteConnectionInfo ui)
    {
        if( ui == null)
            // paranoia
            return;
        // Names already set here are overwritten. Names found only in this object are kept.
        Enumeration propNamesEnum = ui._props.propertyNames();
    	while( propNamesEnum.hasMoreElements())
    	{
    		String propName = (String)propNamesEnum.nextElement();
    		String value = ui.getParameter( propName);
    	    _props.setProperty( propName, value); 
    	}
    }
    
    /**
     * Get the property names from this object.
     * @return a non-null Enumeration of the property names.
     */
    Enumeration
    getParameterNames()
    {
    	return _props.propertyNames();
    }

    /**
     * Get the value for a parameter name.
     * @param propName name of parameter to get
     * @return value of parameter or <code>null</code> if parameter not set
     */
    public String
    getParameter( String propName)
    {
        // Names are case-sensitive: "uid" and "UID" are separate entries.
        return _props.getProperty( propName);
    }

    /**
     * Set the value for a parameter name.
     * @param propName the non-null name of the parameter
     * @param newValue the new value, may be <code>null</code> to remove from list
     */
    public void
    setParameter( String propName, String newValue)
    {
        // Only DBF, UID and PWD are trimmed. Other values, including those stored by deserialize
        // or merge, keep their whitespace.
        if( newValue != null)
        {
        	if (DATABASE_FILENAME_PROPERTY.equals(propName)  ||
        	    USER_PROPERTY.equals(propName)           ||
        	    PASSWORD_PROPERTY.equals(propName))
        	{
        		newValue = newValue.trim(); 
        	}
            _props.setProperty( propName, newValue );
        }
        else
        {
            // remove from list
            _props.remove( propName );
        }
    }

    /**
     * Return connection string portion of this object.
     * <p>
     * @param encryptPassword set to <code>true</code> to encrypt the password,
     * <code>false</code> to leave in clear text
     * @return connection string
     */
    private String 
    getConnectionString( boolean encryptPassword)
    {
        StringBuffer strBuf = new StringBuffer( 128);

        // Properties is a Hashtable, so pair order is unspecified and may differ between calls.
        // Nothing that parses these strings may depend on order.
        Enumeration keys = _props.keys();
        while( keys.hasMoreElements())    
        {
            String key = keys.nextElement().toString();
            String value = _props.getProperty( key);

            if( strBuf.length() > 0)
                strBuf.append( DELIMITER);
            strBuf.append( key);
            strBuf.append( '=');
            // When encryptPassword is false, as in toString() and getConnectionString(), PWD and
            // DBKEY appear as plain text.
            if( encryptPassword &&
               (key.equals( PASSWORD_PROPERTY) || key.equals( ENCRYPTION_KEY_PROPERTY)))
                   strBuf.append( encryptPassword( value));
            else
                strBuf.append( quoteIfNeeded( value));
        }
        return strBuf.toString();
    }

    // Values are currently passed through unquoted.
    public static String
    quoteIfNeeded( String parmValue)
    {
        // The value is returned unchanged, so a value containing ';' would be split when parsed
        // again. validParameter detects such values.
        return parmValue;
    }
    
    // A parameter value is valid if it contains no semicolon and has no
    // leading or trailing whitespace.
    public static boolean 
    validParameter( String parmValue)
    {
        // Null means unset and counts as valid, as does "".
        if( parmValue == null)
            return true;
        
        int parmLen = parmValue.length();
        
        if( parmLen > 0)
        {
            char firstChar = parmValue.charAt( 0);
            // For example, "a;b", " a" and "a " are invalid, while "a b" is valid.
            if( parmValue.indexOf( ';') >= 0 ||
                Character.isWhitespace( firstChar)  ||
                Character.isWhitespace( parmValue.charAt( parmLen - 1)) )
            {
                return false;
            }
        }
        return true;
    }

    public String
    toString()
    {
        return getConnectionString( false /*no encryption*/);
    }

    public String
    getConnectionString()
    {
       return getConnectionString( false);
    }
    
    public int
    getDatabaseType()
    {
        return 2;
    }

    public void
    setDatabaseName( String databaseName)
    {
    	setParameter( DATABASE_NAME_PROPERTY, databaseName);
    }

    public String
    getDatabaseName()
    {
        return getParameter( DATABASE_NAME_PROPERTY);
    }
    
    public void
    setConnectionName( String connName)
    {
    	setParameter( CONNECTION_NAME_PROPERTY, connName);
    }

    public String
    getConnectionName()
    {
        return getParameter( CONNECTION_NAME_PROPERTY);
    }
    
    public void
    setDatabaseFileName( String dbFileName)
    {
        setParameter( DATABASE_FILENAME_PROPERTY, dbFileName);
    }

    public String
    getDatabaseFileName()
    {
        return getParameter( DATABASE_FILENAME_PROPERTY);
    }
    
    public void
    setDBKey( String dbKey)
    {
        setParameter( ENCRYPTION_KEY_PROPERTY, dbKey);
    }

    public String
    getDBKey()
    {
        return getParameter( ENCRYPTION_KEY_PROPERTY);
    }
    
    public String
    getPassword()
    {
        return getParameter( PASSWORD_PROPERTY);
    }

    public void
    setPassword( String password)
    {
        setParameter( PASSWORD_PROPERTY, password);
    }

    public void
    setUserName( String userName)
    {
        setParameter( USER_PROPERTY, userName);
    }

    public String
    getUserName()
    {
        return getParameter( USER_PROPERTY);
    }

    public String
    getDSN()
    {
        return getParameter( ODBC_DSN_PROPERTY);
    }

    public String
    getDSF()
    {
        return getParameter( ODBC_DSF_PROPERTY);
    }

    public String
    getURL()
    {
        // use ODBC URL
        return _getURL( true/*odbc*/, null/*dbname*/);
    }

    public String 
    getNativeURL( String databaseName)
    {
        return _getURL( false/*native*/, databaseName);
    }

    public String 
    getNativeURL()
    {
        return _getURL( false/*native*/, null);
    }

    private String
    _getURL( boolean odbc, String databaseName )
    {
        // With DBN=demo and UID=dba, the ODBC form is "jdbc:odbc:driver=UltraLite
        // 12;DBN=demo;UID=dba" and the native form is "DBN=demo;UID=dba". The order after DBN is
        // unspecified.
        StringBuffer strBuf = new StringBuffer( 128);
        if ( odbc )
        {
            strBuf.append( "jdbc:odbc:");
            strBuf.append( "driver=UltraLite ");
            strBuf.append( Integer.toString( 12));
        }
        
        // An explicit name overrides the stored DBN for this URL only, without changing the stored
        // value.
        if( databaseName != null ) // use new spec
        {
            if( strBuf.length() > 0)
                strBuf.append( DELIMITER);
            strBuf.append( DATABASE_NAME_PROPERTY);
            strBuf.append( '=');
            strBuf.append( quoteIfNeeded( databaseName));
        }
        else // use current or default database spec
        {
            String parmValue = getParameter( DATABASE_NAME_PROPERTY);
            if ( parmValue != null)
            {
                if( strBuf.length() > 0)
                    strBuf.append( DELIMITER);
                strBuf.append( DATABASE_NAME_PROPERTY);
                strBuf.append( '=');
                strBuf.append( quoteIfNeeded( parmValue));
            }
        }
        
        Enumeration keys = _props.keys();
        while( keys.hasMoreElements())    
        {
            String key = keys.nextElement().toString();
            String value = _props.getProperty( key);

            // DSN and DSF never appear in a URL, and DBN is written at most once, above. PWD and
            // DBKEY are included unencrypted.
            if ( key.equals( ODBC_DSN_PROPERTY)|| key.equals( ODBC_DSF_PROPERTY)
                 || key.equals( DATABASE_NAME_PROPERTY))
            {
                // excluded (see above)
            }
            else
            {
            	if (!odbc)
            	{
	            	// native URLs get the connection name prefixed
	            	if (key.equals(CONNECTION_NAME_PROPERTY))
	            	{
	            		// For example, CON=main becomes CON=N_main.
	            		value = "N_" + value;
	            	}
            	}

                if( strBuf.length() > 0)
                    strBuf.append( DELIMITER);
                strBuf.append( key);
                strBuf.append( '=');
                strBuf.append( quoteIfNeeded( value));
            }
        }
        return strBuf.toString();
    }

    /**
     * Return a copy of this object.
     */
    public Object
    clone()
    {
        // Copies the properties and the class loader into a fresh instance rather than using
        // super.clone().
        UltraLiteConnectionInfo result = new UltraLiteConnectionInfo();
        Enumeration keys = _props.keys();
        while( keys.hasMoreElements())
        {
        	String key = keys.nextElement().toString();
            String value = _props.getProperty( key );
            result._props.setProperty( key, value); 
        }
        result._classLoader = _classLoader;
        return result;
    }
 
    /**
     * Modify the connection information object using an input string
     * of name=value tokens.
     * 
     * @param connectionString the connection string describing the
     * new/modified connection settings.
     */
    public void
    mergeConnectionString( String connectionString)
    {
        // Unlike deserialize, names here are matched ignoring case and through aliases, and
        // PWD/DBKEY values are stored without decryption. Names and values are not trimmed.
        ConnectionStringTokenizer tknzr = new ConnectionStringTokenizer( connectionString);
        
        while( tknzr.hasMoreTokens())
        {
            String nextToken = tknzr.nextToken();
            int sepIdx = nextToken.indexOf( "=");
            if ( sepIdx == -1)
            {
                continue; // no '=' found, this isn't a token
            }
            String parmName = nextToken.substring( 0, sepIdx );
            String parmValue = nextToken.substring( sepIdx + 1);
            setConnectionInfoDataFromNameValue( parmName, parmValue);
        }
    }


    /**
     * This function parses a single token (name=value) or (name#value). Tokens
     * without either delimiter are ignored.
     * <p>
     * White space adjacent to the delimiter is ignored, but whitespace elsewhere
     * in the token is not removed.
     * <p>
     *@param nextToken the token representing the data to use to set the properties
     *of this object.
     */
    private void
    setConnectionInfoDataFromToken( String nextToken)
    {
        // '=' takes precedence, and '#' is used only when no '=' is present. For example, " UID #
        // dba " yields name "UID" and value "dba".
        int eqIdx = nextToken.indexOf( "=");
        if ( eqIdx == -1)
        {
            eqIdx = nextToken.indexOf( '#');
            if ( eqIdx == -1)
            {
                // User did not intend this token to be here...
                return; // nothing more to do with this argument
            }
            else
            {
                // User wanted the delimiter to be an = but 
                // mistakenly used an # char.
                nextToken = nextToken.substring( 0, eqIdx) + 
                            '=' + 
                            nextToken.substring( eqIdx+1);
            }
        }
        
        String paramName = nextToken.substring( 0, eqIdx).trim();
        String paramValue = nextToken.substring( eqIdx + 1).trim();
        
        setConnectionInfoDataFromNameValue( paramName, paramValue);
    }

    /**
     * Utility method for setConnectionInfoDataFromToken. Allows
     * the same method to be used from mergeConnectionString(). Sets
     * the appropriate properties on the specified connection info
     * given the parameter name/value pair.
     * 
     * @param paramName
     * @param paramValue
     */
    private void 
    setConnectionInfoDataFromNameValue( String paramName, String paramValue)
    {
        // Known names and aliases are stored under the canonical key, so "user" becomes UID.
        // Unknown names keep the spelling and case they were given.
        if ( paramName.equalsIgnoreCase( "DSN") 
                || paramName.equalsIgnoreCase( "DataSourceName"))
        {
            _props.setProperty( ODBC_DSN_PROPERTY, paramValue);
        }
        else if ( paramName.equalsIgnoreCase( "FileDSN")
                || paramName.equalsIgnoreCase( "FileDataSourceName"))
        {
            _props.setProperty( ODBC_DSF_PROPERTY, paramValue);
        }
        else if ( paramName.equalsIgnoreCase( "DBF")
                || paramName.equalsIgnoreCase( "DatabaseFile"))
        {
            _props.setProperty( DATABASE_FILENAME_PROPERTY, paramValue);
        }
        else if ( paramName.equalsIgnoreCase( "DBKEY")
                || paramName.equalsIgnoreCase( "key"))
        {
            _props.setProperty( ENCRYPTION_KEY_PROPERTY, paramValue);
        }
        else if ( paramName.equalsIgnoreCase( "CON")
                || paramName.equalsIgnoreCase( "ConnectionName"))
        {
            _props.setProperty( CONNECTION_NAME_PROPERTY, paramValue);
        }
        else if ( paramName.equalsIgnoreCase( "UID")
                || paramName.equalsIgnoreCase( "UserID")
                || paramName.equalsIgnoreCase( "User"))
        {
            _props.setProperty( USER_PROPERTY, paramValue);
        }
        else if ( paramName.equalsIgnoreCase( "PWD")
                || paramName.equalsIgnoreCase( "Password"))
        {
        	_props.setProperty( PASSWORD_PROPERTY, paramValue);
        }
        // Everything else not dealt with above is just dumped 
        // as a property.  
        else 
        {
            _props.setProperty( paramName, paramValue);
        }
    }

   /**
     * Returns true if this object is sufficiently initialized to allow a connection
     * attempt, false otherwise.
     */
    public boolean
    canAttemptConnection()
    {
        boolean connect = false;
        String dbFile = getParameter( DATABASE_FILENAME_PROPERTY);

        // DBF is the only requirement. A value of only spaces counts as set if it arrived through
        // a path that does not trim.
        if ( dbFile != null)
        {
            connect = dbFile.length() > 0;
        }
        return connect;
    }
 
    /**
     * Opens a connection through the iAnywhere JDBC-ODBC driver using the
     * ODBC URL of this object.
     */
    public Connection 
    getConnection() throws SQLException
    {
        Driver driver = null;
        Connection result = null;
        
        try
        {
            String mainUrl = getURL();

            // Left empty, so every setting reaches the driver through the URL.
            Properties props = new Properties();
            driver = JDBCDrivers.loadIAnywhereJDBCODBCDriver( _classLoader);
            if( JSBase.isActive())
                driver = new JSDriver( driver);
            
            result = driver.connect( mainUrl, props);

            try
            {
                // Auto-commit is turned off so the caller controls commits. If the driver refuses,
                // the connection is returned in its default mode.
                result.setAutoCommit( false);
            }
            catch (SQLException e)
            {
                // ignore if this doesn't work
            }

            return result;
        }
        catch ( ClassNotFoundException e)
        {
            // Callers only need to handle SQLException. The cause is kept for diagnosis.
            SQLException sqle = new SQLException( "The iAnywhere JDBC Driver could not be loaded.");
            sqle.initCause( e);
            throw sqle;
        }
        catch ( SQLException e)
        {
            throw e;
        }
    }

    private static boolean 
    dbgEnabled()
    {
        return false;
    }
    
    // keep a set of the parameters in a collection class.
    // The property name is the key, the property value is the object.
    private Properties _props;
    
}
