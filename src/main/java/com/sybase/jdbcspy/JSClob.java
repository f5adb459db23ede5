/*
 * Wraps a Clob in a logging dynamic proxy; each call goes through JSBase.invoke to the real Clob.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Clob;

/**
 * Dynamic Proxy implementation for java.sql.Clob.
 */
class JSClob extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor.
     */
    private JSClob(Clob obj)
    {
        super(obj);
    }

    static Clob newInstance(Clob obj)
    {
        // The proxy is defined in the wrapped Clob's own class loader.
        Clob proxy = (Clob) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                new Class[]{Clob.class},
                new JSClob(obj));
        return proxy;
    }

}
