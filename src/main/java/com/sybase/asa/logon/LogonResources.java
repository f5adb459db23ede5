/*
 * Holds the English text for the database logon dialog, its Tools menu, the ODBC data source and
 * proxy port dialogs, the server finder, the network tab, the connection error messages and the
 * Connect Assistant pages. All of this text sits in one static two-column table of key and display
 * string, and getContents hands that table to whoever asks. The table is built once, when the
 * class is initialized. One entry is chosen at that moment from an environment variable, so its
 * text stays fixed for the life of the process. The class defines no other state or behaviour.
 */
package com.sybase.asa.logon;

/**
 * Adds nothing to LogonResourcesBase except the override of getContents. Every instance therefore
 * serves the same static table, and creating several instances costs no extra memory for the
 * strings.
 */
public class LogonResources extends LogonResourcesBase {

	/**
	 * Returns the shared _contents array itself, not a copy, so each call on any instance yields
	 * the same array object. A caller that wrote into a row would change the text seen by every
	 * later lookup.
	 */
	@Override
	public Object[][] getContents() {
		// The array was fully built by the static initializer before any instance could exist. By
		// the time this line runs, the NODE description has already been fixed to one of its two
		// variants.
		return _contents;
	}

	static final Object[][] _contents = { { "ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere" },
			{ "SYBASE_IQ","Sybase IQ" },
			{ "SHOW_ADVANCED_BTTN","Ad&vanced >>" },
			{ "HIDE_ADVANCED_BTTN","Ad&vanced <<" },
			{ "Tools",				"&Tools" },				// These are for use by the logon dialog.
			{ "OK",					"OK" },
			{ "Cancel",				"Cancel" },
			{ "Yes",				"&Yes" },
			{ "No",					"&No" },
			{ "Help",				"Help" },
			{ "Connect",			"Connect" },
			{ "Back",				"&Back" },
			{ "Next",				"Ne&xt" },
			{ "&Browse...",			"&Browse..." },
			{ "Browse Files",		"Browse Files" },
			{ "CHANGE_DATABASE_TYPE", "Change database type" },
			{ "CONNECT_TO_DATABASE_TYPE", "Connect to {0}" },
			{ "SHOW_ADVANCED_OPTIONS_TOOLTIP", "Show advanced options" },
			{ "HIDE_ADVANCED_OPTIONS_TOOLTIP", "Hide advanced options" },
			{ "CONNECT_BTTN", "Connect" },
			{ "CONNECT_TO_SQL_ANYWHERE","Connect to a SQL Anywhere Database" },
			
			{ "Identification",
				"Identification"
			},
			{ "The following values are used to identify yourself to the database",
				"The following values are used to identify yourself to the database"
			},
			{ "SupplyUIDAndPWD",
				"&Supply user ID and password"
			},
			{ "User:",
				"&User ID:"
			},
			{ "Password:",
				"&Password:"
			},
			{ "UseIntegratedLogin",
				"Use &integrated login"
			},
			{ "ACTION_LABEL","A&ction:" },
			{ "ACTION_CONNECT_VIA_ODBC_DSN","Connect with an ODBC Data Source" },
			{ "ACTION_CONNECT_LOCAL","Connect to a running database on this computer" },
			{ "ACTION_CONNECT_REMOTE","Connect to a running database on another computer" },
            { "ACTION_CONNECT_CLOUD","Connect to a running database in a cloud" },
			{ "ACTION_START_LOCAL","Start and connect to a database on this computer" },
			{ "ACTION_START_REMOTE","Start and connect to a database on another computer" },
			{ "ACTION_CONNECT_VIA_STRING","Connect with a connection string" },

			{ "You can use default connection values stored in a profile.",
				"You can use default connection values stored in a profile"
			},
			{ "ODBC Data Source Name",
				"ODBC &Data Source name"
			},
			{ "FDSN_PROFILE",
				"&ODBC Data Source file"
			},
			{ "ODBCAdminToolTip",
				"Open the ODBC Data Source Administrator"
			},

			{ "AUTHENTICATION_LABEL","&Authentication:" },
			{ "DATABASE_AUTHENTICATION","Database" },
			{ "WINDOWS_AUTHENTICATION","Windows Integrated Login" },
			{ "PING_BTTN","Pin&g" },
			{ "HOST_LABEL","&Host:" },
			{ "PORT_LABEL","P&ort:" },
            { "CLOUD_HOST_PORT_HINT",
            "Specify a host and port for any server in the cloud. The cloud redirects you if needed."

            },
			{ "PARAMETERS_LABEL","Pa&rameters:" },
            { "SA_ERR_NO_HOST",
            "You should specify the Host when connecting to a database on another computer."
            },
            { "SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS",
            "You cannot use the Host connection parameter and advanced network parameters at the same time."
            },
            { "SA_QUESTION_HIDDEN_PARMS",
            "You have entered advanced connection parameters which are now hidden.  Did you want to use them when connecting?"
            },
            { "SA_ERR_NEED_HOST_FOR_CLOUD",
            "You must give the name for one of the hosts in the cloud.\nYou can name any host in the cloud, even if the database you are connecting to is running on a different host."
            },
            { "SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD",
            "You must give a database name when connecting to a database which is running in a cloud."
            },
            { "SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE",
            "When connecting to a cloud database, you must set the node type to DIRECT if you also specify the server name."
            },
            { "SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD",
            "The \"{0}\" connection parameter is not allowed when connecting to a database in a cloud."
            },

			{ "Database",					"Database" },
			{ "The following information identifies the database server",
				"The following information identifies the database server"
			},
			{ "Server name:",				"&Server name:" },
			{ "Find...",					"F&ind..." },
			{ "Start line:",				"Start &line:" },
			{ "Search network for database servers",
				"S&earch network for database servers"
			},
			{ "The following information identifies the database",
				"The following information identifies the database"
			},
			{ "Database name:",				"&Database name:" },
			{ "Database file:",				"Database f&ile:" },
			{ "Database key:",				"Encryption &key:" },
			{ "Start database automatically",
				"Start database &automatically"
			},
			{ "Stop database after last disconnect",
				"Sto&p database after last disconnect"
			},
			{ "ODBC Data Source File",		"ODBC Data Source File" },
			{ "Database File",				"Database File" },
			{ "Database Files (*.db)",		"Database Files" },
			{ "OTHER_TAB",					"Advanced Options" },
            { "Connection name:","&Connection name:" },
			{ "Enter connection parameters, one per line, in the form \"name=value\"",
				"&Enter connection parameters, one per line, in the form \"name=value\""
			},
			{ "NAME",						"Name" },
			{ "VALUE",						"Value" },
			{ "APP","A sequence of semicolon-delimited key=value pairs used to assist administrators in identifying the origin of particular client connections from a database server." },
			{ "CS","Specifies the character set to be used on this connection." },
			{ "CBSIZE","Specifies the size of communication packets, in bytes. Use k to specify units of kilobytes. The minimum value is 500 bytes, and the maximum is 16000 bytes." },
			{ "COMP","Turns compression on or off for a connection." },
			{ "COMPTH","Represents the minimum size, in bytes, of packets to be compressed. Use k to specify units of kilobytes. The minimum supported value is 1 byte, and the maximum supported value is 32767 bytes. Values less than 80 bytes are not recommended." },
			{ "CON",					"Names a connection, to make switching to it easier in multi-connection applications." },
			{ "DBS","Provides database-specific options when starting a database. You should supply DatabaseSwitches only if you are connecting to a database that is not currently running. When the server starts the database, the server uses the supplied DatabaseSwitches to determine startup options for the database." },
			{ "DMRF",					"Turns multi-row fetches on or off across the network." },
			{ "ENP", "Allows you to provide a password in an encrypted fashion. If both the Password (PWD) connection parameter and the EncryptedPassword (ENP) connection parameter are specified, Password (PWD) takes precedence." },
			{ "ASA_ADV_ESCAPE_DESCRIPTION","Allows you to specify the escape character used in the LIKE clause of SQL statements generated by the ODBC driver when returning a list of tables or columns." },
			{ "FORCE", "Starts a server without attempting to connect to one. By setting ForceStart=YES, the db_start_engine function starts a server without attempting to connect to one, even if there is one already running." },
			{ "IDLE", "Specifies the connection's idle timeout period, in minutes. The minimum value is 1 minute, and the maximum supported value is 32767 minutes. If you specify 0, idle timeout checking is turned off for the connection." },
			{ "KRB", "Specifies whether or not to use Kerberos authentication when connecting to the database server. Valid values are YES, NO, SSPI or the path to a GSS API library file." },
			{ "LANG", "Specifies the language of the connection using the two-letter combination representing a language. For example, specifying LANG=DE sets the default language to German." },
			{ "LCLOSE", "When this connection parameter is set to YES or AUTO, cursors are not closed until the next database request. Enabling this option can improve performance if your network exhibits poor latency." },
			{ "LTO", "Controls the termination of connections when they are no longer intact. The minimum value is is 30 seconds, and the maximum value is 32767 seconds. If you specify 0, liveness timeout checking is turned off for the connection." },
			{ "LOG", "Sends client error messages and debugging messages to a file. If the file name does not include a path, it is relative to the current working directory of the client application." },
			{ "NODE",
			// The cloud-aware description is used when the cloud admin tools are enabled
			"1".equals( System.getenv( "dbcloud_admin_tools" ) ) ?
			"This parameter controls the type of server you want to connect to. Use this if the database is mirrored or in a cloud. DIRECT (the default for non-cloud servers) tells the server to accept the connection without redirecting it to another server. PRIMARY (the default for cloud servers) indicates your intent to connect to the primary server. READONLY means that you will allow the connection to be redirected to any read-only server. COPY means that you will allow the connection to be redirected to the server with lightest load. MIRROR means that you want to connect to the mirror server. " 
			: "This parameter indicates what type of server you want to connect to when the server is set up to do load balancing. DIRECT (the default) tells the server to accept the connection without redirecting it to another server.  PRIMARY indicates your intent to connect to the primary server. COPY means that you will allow the connection to be handled by the server with lightest load."
			},
			{ "PBUF", "This connection parameter controls the memory allocated on the client to store prefetched rows. The default value is in bytes, but you can use k or m to specify units of kilobytes or megabytes, respectively." },
			{ "PROWS", "Sets the maximum number of rows to prefetch when querying the database. The minimum number of rows that can be prefetched is 1, and the maximum number of rows that can be prefetched is 1000." },
			{ "RetryConnTO","Instructs the client library to keep retrying the connection attempt, as long as the server is not found, for the specified period of time, in seconds. A value of zero indicates that the connection attempt should only be tried once." },
			{ "(other)","Any other miscellaneous options can be specified here. Properties should be specified as a sequence of semicolon-delimited key=value pairs." },
            { "ASA_ADV_ELEVATE_DESC",
            "Set this property to YES if you want an autostarted server to be elevated. This applies only for servers started on Windows Vista."
            },

            
            { "Data Source Names",				"Data Source Names" },
			{ "Name",							"Name" },
			{ "Driver",							"Driver" },
			{ "ShowAllDataSources",				"&Show all data sources" },
			{ "SAVE_AS_DS_TITLE",				"Save As ODBC Data Source" },
			{ "SAVE_AS_DS_SAVE_BUTTON",			"&Save" },
			{ "GENERATE_DS_DSN",				"&Enter the name for this new data source:" },
			{ "GENERATE_DS_SELECT_TYPE",		"Select the data source type:" },
			{ "GENERATE_DS_USER_TYPE",			"&User (available only for current user)" },
			{ "GENERATE_DS_SYSTEM_TYPE",		"S&ystem (available for all users)" },
			{ "GENERATE_DS_SAVE_CRED",			"Sa&ve the user ID and password in the data source" },
			{ "SAVE_AS_DS_SAVE_CRED_WARNING","Saving the user ID and password in the data source may constitute a significant security risk because users will not have to supply a password to open a database connection." },
			{ "GENERATE_DS_NO_NAME_ERR","Error.  You must specify a data source name." },
			{ "GENERATE_DS_DSN_EXISTS","A data source with the given name already exists. Do you want to overwrite the existing data source?" },
			{ "GENERATE_DS_BAD_PARMS",
                            "Invalid connection parameters have been given."+
                            " You may not be able to use the resulting DSN to open a connection.\n\n"+
                            "Do you want to create the DSN anyway?"
                        },
			{ "GENERATE_DS_MAKE_32_AND_64_BIT_DSNS","&Create both 32 and 64 bit data sources" },
			{ "GENERATE_DS_MAKE_32_AND_64_BIT_DSNS_EXPLANATION","Select this option if you want the data source to be available to 32-bit applications." },
			{ "GENERATE_DS_ERR_COULD_NOT_MAKE_32_64_BIT_DS",
                                "By default, the new data source can be used by 64-bit applications."+
                                " Select this option if you want to create an additional data source which can"+
                                " be used by 32-bit applications."
                        },
			{ "Find Servers",					"Find Servers" },
			{ "ONLY_SHOW_LOCAL_SERVERS","&Only show local servers" },
			{ "Looking for servers...",			"Looking for servers..." },
			{ "Name",							"Name" },
			{ "Address",						"Address" },
			{ "Port",							"Port" },
			{ "CE_PROXY_PORTS_TITLE ",			"Windows Mobile Proxy Ports" },
			{ "CE_PROXY_EXPLANATION ",			"Windows forwards TCP/IP requests sent to the following ports to your Windows Mobile device." },
			{ "CE_PROXY_NEW",					"&New..." },
			{ "CE_PROXY_EDIT",					"&Edit..." },
			{ "CE_PROXY_DELETE",				"&Delete" },
			{ "NEW_PROXY_PORT_TITLE",			"New Proxy Port" },
			{ "EDIT_PROXY_PORT_TITLE",			"Edit Proxy Port" },
			{ "DELETE_PROXY_PORT_TITLE",		"Confirm" },
			{ "DELETE_PROXY_PORT_TEXT",			"Are you sure you want to delete the selected proxy port?" },
			{ "PROXY_PORT_COLUMN_HEADING",		"Proxy Port" },
			{ "PROXY_NAME_COLUMN_HEADING",		"Name" },
			{ "PROXY_NAME_LABEL",				"&Name:" },
			{ "PROXY_PORT_LABEL",				"&Port:" },
			{ "TestConnection",					"&Test Connection" },
			{ "CreateCEProxyPort",				"Setup Windows Mobile &Proxy Port..." },
			{ "CopyConnectionString",			"&Copy Connection String to Clipboard"},
			{ "SaveAsODBCDSN",					"&Save As ODBC Data Source..." },
			{ "TestConnectionWindowTitle",		"Test Connection" },
			{ "ConnectionSucceeded",			"Connection succeeded." },
			{ "ConnectionFailed",				"Connection failed." },
			{ "ULTRALITE_DISPLAY_NAME",			"UltraLite" },
			{ "ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION", "All UltraLite Database Files" },
			{ "CONNECT_TO_UL_DATABASE", 		"Connect to an UltraLite Database" },
			{ "GENERIC_ODBC_DATABASE",			"Generic ODBC Database" },
			{ "GENERIC_DATABASE_INSTRUCTIONS",	"Select an ODBC data source:" },
			{ "CONNECT_TO_A_GENERIC_ODBC_DATABASE", "Connect to a Generic ODBC Database" },
            { "CONNECT_TO_IQ", "Connect to an IQ Database" },
			{ "Error",										"Error" },
			{ "Not enough information was given to identify the database server.",
										"Not enough information was given to connect to or start the database."
			},
			{ "Missing JDBC driver",			"Missing JDBC driver" },
			{ "Classpath",						"Classpath" },
			{ "The JDBC driver could not be loaded.",		"The iAnywhere JDBC driver could not be loaded." },
			{ "Could not connect to the database",	"Could not connect to the database." },
			{ "NoServerAddressRemedy",	"To connect to a server, enter the name of the server in the \"Server name\" field or enter thenetwork address on the network tab.  If you are connecting to a local server, you can leave this field blank, but you must specify a database file, or start the server yourself first." },
			{ "NoServerAddressODBCRemedy",	"The Data Source you have selected does not contain a server name. Enter the name of the server in the \"Server name\" field or enter the network address on the network tab.  If you are connecting to a local server, you can leave this field blank, but you must specify a database file, or start the server yourself first." },
			{ "ErrServerNotFound","The database server was not found." },
			{ "ErrServerNotFoundRemedy", "Ensure that the name in the \"Server name\" field is spelled correctly, that the network options on the network tab are correct and that the database server has been started." },
			{ "Could not start the database engine", "Could not start a database engine" },
			{ "CouldNotStartDatabaseEngineRemedy", "If you are connecting to a database that has already been started, make sure the name in the \"Database name\" field is spelled correctly. If you are starting a new database, check the \"Database file\" field to ensure the file name and path are correct." },
			{ "CouldNotStartDatabaseRemedy", "Either the server could not find the given file, or it is not a database file, or it is corrupt, or it is an older format. Note that file paths must be valid on the machine where the server is running." },
			{ "RequestStartStopDenied", "You do not have permission to start or stop a database on the server.  The required permission is determined on the server command line.  If the database is already running, you may have misspelled the database name." },
			{ "You must give a user name.", "You must give a user name." },
			{ "Connection refused.", "Connection refused." },
			{ "IntegrateLoginsNotAllowedRemedy", "The data source you specified is configured to use your Windows userid to connect to the database.  This is not supported.  Select a data source that does not use integrated logins and try again." },
			{ "UnknownODBCDataSource", "The ODBC driver manager could not find the data source." },
			{ "UnknownODBCDataSourceRemedy", "Make sure the data source name (or data source file name) is spelled correctly." },
			{ "DamagedInstall", "This error can occur if your database software has not been properly installed or has been corrupted." },
			{ "\tError code={0}",	"\tSQLCODE={0}" },
			{ "\tSQL state={0}",	"\tSQLSTATE={0}" },
			{ "\tUser={0}",		"\tUser={0}" },
			{ "\tPassword={0}",	"\tPassword={0}" },
			{ "\t{0}={1}",		"\t{0}={1}" },
			{ "Connection parameters:",	"Connection parameters:" },
			{ "Invalid user ID or password.", "Invalid user ID or password." },
			{ "Help could not be displayed.", "Online help is not installed." },
			{ "ErrMustGiveDSNOrFDSN",	"You must give a data source name or file data source when using the iAnywhere JDBC driver." },
			{ "The ODBC data source file could not be found." , "The ODBC data source file could not be found." },
			{ "CouldNotOpenODBCAdmin",			"Could not open the ODBC Data Source Administrator.\n{0}" },
			{ "CouldNotLoadDBLIB",				"Error! The DBLIB library could not be loaded.\n\nThis can happen if your SQL Anywhere installation has been corrupted. You will not be able to search for database servers." },
			{ "CouldNotTestConnection",			"Error! Could not test the connection.\n{0}" },
			{ "CouldNotCopyConnectionString",	"Error! Could not copy connection string to the clipboard." },
			{ "NoNetworkOptionsGiven",			"Error! No network options specified. Please ensure that at least one networking protocol is selected on the Network tab." },
			{ "ERR_BAD_CHARS_PRESENT",
			
                            "The connection information you provided contains characters" +
                            " that cannot be represented in your default character set."+
                            " This could prevent you from connecting.\n\n"+
                            " Would you like to go back and fix this problem?"
                        },
			{ "ERR_ASSISTANT_NOT_DONE",
			"The Connect Assistant is not yet finished.  Are you sure you want to continue?" },
			{ "ERR_YOUR_PASSWORD_EXPIRED",
            "Your password has expired. Enter a new password." },
			{ "ERR_PROPERTY_VALUE_OUT_OF_RANGE",
			"The value must be between {0} and {1}." },
			{ "ERR_SA_ODBC_DRIVER_NOT_INSTALLED",
			"The SQL Anywhere ODBC driver is not correctly installed." },
			{ "ERR_IANYWHERE_JDBC_ODBC_DRIVER_NOT_INSTALLED",
			"The iAnywhere JDBC-ODBC driver is not correctly installed." },
			{ "ERR_SA_ODBC_DRIVER_NO_LOADED",
			"The SQL Anywhere ODBC driver is installed, but could not be loaded." },
			{ "ERR_REINSTALL_THE_DRIVER",
			"Reinstall the driver." },

			{ "Network",				"Network" },
			{ "NETWORK_TCP",			"TCP/&IP" },
			{ "NETWORK_SECURITY",			"&Packet encryption:" },
			{ "TCP_TITLE",				"TCP Properties" },
			{ "NETWORK_TCPIP_PROTOCOL_OPTIONS",	"&TCP/IP protocol options:" },
			{ "NETWORK_PING_TITLE",			"Ping Host" },
			{ "NETWORK_RECENT_BUTTON",		"&Recent" },
			{ "NETWORK_NOTHING_TO_PING",		"Please provide a host name before attempting to ping." },
			{ "NETWORK_PING_ADDRESS_MSG",		"Attempting to ping {0}" },
			{ "NETWORK_PING_SUCCESS_MSG",		"Successfully pinged {0}" },
			{ "NETWORK_PING_FAILURE_MSG",		"Could not ping {0}." },
			{ "NETWORK_PING_UNKNOWN_HOST",		"This host is unknown." },
			{ "NETWORK_PING_HOST_DID_NOT_RESPOND",	"This host is known, but did not respond to the ping." },

			{ "CA_DIALOG_TITLE", "  Connect Assistant" },
			{ "CA_BUTTON_TOOLTIP", "Show/hide the Connect Assistant" },
			{ "CA_WELCOME_MSG",
            "<div class=heading>Welcome!</div><hr>" +
            "This assistant helps you connect to a database by specifying a database file or database server name." +
            "<p>If you want to connect using an ODBC data source, close the Connect Assistant and use the ODBC Data Source fields.</p>" +
            "<p>Click the <b>Next</b> button to begin.</p>"
            },
			{ "CA_DB_RUNNING_QUESTION",
            "<div class=heading>Is the database already running?</div><hr>"
                       
            },
			{ "CA_LOCAL_REMOTE_QUESTION",
            "<div class=heading>Where is the database server?</div><hr>"
            },
			{
				"CA_CONN_LOCAL_TEXT",
					"On &my computer"
			},
			{
				"CA_CONN_REMOTE_TEXT",
					"On &another computer"
			},
			{ "CA_CONN_METHOD_MSG_WIN",
           
            "<div class=heading>Identify yourself</div><hr>" +
            "If you connect using a user ID and password, enter your user ID and password in the " +
            "fields on the left. Note that passwords are case sensitive."+
            "<p>If you use your Windows user ID and password to connect, click <b>Use integrated " +
            "login</b>. To use integrated logins, you must have integrated login permission on the " +
            "database and the database server must be set up to accept integrated logins.</p>"
      
            },
            { "CA_CONN_METHOD_MSG_OTHER",
            "<div class=heading>Identify yourself</div><hr>" +
            "Enter your user ID and password in the fields on the left. Note that passwords are case sensitive."
            
            },
			
			{ "CA_DB_CONN_LOCAL_MSG",
            "<div class=heading>Database name</div><hr>" +
            "Enter information about the database server." +
            "<dl>" +
            "  <dt>Server name</dt>" +
            "  <dd><p>Type the name of the database server. " +
           	"\t Leave this blank if you want to connect to the default server.</p>" +
           	"\t <p>You can select a recently-used server name from the " +
           	"\t dropdown list, or click <b>Find</b> to search for " +
           	"\t a server.</p>" +
           	"</dd>" +
            "  <dt>Database name</dt>" +
            "  <dd><p>Type the name of the database you are connecting to. " +
           	"\t You can leave this blank if there is only one database running " +
           	"on the server.</p>" + 
           	"\t <p>You can also select a recently-used database name " +
           	"\t from the dropdown list.</p></dd>" +
           	"</dl>"
            },

			{ "CA_DB_CONN_REMOTE_MSG",
            "<div class=heading>Database name</div><hr>" +
            "Provide information about the database server:" +
            "<dl>" +
            "  <dt>Server name</dt>" +
            "  <dd><p>Type the name of the database server.</p>" +
           	"\t <p>You can select a recently-used server name from " +
           	"\t the dropdown list, or click <b>Find</b> to search for " +
           	"\t a server.</p></dd>" +
           	"\t <dt>Database name</dt>" +
            "  <dd><p>Type the name of the database you are connecting to. " +
            "  You can leave this blank if the server is only running one database.</p>" + 
           	"\t <p>You can also select a recently-used database name " +
           	"\t from the dropdown list.</p></dd>" +
            "</dl>"
            },

			{ "CA_DB_CONN_AUTO_MSG",
            "<div class=heading>Database file and name</div><hr>" +
            "Provide information about the database you want to start." +
            "<dl>" +
            "<dt>Database file</dt>" +
            "<dd>" + 
            "<p>Type the full path and name of the database file. " +
            "   The database file must be on this computer. " +
            "   For example: <pre>C:\\Samples\\demo.db</pre></p></dd>" +
            "<dt>Database name</dt>" + 
            "<dd><p>Type the name of the database you are connecting to. If " +
            "you leave this blank, the database file name without the path " +
            "or extension will be used.</p></dd>" +
            "<dt>Server name</dt>" +
            "<dd><p>Type the name of the database server. " +
            "If you leave this blank, the database name will be used.</p></dd>" +
            "</dl>"
            },

			{ "CA_TCP_INFO_LOCAL_MSG",
            "<div class=heading>Network information</div><hr>" +
            "Information about your network is needed to connect to the server." +
            "<p>Enter the TCP/IP port number used by the database server in " +
            "the <b>Port</b> field. You can leave this blank if the server " +
            "is running on the default port, 2638.</p>" +
            "<p>Your database administrator can provide you with this information.</p>"
            },

			{ "CA_TCP_INFO_REMOTE_MSG",
            "<div class=heading>Network information</div><hr>" +
            "Information about your network is needed to connect to the server." +
            "<p>Enter the TCP/IP address (host name, dot-separated IP address, " +
            "or IPv6 address) of the machine where the server is running in the " + 
            "\t<b>Host</b> field.</p>" +
            
            "<p>Enter the TCP/IP port number used by the database server in " +
            "the <b>Port</b> field. You can leave this blank if the server " +
            "is running on the default port, 2638.</p>" +
            
            "<p>If a firewall between this machine and the database server " +
            "only allows certain client ports for connections, enter <b>CPORT=</b> " +
            "followed by the range of client ports to use in the <b>Other</b> field. "+
            " Most configurations do not require this; if client ports are required, " +
            "port numbers can be comma separated and ranges specified with a dash, for example: <pre>" +
            "CPORT=5040,5050-5060" +
            "</pre></p>" +
            
            "<p>Your database administrator can provide you with this information.</p>"

            },

			{ "CA_ENC_INFO_NEEDED_MSG",
            "<div class=heading>Encryption information</div><hr>" +
            "The server was found but requires a strongly encrypted connection." +
            "<p>Choose the type of communication encryption supported by the " +
            "server from the <b>Security</b> combo box</p>" +
            "<p>Enter any certificate options in the table below the combo box</p>" +
            "<p>Ensure that a server name has been entered in the <b>Server name" +
            "</b> field on the <b>Database</b> tab and that it is correct.</p>"+
            "<p>Your database administrator can provide you with this information.</p>"
         },

			{ "CA_DB_FILE_NEEDED_LOCAL_MSG",
            "<div class=heading>Database was not found</div><hr>" +
            "The server was found but the database you specified was not running." +
            "<p>The database name you provided was <b>&quot;{0}&quot;</b>; if this " +
            "is incorrect, please change it now.</p>" +
            "<p>If you want the server to start the database for this connection, " +
            "enter the database file in the <b>Database file</b> field.  Note that the " +
            "file must be on this machine.</p>"
            },

			{ "CA_DB_FILE_NEEDED_REMOTE_MSG",
            "<div class=heading>Database was not found</div><hr>" +
            "The server was found but the database you specified was not running." +
            "<p>The database name you provided was <b>&quot;{0}&quot;</b>; if this " +
            "is incorrect, please change it now.</p>" +
            "<p>If you want the server to start the database for this connection, " +
            "enter the database file in the <b>Database file</b> field.  Note " +
            "that the file must be on the machine where the server is running "+
            "and should include the complete path and file name as you would " +
            "specify it if you were on that machine.</p>"
            },

			{ "CA_CONN_SUCCESSFUL_MSG_BEGIN",
            "<div class=heading>You are done!</div><hr>" +
            "You have now entered enough information to connect to the following database:<br>"
            },

			{ "CA_CONN_SUCCESSFUL_MSG_DATABASE",
			"Database Name:" },
			{ "CA_CONN_SUCCESSFUL_MSG_SERVER",
			"Server:" },
			{ "CA_CONN_SUCCESSFUL_MSG_PRODUCT",
			"Product Version:" },
			{ "CA_CONN_SUCCESSFUL_MSG_HOST",
			"Host:" },

			{ "CA_CONN_SUCCESSFUL_MSG_END_WIN",
            "Click the <b>OK</b> button to open a connection to this database.<br><br>" +
            "If you want to copy the connection string that has been generated, use " +
            "the <b>Copy Connection String to Clipboard</b> tool. If you want to save "+
            "the connection string as an ODBC data source, use the <b>Save As ODBC Data "+
            "Source</b> tool (both of these tools are located under the <b>Tools</b> button)."

			},
    
            { "CA_CONN_SUCCESSFUL_MSG_END_OTHER",
            "Click the <b>OK</b> button to open a connection to this database.<br><br>" +
            "Tip: If you want to copy the connection string that has been generated, by this " +
            "assistant, click the <b>Tools</b> button, then click <b>Copy Connection String " +
            "to Clipboard</b>."
		    
            },

			{ "CA_ERR_UNKNOWN_HEADER",
            "<div class=heading>Could not connect to server</div><hr>" +
            "A connection to the database could not be opened due to the " +
            "following error:<br><br>{0}<br><br>"
            },

             { "CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION",
            "<div class=heading>Could not connect to server</div><hr>" +
            "A connection to the database could not be opened."
            },

			{ "CA_ERR_UNKNOWN_LOCAL_MSG",
			"Please review the following and try again:" +
			"<ul>" +
			"\t\t<li>Ensure that the server name and port number(s) " +
			"\t\tfor your database server are correct</li>" +
			"<br>" +
			"\t\t<li>Ensure that the database server you are " +
			"\t\tattempting to connect to is currently running</li>" +
			"</ul>" +
			"Please contact your database administrator for assistance."
			},

			{ "CA_ERR_UNKNOWN_REMOTE_MSG",
			"Please review the following and try again:" +
			"<ul>" +
			"\t\t<li>Ensure that the server name, TCP/IP address, " +
			"\t\tand port number(s) for your database server are " +
			"\t\tcorrect</li>" +
			"<br>" +
			"\t\t<li>Ensure that the database server you are " +
			"\t\tattempting to connect to is currently running</li>" +
			"<br>" +
			"\t\t<li>If the database server is running on a " +
			"\t\tmachine other than this machine, the Network Server " +
			"\t\t(dbsrv11) must be used, not the Personal Server " +
			"\t\t(dbeng11).  If the Personal Server is currently being " +
			"\t\tused, please verify that you are licensed to " +
			"\t\tuse the network server</li>" +
			"<br>" +
			"\t\t<li>Ensure that the TCP/IP link started " +
			"\t\tsuccessfully on the database server, that the " +
			"\t\tLocalOnly parameter is not used, and that the SQL " +
			"\t\tAnywhere server is accepting TCP/IP " +
			"\t\tconnections</li>" +
			"<br>" +
			"\t\t<li>Ensure that there are no issues with the SQL " +
			"\t\tAnywhere server's network connection or setup, and " +
			"\t\tthat a firewall is not blocking the TCP/IP port " +
			"\t\tbeing used by the database server</li>" +
			"</ul>" +
			"Please contact your database administrator for assistance."
},

			{ "CA_ERR_UNKNOWN_MSG",
			"Please review the following and try again:" +
			"<ul>" +
			"\t\t<li>Ensure that the provided user ID and password " +
			"\t\tare correct</li>" +
			"<br>" +
			"\t\t<li>Ensure that the path to the database file is " +
			"\t\tcorrect and that the file is on this machine</li>" +
			"</ul>" +
			"Please contact your database administrator for assistance."
     },

			{ "CA_INFO_ENTER_SERVER",
			"A database server could not be found.  Please enter a " +
			"server name and try again."
			},

			{ "CA_INFO_NO_HOST_FOUND",
			"The provided host name could not be resolved.  Please " +
			"ensure the host name is correct, or try the numerical " +
			"IP address."
			},

			{ "CA_INFO_SERVER_NAME_WRONG",
			"A database server is running on the specified host, but the " +
			"server name does not match the given server name.  Please " +
			"make sure the provided server name is correct."
			},

			{ "CA_INFO_SQLCONNECT_SET",
			"The SQLCONNECT environment variable is set and is causing " +
			"this connection to fail.  Either unset SQLCONNECT or add " +
			"additional parameters to the connection string to override " +
			"the SQLCONNECT parameters."
			},

			{ "CA_INFO_ENC_INCORRECT",
			"The certificate information entered is incorrect.  Please "+
			"ensure all encryption information is correct and try again."
			},

			{ "CA_CONN_WIN_REQ_INFO_NEEDED",
			"Please enter a user ID and password or select \"Use " +
			"integrated login\" before continuing."
			},

			{ "CA_CONN_OTHER_REQ_INFO_NEEDED",
			"Please enter a user ID and password before continuing."
			},

			{ "CA_DB_REMOTE_REQ_INFO_NEEDED",
			"Please enter a server name before continuing."
			},

			{ "CA_DB_AUTO_REQ_INFO_NEEDED",
			"Please enter a database file name before continuing."
			},

			{ "CA_TCP_REMOTE_REQ_INFO_NEEDED",
			"Please enter a host name before continuing."
			},

			{ "CA_ENC_REQ_INFO_NEEDED",
			"Please select an encryption type and specify any " +
			"necessary options before continuing."
			},

			{ "CA_DB_FILE_CORRUPT_MSG",
			"The database file provided appears to be corrupt.  Please " +
			"select a different database file."
			},

			{ "CA_DB_FILE_NOT_EXIST",
			"The provided database file does not exist.  Please provide "+
			"a different database file."
			},

			{ "CA_CONN_ERR_DETAILS_MSG",
			"Could not establish a connection to the database. Please " +
			"review the following error and contact your database " +
			"administrator for assistance:"
			},

			{ "CA_INVALID_UID_PWD_MSG",
            "<div class=heading>Invalid user ID or password</div><hr>" +
            "The user ID and/or password you provided are invalid. Please ensure the "+
            "user ID and/or password are correct before continuing."
            },

			{ "CA_AUTO_START_ENC_DB_MSG",
			"The database you are attempting to start requires an " +
			"encryption key.  Please enter the encryption key before " +
			"continuing."
			},

			{ "CA_AUTO_START_WRONG_VER_MSG",
			"The database file you specified was created by a " +
			"different version of the software, and it can not be read " +
			"by this version.  Please enter a different database " +
			"file name before continuing."
			},
	};

}
