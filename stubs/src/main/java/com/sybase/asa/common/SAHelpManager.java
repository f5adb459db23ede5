/* Stand-in for the maker's com.sybase.asa.common.SAHelpManager: shows SQL Anywhere (or IQ) help topics through the help viewer stand-in. */
package com.sybase.asa.common;

import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;

import java.awt.Window;
import javax.swing.JOptionPane;

public class SAHelpManager
{
    private final String _jarLocation;
    private final String _prefix;
    private final String _suffix;
    private final String _title;
    private HelpViewer _viewer;

    public SAHelpManager(String jarLocation, String prefix, String suffix) { this(jarLocation, prefix, suffix, false); }

    /** iq: the help of Sybase IQ rather than of SQL Anywhere. */
    public SAHelpManager(String jarLocation, String prefix, String suffix, boolean iq)
    {
        _jarLocation = jarLocation;
        _prefix = prefix;
        _suffix = suffix;
        _title = iq ? "Sybase IQ Help" : "SQL Anywhere Help";
    }

    /** Shows the topic helpContextId, or a message box when the help location is missing. */
    public void showHelpIndex(String helpContextId, Window owner)
    {
        try {
            if (_viewer == null) _viewer = FactoryHelp.getViewer(_jarLocation, _prefix, _suffix);
            _viewer.turnPage(helpContextId, owner);
        } catch (HelpNotFoundException e) {
            JOptionPane.showMessageDialog(owner, e.getMessage(), _title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Lets go of the viewer; its window goes with its owner. */
    public void releaseResources() { _viewer = null; }
}
