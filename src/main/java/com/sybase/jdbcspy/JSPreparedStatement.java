/*
 * Wraps a java.sql.PreparedStatement in a dynamic proxy handled by invoke, which comes from JSBase
 * since none is declared here.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;

/**
 * Dynamic Proxy implementation for java.sql.PreparedStatement.
 */
class JSPreparedStatement extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor.
     */
    private JSPreparedStatement(PreparedStatement obj)
    {
        super(obj);
    }

    static PreparedStatement newInstance(PreparedStatement obj)
    {
        // The proxy implements only PreparedStatement, so a null obj fails at getClass and a cast
        // to the driver's statement class fails.
        PreparedStatement proxy = (PreparedStatement) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                new Class[]{PreparedStatement.class},
                new JSPreparedStatement(obj));
        return proxy;
    }

}
