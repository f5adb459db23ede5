/*
 * Binds by reflection to the class named in the constructor and forwards init, agent discovery and
 * discovery calls to it, passing any ReflectionProxyException up to the caller.
 */
package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

import java.util.List;

class SyUAFProxy extends MyReflectionProxy
{

    SyUAFProxy() throws ReflectionProxyException
    {
        super("com.sybase.util.ds.uaf.SyUAF");
    }

    List discover(boolean remote) throws ReflectionProxyException
    {
        // The boolean is boxed so it matches the Boolean parameter type given for the lookup, and
        // the result is cast to a raw List.
        return (List) invokeMethod("discover", new Class[]{Boolean.class}, new Object[]{remote});
    }

    void init(String description, String container, String type) throws ReflectionProxyException
    {
        invokeMethod("init", new Class[]{String.class, String.class, String.class}, new Object[]{description,
                                                                                                 container,
                                                                                                 type});
    }

    void initAgent() throws ReflectionProxyException
    {
        invokeMethod("initAgentDiscovery", null, null);
    }
}
