/* Stand-in for the maker's com.sybase.util.ReflectionProxyException: a failure of a ReflectionProxy call, carrying its cause. */
package com.sybase.util;

public class ReflectionProxyException extends Exception
{
    public ReflectionProxyException(Throwable cause) { super(cause); }
}
