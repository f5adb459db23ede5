/*
 * Stand-in for the maker's com.sybase.util.ReflectionProxy: wraps an object of a class known only by name and calls
 * its constructors, methods and fields through reflection. Parameter types are matched exactly; null arrays mean none.
 */
package com.sybase.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionProxy
{
    private final Object _object;

    public ReflectionProxy(Object toProxy) { _object = toProxy; }

    /** Loads className through cl (the context or this class's loader when null) and creates an instance. */
    public ReflectionProxy(String className, Class[] paramTypes, Object[] args, ClassLoader cl) throws ReflectionProxyException
    {
        if (cl == null) cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ReflectionProxy.class.getClassLoader();
        try {
            _object = Class.forName(className, true, cl).getConstructor(paramTypes == null ? new Class[0] : paramTypes)
                .newInstance(args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            throw new ReflectionProxyException(e.getCause());
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new ReflectionProxyException(e);
        }
    }

    public Object getObject() { return _object; }

    public Object invokeMethod(String name, Class[] paramTypes, Object[] args) throws ReflectionProxyException
    {
        try {
            Method m = _object.getClass().getMethod(name, paramTypes == null ? new Class[0] : paramTypes);
            m.trySetAccessible();   // a public method of a non-public class
            return m.invoke(_object, args == null ? new Object[0] : args);
        } catch (InvocationTargetException e) {
            throw new ReflectionProxyException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new ReflectionProxyException(e);
        }
    }

    /** Like invokeMethod, with the result as a String (null stays null). */
    public String invokeStringMethod(String name, Class[] paramTypes, Object[] args) throws ReflectionProxyException
    {
        Object r = invokeMethod(name, paramTypes, args);
        return r == null ? null : r.toString();
    }

    /** Reads a field, of any access, declared by the wrapped object's class or a superclass. */
    public Object getFieldValue(String field) throws ReflectionProxyException
    {
        try {
            for (Class<?> c = _object.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(field)) {
                        f.trySetAccessible();
                        return f.get(_object);
                    }
                }
            }
            throw new NoSuchFieldException(field);
        } catch (ReflectiveOperationException e) {
            throw new ReflectionProxyException(e);
        }
    }
}
