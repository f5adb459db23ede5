package com.sybase.asa.logon;

import javax.swing.JDialog;

/**
 * LogonDialogClient
 * <p>
 * An interface to a clientObject. The clientObjects of a <c>LogonDialog</c> implements this object. It is used to get
 * the "OK" status for the <c>LogonDialog.</c>
 * </p>
 */
public interface LogonDialogClient {
    /**
     * Allow the logon dialog client to handle the Connect button.
     *
     * @return True if the client successfully connected, false if not.
     */
    public boolean handleOK(JDialog aDialog, LogonSource src);
}
