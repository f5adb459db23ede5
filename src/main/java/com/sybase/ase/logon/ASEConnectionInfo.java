/*
 * Holds the settings for one ASE connection: host and port as public fields, and every other
 * setting as a string entry in a Properties table. Instances are filled from defaults, from
 * another instance via merge, from connection-string tokens via mergeConnectionString, or from a
 * saved string via deserialize, and serialize writes them back out. Host and port travel in those
 * strings under the pseudo-keys <HOST> and <PORT>, and the password is encrypted or masked only on
 * the way out. getURL and canAttemptConnection read the same state to build a JDBC URL and to
 * decide whether a connect attempt has enough data.
 */
package com.sybase.ase.logon;

import com.sybase.asa.logon.ConnectionStringTokenizer;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.DatabaseTypes;
import com.sybase.util.ReflectionProxyException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public final class ASEConnectionInfo extends AbstractConnectionInfo
{
    
    /**
     * Sentinel meaning that no port is set; merge, serialize and canAttemptConnection all test
     * against it.
     */
    public static final int UNKNOWN_PORT = -1;
    /**
     * The only service filter value, matched case-sensitively, that installs an SSL socket
     * factory.
     */
    public static final String SSL_FILTER = "ssl";
    
    public static final String USER_PROPERTY = "USER";
    public static final String PASSWORD_PROPERTY = "PASSWORD";
    public static final String NEWPASSWORD_PROPERTY = "NEWPASSWORD";
    public static final String LANGUAGE_PROPERTY = "LANGUAGE";
    public static final String CHARSET_PROPERTY = "CHARSET";
    public static final String APPLICATIONNAME_PROPERTY = "APPLICATIONNAME";
    public static final String SERVERNAME_PROPERTY = "SERVERNAME";
    public static final String DATABASENAME_PROPERTY = "DATABASENAME";
    public static final String RMI_PORT_PROPERTY = "RMIPORT";
    public static final String SERVICEFILTER_PROPERTY = "SERVICEFILTER";
    public static final String OTHER_PARMS_PROPERTY = "OTHERPARMS";
    public static final String CONNECTIONNAME_PROPERTY = "CONNECTIONNAME";	
    public static final String OTHER_SERVICES_PROPERTY = "OTHERSERVICES";

    /**
     * Host and port live in fields rather than in _properties, so these bracketed names carry them
     * in serialized and connection strings without clashing with ordinary property names.
     */
    private static final String HOST_PROPERTY = "<HOST>";
    private static final String PORT_PROPERTY = "<PORT>";

    public String host;
    public int port;

    // All other connection settings, keyed by property name
    private Properties _properties;

    /**
     * Every instance starts with these two properties, which merged or parsed values can later
     * overwrite; deserialize calls this too, so a parsed string replaces all earlier state.
     */
    private void resetFields()
    {
	host = null;
	port = UNKNOWN_PORT;
	_properties = new Properties();

	setProperty( "JCONNECT_VERSION",
	String.valueOf( 0 ) );
	setProperty( APPLICATIONNAME_PROPERTY, "DBISQL" );
    }

    public ASEConnectionInfo( )
    {
	resetFields();
    }

    /**
     * A copy made with overwrite, so every non-null value in info wins over the defaults; a null
     * info leaves only the defaults.
     */
    public ASEConnectionInfo( ASEConnectionInfo info )
    {
	resetFields();
	if (info != null)
	{
	    merge( info );
	}
    }

    public ASEConnectionInfo( String cstring )
    {
	// All state comes from deserialize, which sets the fields only when the string parses.
	deserialize( cstring );
    }

    public String getUserName()
    {
	return _properties.getProperty( USER_PROPERTY );
    }

    public void setUserName( String s )
    {
	setProperty( USER_PROPERTY, s );
    }

    public String getPassword()
    {
	return _properties.getProperty( PASSWORD_PROPERTY );
    }

    public void setPassword( String password )
    {
	setProperty( PASSWORD_PROPERTY, password );
    }

    public String getNewPassword()
    {
	return _properties.getProperty( NEWPASSWORD_PROPERTY );
    }

    public void setNewPassword( String password )
    {
	setProperty( NEWPASSWORD_PROPERTY, password );
    }

    public String getServerName()
    {
	return _properties.getProperty( SERVERNAME_PROPERTY );
    }

    /**
     * Example: no server name, host "db1", port 5000 and RMI port "4992" give "db1:5000;4992"; an
     * unset port shows as "db1:-1".
     */
    public String getDisplayServerName()
    {
        String result;
        String other_port;
        
        result = getServerName();
        if (result == null)
            result = host + ":" + port;
        other_port = getRMIPort();
        if (other_port != null)
        {
            result += ";" + other_port;
        }
        
        return result;
    }
    
    public void setServerName( String s )
    {
	setProperty( SERVERNAME_PROPERTY, s );
    }

    public String getDatabaseName()
    {
	return _properties.getProperty( DATABASENAME_PROPERTY );
    }

    public void setDatabaseName( String s )
    {
	setProperty( DATABASENAME_PROPERTY, s );
    }

    public String getConnectionName()
    {
	return _properties.getProperty( CONNECTIONNAME_PROPERTY );
    }

    public void setConnectionName( String s )
    {
	setProperty( CONNECTIONNAME_PROPERTY, s );
    }

    public String getServiceFilter()
    {
	return _properties.getProperty( SERVICEFILTER_PROPERTY );
    }

    /**
     * Any other value, including null, removes the socket factory property, so switching away from
     * "ssl" leaves no stale factory.
     */
    public void setServiceFilter( String s )
    {
	setProperty( SERVICEFILTER_PROPERTY, s );
	if (s != null && s.equals( SSL_FILTER ))
	{
	    setProperty( "SYBSOCKET_FACTORY", "com.sybase.util."
		+ "ds.ssl.SSLSocketFactoryASE" );
	}
	else
	{
	    setProperty( "SYBSOCKET_FACTORY", null );
	}
    }

    public boolean getEncryptPassword()
    {
	// An absent property parses as false.
	return Boolean.parseBoolean( _properties.getProperty( "ENCRYPT_PASSWORD" ) );
    }

    /**
     * Turning this off removes both properties instead of storing "false", so serialized strings
     * omit them.
     */
    public void setEncryptPassword( boolean b )
    {
	if (b)
	{
	    setProperty( "ENCRYPT_PASSWORD", "true" );
	    setProperty( "JCE_PROVIDER_CLASS",
		"com.certicom.ecc.jcae.Certicom" );
	}
	else
	{
	    setProperty( "ENCRYPT_PASSWORD", null );
	    setProperty( "JCE_PROVIDER_CLASS", null );
	}
    }

    /**
     * Each service is written as host,port with an optional ",ssl", and services are joined by
     * "/"; for example an SSL service a:1 and a plain service b:2 give "a,1,ssl/b,2". An empty
     * list stores an empty string rather than removing the property.
     */
    public void setOtherServices( List<ServiceProxy> services )
    {
	String temp;
	String separator;
	ServiceProxy service;

	separator = "";
	temp = "";
	for(int i = 0; i < services.size(); i++)
	{
	    service = services.get( i );
	    temp += separator + service.getHost() + "," + service.getPort();
	    if (service.isSSL())
		temp += ",ssl";
	    separator = "/";
	}
	setProperty( OTHER_SERVICES_PROPERTY, temp );
    }

    /**
     * The reverse of setOtherServices: each "/" piece is split at its first comma, so "a,1,ssl"
     * becomes host "a" and port string "1,ssl" for ServiceProxy to interpret. Pieces without a
     * comma, or rejected by ServiceProxy, are dropped silently; an empty stored string yields an
     * empty list.
     */
    public List<ServiceProxy> getOtherServices()
    {
	int i;
	int comma;
	String temp;
	String[] others;
	String host;
	String port;
	ServiceProxy service;
	List<ServiceProxy> result;

	temp = _properties.getProperty( OTHER_SERVICES_PROPERTY );
	result = new ArrayList<ServiceProxy>();
	if (temp != null)
	{
	    others = temp.split( "/" );
	    for(i = 0; i < others.length; i++)
	    {
		temp = others[i];
		comma = temp.indexOf( "," );
		if (comma == -1)
		    continue;
		host = temp.substring( 0, comma );
		port = temp.substring( comma + 1 );
		try
		{
		    service = new ServiceProxy( host, port );

		    result.add( service );
		}
		catch (ReflectionProxyException e)
		{
		}
	    }
	}
	return result;
    }

    public String getOtherParms()
    {
	return _properties.getProperty( OTHER_PARMS_PROPERTY );
    }

    public void setOtherParms( String s )
    {
	setProperty( OTHER_PARMS_PROPERTY, s );
    }

    public String getLanguage()
    {
	return _properties.getProperty( LANGUAGE_PROPERTY );
    }

    public void setLanguage( String language )
    {
	setProperty( LANGUAGE_PROPERTY, language );
    }

    public String getCharSet()
    {
	return _properties.getProperty( CHARSET_PROPERTY );
    }

    public void setCharSet( String s )
    {
	setProperty( CHARSET_PROPERTY, s );
    }

    public String getApplicationName()
    {
	return _properties.getProperty( APPLICATIONNAME_PROPERTY );
    }

    public void setApplicationName( String s )
    {
	setProperty( APPLICATIONNAME_PROPERTY, s );
    }

    public String getRMIPort()
    {
	return _properties.getProperty( RMI_PORT_PROPERTY );
    }

    public void setRMIPort( String s )
    {
	setProperty( RMI_PORT_PROPERTY, s );
    }

    public int getDatabaseType()
    {
	return DatabaseTypes.ASE;
    }

    /**
     * The copy gets its own property table, so later changes to either object do not reach the
     * other.
     */
    public Object clone()
    {
	Enumeration keys;
	String key;
	String value;
	ASEConnectionInfo result;

	result = new ASEConnectionInfo();
	result.host = host;
	result.port = port;

	result._properties = new Properties();
	for(keys = _properties.keys(); keys.hasMoreElements();)
	{
	    key = keys.nextElement().toString();
	    value = _properties.getProperty( key );
	    result._properties.setProperty( key, value );
	}

	return result;
    }

    public void merge( ASEConnectionInfo info )
    {
	merge( info, true );
    }

    /**
     * With overwrite false, values from info only fill gaps: the host if it is null or empty, the
     * port if it is unknown, and properties this object lacks. Null hosts and unknown ports in
     * info are never copied over.
     */
    public void merge( ASEConnectionInfo info, boolean overwrite )
    {
	Properties props;
	Enumeration keys;
	String key;
	String value;

	if (info.host != null && (overwrite || host == null
	    || host.isEmpty()))
	{
	    host = info.host;
	}
	if (info.port != UNKNOWN_PORT && (overwrite || port == UNKNOWN_PORT))
	{
	    port = info.port;
	}

	// getProperties returns a copy, so reading info cannot change it.
	props = info.getProperties();
	for(keys = props.keys(); keys.hasMoreElements();)
	{
	    key = keys.nextElement().toString();
	    value = props.getProperty( key );
	    if (value != null && (overwrite || getProperty( key ) == null))
	    {
		_properties.setProperty( key, value );
	    }
	}

    }

    public String getConnectionString()
    {
	return getConnectionString( false );
    }

    public String getConnectionString( boolean masked )
    {
	return serialize( masked );
    }

    /**
     * Tokens are applied on top of the current state and nothing is reset first, so unmentioned
     * settings survive.
     */
    public void mergeConnectionString( String cstring )
    {
	ConnectionStringTokenizer tokenizer;

	tokenizer = new ConnectionStringTokenizer( cstring );
	while (tokenizer.hasMoreTokens())
	{
	    setConnectionInfoDataFromToken( tokenizer.nextToken() );
	}
    }

    /**
     * Accepts name=value or, failing that, name#value, and ignores tokens with neither. Aliases
     * match case-insensitively, for example "uid=dba" sets USER, while other keys are stored with
     * their case unchanged.
     */
    private void setConnectionInfoDataFromToken( String token )
    {
	int eq;
	String key;
	String value;

	eq = token.indexOf( "=" );
	if (eq == -1)
	{
	    eq = token.indexOf( '#' );
	    if (eq == -1)
	    {
		return;
	    }
	    // The rebuilt token has '=' at the same index eq, so the split below serves both forms.
	    token = token.substring( 0, eq ) + '=' + token.substring( eq + 1 );
	}

	key = token.substring( 0, eq ).trim();
	value = token.substring( eq + 1 ).trim();

	if (key.equalsIgnoreCase( "UID" ) || key.equalsIgnoreCase( "User" ))
	{
	    _properties.setProperty( USER_PROPERTY, value );
	}
	else if (key.equalsIgnoreCase( "PWD" )
	    || key.equalsIgnoreCase( "Password" ))
	{
	    _properties.setProperty( PASSWORD_PROPERTY, value );
	}
	else if (key.equalsIgnoreCase( HOST_PROPERTY ))
	{
	    host = value;
	}
	else if (key.equalsIgnoreCase( PORT_PROPERTY ))
	{
	    try
	    {
		// A non-numeric port is ignored and the earlier port is kept, unlike deserialize, which
		// resets it.
		port = Integer.parseInt( value );
	    }
	    catch (NumberFormatException e)
	    {
	    }
	}
	else
	{
	    setProperty( key, value );
	}

    }

    // this method checks whether this connection info has enough 
    // information to attempt a connection
    public boolean canAttemptConnection()
    {
        // A connection needs a non-empty user plus either a server name or a non-empty host with a
        // known port; no password is required.
        boolean hasuser;
	boolean hasservername;
	boolean hashostport;
	String user;
	String server;
        
        user = _properties.getProperty( USER_PROPERTY );
	hasuser = (user != null && user.length() != 0);
	server = getServerName();

	hasservername = (server != null && server.length() > 0);
	hashostport = (host != null && host.length() > 0 && port != UNKNOWN_PORT);

	return hasuser && (hasservername || (hashostport));
    }

    /**
     * Example: host "h", port "5000" and database "pubs" give "jdbc:sybase:Tds:h:5000/pubs"; a
     * null or empty database is left out, and a new password is added as a query parameter exactly
     * as stored.
     */
    public String getURL( String host, String port, String database )
    {
	StringBuffer url;

	url = new StringBuffer( 64 );
	url.append( "jdbc:sybase:Tds:" );
	url.append( host );
	url.append( ':' );
	url.append( port );
	if (database != null && database.length() > 0)
	{
	    url.append( '/' );
	    url.append( database );
	}
	if (getNewPassword() != null)
	    url.append( "?NEWPASSWORD=" + getNewPassword());

	return url.toString();
    }

    public String getURL()
    {
	// An unset port is passed through as "-1".
	return getURL( host, String.valueOf( port ), getDatabaseName() );
    }

    /**
     * Returns a copy, so callers cannot change this object's properties through it.
     */
    public Properties getProperties()
    {
	Properties result;
	Enumeration keys;
	String key;

	result = new Properties();
	for(keys = _properties.keys(); keys.hasMoreElements();)
	{
	    key = keys.nextElement().toString();
	    result.setProperty( key, _properties.getProperty( key ) );
	}

	return result;
    }

    public void setProperty( String key, String value )
    {
	// Properties cannot hold null values, so null is stored by removing the key, which makes
	// absent and null the same for every getter.
	if (value == null)
	{
	    _properties.remove( key );
	}
	else
	{
	    _properties.setProperty( key, value );
	}
    }

    public String getProperty( String key )
    {
	return _properties.getProperty( key );
    }

    public String serialize()
    {
	return serialize( false );
    }

    /**
     * The arrays get one slot per property plus one each for a set host and port, so every slot is
     * filled. The password is the only value transformed: it becomes "***" when masked and is
     * otherwise encrypted. Order follows the table's enumeration order.
     */
    private String serialize( boolean masked )
    {
	int i;
	int size;
	Enumeration keys;
	String key;
	String value;
	String[] names;
	String[] values;

	size = _properties.size();

	if (host != null)
	    size++;
	if (port != UNKNOWN_PORT)
	    size++;

	names = new String[size];
	values = new String[size];
	i = 0;
	for(keys = _properties.keys(); keys.hasMoreElements();)
	{
	    key = keys.nextElement().toString();
	    names[i] = key;
	    value = _properties.getProperty( key );

	    if (key.equals( PASSWORD_PROPERTY ))
	    {
		if (masked)
		{
		    // masked the password
		    values[i] = "***";
		}
		else
		{
		    // encrypt the password
		    values[i] = encryptPassword( value );
		}
	    }
	    else
		values[i] = value;
	    i++;
	}

	if (host != null)
	{
	    names[i] = HOST_PROPERTY;
	    values[i] = host;
	    i++;
	}
	if (port != UNKNOWN_PORT)
	{
	    names[i] = PORT_PROPERTY;
	    values[i] = Integer.toString( port );
	    i++;
	}

	return defaultSerializer( names, values );
    }

    /**
     * The deserializer yields names and values in alternating slots; if it returns null, nothing
     * is changed.
     */
    public void deserialize( String cparms )
    {
	int i;
	String name;
	String value;
	String[] attributes;

	attributes = defaultDeserializer( cparms );
	if (attributes != null)
	{
	    resetFields();

	    for(i = 0; i < attributes.length; i += 2)
	    {
		name = attributes[i];
		value = attributes[i + 1];
		// Names match exactly here, unlike the case-insensitive aliases in
		// setConnectionInfoDataFromToken, and the password is decrypted to mirror serialize.
		if (name.equals( PASSWORD_PROPERTY ))
		{
		    _properties.setProperty( name, decryptPassword( value ) );
		}
		else if (name.equals( HOST_PROPERTY ))
		{
		    host = value;
		}
		else if (name.equals( PORT_PROPERTY ))
		{
		    try
		    {
			port = Integer.parseInt( value );
		    }
		    catch (NumberFormatException e)
		    {
			// A bad port string leaves the port unset rather than keeping an older value.
			port = UNKNOWN_PORT;
		    }
		}
		else
		{
		    _properties.setProperty( name, value );
		}
	    }
	}
    }

}
