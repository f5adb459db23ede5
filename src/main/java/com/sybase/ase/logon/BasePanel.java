package com.sybase.ase.logon;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A panel laid out with a GridBagLayout, with a titled border when it has a title.
 */
class BasePanel extends JPanel
{
    // no space around a component
    static final Insets INSETS_NONE = new Insets(0, 0, 0, 0);

    // the usual space around a button
    static final Insets INSETS = new Insets(5, 5, 5, 5);

    BasePanel(String title)
    {
        super(new GridBagLayout());
        if (title != null && title.length() > 0)
        {
            setBorder(BorderFactory.createTitledBorder(title));
        }
    }

    // adds the component with the given grid bag constraints
    void add(Component c, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty,
            int anchor, int fill, Insets insets, int ipadx, int ipady)
    {
        add(c, new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets,
                ipadx, ipady));
    }
}
