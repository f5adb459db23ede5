package com.sybase.asa.logon;

import javax.swing.Icon;

/**
 * Provides an interface by which a LogonSource may indicate that it can show or hide
 * advanced connection parameters.  The Show/Hide Options checkbox will only be displayed
 * if the LogonSource is a LogonSource12 instance and returns true from the supportsHidingAdvancedOptions()
 * method.  In this case, a call to containsAdvancedOptions() determines whether this option
 * should actually be displayed in a sensitized state; possible states are:
 * Hidden - don't display the checkbox (previously the only state for LogonSources which
 * couldn't hide options)
 * Displayed, but insensitized - display a checked checkbox that is insensitized; used by LogonSources
 * which indicate that they can display options, but don't have any to show.
 * Displayed and sensitized.
 * This state comprises two further states - checked and unchecked, where the checkbox is checked
 * if the LogonSource wants the advanced options to be potentially visible, and unchecked otherwise.
 * In the case where the advanced options are not initially displayed, updating the list of sources
 * after the LogonSource indicates containsAdvancedOptions == true will not display the Options button
 * popup; this will only occur when the use changes the LogonSource selection or clicks the Restore
 * Defaults button.
 *
 * It is possible that the user could push a button on a page for which the options button is sensitized,
 * then push another button which would go to a page that has no options.  In this situation, the checkbox
 * will be shown as checked, but insensitized (because the current page has no options).  The
 * containsAdvancedOptions() method needs to be aware of this; therefore, if the current page has no
 * options, the containsAdvancedOptions() method must still return true if there are options on a page
 * which hasn't been seen yet.  
 */
public interface LogonSource12 extends LogonSource
{
    /**
     * Returns true if this LogonSource potentially support advanced options.
     */
    boolean supportsHidingAdvancedOptions();

    /**
     * Returns true if this LogonSource currently might show Advanced Options if they
     * are shown.  This parameter serves to indicate whether the Show/Hide Options button
     * should be sensitized or not.
     */
    boolean containsAdvancedOptions();

    /**
     * Returns the large icon for this LogonSource12.
     */
    Icon getLargeIcon();

    /**
     * Returns the dialog's title
     *
     * @return  dialog's title
     */
    String getDatabaseTypeTitle();

    /**
     * Called to show or hide advanced options on a LogonSource tab.
     */
    void showAdvancedOptions(boolean showOptions);
}
