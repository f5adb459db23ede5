/*
 * Supplies the English text for the ASE logon screens as key and value pairs, returned whole by
 * getContents. Values are grouped by the part of the interface they serve: general labels, the
 * advanced pane, language names, test-connection messages, JDBC errors, help and server discovery.
 * Several values contain {0} or {1} placeholders that expect an argument from the caller, and some
 * contain "\n" or "\t" for line breaks and indentation.
 */
package com.sybase.ase.logon;

public class ASEResources extends ASEResourcesBase
{
    /**
     * Returns the shared static array itself rather than a copy, so any change a caller makes to
     * it would be seen by every other user.
     */
    public Object[][] getContents()
    {
	return _contents;
    }

    /**
     * Each row is a key followed by its text, and keys must stay unique for lookups to be
     * unambiguous. Many keys are English sentences themselves, and a few map to different wording:
     * the key "Could not connect to the database" yields "Could not connect to the server." and
     * "\tError code={0}" yields "\tSQLCODE={0}", so callers must pass keys exactly as written
     * here.
     */
    static final Object[][] _contents = 
    {

	{ "OK", "OK" },
	{ "Cancel", "Cancel" },
	{ "Help", "Help" },
	{ "Connect", "Connect" },

	{ "ADAPTIVE_SERVER_ENTERPRISE", "Adaptive Server Enterprise" },

	// general
	{ "Identification", "Identification" },
	{ "AboutUserid", "Identify yourself to the server with user name and password." },
	{ "User", "&User name:" },
	{ "Password", "&Password:" },
	{ "AboutServerInfo", "Specify the server to connect to." },
	{ "AboutServerName", "Select a server from the dropdown list, or enter host name and\n" +
	    "port number separated by \":\" (for example, \"{0}:5000\".)" },	
	{ "AboutCharLang", "Optionally, specify character set and language to be used by this connection." },
	{ "ServerName", "&Server name:" },
	{ "HOST", "&Host name:" },
	{ "PORT", "P&ort number:" },
	{ "SSL", "SSL" },
	{ "DETAILS", "Details" },
	{ "SERVER_INFO", "Server info:" },
	{ "FIND", "&Find..." },
	{ "FIND_SERVERS", "Discovered Servers - {0}" },
	{ "FINDING_SERVERS", "Server discovery in progress..." },	
	{ "getName", "Name" },
	{ "TABLE_HOST_PORT_LABEL", "Host:Port" },
	{ "TABLE_PLATFORM_OS_LABEL", "Platform/OS" },
	{ "getStatus", "Status" },
	{ "getVersionNumber", "Version" },	
	{ "HostName", " Host: " },
	{ "PortNumber", " Port: " },
	{ "FILTER", " Filter: " },
	{ "AgentPortNumber", " Agent port number: " },	
	{ "CharacterSet", "&Character set:" },
	{ "Language", "Lan&guage:" },
	{ "SERVER_DISCOVERY", "Server Discovery" },
	{ "SETTINGS", "S&ettings..." },
	{ "INVALID_SERVER_NAME", "Invalid server name." },
	{ "FILTERS_APPLIED", "(Filters Applied)" },		
	{ "DISCOVERY_SETTINGS", "Discovery settings:" },
	{ "FILTERS", "Filters:" },	
	{ "EncryptPassword", "E&ncrypt password" },
	{ "CONNECT_TO_ASE", "Connect to Adaptive Server Enterprise" },
	
	// advanced pane
	{ "Advanced", "Advanced" },
	{ "AdvancedText", "&Enter connection parameters, one per line, in the form \"name=value\"" },	
	
	// language and character set settings
	{ "DEFAULT", "(Default)" },
	{ "CHINESE", "Chinese" },
	{ "FRENCH", "French" },
	{ "GERMAN", "German" },
	{ "JAPANESE", "Japanese" },
	{ "KOREAN", "Korean" },
	{ "POLISH", "Polish" },
	{ "PORTUGESE", "Portugese" },
	{ "SPANISH", "Spanish" },
	{ "THAI", "Thai" },
	{ "ENGLISH", "English" },
	
	{ "TEST_CONNECTION", "&Test Connection" },
	{ "TEST_CONNECTION_WINDOW_TITLE", "Test Connection" },
	{ "TEST_CONNECTION_SUCCEEDED", "Connection succeeded." },
	{ "TEST_CONNECTION_FAILED", "Connection failed." },
	{ "TEST_CONNECTION_USING", "Attempted to connect using:\n{0}" },

	{ "Error", "Error" },
	{ "Missing JDBC driver", "Missing JDBC driver" },
	{ "Classpath", "Classpath:" },	
	
	// error messages for jdbc
	{ "The JDBC driver could not be loaded.", "The JDBC driver could not be loaded." },
	{ "Could not connect to the database", "Could not connect to the server." },
	{ "ErrServerNotFoundRemedy", "Ensure that the name in the \"Server name\" field is correct and that the server has been started." },
	{ "You must give a user name.", "You must give a user name." },
	{ "Connection refused.", "Connection refused." },
	{ "DamagedInstall", "This error can occur if the software has not been properly installed or has been corrupted." },
	{ "\tError code={0}", "\tSQLCODE={0}" },
	{ "\tSQL state={0}", "\tSQLSTATE={0}" },
	{ "\tUser={0}", "\tUser={0}" },
	{ "\tPassword={0}", "\tPassword={0}" },
	{ "\t{0}={1}", "\t{0}={1}" },
	{ "Connection parameters:", "Connection parameters:" },
	{ "ERR_UNKNOWN_HOST_REMEDY", "Make sure the host name is correct." },	
	
	// help
	{ "Help could not be displayed.", "Help could not be displayed." },
	
	// other
	{ "ERR_DISCOVERY_FAILED", "Failed to discover servers using '{0}'. Make sure the setting is correct and the specified discovery service is running." },
	{ "ERR_NO_SERVERS_FOUND", "No servers found. Make sure Unified Agents are running and discovery settings are set properly." },
	{ "ERR_NO_SERVERS_FOUND_OR_MATCH", "No servers found or none of the servers match the filters. Make sure Unified Agents are running and discovery settings and filters are set properly." },	
	{ "ERR_FAILED_SSL_CONNECT_REMEDY", "To connect with SSL, make sure the server's certificate is imported into the Java environment. (See \"Interactive SQL Help: Using SSL\" for more details.) Otherwise, specify a non-SSL port to connect." },	
    };

}
