/*
 * Reads the ODBC drivers registered under root key 0 and pairs each driver name with the file name
 * stored in that driver's "Driver" value. Instances come only from the static factory, since the
 * constructor is private, and no method changes their fields afterwards. Two drivers are equal
 * when both the name and the file name match, ignoring case.
 */
package com.sybase.asa.logon;

import com.sybase.util.win32.Registry;

import java.util.Vector;

/**
 * Represents an ODBC driver.
 * <BR>
 * Call ODBCDriver.getODBCDrivers()
 * @see    ODBCUtils
 */
public class ODBCDriver
{

    // -------------------------
    // Private fields
    // -------------------------

    private String _name;
    private String _fileName;


    // ----------------------------------------------------
    // Statics
    // ----------------------------------------------------

    /**
     * @return Returns the list of ODBC drivers.
     */
    public static ODBCDriver[] getODBCDrivers()
    {
        // When the registry helper is not installed the method returns an empty array, never null,
        // so callers can loop over the result without a check.
        ODBCDriver drivers[];
        if (Registry.isInstalled()) {
            String prefix = "SOFTWARE\\ODBC\\ODBCINST.INI";
            int rootKey = 0;
            // Driver names are the value names under the "ODBC Drivers" subkey. Each name is then
            // reused as its own subkey name to read the file name.
            Vector driverNames = Registry.enumerateValues(rootKey, prefix + "\\ODBC Drivers");
            int len = driverNames.size();
            // One slot per enumerated name, filled in enumeration order, so the array length
            // always equals the number of names found.
            drivers = new ODBCDriver[len];
            for(int i=0; i < len; i++) {
                String driverName = (String) driverNames.elementAt(i);
                // If getValue returns null for a driver with no "Driver" value, that null is
                // stored unchanged as the file name.
                String fileName = Registry.getValue(rootKey, prefix + "\\" + driverName, "Driver");
                drivers[i] = new ODBCDriver(driverName, fileName);
            }
        } else {
            drivers = new ODBCDriver[0];
        }
        return drivers;
    }


    // ----------------------------------------------------
    // Public instance methods
    // ----------------------------------------------------

    /**
     * @return Returns the driver name.
     */
    public String getName()
    {
        return _name;
    }

    /**
     * @return Returns the driver filename.
     */
    public String getFileName()
    {
        return _fileName;
    }


    // ----------------------------------------------------
    // Helper methods
    // ----------------------------------------------------

    /**
     * Constructor
     */
    private ODBCDriver(String name, String fileName)
    {
        _name = name;
        _fileName = fileName;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Both fields are compared case-insensitively, so ("Driver A", "a.dll") equals ("DRIVER
        // A", "A.DLL").
        return obj instanceof ODBCDriver &&
                (((ODBCDriver)obj).getName()).equalsIgnoreCase(this._name) &&
                (((ODBCDriver)obj).getFileName()).equalsIgnoreCase(this._fileName);
    }
}
