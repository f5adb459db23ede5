/*
 * Puts a logging dynamic proxy in front of a ResultSet.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;

/**
 * JSResultSet represents a JDBCSpy implementation of java.sql.ResultSet.
 */
class JSResultSet extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor
     */
    private JSResultSet(ResultSet obj)
    {
        super(obj);
    }

    static ResultSet newInstance(ResultSet obj)
    {
        // Objects this result set returns, such as its metadata or its statement, are wrapped
        // again by JSBase.wrapObject, so logging follows them.
        ResultSet proxy = (ResultSet) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                new Class[]{ResultSet.class},
                new JSResultSet(obj));
        return proxy;
    }

}
