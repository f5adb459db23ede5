/*
 * Wraps a java.sql.Statement in a dynamic proxy handled by invoke, which comes from JSBase since
 * none is declared here.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Statement;

/**
 * Dynamic Proxy implementation for java.sql.Statement.
 */
class JSStatement extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor.
     */
    private JSStatement(Statement obj)
    {
        super(obj);
    }

    static Statement newInstance(Statement obj)
    {
        // The proxy implements only Statement, so even a PreparedStatement passed in is exposed as
        // a plain Statement.
        Statement proxy = (Statement) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                new Class[]{Statement.class},
                new JSStatement(obj));
        return proxy;
    }

}
