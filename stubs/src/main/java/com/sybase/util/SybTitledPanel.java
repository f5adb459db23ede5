/* Stand-in for the maker's com.sybase.util.SybTitledPanel: a panel that shows its content under a title bar. */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.SystemColor;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SybTitledPanel extends JPanel
{
    public SybTitledPanel(JPanel content, String title)
    {
        super(new BorderLayout());
        JLabel bar = new JLabel(title);
        bar.setFont(bar.getFont().deriveFont(Font.BOLD));
        bar.setOpaque(true);
        bar.setBackground(SystemColor.activeCaption);
        bar.setForeground(java.awt.Color.WHITE);
        bar.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        add(bar, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
    }
}
