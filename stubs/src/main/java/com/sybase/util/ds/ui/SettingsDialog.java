/* Stand-in for the maker's com.sybase.util.ds.ui.SettingsDialog: the modal dialog behind the Settings button of the
 * ASE page. It edits the settings file of com.sybase.util.ds.Settings: the remembered servers (on/off, how many,
 * and a Clear button that has the page forget them), server discovery (on/off, its settings service:host:port and
 * its filters [#]attribute=pattern, one a line), the LDAP setting (include, timeout) and the login timeout. OK saves;
 * afterwards the is...() methods say what changed, Cancel changes nothing. */
package com.sybase.util.ds.ui;

import com.sybase.util.ds.Settings;
import com.sybase.util.ds.Utils;
import com.sybase.util.ds.ldap.LDAPSetting;
import com.sybase.util.ds.uaf.DiscoveryFilter;
import com.sybase.util.ds.uaf.DiscoverySetting;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

public class SettingsDialog extends JDialog {
    private final JCheckBox _saveServers = new JCheckBox("Remember the servers connected to");
    private final JSpinner _numServers = new JSpinner(new SpinnerNumberModel(1, 1, 20, 1));
    private final JButton _clear = new JButton("Clear the List");
    private final JCheckBox _discovery = new JCheckBox("Offer Find (server discovery)");
    private final JTextArea _discoverySettings = new JTextArea(3, 30);
    private final JTextArea _filters = new JTextArea(3, 30);
    private final JCheckBox _ldap = new JCheckBox("List the servers of the LDAP directory");
    private final JSpinner _ldapTimeout = new JSpinner(new SpinnerNumberModel(180, 1, 3600, 1));
    private final JCheckBox _loginTimeout = new JCheckBox("Login timeout (seconds):");
    private final JSpinner _loginSeconds = new JSpinner(new SpinnerNumberModel(30, 1, 3600, 1));
    private final JPanel _panel = new JPanel(new GridBagLayout());
    private int _row;
    private boolean _clearPressed;
    private boolean _ldapChanged;
    private boolean _numChanged;
    private boolean _clearSelected;

    public SettingsDialog(JDialog parent) {
        super(parent, "Settings", true);
        Settings s = new Settings();
        LDAPSetting ldap = new LDAPSetting().getLDAPSetting();
        _saveServers.setSelected(s.getEnableSaveServers());
        _numServers.setValue(Math.max(1, Math.min(20, s.getNumberOfSavedServers())));
        _discovery.setSelected(new Utils().getEnableServerDiscovery());
        StringBuilder text = new StringBuilder();
        for (DiscoverySetting d : new DiscoverySetting().getDiscoverySettings()) {
            text.append(d).append('\n');
        }
        _discoverySettings.setText(text.toString());
        text.setLength(0);
        for (DiscoveryFilter f : new DiscoveryFilter().getDiscoveryFilters()) {
            text.append(f).append('\n');
        }
        _filters.setText(text.toString());
        _discoverySettings.setCaretPosition(0);
        _filters.setCaretPosition(0);
        _ldap.setSelected(ldap.includeLDAP());
        _ldapTimeout.setValue(Math.max(1, Math.min(3600, ldap.timeout)));
        _loginTimeout.setSelected(s.getEnableLoginTimeout());
        _loginSeconds.setValue(Math.max(1, Math.min(3600, s.getLoginTimeout())));

        _panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        addRow(_saveServers, null);
        addRow(new JLabel("Number of servers:"), _numServers);
        addRow(_clear, null);
        addRow(_discovery, null);
        addRow(new JLabel("Discovery settings (service:host:port, one a line):"), null);
        addRow(new JScrollPane(_discoverySettings), null);
        addRow(new JLabel("Discovery filters ([#]attribute=pattern, one a line):"), null);
        addRow(new JScrollPane(_filters), null);
        addRow(_ldap, null);
        addRow(new JLabel("LDAP timeout (seconds):"), _ldapTimeout);
        addRow(_loginTimeout, _loginSeconds);

        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        addRow(buttons, null);
        _clear.addActionListener(e -> {
            _clearPressed = true;
            _clear.setEnabled(false);
        });
        _saveServers.addActionListener(e -> _numServers.setEnabled(_saveServers.isSelected()));
        _numServers.setEnabled(_saveServers.isSelected());
        ok.addActionListener(e -> handleOK());
        cancel.addActionListener(e -> setVisible(false));
        getRootPane().registerKeyboardAction(e -> setVisible(false), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().setDefaultButton(ok);
        getContentPane().add(_panel);
        pack();
        setLocationRelativeTo(parent);
    }

    private void addRow(Component left, Component right) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridy = _row++;
        gc.gridwidth = right == null ? 2 : 1;
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = left instanceof JScrollPane || left instanceof JPanel ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        gc.weightx = 1;
        gc.insets = new Insets(2, 0, 2, 0);
        _panel.add(left, gc);
        if (right != null) {
            gc.gridx = 1;
            _panel.add(right, gc);
        }
    }

    /** Shows the dialog until OK or Cancel. */
    public void create() {
        _ldapChanged = _numChanged = _clearSelected = false;
        setVisible(true);
        dispose();
    }

    private void handleOK() {
        Settings old = new Settings();
        LDAPSetting oldLDAP = new LDAPSetting().getLDAPSetting();
        int num = (Integer) _numServers.getValue();
        int timeout = (Integer) _ldapTimeout.getValue();
        _numChanged = old.getEnableSaveServers() != _saveServers.isSelected() || old.getNumberOfSavedServers() != num;
        _ldapChanged = oldLDAP.includeLDAP() != _ldap.isSelected() || oldLDAP.timeout != timeout;
        _clearSelected = _clearPressed;

        Properties p = Settings.load();
        p.setProperty("saveServers", String.valueOf(_saveServers.isSelected()));
        p.setProperty("savedServers", String.valueOf(num));
        p.setProperty("serverDiscovery", String.valueOf(_discovery.isSelected()));
        p.setProperty("loginTimeout.enabled", String.valueOf(_loginTimeout.isSelected()));
        p.setProperty("loginTimeout", String.valueOf(_loginSeconds.getValue()));
        p.setProperty("ldap.include", String.valueOf(_ldap.isSelected()));
        p.setProperty("ldap.timeout", String.valueOf(timeout));
        List<String> settings = new ArrayList<>();
        for (String line : _discoverySettings.getText().split("\n")) {
            if (!line.isBlank()) {
                settings.add(DiscoverySetting.parse(line).toString());
            }
        }
        Settings.setList(p, "discovery.", settings);
        List<String> filters = new ArrayList<>();
        for (String line : _filters.getText().split("\n")) {
            if (!line.isBlank()) {
                filters.add(new DiscoveryFilter(line).toString());
            }
        }
        Settings.setList(p, "filter.", filters);
        Settings.store(p);
        setVisible(false);
    }

    public boolean isLDAPChanged() {
        return _ldapChanged;
    }

    public boolean isNumSavedServersChanged() {
        return _numChanged;
    }

    public boolean isClearServersSelected() {
        return _clearSelected;
    }
}
