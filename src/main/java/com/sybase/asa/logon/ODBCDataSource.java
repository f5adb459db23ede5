package com.sybase.asa.logon;

import com.sybase.util.win32.Registry;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

/**
 * Represents an ODBC data source.
 * @see    ODBCUtils
 */
public class ODBCDataSource
{
    /**
     * USER_DSN is read from registry root key 1 and SYSTEM_DSN from root key 0; every method here
     * maps them the same way.
     */
    public enum Type
    {
        USER_DSN,
        SYSTEM_DSN,
    }

    // -------------------------
    // Private fields
    // -------------------------

    private Type _type;
    private String _name;
    private String _driverName;
    private String _description;
    private Properties _properties;
    /**
     * The description and properties are loaded from the registry on the first getter call. They
     * are cached from then on, so later registry edits are not seen by this instance.
     */
    private boolean _isRead;


    // ----------------------------------------------------
    // Public instance methods
    // ----------------------------------------------------

    @Override
    public String toString()
    {
        return "ODBCDataSource[" +
                "Name=" + _name + "," +
                "Description=" + _description + "," +
                "Type=" + _type + "," +
                "Driver=" + _driverName + "," +
                "Properties=" + _properties + "," +
                "isRead=" + _isRead +
                "]";
    }

    /**
     * Looks up a single data source by name.
     *
     * @param type USER_DSN (HKCU, root key 1) or SYSTEM_DSN (HKLM, root key 0)
     * @param name name of the data source
     * @return the data source, or null if the registry is not available
     */
    public static ODBCDataSource getDataSource(Type type, String name)
    {
        ODBCDataSource dataSrc = null;
        if (Registry.isInstalled()) {
            int rootKey = (type == Type.USER_DSN) ? 1 : 0;
            String prefix = "SOFTWARE\\ODBC\\ODBC.INI\\";
            String driverFileName = Registry.getValue(rootKey, prefix + name, "Driver");
            // The DSN key holds a driver file path, so it is mapped back to an installed driver's
            // name. The result is an empty string, not null, when no driver matches.
            // getDataSources stores the value from the ODBC Data Sources list instead and skips
            // this lookup.
            driverFileName = getDriverNameFromFileName(driverFileName);
            dataSrc = new ODBCDataSource(type, name, driverFileName);
        }
        return dataSrc;
    }

    
    /**
     * The ODBC data source contains the driver file name, rather than the driver name.
     * We need the driver name
     * 
     * @param driverFileName
     * @return the driver name, or an empty string if no driver uses that file
     */
    private static String getDriverNameFromFileName(String driverFileName) {
        String driver = null;
        final String prefix = "SOFTWARE\\ODBC\\ODBCINST.INI";
        // Installed drivers are always read from root key 0, whatever the type of the DSN.
        Vector<String> drivers = Registry.enumerateKeys(0, prefix);
        for (int i = 0; i < drivers.size(); i++) {
            driver = drivers.get(i);
            String filename = Registry.getValue(0, prefix + "\\" + driver, "Driver");
            // The first driver whose file matches, ignoring case, wins. A null driverFileName
            // never matches, so the result is then "".
            if (filename != null && filename.equalsIgnoreCase(driverFileName)) break;
            // This reset keeps a loop that finds no match from returning the last key it checked.
            driver = null;
        }
        if (driver == null) driver = "";
        return driver;
    }
    
    
    /**
     * Lists the data sources of the given type.
     *
     * @param type USER_DSN or SYSTEM_DSN
     * @param driverFilter only data sources with this driver are returned; null returns all
     * @return the matching data sources, empty if the registry is not available
     */
    public static ODBCDataSource[] getDataSources(Type type, String driverFilter)
    {
        ODBCDataSource dataSrcList[];
        if (Registry.isInstalled()) {
            int rootKey = (type == Type.USER_DSN) ? 1 : 0;
            String prefix = "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources";
            Vector values = Registry.enumerateValues(rootKey, prefix);
            ArrayList<ODBCDataSource> list = new ArrayList<ODBCDataSource> (values.size());
            for (int i = 0; i < values.size(); ++i) {
                String dsName = (String) values.elementAt(i);
                String driverFileName = Registry.getValue(rootKey, prefix, dsName);
                // The filter is compared, ignoring case, with the value stored for the DSN in the
                // ODBC Data Sources list.
                if (driverFilter == null || driverFilter.equalsIgnoreCase(driverFileName)) {
                    list.add(new ODBCDataSource(type, dsName, driverFileName));
                }
            }
            dataSrcList = new ODBCDataSource[list.size()];
            list.toArray(dataSrcList);
        } else {
            // Without a registry this returns an empty array, never null, unlike getDataSource.
            dataSrcList = new ODBCDataSource[0];
        }
        return dataSrcList;
    }

    public Type getType()
    {
        return _type;
    }

    public String getName()
    {
        return _name;
    }

    public String getDriverName()
    {
        return _driverName;
    }

    public String getDescription()
    {
        if (!_isRead) {
            read();
        }
        return _description;
    }

    public Properties getProperties()
    {
        if (!_isRead) {
            read();
        }
        return _properties;
    }


    // ----------------------------------------------------
    // Helper methods
    // ----------------------------------------------------

    private ODBCDataSource(Type type, String name, String driverName)
    {
        _type = type;
        _name = name;
        _driverName = driverName;
        _isRead = false;
    }

    /**
     * Reads the description and properties of this data source from the registry.
     */
    private void read()
    {
        int rootKey = (_type == Type.USER_DSN) ? 1 : 0;
        _properties = new Properties();
        String prefix = "Software\\ODBC\\ODBC.INI\\" + _name;
        Vector properties = Registry.enumerateValues(rootKey, prefix);
        int len = properties.size();

        for(int i=0; i < len; i++) {
            String propName = (String) properties.elementAt(i);
            // Driver is skipped because it is held separately. Description goes to _description
            // rather than the properties.
            if (propName != null && propName.length() > 0 && !propName.equalsIgnoreCase("Driver")) {
                // Get value for this property
                String propVal = Registry.getValue(rootKey, prefix, propName);
                // Empty values are dropped, so _description stays null when it is missing or
                // blank.
                if (propVal != null && propVal.length() > 0) {
                    if (propName.equalsIgnoreCase("Description")) {
                        _description  = propVal;
                    } else {
                        _properties.setProperty(propName, propVal);
                    }
                }
            }
        }
        _isRead = true;
    }
}
