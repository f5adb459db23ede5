/*
 * Logon exception whose optional message is passed to LogonException.
 */
package com.sybase.asa.logon;

public class NoUserOrPWDException extends LogonException {

    public NoUserOrPWDException() {
    }

    public NoUserOrPWDException(String exceptionMessage)
    {
        super(exceptionMessage);
    }

}
