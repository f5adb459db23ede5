/*
 * Shows a dialog that asks for a data source name, a user or system type, whether to keep the user
 * ID and password, and, when offered, a matching 32-bit copy, then saves the connection info as an
 * ODBC data source. create() builds the widgets, blocks in setVisible(true) until the dialog is
 * hidden, and then releases the components. The Save button stays disabled until the name field
 * holds text, which the document listener callbacks track. handleOK checks the name, confirms any
 * overwrite, updates the shared ASAConnectionInfo and saves it, hiding the dialog only when every
 * step succeeds. Cancel and Escape hide the dialog; Help and F1 open the help topic.
 */
package com.sybase.asa.logon;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.common.SAHelpManager;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * GenerateODBCDataSourceDialog - Dialog used to get information about how to
 * save instance data as an ODBC data source.
 */
class GenerateODBCDataSourceDialog extends JDialog implements ActionListener, DocumentListener {
	// used for command keys
	private static final String HELP_COMMAND = "HelpKey";
	/**
	 * Keyboard actions registered on the root pane arrive with these command strings rather than a
	 * button as source, so actionPerformed matches on them.
	 */
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

	private ASAConnectionInfo _info;
	private String _driverName;
	private SybButton _ok;
	private SybButton _cancel;
	private SybButton _help;
	private SybLabel _dsnLabel;
	private JTextField _dsnField;
	private SybLabel _dsTypeLabel;
	private SybRadioButton _userDsType;
	private SybRadioButton _sysDsType;
	private SybCheckBox _saveUidAndPwd;
	private SybMultiLineLabel _saveWarningLabel;
	private JPanel _panel;
	/**
	 * Stays null unless the 64-bit platform and 32-bit driver check in createUI passes; handleOK
	 * tests for null before reading it.
	 */
	private SybCheckBox _create32BitDSN = null;

	private SAHelpManager _saHelpManager;

	GenerateODBCDataSourceDialog(Window parent, ASAConnectionInfo info,
			String driverName, SAHelpManager saHelpManager) {
		// Document modality makes setVisible(true) in create() wait until the dialog is hidden.
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);

		_info = info;
		_driverName = driverName;
		_saHelpManager = saHelpManager;
	}

	void create() {
		createUI();

		// Returns only after handleOK or handleCancel calls setVisible(false), so destroyUI runs
		// after the user has finished.
		setVisible(true);

		// free UI resources
		destroyUI();
	}

	private void createUI() {
		LogonResourcesBase rb = LogonResourcesBase.getBundle();

		// create the widgets

		if (Platform.isVista()) {
			// add the vista shield icon to the ok button on vista
			_ok = new SybButton(rb.get("SAVE_AS_DS_SAVE_BUTTON"),
					ASAComponentsImageLoader.getImageIcon("vistashield", 1001));
		} else {
			_ok = new SybButton(rb.get("SAVE_AS_DS_SAVE_BUTTON"));
		}
		_ok.addActionListener(this);
		getRootPane().setDefaultButton(_ok);
		// Starts disabled because the name field is empty; handleDocumentChange enables it once
		// text is typed, and a disabled default button does not fire on Enter.
		_ok.setEnabled(false);

		_cancel = new SybButton(rb.get("Cancel"));
		_cancel.addActionListener(this);

		_help = new SybButton(rb.get("Help"));
		_help.addActionListener(this);

		// register ESC and help keys as keyboard actions
		getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		getRootPane().registerKeyboardAction(this, HELP_COMMAND,
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		_dsnLabel = new SybLabel(rb.get("GENERATE_DS_DSN"));
		_dsnField = new JTextField();
		_dsnField.setHorizontalAlignment(SwingConstants.LEFT);
		_dsnLabel.setLabelFor(_dsnField);
		// Every insert, remove or attribute change in the name field now reaches
		// handleDocumentChange.
		_dsnField.getDocument().addDocumentListener(this);

		_dsTypeLabel = new SybLabel(rb.get("GENERATE_DS_SELECT_TYPE"));
		_userDsType = new SybRadioButton(rb.get("GENERATE_DS_USER_TYPE"), true);
		_sysDsType = new SybRadioButton(rb.get("GENERATE_DS_SYSTEM_TYPE"), false);
		// The group keeps exactly one type selected, with the user type selected at first.
		ButtonGroup group = new ButtonGroup();
		group.add(_userDsType);
		group.add(_sysDsType);

		_saveUidAndPwd = new SybCheckBox(rb.get("GENERATE_DS_SAVE_CRED"), false);

		_saveWarningLabel = new SybMultiLineLabel(
				rb.get("SAVE_AS_DS_SAVE_CRED_WARNING"), 100);

		// make the buttons the same size
		DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel,
				_help });

		// create the panel to put everything into
		_panel = new JPanel(new GridBagLayout());
		_panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so each of these rows spans every
		// column, and the button row can split into columns 0 to 3.
		_panel.add(_dsnLabel, new GridBagConstraints(0, 0, 0, 1, 1, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 5, 0), 0, 0));
		_panel.add(_dsnField, new GridBagConstraints(0, 1, 0, 1, 1, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 15, 0), 0, 0));
		_panel.add(_dsTypeLabel, new GridBagConstraints(0, 2, 0, 1, 1, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 5, 0), 0, 0));
		_panel.add(_userDsType, new GridBagConstraints(0, 3, 0, 1, 1, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 0, 0), 0, 0));
		_panel.add(_sysDsType, new GridBagConstraints(0, 4, 0, 1, 1, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 15, 0), 0, 0));

		_panel.add(_saveUidAndPwd, new GridBagConstraints(0, 5, 0, 1, 1, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));

		_panel.add(_saveWarningLabel, new GridBagConstraints(0, 6, 0, 1, 1, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
				new Insets(0, 20, 15, 0), 0, 0));

		// if on a 64-bit platform and the 32-bit SA driver is
		// installed, add check box to also generate 32-bit versions of DSNs
		if (Platform.is64Bit() && ODBCUtils.is32BitSADriverInstalled()) {
			// Rows 7 and 8 are filled only on this path; otherwise the button row at 9 follows row
			// 6 directly.
			_create32BitDSN = new SybCheckBox(
					rb.get("GENERATE_DS_MAKE_32_AND_64_BIT_DSNS"));

			SybMultiLineLabel make32Bit = new SybMultiLineLabel(
					rb.get("GENERATE_DS_MAKE_32_AND_64_BIT_DSNS_EXPLANATION"));

			_panel.add(_create32BitDSN, new GridBagConstraints(0, 7, 0, 1, 1,
					0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0, 0));

			_panel.add(make32Bit, new GridBagConstraints(0, 8, 0, 1, 1, 0,
					GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
					new Insets(0, 20, 20, 0), 0, 0));
		}

		// add the buttons
		_panel.add(Box.createHorizontalGlue(), new GridBagConstraints(0, 9, 1,
				1, 1, 0, GridBagConstraints.LINE_START,
				GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0), 0, 0));
		// The glue in column 0 has weightx 1 and takes the spare width, which pushes the three
		// buttons to the right.
		_panel.add(_ok, new GridBagConstraints(1, 9, 1, 1, 0, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(8,
						0, 0, 5), 0, 0));
		_panel.add(_cancel, new GridBagConstraints(2, 9, 1, 1, 0, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(8,
						0, 0, 5), 0, 0));
		_panel.add(_help, new GridBagConstraints(3, 9, 1, 1, 0, 0,
				GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(8,
						0, 0, 0), 0, 0));

		// setup the dialog
		getContentPane().add(_panel);
		this.setTitle(rb.get("SAVE_AS_DS_TITLE"));
		pack();
		setResizable(false);

		// set dialog position
		this.setLocationRelativeTo(this.getParent());
	}

	private void destroyUI() {
		// Runs once the modal wait in create() ends. It detaches this listener and drops the
		// references, including the help manager, so handleHelp cannot run afterwards.
		getRootPane().setDefaultButton(null);
		_ok.removeActionListener(this);
		_ok = null;
		_cancel.removeActionListener(this);
		_cancel = null;
		_help.removeActionListener(this);
		_help = null;

		_dsnLabel = null;
		_dsnField = null;

		_dsTypeLabel = null;
		_userDsType = null;
		_sysDsType = null;

		_saveUidAndPwd = null;

		_saveWarningLabel = null;

		_saHelpManager = null;

		// Removes the panel's children so that the panel no longer holds them.
		DialogUtils.removeComponents(_panel);
		_panel = null;
	}

	private void handleOK() {
		LogonResourcesBase rb = LogonResourcesBase.getBundle();

		// The disabled Save button normally blocks an empty name, but the check below still guards
		// the save.
		String dsn = _dsnField.getText();

		// ensure something entered for name
		if (dsn == null || dsn.isEmpty()) {
			SybOptionPane.showMessageDialog(this,
					rb.get("GENERATE_DS_NO_NAME_ERR"), this.getTitle(),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		// 0 = user DS, 1 = system DS
		int dsnType = ODBCUtils.USER_DSN;

		// see if this already exists
		if (ODBCUtils.isValidDSN(dsn)) {
			// confirm we want to overwrite
			if (SybOptionPane.showConfirmDialog(this,
					rb.get("GENERATE_DS_DSN_EXISTS"), this.getTitle(),
					JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				// Declining the overwrite returns with nothing saved and the dialog still open.
				return;
			}
		}

		// see if they want to include credentials
		if (!_saveUidAndPwd.isSelected()) {
			// null out userid and pwd
			_info.userid = null;
			// _info is the caller's own object, not a copy, so the cleared credentials are also
			// missing for any later use of it.
			_info.password = null;
		}

		// With two grouped buttons, the system type is used only when its button is selected;
		// otherwise the user type is used.
		if (_sysDsType.isSelected()) {
			// create a system DS
			dsnType = ODBCUtils.SYSTEM_DSN;
		} else {
			// create a user DS
			dsnType = ODBCUtils.USER_DSN;
		}

		// Writes the data source under the driver name given to the constructor.
		_info.saveAsDSN(dsnType, dsn, _driverName);

		// See if we need to make a 32-bit driver too
		if (_create32BitDSN != null && _create32BitDSN.isSelected()) {
			// The copy runs only after the 64-bit data source is saved. If it fails, the dialog
			// stays open, but that first data source remains saved.
			if (!ODBCUtils.copy64BitDSNTo32BitDSN(dsnType, dsn)) {
				SybOptionPane
						.showMessageDialog(
								this,
								rb.get("GENERATE_DS_ERR_COULD_NOT_MAKE_32_64_BIT_DS"),
								this.getTitle(), JOptionPane.ERROR_MESSAGE);
				return;
			}
		}

		// Hiding the dialog lets setVisible(true) in create() return.
		setVisible(false);
		return;
	}

	private void handleCancel() {
		setVisible(false);
	}

	private void handleHelp() {
		// Opens the topic for this dialog, parented to the dialog so that it appears over it.
		_saHelpManager.showHelpIndex(ILogonHelpConstants.HELP_SAVE_AS_ODBC_DATA_SOURCE, this);
	}

	private void handleDocumentChange() {
		// enable ok button if there is text in the box
		String dsn = _dsnField.getText();
		// For example, typing "a" into the empty field fires insertUpdate and enables Save, and
		// deleting it fires removeUpdate and disables Save again.
		if (dsn != null && !dsn.isEmpty()) {
			_ok.setEnabled(true);
		} else {
			_ok.setEnabled(false);
		}
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();

		// Buttons are matched by source identity. Escape and F1 come from the root pane and are
		// matched by command string instead.
		if (source == _ok) {
			handleOK();
		} else if (source == _cancel || evt.getActionCommand().equals(ESCAPE_KEY_COMMAND)) {
			handleCancel();
		} else if (source == _help || evt.getActionCommand().equals(HELP_COMMAND)) {
			handleHelp();
		}
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		// The listener is added only to the name field's document, so this check filters out
		// events from any other document.
		if (e.getDocument() == _dsnField.getDocument()) {
			handleDocumentChange();
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		if (e.getDocument() == _dsnField.getDocument()) {
			handleDocumentChange();
		}
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		if (e.getDocument() == _dsnField.getDocument()) {
			handleDocumentChange();
		}
	}
}
