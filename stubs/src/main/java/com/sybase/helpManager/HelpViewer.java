/* Stand-in for the maker's com.sybase.helpManager.HelpViewer: shows the requested help topic id in a small window. */
package com.sybase.helpManager;

import java.awt.Window;
import java.util.Objects;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class HelpViewer
{
    private final String _prefix;
    private final String _suffix;
    private JDialog _dialog;
    private final JLabel _topic = new JLabel();

    HelpViewer(String prefix, String suffix)
    {
        _prefix = Objects.toString(prefix, "");
        _suffix = Objects.toString(suffix, "");
        _topic.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
    }

    /** Shows the topic helpContextId in the help window of owner (the window goes with its owner). */
    public void turnPage(String helpContextId, Window owner)
    {
        if (_dialog == null || _dialog.getOwner() != owner) {
            if (_dialog != null) _dialog.dispose();
            _dialog = new JDialog(owner);
            _dialog.add(_topic);
        }
        _dialog.setTitle("Help - " + _prefix + helpContextId + _suffix);
        _topic.setText(helpContextId);
        _dialog.pack();
        _dialog.setLocationRelativeTo(owner);
        _dialog.setVisible(true);
        _dialog.toFront();
    }
}
