package com.sybase.logon;

/**
 * Defines the set of database types supported by the login package.
 */

public class DatabaseTypes {

    /**
     * Codes for getDatabaseType; GENERIC lies outside the consecutive 0 to 2 range.
     */
    public static final int UNKNOWN = -1;
    public static final int ASA = 0;
    public static final int ASE = 1;
    public static final int ULTRALITE = 2;
    public static final int GENERIC = 99;

}
