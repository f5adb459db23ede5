package com.sybase.ase.logon;

/**
 * Help file prefix and help topic keys for the ASE logon pages.
 */
interface IASEHelpConstants {
    // Help file for Logon
    public static final String LOGON_HELP_FILE = "sqlanywhere_";
    // ASEDatabaseSource Help Items
    public static final String HELP_ASE_DB_SRC_CONNECT_PAGE = "HELP_ASE_DB_SRC_CONNECT_PAGE";
    public static final String HELP_ASE_DB_SRC_ADVANCED_PAGE = "HELP_ASE_DB_SRC_ADVANCED_PAGE";

}
