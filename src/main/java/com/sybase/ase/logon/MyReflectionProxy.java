package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxy;
import com.sybase.util.ReflectionProxyException;

class MyReflectionProxy extends ReflectionProxy {
    // class loader used to load the proxied classes
    static ClassLoader _classLoader;

    public MyReflectionProxy(String className) throws ReflectionProxyException {
        super(className, null, null, _classLoader);
    }

    public MyReflectionProxy(Object toProxy) {
        super(toProxy);
    }

    public MyReflectionProxy(String className, Class[] paramClasses, Object[] paramObjs) throws ReflectionProxyException {
        super(className, paramClasses, paramObjs, _classLoader);
    }

    public MyReflectionProxy(String className, Class[] paramClasses, Object[] paramObjs, ClassLoader classLoader)
            throws ReflectionProxyException {
        super(className, paramClasses, paramObjs, classLoader);
    }

    // convenience methods to handle exceptions
    // returns empty string if an exception occurs
    public final String callMethod(String name) {
        try {
            return invokeStringMethod(name, null, null);
        } catch (ReflectionProxyException rpe) {
            return "";
        }
    }

    // returns default if an exception occurs or if the return value for the
    // method is null
    public final boolean callBooleanMethod(String name, boolean bDefault) {
        try {
            Object res = invokeMethod(name, null, null);
            if (res == null)
                return bDefault;
            return ((Boolean) res).booleanValue();
        } catch (ReflectionProxyException rpe) {
            return bDefault;
        }
    }
}
