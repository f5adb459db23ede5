/* Stand-in for the maker's com.sybase.util.DetailsErrorDialog: a modal message box whose Details button shows or
   hides a further text (the details, or the stack trace of an exception). */
package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * The constructor builds the icon, message, OK button and a Details button over a hidden scrolling
 * text area; Details toggles that area and repacks. Every static overload ends in the six-argument
 * showDialog. Because the dialog is application-modal, showDialog blocks until OK or closing
 * disposes it. The Throwable overload passes its printed stack trace as the details.
 */
public class DetailsErrorDialog extends JDialog
{
    private DetailsErrorDialog(Window owner, String title, Icon icon, String message, String details)
    {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel top = new JPanel(new BorderLayout(10, 10));
        top.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        top.add(iconLabel, BorderLayout.WEST);
        top.add(new SybMultiLineLabel(message), BorderLayout.CENTER);

        JTextArea detailsText = new JTextArea(details, 12, 60);
        detailsText.setEditable(false);
        detailsText.setCaretPosition(0);
        JScrollPane detailsPane = new JScrollPane(detailsText);
        detailsPane.setVisible(false);

        JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(e -> dispose());
        JButton more = new JButton("Details >>");
        more.setEnabled(details != null && !details.isEmpty());
        more.addActionListener(e -> {
            detailsPane.setVisible(!detailsPane.isVisible());
            more.setText(detailsPane.isVisible() ? "<< Details" : "Details >>");
            pack();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(more);
        top.add(buttons, BorderLayout.SOUTH);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(detailsPane, BorderLayout.CENTER);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
    }

    /** The last argument of each method is null at every caller and is not used. */
    public static void showDialog(Window owner, String title, String message, String details, Object unused)
    {
        showDialog(owner, title, UIManager.getIcon("OptionPane.errorIcon"), message, details, unused);
    }

    public static void showDialog(Window owner, String title, Icon icon, String message, String details, Object unused)
    {
        new DetailsErrorDialog(owner, title, icon, message, details).setVisible(true);
    }

    public static void showDetailsErrorDialog(Window owner, String title, String message, String details, Object unused)
    {
        showDialog(owner, title, message, details, unused);
    }

    public static void showDetailsErrorDialog(Window owner, String title, String message, Throwable t, Object unused)
    {
        StringWriter trace = new StringWriter();
        t.printStackTrace(new PrintWriter(trace));
        showDialog(owner, title, message, trace.toString(), unused);
    }
}
