package com.sybase.asa.logon;

/**
 * LogonException
 * <p>
 * Base class for all logon directory service exceptions.
 * </p>
 */
public abstract class LogonException extends Exception {
    public LogonException() {
        super();
    }

    public LogonException(String msg) {
        super(msg);
    }
}
