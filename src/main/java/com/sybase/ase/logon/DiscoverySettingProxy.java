/*
 * Wraps com.sybase.util.ds.uaf.DiscoverySetting, which is named only as a string handed to
 * MyReflectionProxy, and forwards each call to the method of the same name on the wrapped object.
 */
package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

import java.util.List;

// For invoking com.sybase.util.ds.uaf.DiscoverySetting: where server discovery looks
class DiscoverySettingProxy extends MyReflectionProxy
{

    DiscoverySettingProxy() throws ReflectionProxyException
    {
        super("com.sybase.util.ds.uaf.DiscoverySetting");
    }

    /**
     * Wraps an existing DiscoverySetting instead of creating one, and so declares no
     * ReflectionProxyException.
     */
    DiscoverySettingProxy(Object toProxy)
    {
        super(toProxy);
    }

    DiscoverySettingProxy(String service, String host, String port) throws ReflectionProxyException
    {
        super("com.sybase.util.ds.uaf.DiscoverySetting", new Class[]{String.class, String.class, String.class},
                new Object[]{service, host, port});
    }

    // the saved discovery settings
    List getDiscoverySettings() throws ReflectionProxyException
    {
        return (List) invokeMethod("getDiscoverySettings", null, null);
    }

    boolean hasDiscoverySettings() throws ReflectionProxyException
    {
        // Unboxing the result throws a NullPointerException if the call returns null.
        return (Boolean) invokeMethod("hasDiscoverySettings", null, null);
    }

    void saveDiscoverySettings(List<Object> settings) throws ReflectionProxyException
    {
        invokeMethod("saveDiscoverySettings", new Class[]{List.class}, new Object[]{settings});
    }

    /**
     * Unlike the other getters this goes through callMethod and declares no
     * ReflectionProxyException, so callers need no try block.
     */
    String getURL()
    {
        return callMethod("getURL");
    }

    String getService() throws ReflectionProxyException
    {
        return invokeStringMethod("getService", null, null);
    }

    String getHost() throws ReflectionProxyException
    {
        return invokeStringMethod("getHost", null, null);
    }

    String getPort() throws ReflectionProxyException
    {
        return invokeStringMethod("getPort", null, null);
    }
}
