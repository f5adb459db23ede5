/*
 * Wraps a CallableStatement in a dynamic proxy that passes each call through JSBase's logging
 * before delegating it.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;

/**
 * Dynamic Proxy implementation for java.sql.CallableStatement
 */
class JSCallableStatement extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor
     */
    private JSCallableStatement(CallableStatement obj)
    {
        super(obj);
    }

    static CallableStatement newInstance(CallableStatement obj)
    {
        // The proxy implements only CallableStatement, which extends PreparedStatement, so code
        // expecting either interface can use it; JSBase.wrapObject tests for CallableStatement
        // before PreparedStatement, so such statements land here.
        CallableStatement proxy = (CallableStatement) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                                                                             new Class[]{CallableStatement.class},
                                                                             new JSCallableStatement(obj));
        return proxy;
    }

}
