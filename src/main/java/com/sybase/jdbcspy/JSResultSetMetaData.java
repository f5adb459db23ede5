/*
 * Wraps ResultSetMetaData in a dynamic proxy that passes each call through JSBase's logging.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.ResultSetMetaData;

/**
 * Dynamic Proxy implementation for java.sql.ResultSetMetaData.
 */
class JSResultSetMetaData extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor
     */
    private JSResultSetMetaData(ResultSetMetaData obj)
    {
        super(obj);
    }

    static ResultSetMetaData newInstance(ResultSetMetaData obj)
    {
        // Its methods mostly return ints, strings or booleans, which wrapObject hands back
        // unchanged, so the proxy adds logging and nothing else.
        ResultSetMetaData proxy = (ResultSetMetaData) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                new Class[]{ResultSetMetaData.class},
                new JSResultSetMetaData(obj));
        return proxy;
    }

}
