/*
 * Puts a logging dynamic proxy in front of a Blob; JSBase's public invoke matches
 * InvocationHandler's, so each call on the proxy runs through it and is delegated to the real
 * Blob.
 */
package com.sybase.jdbcspy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Blob;

/**
 * Dynamic Proxy implementation for java.sql.Blob.
 */
class JSBlob extends JSBase implements InvocationHandler
{
    /**
     * Private Constructor.
     */
    private JSBlob(Blob obj)
    {
        super(obj);
    }

    static Blob newInstance(Blob obj)
    {
        Blob proxy = (Blob) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
                new Class[]{Blob.class},
                new JSBlob(obj));
        return proxy;
    }

}
