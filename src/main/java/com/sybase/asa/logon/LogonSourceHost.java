package com.sybase.asa.logon;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * In contrast to the LogonSource interface, where the object is stored in the
 * Logon object, a LogonSourceHost object contains the Logon object.
 *
 * These callback methods are only meant to be used by the LogonSource objects.
 */
public interface LogonSourceHost
{
    /**
     * Provides the JFrame which may be used as a parenting frame for dialogs popped up
     * by LogonSources.
     */
    JFrame getParentingFrame();

    /**
     * Method to enable the enclosing Logon's OK button.
     */
    void enableOKButton(boolean enable);

    /**
     * Method to simulate an OK button press on the enclosing Logon.
     */
    void simulateOKButtonClick();

    /**
     * Method to simulate an Cancel button press on the enclosing Logon.
     */
    void simulateCancelButtonClick();

    /**
     * Method to set the given button as the default button for the dialog.
     */
    void setDefaultButton(JButton defaultButton);

    /**
     * Method to reset the OK button to be enabled and not the default button
     */
    void resetDefaultButton();

    /**
     * Enables or disables the source selection combo box on the dialog
     *
     * @param   newState    whether the source selection component should be enabled (true/false)
     */
    void enableSourceComboBox(boolean newState);

    /**
     * Sets the Show/Hide Options state on the enclosing Logon. That checkbox is displayed only for
     * LogonSource12 sources that return true from supportsHidingAdvancedOptions().
     */
    void setShowAdvancedOptions(boolean newState);
}
