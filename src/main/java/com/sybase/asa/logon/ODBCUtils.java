package com.sybase.asa.logon;

import com.sybase.asa.common.CommonUtils;
import com.sybase.asa.common.ProcessException;
import com.sybase.util.FileLocator;
import com.sybase.util.Platform;
import com.sybase.util.SybOptionPane;
import com.sybase.util.win32.Registry;
import com.sybase.util.win32.Win32Util;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A set of utilities for interacting with ODBC.<BR>
 */
public class ODBCUtils
{
    /**
     * These are DSN type codes, not registry root keys: USER_DSN uses root key 1 and SYSTEM_DSN
     * uses root key 0.
     */
    public static final int USER_DSN   = 0;
    public static final int SYSTEM_DSN = 1;

    
    /**
     * Checks that the given name appears in the Sybase ODBC Data Sources section of the registry.
     * 
     * @param name name to search for in the registry.
     * @return true if it is found, false otherwise.
     */
    public static boolean isValidDSN( String name )
    {
        // Check system DSNs
        boolean found = isValidDSN( 0, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", name );
        // System DSNs are checked first. When no registry is available, both checks return true,
        // so every name passes.
        if ( !found ) {
            // Check user DSNs
            found = isValidDSN( 1, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", name );
        }
        return found;
    }

    
    static boolean is32BitSADriverInstalled()
    {
        assert Platform.is64BitWindows();
        boolean bIsInstalled = false;
        if (Registry.isInstalled()) {
            // This reads the 32-bit registry view, which on 64-bit Windows lives under
            // Wow6432Node.
            final String keyName = "SOFTWARE\\Wow6432Node\\ODBC\\ODBCINST.INI\\SQL Anywhere 12";
            final String driverValue = Registry.getValue(0, keyName, "Driver");
            // True only when a non-empty Driver value exists.
            bIsInstalled = (driverValue != null) && !driverValue.isEmpty();
        }
        return bIsInstalled;
    }

    
    /**
     * On 64-bit Windows, makes a duplicate of the 64-bit ODBC system DSN in the WOW6432Node.
     * User DSNs are left alone.
     *
     * @param typeDSN   USER_DSN or SYSTEM_DSN
     * @param dsn       The name of the DSN.
     * @return          False only if an error occurred.
     */
    public static boolean copy64BitDSNTo32BitDSN(int typeDSN, final String dsn)
    {
        assert Platform.is64BitWindows();
        if (!Registry.isInstalled()) {
            return false;
        }
        if (typeDSN == USER_DSN) {
            // User DSNs are not copied, and this still counts as success.
            return true;
        }
        if (Platform.isVista() && typeDSN == SYSTEM_DSN) {
            // On Vista a system DSN is copied by running the 32-bit DSN tool instead of writing
            // the registry directly.
            return copy64BitDSNTo32BitDSNWithDbdsn(dsn);
        }
        final String src64 = "SOFTWARE\\ODBC\\ODBC.INI\\";
        final String dest32 = "SOFTWARE\\Wow6432Node\\ODBC\\ODBC.INI\\";
        int rootKey = 0;
        // Delete all name-value pairs;
        // the call to createKey() later will then create the key if cleared out.
        final Vector<String> v32 = Registry.enumerateValues(rootKey, dest32 + dsn);
        for (final String value : v32) {
            Registry.deleteValue(rootKey, dest32 + dsn, value);
        }
        // Re-create from the 64-bit data.
        Registry.createKey(rootKey, dest32 + dsn);
        for (final String value : Registry.enumerateValues(rootKey, src64 + dsn)) {
            String propVal = Registry.getValue(rootKey, src64 + dsn, value);
            // Missing or empty values are not copied, so after the clear they are absent from the
            // 32-bit copy.
            if (propVal == null || propVal.isEmpty()) {
                continue;
            }
            Registry.setValue(rootKey, dest32 + dsn, value, propVal);
        }
        // Update list of DSNs
        String prefix = Registry.getValue(rootKey, src64 + "ODBC Data Sources", dsn);
        if (prefix == null) {
            prefix = "";
        }
        Registry.setValue(rootKey, dest32 + "ODBC Data Sources", dsn, prefix);
        return true;
    }

    
    private static String getDSNProgram(String dsn) {
        String program = "dbdsn.exe";
        String prefix = Registry.getValue(0, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", dsn);
        // Only an exact, case-sensitive "Sybase IQ" selects iqdsn.exe. Anything else, including no
        // entry, uses dbdsn.exe.
        if (prefix != null && prefix.equals("Sybase IQ")) {
            program = "iqdsn.exe";            
        }
        return program;
    }
    
    
    /*
     * Copies the 64-bit system DSN into the 32-bit registry view by running
     * the 32-bit dbdsn.exe or iqdsn.exe.
     * 
     * @param dsn
     * @return true iff success
     */
    private static boolean copy64BitDSNTo32BitDSNWithDbdsn( String dsn ) {
        final String prefix = "SOFTWARE\\ODBC\\ODBC.INI\\";
        int rootKey = 0;
        // Builds "name=value;name=value". A value containing a space is wrapped in single quotes,
        // e.g. UID=dba;DatabaseName='my db'.
        StringBuilder sbArgs = new StringBuilder();
        Vector<String> v64 = Registry.enumerateValues(rootKey, prefix + dsn);
        for (final String value : v64) {
            // The Driver value is not passed in the connection string.
            if (value.equalsIgnoreCase("Driver")) continue;
            String propVal = Registry.getValue(rootKey, prefix + dsn, value);
            if (propVal == null || propVal.isEmpty()) {
                continue;
            }
            if ( sbArgs.length() > 0) sbArgs.append( ';' );
            sbArgs.append( value );
            sbArgs.append( '=' );
            if ( propVal.indexOf( ' ' ) == -1 ) {
                sbArgs.append( propVal );
            } else {
                sbArgs.append('\'').append(propVal).append('\'');
            }
        }
        // With nothing to pass, this returns false without running the tool.
        if ( sbArgs.length() == 0 ) {
            return false;
        }

        final String dsnProgram = getDSNProgram(dsn); 
        
        if ( !FileLocator.isInstalled() ) {
            return false;
        }

        File dbdsnFile = FileLocator.find( dsnProgram );
        if ( dbdsnFile == null ) {
            return false;
        }

        // If the program was found in bin64, use its instance in bin32 instead.
        if ( dbdsnFile.getParentFile() != null  && dbdsnFile.getParentFile().getName().equalsIgnoreCase( "bin64" )) {
            dbdsnFile = new File( dbdsnFile.getParentFile().getParentFile(), "bin32\\" + dsnProgram );
            if ( !dbdsnFile.exists() ) {
                return false;
            }
        }
        
        // Produces "<path>" -y -ws "<dsn>" -c "<args>", the same options createVistaSystemDSN
        // passes.
        final StringBuilder cmdLineArgs = new StringBuilder();
        cmdLineArgs.append('"');
        cmdLineArgs.append( dbdsnFile.getAbsolutePath() );
        cmdLineArgs.append( "\" -y -ws \"" );
        cmdLineArgs.append( dsn );
        cmdLineArgs.append( "\" -c \"" );
        cmdLineArgs.append( sbArgs );
        cmdLineArgs.append('"');

        boolean ok = true;
        try {
            // Only a ProcessException is reported as failure.
            CommonUtils.runProcess( null, null, cmdLineArgs.toString(), null, null, "" );
        } catch ( ProcessException e ) {
            ok = false;
        }
        return ok;
    }
    
    
    /**
     * Checks that the given name appears in the Sybase ODBC Data Sources section of the registry.
     *
     * @param rootKey root key for registry
     * @param section section name for registry search
     * @param name name to search for in the registry.
     * @return true if it is found or the registry is not available, false otherwise.
     */
    private static boolean isValidDSN( int rootKey, String section, String name )
    {
        // Defaults to true when no registry is available.
        boolean found = true;
        if ( Registry.isInstalled() ) {
            // Search for DSN name in the Sybase ODBC Data Sources section of the registry
            final String szVal = Registry.getValue( rootKey, section, name );
            found = szVal != null;
        }
        return found;
    }
        
    public static String getDSNType( String szDSN )
    {
        String result = null;
        if ( Registry.isInstalled() ) {
            // User DSNs (root key 1) are checked before system DSNs (root key 0). The result is
            // the list value, or null when neither has the name.
            result = Registry.getValue( 1, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", szDSN );
            if ( result == null ) {
                result = Registry.getValue( 0, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", szDSN );
            }
        }
        return result;
    }

    /**
     * Creates a DSN with the given name (dsn)
     *
     * @param DSNType               USER_DSN or SYSTEM_DSN
     * @param name                  Name of datasource.
     * @param driverName            Name of driver.
     * @param dbFileToConnect       File stored as the DSN's Driver value
     * @param dsnCreationProperties Properties stored for the DSN
     */
    static void createDSN(int DSNType, String name, String driverName, File dbFileToConnect, Properties dsnCreationProperties)
    {
        if ( DSNType != USER_DSN && DSNType != SYSTEM_DSN ) {
            throw new IllegalArgumentException( "Invalid value for type: " + DSNType );
        }
        if ( !Platform.isWindows() ) {
            return;
        }
        
        // Runs the external tool and then still falls through to the registry writes below.
        if ( Platform.isVista() && DSNType == SYSTEM_DSN ) {
            createVistaSystemDSN( name, driverName, dsnCreationProperties );
        }
        int rootKey = (DSNType == USER_DSN) ? 1 : 0;

        if (!Registry.isInstalled()) {
            return;
        }
        String prefix;
        // Any existing DSN of this name is removed first so that none of its old values survive.
        deleteDSN(name, rootKey);

        // Add name and type to ODBC Data Sources
        prefix = "Software\\ODBC\\ODBC.INI\\ODBC Data Sources";
        Registry.createKey(rootKey, prefix);
        Registry.setValue(rootKey, prefix, name, driverName);

        // Create entry for the new DSN.
        prefix = "Software\\ODBC\\ODBC.INI\\" + name;
        Registry.createKey(rootKey, prefix);

        // For this key we must add the properties for the DSN
        Registry.setValue(rootKey, prefix, "Driver", dbFileToConnect.getAbsolutePath());

        // Only the object's own entries are written, not its defaults, in no fixed order. Values
        // go in unchanged, even when empty.
        Enumeration keys = dsnCreationProperties.keys();
        while ( keys.hasMoreElements() ) {
            String key = keys.nextElement().toString();
            String value = dsnCreationProperties.getProperty(key);
            Registry.setValue(rootKey, prefix, key, value);
        }
    }

    
    private static void createVistaSystemDSN(String dsn, String driverName, Properties dsnCreationProperties)
    {
        final String dsnProgram; 

        // If this is IQ, then use iqdsn.exe, otherwise use dbdsn.exe
        if (driverName.equals("Sybase IQ")) {
            dsnProgram = "iqdsn.exe";
        } else {
            dsnProgram = "dbdsn.exe";
        }
        
        StringBuilder cmdLineArgs = new StringBuilder();
        // Unlike the copy path, the tool is found through the command search rather than by an
        // absolute path.
        cmdLineArgs.append(dsnProgram + " -y -ws \""); // -y = overwrite
        cmdLineArgs.append(dsn);
        cmdLineArgs.append( "\" -c \"" );

        int n = 0;
        Enumeration keys = dsnCreationProperties.keys();
        while ( keys.hasMoreElements() ) {
            String key = (String) keys.nextElement();
            String val = dsnCreationProperties.getProperty(key);
            if (n++ > 0) {
                cmdLineArgs.append(';');
            }
            cmdLineArgs.append(key);
            cmdLineArgs.append("=");
            cmdLineArgs.append(val);
        }
        cmdLineArgs.append('"');    // close the double quote opened after -c

        try {
            // A failure is ignored, so createDSN cannot detect it.
            CommonUtils.runProcess( null, null, cmdLineArgs.toString(), null, null, "" );
        } catch ( ProcessException e ) {
        }
    }
    
    
    /**
     * Deletes the DSN
     * @param name Name of the data source to be deleted
     * @param rootKey registry root key to delete from
     */
    static void deleteDSN(String name, int rootKey)
    {
        String prefix = "Software\\ODBC\\ODBC.INI\\ODBC Data Sources";
        String dsDriver = Registry.getValue(rootKey, prefix, name);
        // The DSN key is deleted only when the list entry is non-empty. A key with no list entry
        // stays in place.
        if (dsDriver != null && dsDriver.length() > 0) {
            Registry.deleteValue(rootKey, prefix, name);
            prefix = "Software\\ODBC\\ODBC.INI\\" + name;
            Registry.deleteKey(rootKey, prefix);
        }
    }

    public static void openODBCAdministrator(Window parent)
    {
        String text = "";
        boolean bFail = false;
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        // The resource bundle above is loaded even when this returns early.
        if ( !Platform.isWindows() ) return;
        if ( Platform.isVista() ) {
            final int nResult = Win32Util.shellExecute( "odbcad32.exe" );
            // Results of 32 or less are treated as failure, and the number is shown in the
            // message.
            if ( nResult <= 32 ) {
                bFail = true;
                text = res.getFormatted( "CouldNotOpenODBCAdmin", String.valueOf( nResult ) );
            }
        } else {
            try {
                Runtime.getRuntime().exec("odbcad32.exe");
            } catch (IOException e) {
                bFail = true;
                text = res.getFormatted("CouldNotOpenODBCAdmin", e.getLocalizedMessage());
            }
        }
        if (bFail) {
            String title;
            // The parent type is checked only after a failure. A null or other parent throws at
            // that point, and no message is shown.
            if (parent instanceof Frame) {
                title = ((Frame) parent).getTitle();
            } else if (parent instanceof Dialog) {
                title = ((Dialog) parent).getTitle();
            } else
                throw new IllegalArgumentException("parent window must be a Frame or Dialog");

            SybOptionPane.showMessageDialog(parent, text, title, JOptionPane.ERROR_MESSAGE);
        }
    }
    
    
    public static String getDefaultFileDSNFolder() {
        String path = null; 

        if ( Platform.isWindows() && Registry.isInstalled() ) {
            path = Registry.getValue(0, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC File DSN", "DefaultDSNDir");
        }
        return path;
    }

    
    public static void openODBCAdministrator(Frame parent)
    {
        boolean bFail = false;
        String text = "";
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        
        if ( !Platform.isWindows() ) return;
        
        if ( Platform.isVista() ) {
            final int nResult = Win32Util.shellExecute( "odbcad32.exe" );
            if ( nResult <= 32 ) {
                bFail = true;
                text = res.getFormatted("CouldNotOpenODBCAdmin", String.valueOf( nResult ) );
            }
        } else {
            try {
                Runtime.getRuntime().exec("odbcad32.exe");
            } catch (IOException e) {
                bFail = true;
                text = res.getFormatted("CouldNotOpenODBCAdmin", e.getLocalizedMessage());
            }
        }
        if (bFail) {
            SybOptionPane.showMessageDialog(parent, text, parent.getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    
    // ----------------------------------------------------
    // Helper methods
    // ----------------------------------------------------


    /**
     * Strips leading ODBC header characters such as [ODBC]
     * @param szProps
     * @return stripped String
     */
    static String stripODBCHeader(String szProps)
    {
        String szStrippedProps = szProps;
        boolean bInHeader = false;
        // Skips whitespace and any [...] groups, then returns the rest, e.g. " [ODBC]\n[x] DSN=a"
        // gives "DSN=a". Input made only of headers and whitespace comes back unchanged.
        for (int pos = 0, len = szProps.length(); pos < len; pos++) {
            char ch = szProps.charAt(pos);
            if (Character.isWhitespace(ch)) {
                continue;
            }
            if (bInHeader == true) {
                if (ch == ']')
                    bInHeader = false;
                continue;
            }
            if (ch == '[') {
                bInHeader = true;
                continue;
            }
            szStrippedProps = szProps.substring(pos);
            break;
        }
        return szStrippedProps;
    }

    
    public static boolean isTracingEnabled()
    {
        boolean result = false;
        if ( Registry.isInstalled() ) {
            final String value = 
                Registry.getValue( 1, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC", "Trace" ); 
            // Only an exact "1" under the user root key counts as enabled.
            result = "1".equals( value );
        }
        return result;
    }
    
    
    private static boolean dbgEnabled()
    {
        return false;
    }
    
}
