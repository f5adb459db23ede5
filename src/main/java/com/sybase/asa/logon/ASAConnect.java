package com.sybase.asa.logon;

import com.sybase.util.Platform;
import com.sybase.util.win32.Registry;

import java.io.File;
import java.util.Vector;

/**
 * Loads the DBLIB native library that backs the native methods below. All state is static, so it
 * is shared by every caller in this class loader.
 */
public class ASAConnect
{
   /**
    *  Whether or not we should load DBLIB.  The application
    *  can turn this off using disableDBLIBLoading().
    */
    static private boolean  _loadDBLIB = true;

   /**
    * Have we installed yet?
    */
    static private boolean  _installed = false;

   /**
    *  Base name of the DBLIB library.
    */
    static private String   _DBLibName = "dblib12";

    static private java.io.File _file = null;

   /**
    *  Tell the logon stuff that the normal DBLIB loading should not
    *  be attempted.  See _loadDBLIB declaration comments.
    */
    public static void disableDBLIBLoading()
    {
        _loadDBLIB = false;
    }

   /**
    *  Returns whether our DBLIB library is loaded into the current
    *  JVM.
    */
    public static boolean isInstalled()
    {
        // isInstalled() swallows the load error, so each call retries the load until it succeeds.
        if(!_installed)
        {
            try
            {
                install();
            }
            catch(UnsatisfiedLinkError err)
            {
                /* not loaded: _installed stays false */
            }
        }
        return _installed;
    }

   /**
    *  Installs our DBLIB interface. If we have already been installed, then this
    *  is a no op.  Otherwise we attempt to load the DBLIB.
    *  @throws UnsatisfiedLinkError if the library fails to load
    */
    public static void install()
    {
        if(_installed)
            return;             /* Already installed */
        /*
         *   When loading is disabled, mark ourselves as in effect installed
         *   without loading DBLIB.
         */
        if(!_loadDBLIB)
        {
            // The library is not loaded here, so the native methods work only if it has been
            // loaded some other way.
            _installed = true;
            return;
        }
        /*  See if they set the directory to search for DBLIB */
        String dir = System.getProperty("asa.dblib_directory");
        // A directory given in asa.dblib_directory is used only if it exists and is a directory;
        // otherwise the directory is guessed.
        if(dir != null)
        {
            File f = new File(dir);
            if(!(f.exists() && f.isDirectory()))
                dir = null;         /* Bogus directory, ignore */
        }
        if(dir == null)
            dir = guessDBLibDirectory();
        try
        {
            String libName = getLibraryName();
            // With no directory, System.loadLibrary searches java.library.path.
            if(dir == null)
                System.loadLibrary(libName);
            else
            {
                StringBuffer buf = new StringBuffer();
                buf.append(dir);
                if(!dir.endsWith(java.io.File.separator))
                    buf.append(java.io.File.separator);
                // The platform file name is added, e.g. "dblib12" becomes "dblib12.dll" on Windows
                // and "dblib12_r" becomes "libdblib12_r.so" on Linux.
                buf.append(System.mapLibraryName(libName));
                System.load(buf.toString());
            }
            _installed = true;  /* If an exception occurs we will not be installed */
        }
        catch(UnsatisfiedLinkError err)
        {
            // The flag is reset and the error rethrown, so install() callers see the failure and
            // isInstalled() reports false.
            _installed = false;
            throw err;
        }
    }

   /**
    *  In the case where the DBLIB library is not in the PATH, we
    *  may need to tell System.load where to find it.
    *  This method tries to make a guess based on the environment what
    *  directory we should look to find it in.
    *  If we return null, then we hope the library is found in the
    *  default library path.
    */
    static String guessDBLibDirectory()
    {
        StringBuffer ret = null;
        if(Platform.isWindows())
        {
            String loc = System.getProperty("asa.location");
            // The asa.location property takes priority; the registry is read only when the
            // property is absent.
            if(loc == null && Registry.isInstalled())
                loc = Registry.getValue(0, "SOFTWARE\\Sybase\\SQL Anywhere\\12.0", "Location");
            if(loc != null && loc.length() != 0)
            {
                File f = new File(loc);
                if(f.exists() && f.isDirectory())
                {
                    ret = new StringBuffer();
                    ret.append(loc);
                    if(!loc.endsWith(File.separator))
                        ret.append(File.separator);
                    // The trailing backslash means install() adds no second separator before the
                    // library name.
                    if(Platform.is64BitWindows())
                        ret.append("bin64\\");
                    else
                        ret.append("bin32\\");
                    f = new File(ret.toString());
                    // If the bin subdirectory is missing, null is returned and the default library
                    // path is used.
                    if(!f.exists() || !f.isDirectory())
                        ret = null;     /* Cannot find the directory */
                }
            }
        }
        String str = null;
        if(ret != null && ret.length() != 0)
            str = ret.toString();
        return str;
    }

   /**
    * Return the DBLIB library name based on our platform.
    */
    private static String getLibraryName()
    {
        StringBuffer ret = new StringBuffer();
        // Windows uses the bare base name; elsewhere "_r" is appended, giving "dblib12_r".
        if(Platform.isWindows())
            ret.append(_DBLibName);
        else
        {
            ret.append(_DBLibName);
            ret.append("_r");
        }
        return ret.toString();
    }

   /** Find the available servers. */
    static public native boolean findServers(java.util.Vector names, java.util.Vector anames, java.util.Vector extra);

   /** Shutdown an engine by its name.
   */
    static public native boolean shutdownEngine(String name);

   /** Stop a database by its name.
   */
    static public native boolean stopDatabase(String name);

   /**
    *  Start an engine with command parameters as given.
    */
    static native public boolean startEngine(String cmdParms, String connectionString, boolean[] kernelDriven) throws CommException, CmdSeqException, EngineStartException;

	/**
	 *  Canonicalize a native connection string.
	 */
	static public native String getCanonicalConnectionString(String connectionString);

   /**
    *  Get the specified property.
    */
    static native String getProperty(int which);

    private static boolean dbgEnabled()
    {
        return false;
    } 
}
