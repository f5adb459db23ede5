package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.SQLWarning;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * A pluggable source of connection properties for the logon dialog. connect() signals failure by
 * returning null and adds any SQLWarning objects it meets to the caller's list. The GP_ constants
 * are single bits so they can be ORed: GP_SIMPLIFIED | GP_SHOW_CONNECTION_NAME is 1 | 2 = 3, and a
 * new flag has to take a free bit such as 1 << 2 = 4, or it will be read as an existing one.
 * notifyToolClicked receives a 0-based index into the array returned by getTools(), so that array
 * must keep the same order between the two calls. getTools() may return null, in which case no
 * tool index is meaningful. destroy() exists because finalize() may never run, so anything the
 * source holds should be released there rather than left to garbage collection.
 */
public interface LogonSource
{
    /**
     * Indicates that a panel is to be composed of only those properties that are most often
     * required.  Generally, this refers to a panel with a proprietary UI, showing only host and
     * port info, and possibly a driver dropdown. 
     */
    static final int GP_SIMPLIFIED = 1;

    /**
     * Indicates that a connection profile is used and therefore name of this
     * profile should be shown on the LogonDialog
     */
    static final int GP_SHOW_CONNECTION_NAME = 1 << 1;

    /**
     * Set the LogonSourceHost object for callbacks focused to the LogonSource's
     * enclosing Logon object.
     */
    void setLogonSourceHost(LogonSourceHost host);

    /**
     * Sets the AbstractConnectionInfo object associated with this LogonSource.
     *
     * @param conInfo   Connection information.
     */
    void setInitialConnectionInfo(AbstractConnectionInfo conInfo);

    /**
     * Destroys a LogonSource - as opposed to finalize() where we don't know if
     * it will ever be called.
     */
    void destroy();

    /**
     * This method doesn't necessarily mean that the LogonSource should return a swing field
     * that is actually used in the UI - it's just for getting an idea how big the widget is
     * which needs a swing field to figure it out.
     */
    Dimension getPreferredSize();

    /**
     * Returns the panel, or JComponent, to be placed on the dialog for the user to
     * enter connection properties.  How this control operates is up to its
     * implementation.
     *
     * @param   flags a bitwise-ORd combination of GP_xxx flags that describe
     *  how the panel should be composed.
     */
    JPanel getPanel(int flags);

    /**
     * Called when the internal connect request being handled by this SybLogonSource has completed,
     * allowing it to do cleanup / resetting from its connect process.
     */
    void notifyConnectOK();

    /**
     * Returns the context ID for the help global to this LogonSource.
     */
    String getHelpContextId();

    /**
     * Called when the LogonSource panel is first shown to set the initial focus.
     */
    void setInitialFocus();

    /**
     * Returns the localized (client-supplied) name of this LogonSource.
     */
    String getDisplayName();

    /**
     * Returns the icon to be used for this LogonSource.
     */
    Icon getIcon();

    /**
     * Indicates whether or not this LogonSource can display help, is used to determine
     * whether the "Help" button should be enabled.
     */
    boolean hasHelp();

    /**
     * Requests that the LogonSource display help.
     */
    void showHelp();

    /**
     * Locates the help folder within the specified path based on the specified locale.
     */
    void setHelpFolder(String helpPath, String baseHelpFolder, String localeName);

    /**
     * Returns a connection to the engine, or null if unable to connect.
     *
     * @param   warnings    An ArrayList for collecting warnings encountered during
     *      connection
     *
     * @param   conInfo     Connection information.
     *
     * @param   serviceClassLoader Classloader for any loading of resources (optional)
     *
     * @return The connection
     */
    Connection connect(ArrayList<SQLWarning> warnings, AbstractConnectionInfo conInfo,
                       ClassLoader serviceClassLoader);

    /**
     * Returns the connection info holding the unpersisted state of the LogonSource
     * fields for use to persist across closings and cancels
     *
     * @return represented connection info
     */
    AbstractConnectionInfo getConnectionInfo();

    /**
     * Called when the dialog or some other process causes this LogonSource to become selected
     * or deselected.
     *
     * @param   sourceSelected true if the LogonSource is selected, otherwise false.
     */
    void notifyLogonSourceSelected(boolean sourceSelected);

    /**
     * Returns an array of objects implementing the LogonTool interface that can be invoked
     * by pushing a button on the dialog.  Depending upon configuration, these tools will be
     * placed in the top right-hand corner next to the help ? button, or in a dropdown menu.
     *
     * @return  an array of objects implementing the LogonTool interface, or null if there
     *          are no tools associated with the LogonSource.
     */
    Object[] getTools();

    /**
     * Called when a tool is clicked on, providing the tool number.
     *
     * @param   toolIndex   index of the tool that was clicked (0-based, relative to the array
     *                      returned by a call to getTools())
     */
    void notifyToolClicked(int toolIndex);

    /**
     * Validates the user input in fields which we can validate locally.
     * It this returns false, an alert displays and the dialog isn't closed.
     *
     * @return true if the user input is OK.
     */
    boolean validate();

    /**
     * Method to notify that the cancel button has been clicked.
     */
    void notifyCancelClicked();

    /**
     * Informs the LogonSource of a failed connection attempt rejected by the Logon
     * due to some given cause.
     *
     * @param   cause   the exception that failed this attempt.
     */
    void reportConnectionFailure(Exception cause);

    /**
     * Informs the LogonSource to use the given classloader.
     *
     * @param   classLoader the classloader to use
     */
    void setClassLoader(ClassLoader classLoader);
}
