/*
 * Checks how ODBC data sources and drivers are read from the registry.properties text that
 * TestSupport.windows writes into the temporary folder. User and system data sources come back as
 * separate lists by type, and a single data source is looked up by name. Each source gives its
 * driver name, description and remaining properties. ODBCDriver.getODBCDrivers lists every
 * installed driver with its library file.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(TestSupport.class)
class ODBCDataSourceTest {
    /**
     * HKLM sections hold the installed drivers and the system data sources, and HKCU sections hold
     * the user data sources. Only DemoDSN has its own key with details; OraDSN and SysDSN appear
     * only in the source lists.
     */
    private static final String REGISTRY = String.join("\n",
            "[HKLM\\SOFTWARE\\ODBC\\ODBCINST.INI\\ODBC Drivers]", "SQL Anywhere 12=Installed", "Oracle=Installed",
            "[HKLM\\SOFTWARE\\ODBC\\ODBCINST.INI\\SQL Anywhere 12]", "Driver=/opt/sa12/libdbodbc12.so",
            "[HKLM\\SOFTWARE\\ODBC\\ODBCINST.INI\\Oracle]", "Driver=/opt/ora/libsqora.so",
            "[HKCU\\Software\\ODBC\\ODBC.INI\\ODBC Data Sources]", "DemoDSN=SQL Anywhere 12", "OraDSN=Oracle",
            "[HKCU\\Software\\ODBC\\ODBC.INI\\DemoDSN]", "Driver=/opt/sa12/libdbodbc12.so", "Description=Demo",
            "ENG=demo",
            "[HKLM\\SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources]", "SysDSN=SQL Anywhere 12");

    @Test
    void listsUserAndSystemDataSourcesAndDriversFromTheRegistry(@TempDir Path dir) throws Exception {
        TestSupport.windows(dir, REGISTRY);
        assertEquals("[DemoDSN=SQL Anywhere 12, OraDSN=Oracle]",
                names(ODBCDataSource.getDataSources(ODBCDataSource.Type.USER_DSN, null)));
        assertEquals("[SysDSN=SQL Anywhere 12]",
                names(ODBCDataSource.getDataSources(ODBCDataSource.Type.SYSTEM_DSN, "sql anywhere 12")));
        ODBCDataSource demo = ODBCDataSource.getDataSource(ODBCDataSource.Type.USER_DSN, "DemoDSN");
        // Driver and Description are not among the expected properties; only ENG=demo remains.
        assertEquals("SQL Anywhere 12 Demo {ENG=demo}",
                demo.getDriverName() + " " + demo.getDescription() + " " + demo.getProperties());

        List<String> drivers = new ArrayList<String>();
        for (ODBCDriver d : ODBCDriver.getODBCDrivers()) {
            drivers.add(d.getName() + "=" + d.getFileName());
        }
        // Oracle comes first although the registry names SQL Anywhere 12 first, so the expected
        // order is by driver name.
        assertEquals("[Oracle=/opt/ora/libsqora.so, SQL Anywhere 12=/opt/sa12/libdbodbc12.so]", drivers.toString());
    }

    private static String names(ODBCDataSource[] sources) {
        List<String> names = new ArrayList<String>();
        for (ODBCDataSource s : sources) {
            names.add(s.getName() + "=" + s.getDriverName());
        }
        return names.toString();
    }
}
