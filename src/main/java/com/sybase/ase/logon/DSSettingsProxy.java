package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

// For invoking com.sybase.util.ds.Settings: the login timeout
class DSSettingsProxy extends MyReflectionProxy
{

    DSSettingsProxy() throws ReflectionProxyException
    {
        super("com.sybase.util.ds.Settings");
    }

    // returns false if the settings cannot be read
    static boolean getEnableLoginTimeout()
    {
        try
        {
            return new DSSettingsProxy().callBooleanMethod("getEnableLoginTimeout", false);
        }
        catch (ReflectionProxyException e)
        {
            return false;
        }
    }

    // the login timeout in seconds, 0 if the settings cannot be read
    static int getLoginTimeout()
    {
        try
        {
            return (Integer) new DSSettingsProxy().invokeMethod("getLoginTimeout", null, null);
        }
        catch (ReflectionProxyException e)
        {
            return 0;
        }
    }
}
