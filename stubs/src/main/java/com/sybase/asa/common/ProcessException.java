/* Stand-in for the maker's com.sybase.asa.common.ProcessException: a process of CommonUtils.runProcess could not run or failed. */
package com.sybase.asa.common;

public class ProcessException extends Exception
{
    public ProcessException(String message, Throwable cause) { super(message, cause); }
}
