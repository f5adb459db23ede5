/* Stand-in for the maker's com.sybase.util.ds.ui.NewPasswordDialog: the modal dialog the ASE page shows when the
 * server says the password has expired. It asks for the new password twice; create() returns it, or null when the
 * user cancels. The caller passes the old password as the second argument; it is not shown. */
package com.sybase.util.ds.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

public class NewPasswordDialog extends JDialog {
    private final JPasswordField _new = new JPasswordField(20);
    private final JPasswordField _confirm = new JPasswordField(20);
    private String _result;

    public NewPasswordDialog(JDialog parent, String oldPassword) {
        super(parent, "Change Password", true);
        JPanel fields = new JPanel(new GridLayout(0, 1, 0, 4));
        fields.add(new JLabel("Your password has expired. Enter a new password."));
        JLabel label = new JLabel("New password:");
        label.setDisplayedMnemonic('N');
        label.setLabelFor(_new);
        fields.add(label);
        fields.add(_new);
        label = new JLabel("Confirm new password:");
        label.setDisplayedMnemonic('C');
        label.setLabelFor(_confirm);
        fields.add(label);
        fields.add(_confirm);

        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> handleOK());
        cancel.addActionListener(e -> setVisible(false));
        getRootPane().registerKeyboardAction(e -> setVisible(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().setDefaultButton(ok);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(fields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(panel);
        pack();
        setLocationRelativeTo(parent);
    }

    /** Shows the dialog; the new password, or null if cancelled. */
    public String create() {
        _result = null;
        setVisible(true);
        dispose();
        return _result;
    }

    private void handleOK() {
        char[] pwd = _new.getPassword();
        if (!Arrays.equals(pwd, _confirm.getPassword())) {
            JOptionPane.showMessageDialog(this, "The new password and its confirmation differ.", getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            _confirm.requestFocus();
            _confirm.selectAll();
            return;
        }
        _result = new String(pwd);
        setVisible(false);
    }
}
