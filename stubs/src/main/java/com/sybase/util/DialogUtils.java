/* Stand-in for the maker's com.sybase.util.DialogUtils: layout and clean-up helpers for dialogs. */
package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

public class DialogUtils
{
    /** Gives every component the preferred width of the widest. */
    public static void makeComponentsSameWidth(JComponent[] components)
    {
        int width = 0;
        for (JComponent c : components) {
            width = Math.max(width, c.getPreferredSize().width);
        }
        for (JComponent c : components) {
            c.setPreferredSize(new Dimension(width, c.getPreferredSize().height));
        }
    }

    /** Removes all components inside c (inside its content pane for a window), depth first, to free them. */
    public static void removeComponents(Container c)
    {
        if (c instanceof RootPaneContainer) {
            c = ((RootPaneContainer) c).getContentPane();
        }
        for (Component child : c.getComponents()) {
            if (child instanceof Container) {
                removeComponents((Container) child);
            }
        }
        c.removeAll();
    }
}
