package com.sybase.asa.logon;

/**
 * Debug tracing switches for the logon package.
 */
public class Dbg extends com.sybase.util.Dbg
{
    /**
     * Enables debug trace on all Logon dialogs.
     *
     * @param enabled Whether you enable or disable.
     */
    public static final void enableDebugging(boolean enabled)
    {
        _enabled = enabled;
    }

    /**
     * Whether tracing is enabled for the logon message type.
     *
     * @return Whether logon tracing is enabled
     */
    static final boolean enabled()
    {
        // Tracing is on when either enableDebugging(true) was called or the "com.sybase.asa.logon"
        // message type is enabled in the base debug class.
        return (_enabled || Dbg.isMessageTypeEnabled("com.sybase.asa.logon"));
    }

    /**
     * Whether we send the authentication string or not.
     *
     * @param enabled Whether you enable or disable this function.
     */
    public static final void enableSendingAuthenticationString(boolean enabled)
    {
        _sendAuthenticationString = enabled;
    }

    /**
     * Whether we should send the authentication string or not.
     *
     * @return Whether to send the authentication string
     */
    static final boolean shouldSendAuthenticationString()
    {
        return (_sendAuthenticationString);
    }

    private static boolean _enabled = false;
    /**
     * Starts as true, so the authentication string is sent until
     * enableSendingAuthenticationString(false) is called.
     */
    private static boolean _sendAuthenticationString = true;
}
