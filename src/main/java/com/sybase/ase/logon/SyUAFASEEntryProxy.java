/*
 * Presents a server entry held in a wrapped object as strings and numbers by calling that object's
 * methods by name through the inherited reflection helpers. Display text and sort order both come
 * from the same concatenation of name, host, port and version.
 */
package com.sybase.ase.logon;

import com.ianywhere.errorreporting.ExceptionHandler;
import com.sybase.util.ReflectionProxyException;

public class SyUAFASEEntryProxy extends MyReflectionProxy implements Comparable<SyUAFASEEntryProxy>
{

    SyUAFASEEntryProxy(Object proxyObject)
    {
        super(proxyObject);
    }

    public String getName()
    {
        return callMethod("getName");
    }

    public String getHostName()
    {
        return callMethod("getHostName");
    }

    /**
     * The port comes back as text; text that does not parse, such as "abc" or null, yields -1
     * rather than an exception.
     */
    public Integer getPortNumber()
    {
        String port = callMethod("getPortNumber");
        try
        {
            return Integer.valueOf(port);
        }
        catch (NumberFormatException e)
        {
            return -1;
        }

    }

    public String getVersion()
    {
        return callMethod("getVersionNumber");
    }

    public String getStatus()
    {
        return callMethod("getStatus");
    }


    public boolean isRunning()
    {
        return callBooleanMethod("isRunning", false);
    }

    public String getOperatingSystem()
    {
        return callMethod("getHostOperatingSystem");
    }

    public String getPlatform()
    {
        return callMethod("getHostPlatform");
    }

    public String getVersionString()
    {
        return callMethod("getVersionString");
    }

    public String getRMIPort()
    {
        return callMethod("getRMIPort");
    }

    public void start(String user, String password)
    {
        try
        {
            // A failure goes to the error reporter and is not rethrown, so the caller cannot tell
            // from this method whether the start happened.
            invokeStringMethod("start", new Class[]{String.class, String.class}, new Object[]{user, password});
        }
        catch (ReflectionProxyException e)
        {
            // Unexpected error
            ExceptionHandler.handleException(e);
        }

    }

    public String toString()
    {
        // There are no separators: name "A", host "h", port 5000 and version "15" give "Ah500015".
        return getName() + getHostName() + getPortNumber() + getVersion();
    }

    public int compareTo(SyUAFASEEntryProxy other)
    {
        // Upper-casing both sides makes entries whose texts differ only in letter case compare as
        // 0.
        return toString().toUpperCase().compareTo(other.toString().toUpperCase());
    }

}
