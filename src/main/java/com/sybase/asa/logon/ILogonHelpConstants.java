/*
 * Holds the help file prefix and the help topic identifiers used by the logon dialogs; each topic
 * string equals its constant name. Callers such as the ODBC data source dialog pass a topic to the
 * help manager to open the matching page.
 */
package com.sybase.asa.logon;

/**
 * Package-private and holds constants only, so it is visible within this package and has no
 * methods to implement.
 */
interface ILogonHelpConstants {
	
	// Common Logon help

	// Logon help file
	public static final String LOGON_HELP_FILE = "sqlanywhere_";

	// ASA Source Help topics
	public static final String HELP_ASA_DB_SRC_CONNECT_THIS_COMPUTER = "HELP_ASA_DB_SRC_CONNECT_THIS_COMPUTER";
	public static final String HELP_ASA_DB_SRC_CONNECT_OTHER_COMPUTER = "HELP_ASA_DB_SRC_CONNECT_OTHER_COMPUTER";
	public static final String HELP_ASA_DB_SRC_START_THIS_COMPUTER = "HELP_ASA_DB_SRC_START_THIS_COMPUTER";
	public static final String HELP_ASA_DB_SRC_START_OTHER_COMPUTER = "HELP_ASA_DB_SRC_START_OTHER_COMPUTER";
	public static final String HELP_ASA_DB_SRC_CONNECT_ODBC = "HELP_ASA_DB_SRC_CONNECT_ODBC";
	public static final String HELP_ASA_DB_SRC_CONNECT_STRING = "HELP_ASA_DB_SRC_CONNECT_STRING";
	public static final String HELP_ASA_DB_SRC_CONNECT_CLOUD = "HELP_ASA_DB_SRC_CONNECT_CLOUD";
	/**
	 * Third page of the SQL Anywhere source wizard; the connect topics above are each tied to a
	 * connection choice rather than to a page number.
	 */
	public static final String HELP_ASA_DB_SRC_PAGE_3	= "HELP_ASA_DB_SRC_PAGE_3";

	// Generic Source Help topics
	public static final String HELP_GENERIC_DB_SRC_PAGE_1 = "HELP_GENERIC_DB_SRC_PAGE_1";
	public static final String HELP_GENERIC_DB_SRC_PAGE_2 = "HELP_GENERIC_DB_SRC_PAGE_2";

	// UltraLite Source Help topics
	public static final String HELP_UL_DB_SRC_PAGE_1 = "HELP_UL_DB_SRC_PAGE_1";
	public static final String HELP_UL_DB_SRC_PAGE_2 = "HELP_UL_DB_SRC_PAGE_2";

	// ASA network server page
	public static final String HELP_ASA_DB_SRC_NETWORK_PAGE = "HELP_ASA_DB_SRC_NETWORK_PAGE";

	// UI Help topics
	public static final String HELP_SAVE_AS_ODBC_DATA_SOURCE = "HELP_SAVE_AS_ODBC_DATA_SOURCE";

}
