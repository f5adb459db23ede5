/* Stand-in for the maker's com.sybase.util.Dbg: debug-trace switches read from system properties. */
package com.sybase.util;

public class Dbg
{
    /** True when the system property "debug.<type>" or "debug" is "true". */
    public static boolean isMessageTypeEnabled(String type)
    {
        return Boolean.getBoolean("debug." + type) || Boolean.getBoolean("debug");
    }

    /** Class simple name (full name if anonymous) and identity hash of o, or "null"; never calls o.toString(). */
    public static String getSignature(Object o)
    {
        if (o == null) return "null";
        Class<?> c = o.getClass();
        return (c.isAnonymousClass() ? c.getName() : c.getSimpleName()) + '@' + Integer.toHexString(System.identityHashCode(o));
    }
}
