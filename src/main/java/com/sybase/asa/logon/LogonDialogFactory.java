package com.sybase.asa.logon;

import com.ianywhere.errorreporting.ExceptionHandler;
import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Image;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * LogonDialogFactory
 * <p>
 * Factory-ish class that creates Logon Dialogs.
 * </p>
 */
public class LogonDialogFactory {
    public static final int PROMPT_IF_REQUIRED = 0x0001;

    /**
     * Construct a <c>LogonDialog</c> and show it.
     *
     * @param parent          Window that is parent of this dialog. Can be null.
     * @param title           Title of the dialog. If "null", the default title is used.
     * @param icon            An image to appaear in the upper corner of the dialog. Can be null.
     * @param logonSources    Array of LogonSource to make available to the user.
     * @param defaultSource   Index to which LogonSource to make the default displayed logon source in the array.
     * @param tools           An array of LogonTool objects available for each different logon source. If this is not
     *                            null, there must be one corresponding element in the array for each logon source. If
     *                            any Logon Source does not happen to have any tools, just pass a null for its
     *                            corresponding element in the array.
     * @param clientObject    The client object that implements the LogonDialogClient interface.
     * @param options         The options for the dialog. See the options constants in <c>LogonDialogFactory.</c> If
     *                            no options are specified the dialog is always shown. PROMPT_IF_REQUIRED - if the
     *                            connection info of the defaultSource is sufficient for attempting a connection, the
     *                            connection is tried without the prompt, and the user is prompted only if that fails.
     * @param connectButtonText The button text to be used when the connect button is displayed. Can be null to use the
     *                              default button text.
     */
    public static void create(final Window parent, final String title, final Image icon,
            final LogonSource[] logonSources, final int defaultSource, final LogonTool[][] tools,
            final LogonDialogClient clientObject, final int options, final String connectButtonText) {
        if (logonSources == null) {
            throw new IllegalArgumentException("Must pass at least one LogonSource");
        }
        if (defaultSource < 0 || defaultSource >= logonSources.length) {
            throw new IllegalArgumentException("Bad defaultSource index.");
        }
        if (tools != null && tools.length != logonSources.length) {
            throw new IllegalArgumentException("The number of tools must match the number of sources");
        }

        if ((options & PROMPT_IF_REQUIRED) != 0) {
            LogonSource ls = logonSources[defaultSource];
            AbstractConnectionInfo info = ls.getConnectionInfo();
            if (info != null && info.canAttemptConnection() && clientObject.handleOK(null, ls)) {
                return;
            }
        }

        if (SwingUtilities.isEventDispatchThread()) {
            LogonDialog dialog =
                    new LogonDialog(parent, title, icon, logonSources, defaultSource, tools, options, clientObject,
                            connectButtonText);
            dialog.setVisible(true);
            dialog.destroy();
            dialog = null;
        } else {
            try {
                Runnable r = new Runnable() {
                    public void run() {
                        // the connection was tried above: only show the dialog
                        LogonDialog dialog = new LogonDialog(parent, title, icon, logonSources, defaultSource, tools,
                                options, clientObject, connectButtonText);
                        dialog.setVisible(true);
                        dialog.destroy();
                    }
                };
                SwingUtilities.invokeAndWait(r);
            } catch (InvocationTargetException iteX) {
                // Report the underlying cause if there is one...
                if (iteX.getCause() != null) {
                    ExceptionHandler.handleException(iteX);
                }
            } catch (Exception x) {
                // Report an Exception while showing the dialog.
                ExceptionHandler.handleException(x);
            }
        }
    }
}
