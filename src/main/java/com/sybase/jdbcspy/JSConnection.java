/*
 * Wraps a java.sql.Connection in a dynamic proxy handled by invoke, which comes from JSBase since
 * none is declared here.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;

/**
 * Dynamic Proxy implementation for java.sql.Connection.
 */
class JSConnection extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor.
     */
    private JSConnection(Connection obj)
    {
        super(obj);
    }

    static Connection newInstance(Connection obj)
    {
        // The proxy implements only Connection, so casting it to the driver's own connection class
        // fails.
        Connection proxy = (Connection) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                new Class[]{Connection.class},
                new JSConnection(obj));
        return proxy;
    }

}
