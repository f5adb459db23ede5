/*
 * Wraps DatabaseMetaData in a dynamic proxy that passes each call through JSBase's logging.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.DatabaseMetaData;

/**
 * Dynamic Proxy implementation for java.sql.DatabaseMetaData.
 */
class JSDatabaseMetaData extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor.
     */
    private JSDatabaseMetaData(DatabaseMetaData obj)
    {
        super(obj);
    }

    static DatabaseMetaData newInstance(DatabaseMetaData obj)
    {
        // Result sets from catalog queries and the connection from getConnection go through
        // JSBase.wrapObject, so they come back wrapped as well and their calls are logged too.
        DatabaseMetaData proxy = (DatabaseMetaData) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                                                                           new Class[]{DatabaseMetaData.class},
                                                                           new JSDatabaseMetaData(obj));
        return proxy;
    }

}
