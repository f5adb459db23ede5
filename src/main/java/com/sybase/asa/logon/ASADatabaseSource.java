package com.sybase.asa.logon;

import com.sybase.asa.common.SAHelpManager;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.MRUComboBox;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.win32.Registry;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

/**
 * LogonSource for SQL Anywhere databases. Its page has the tabs Identification, Database,
 * Network and Advanced Options, and it can show the Connect Assistant beside them.
 */
public class ASADatabaseSource
 implements LogonSource12, ActionListener {

	/** Prefix and keys for preferences */
	private static final String SAVE_PREFIX          = "ASADatabaseSource";
	private static final String SAVE_DSN             = "DSN";
	private static final String SAVE_SERVER_NAME     = "serverName";
	private static final String SAVE_DATABASE_NAME   = "databaseName";
	private static final String SAVE_DATABASE_FILE   = "databaseFile";
	private static final String SAVE_LAST_DBF_FOLDER = "lastDBFFolder";

	// constants
	private static final int FIELD_WIDTH = 10;
	private static final int VERT_SPACING = 8;
	private static final int HORIZ_SPACING = 5;
	private static final int HORIZ_INDENT = 16;

	// tab indexes, as the Connect Assistant uses them
	private static final int NETWORK_TAB = 2;
	private static final int ADVANCED_TAB = 3;

	private static final int TEST_CONNECTION_TOOL_ID = 1;
	private static final int COPY_CONNECTION_STRING_TOOL_ID = 2;
	private static final int SAVE_AS_ODBC_DSN_TOOL_ID = 3;

	// Panel components
	private JPanel _panel = null;
	private JTabbedPane _tabbedPane = null;
	private JTextField _userid = null;
	private JTextField _password = null;
	private MRUComboBox _dsn = null;
	private SybButton _browseDSN = null;
	private MRUComboBox _serverName = null;
	private SybButton _find = null;
	private JTextField _startLine = null;
	private MRUComboBox _databaseName = null;
	private MRUComboBox _databaseFile = null;
	private SybButton _browseDBF = null;
	private JPasswordField _databaseKey = null;
	private SybCheckBox _autoStart = null;
	private SybCheckBox _autoStop = null;
	private ASANetworkPage _networkPage = null;
	private SybCheckBox _tcpCheck = null;
	private JTextField _hostName = null;
	private SybButton _ping = null;
	private PortField _port = null;
	private JTextField _netOther = null;
	private ASAAdvancedPage _advancedPage = null;
	private JToggleButton _assistantToggle = null;
	private ASAConnectAssistant _assistant = null;

	private ClassLoader _classLoader = null;
	private ASAConnectionInfo _initialConnectionInfo = null;
	/**
	 * Set when connect fails before the panel exists, because no dialog can be shown yet;
	 * setInitialFocus reports it once and clears it.
	 */
	private Exception _initialException = null; // initial exception to report
	private LogonSourceHost _host = null;
	private Object[] _tools = null;

	// used by IQDatabaseSource as well
	protected LogonResourcesBase _res = null;
	protected String _helpJARLocation = null;
	protected String _helpPrefix;
	protected String _helpSuffix;
	protected SAHelpManager _helpManager = null;

	/**
	 * Text field for the port number. <code>getText(true)</code> gives the port without
	 * surrounding blanks, <code>getText(false)</code> the port as typed.
	 */
	static class PortField extends JTextField {
		PortField() {
			super(FIELD_WIDTH);
		}

		String getText(boolean trim) {
			return trim ? getText().trim() : getText();
		}
	}

	/** Constructor. */
	public ASADatabaseSource() {
		_res = LogonResourcesBase.getBundle();
	}

	/** Set the host component */
	public void setLogonSourceHost(LogonSourceHost host) {
		_host = host;
	}

	/** Notify the LogonSource that it has been selected; enables the OK button. */
	public void notifyLogonSourceSelected(boolean sourceSelected) {
		// Always enables OK, whatever the argument is.
		_host.enableOKButton(true);
	}

	/** Notify the logon source that it has connected successfully; saves the MRU lists */
	public void notifyConnectOK() {
		// Needs the panel to have been created, because the MRU boxes exist only after createGUI.
		Preferences.save(SAVE_PREFIX, SAVE_DSN, _dsn.getMRUList());
		Preferences.save(SAVE_PREFIX, SAVE_SERVER_NAME, _serverName.getMRUList());
		Preferences.save(SAVE_PREFIX, SAVE_DATABASE_NAME, _databaseName.getMRUList());
		Preferences.save(SAVE_PREFIX, SAVE_DATABASE_FILE, _databaseFile.getMRUList());
	}

	/** Set the initial values from the given ConnectionInfo */
	public void setInitialConnectionInfo(AbstractConnectionInfo ci) {
		// Info of any other type is ignored, and the earlier initial info stays.
		if (ci instanceof ASAConnectionInfo) {
			_initialConnectionInfo = (ASAConnectionInfo) ci;
		}
	}

	/** Destroys the GUI objects. */
	public void destroy() {
		destroyGUI();
		_res = null;
		_initialConnectionInfo = null;
		if (_helpManager != null) {
			_helpManager.releaseResources();
			_helpManager = null;
		}
		_host = null;
	}

	/** Get the preferred size of the panel for resizing */
	public Dimension getPreferredSize() {
		// Builds the panel with flags 0 if it does not exist yet, so a later getPanel call cannot
		// add the connection name.
		return getPanel(0).getPreferredSize();
	}

	/**
	 * Creates the panel, if needed, and returns it. With GP_SHOW_CONNECTION_NAME the
	 * advanced options include the connection name.
	 */
	public JPanel getPanel(int flags) {
		// Flags count only on the first call; later calls return the panel already built.
		if (_panel == null) {
			createGUI(flags);
		}
		return _panel;
	}

	/**
	 * Get the help context ID for this panel, depending on the selected tab and on what
	 * the page is set to do.
	 */
	public String getHelpContextId() {
		// Before the panel is built, the plain connect topic is returned.
		if (_tabbedPane == null) {
			return ILogonHelpConstants.HELP_ASA_DB_SRC_CONNECT_THIS_COMPUTER;
		}
		switch (_tabbedPane.getSelectedIndex()) {
			case NETWORK_TAB:
				return ILogonHelpConstants.HELP_ASA_DB_SRC_NETWORK_PAGE;
			case ADVANCED_TAB:
				return ILogonHelpConstants.HELP_ASA_DB_SRC_PAGE_3;
			default:
				break;
		}
		// Order matters: a DSN wins over a database file, and a file wins over a plain connect. A
		// non-blank host picks the other-computer topic.
		if (textOrNull(_dsn.getStringValue()) != null) {
			return ILogonHelpConstants.HELP_ASA_DB_SRC_CONNECT_ODBC;
		}
		boolean remote = textOrNull(_hostName.getText()) != null;
		if (textOrNull(_databaseFile.getStringValue()) != null) {
			return remote ? ILogonHelpConstants.HELP_ASA_DB_SRC_START_OTHER_COMPUTER
					: ILogonHelpConstants.HELP_ASA_DB_SRC_START_THIS_COMPUTER;
		}
		return remote ? ILogonHelpConstants.HELP_ASA_DB_SRC_CONNECT_OTHER_COMPUTER
				: ILogonHelpConstants.HELP_ASA_DB_SRC_CONNECT_THIS_COMPUTER;
	}

	/** Sets the initial focus in the top-level panel */
	public void setInitialFocus() {
		if (_initialException != null) {
			displayError(_initialException);
			_initialException = null;
		} else {
			_userid.requestFocus();
		}
	}

	/** Creates the graphical elements in the panel */
	private void createGUI(int flags) {
		_tabbedPane = new JTabbedPane();
		_tabbedPane.addTab(_res.get("Identification"), createIdentificationPanel());
		_tabbedPane.addTab(_res.get("Database"), createDatabasePanel());

		_networkPage = new ASANetworkPage(_res.get("Network"));
		addNetworkControls();
		_tabbedPane.addTab(_networkPage.getName(), _networkPage);

		_advancedPage = new ASAAdvancedPage(_res.get("OTHER_TAB"), (flags & GP_SHOW_CONNECTION_NAME) != 0);
		_tabbedPane.addTab(_advancedPage.getName(), _advancedPage);

		// the toggle button that shows and hides the Connect Assistant
		_assistantToggle = new JToggleButton(_res.get("CA_DIALOG_TITLE").trim());
		_assistantToggle.setToolTipText(_res.get("CA_BUTTON_TOOLTIP"));
		_assistantToggle.addActionListener(this);
		JPanel togglePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		togglePanel.setBorder(BorderFactory.createEmptyBorder(VERT_SPACING, 0, 0, 0));
		togglePanel.add(_assistantToggle);

		_panel = new JPanel(new BorderLayout());
		_panel.add(_tabbedPane, BorderLayout.CENTER);
		_panel.add(togglePanel, BorderLayout.SOUTH);

		// Must run last, because it fills and resets every control created above.
		setInitialValues();
	}

	/** Creates the "Identification" page: user, password and ODBC data source */
	private JPanel createIdentificationPanel() {
		int row = 0;
		JPanel p = createPage();

		addIntro(p, row++, LogonImages.getIdentification(),
				"The following values are used to identify yourself to the database");
		_userid = new JTextField(FIELD_WIDTH);
		new FontHelper(_userid);
		addRow(p, row++, "User:", _userid, null);
		_password = new JPasswordField(FIELD_WIDTH);
		addRow(p, row++, "Password:", _password, null);

		addWide(p, row++, new JSeparator(), 0);

		addIntro(p, row++, LogonImages.getProfile(), "You can use default connection values stored in a profile.");
		_dsn = createMRUComboBox(SAVE_DSN);
		_browseDSN = createButton("&Browse...");
		// Browse is enabled only where the registry is available.
		_browseDSN.setEnabled(Registry.isInstalled()); // the data sources are in the registry
		addRow(p, row++, "ODBC Data Source Name", _dsn, _browseDSN);

		addGlue(p, row);
		return p;
	}

	/** Creates the "Database" page: server, database, database file and start options */
	private JPanel createDatabasePanel() {
		int row = 0;
		JPanel p = createPage();

		addIntro(p, row++, LogonImages.getHost32x32(), "The following information identifies the database server");
		_serverName = createMRUComboBox(SAVE_SERVER_NAME);
		_find = createButton("Find...");
		addRow(p, row++, "Server name:", _serverName, _find);
		_startLine = new JTextField(FIELD_WIDTH);
		new FontHelper(_startLine);
		addRow(p, row++, "Start line:", _startLine, null);

		addWide(p, row++, new JSeparator(), 0);

		addIntro(p, row++, LogonImages.getDatabase32x32(), "The following information identifies the database");
		_databaseName = createMRUComboBox(SAVE_DATABASE_NAME);
		addRow(p, row++, "Database name:", _databaseName, null);
		_databaseFile = createMRUComboBox(SAVE_DATABASE_FILE);
		_browseDBF = createButton("&Browse...");
		addRow(p, row++, "Database file:", _databaseFile, _browseDBF);
		_databaseKey = new JPasswordField(FIELD_WIDTH);
		addRow(p, row++, "Database key:", _databaseKey, null);
		_autoStart = new SybCheckBox(_res.get("Start database automatically"), true);
		addWide(p, row++, _autoStart, HORIZ_INDENT);
		_autoStop = new SybCheckBox(_res.get("Stop database after last disconnect"), true);
		addWide(p, row++, _autoStop, HORIZ_INDENT);

		addGlue(p, row);
		return p;
	}

	/** Adds TCP/IP, host, port and other parameters above the tables of the network page */
	private void addNetworkControls() {
		int row = 0;
		JPanel p = new JPanel(new GridBagLayout());

		_tcpCheck = new SybCheckBox(_res.get("NETWORK_TCP"), false);
		addWide(p, row++, _tcpCheck, 0);
		_hostName = new JTextField(FIELD_WIDTH);
		new FontHelper(_hostName);
		_ping = createButton("PING_BTTN");
		addRow(p, row++, "HOST_LABEL", _hostName, _ping);
		_port = new PortField();
		addRow(p, row++, "PORT_LABEL", _port, null);
		_netOther = new JTextField(FIELD_WIDTH);
		new FontHelper(_netOther);
		addRow(p, row++, "PARAMETERS_LABEL", _netOther, null);

		// the network page leaves its first row free
		_networkPage.add(p, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING, 0), 0, 0));
	}

	private static JPanel createPage() {
		JPanel p = new JPanel(new GridBagLayout());
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		return p;
	}

	private SybButton createButton(String key) {
		SybButton button = new SybButton(_res.get(key));
		button.addActionListener(this);
		return button;
	}

	private static MRUComboBox createMRUComboBox(String saveKey) {
		MRUComboBox box = new MRUComboBox(Preferences.load(SAVE_PREFIX, saveKey));
		new FontHelper(box);

		// if the recent values make it too wide, limit it to 40 characters
		Dimension size = box.getPreferredSize();
		// Caps the width at 40 'm' widths. For example, with an 8-pixel 'm' the cap is 320 pixels,
		// while narrower boxes keep their own width.
		int maxWidth = box.getFontMetrics(box.getFont()).charWidth('m') * 40;
		if (size.width > maxWidth) {
			size.width = maxWidth;
			box.setPreferredSize(size);
		}
		return box;
	}

	/** Adds a row of label, field and optional button */
	private void addRow(JPanel p, int row, String labelKey, JComponent field, JComponent button) {
		SybLabel l = new SybLabel(_res.get(labelKey));
		l.setLabelFor(field);
		p.add(l, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(VERT_SPACING, HORIZ_INDENT, 0, HORIZ_SPACING), 0, 0));
		// Without a button, the field spans two columns, so its right edge lines up with rows that
		// have one.
		p.add(field, new GridBagConstraints(1, row, (button == null) ? 2 : 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(VERT_SPACING, 0, 0, 0), 0, 0));
		if (button != null) {
			p.add(button, new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(VERT_SPACING, HORIZ_SPACING, 0, 0), 0, 0));
		}
	}

	/** Adds an explanation with its image across the page */
	private void addIntro(JPanel p, int row, Image image, String key) {
		SybLabel l = new SybLabel(_res.get(key));
		l.setIconTextGap(10);
		l.setIcon(new ImageIcon(image));
		addWide(p, row, l, 0);
	}

	private static void addWide(JPanel p, int row, JComponent c, int indent) {
		p.add(c, new GridBagConstraints(0, row, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(VERT_SPACING, indent, 0, 0), 0, 0));
	}

	private static void addGlue(JPanel p, int row) {
		p.add(Box.createVerticalGlue(), new GridBagConstraints(0, row, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/** Sets the initial values to any initial connection info */
	void setInitialValues() {
		// Reset first, so fields the connection info leaves out do not keep earlier values.
		resetControls();
		if (_initialConnectionInfo != null) {
			setInitialValues(_initialConnectionInfo);
		}
	}

	/**
	 * Sets the initial values to the given connection info. Parameters without a field of
	 * their own go to the network page (LINKS, ENC) or to the advanced options.
	 */
	private void setInitialValues(ASAConnectionInfo ci) {
		_userid.setText(ci.userid);
		_password.setText(ci.password);
		_dsn.setSelectedItem(ci.dataSourceName);
		_serverName.setSelectedItem(ci.serverName);
		_startLine.setText(ci.startLine);
		_databaseName.setSelectedItem(ci.databaseName);
		_databaseFile.setSelectedItem(ci.databaseFile);
		_databaseKey.setText(ci.databaseKey);
		_autoStart.setSelected(ci.autoStart);
		_autoStop.setSelected(ci.autoStop);
		_advancedPage.setInitialValue(ASAConnectionInfo.PID_CONNECTIONNAME, ci.connectionName);
		_advancedPage.setInitialValue(ASAConnectionInfo.PID_FILEDSN, ci.fileDataSourceName);
		// Only a true value is passed on; when it is false, the value from resetProps stays.
		if (ci.integrated) {
			_advancedPage.setInitialValue(ASAConnectionInfo.PID_INTEGRATED, "YES");
		}

		// Both strings are joined with ';'. For example, "LINKS=TCPIP(Host=h)" and "ENC=NONE" give
		// "LINKS=TCPIP(Host=h);ENC=NONE". A null side leaves an empty piece, which has no '=' and
		// is skipped below.
		String parms = ((ci.generatedParms == null) ? "" : ci.generatedParms) + ";"
				+ ((ci.otherParms == null) ? "" : ci.otherParms);
		ConnectionStringTokenizer tokenizer = new ConnectionStringTokenizer(parms);
		while (tokenizer.hasMoreTokens()) {
			String parm = tokenizer.nextToken();
			int equalPos = parm.indexOf('=');
			// Skips pieces with no '=' and pieces with an empty name, such as "=x".
			if (equalPos < 1) continue;
			String name = parm.substring(0, equalPos).trim();
			String value = parm.substring(equalPos + 1).trim();

			if (name.equalsIgnoreCase(NetworkPageBase.NET_LINKS) || name.equalsIgnoreCase(NetworkPageBase.NET_LINKS_LONG)) {
				setLinksValue(value);
			} else if (name.equalsIgnoreCase("ENC") || name.equalsIgnoreCase("Encryption")) {
				_networkPage.setEncryptionValues(value);
			} else {
				_advancedPage.setInitialValue(name, value);
			}
		}
	}

	/** Sets the network page from a LINKS value; host and port go to their own fields */
	private void setLinksValue(String links) {
		// Host and port move out of the TCP/IP table into their own fields and are cleared in the
		// table, so they are held only once.
		_networkPage.setInitialValues(links);
		_tcpCheck.setSelected(_networkPage.isTCPProtocolSelected());
		for (PropertyMetaData pmd : _networkPage.getTCPMetaData()) {
			if (pmd.getName().equals("IP")) {
				_hostName.setText(pmd.getValue());
				pmd.setValue("");
			} else if (pmd.getName().equals("Port")) {
				_port.setText(pmd.getValue());
				pmd.setValue("");
			}
		}
	}

	/** Sets the controls to the "reset" state */
	void resetControls() {
		// _password and _port are also JTextFields, so one loop clears them.
		JTextField[] fields = { _userid, _password, _startLine, _databaseKey, _hostName, _port, _netOther };
		for (JTextField field : fields) {
			field.setText("");
		}
		MRUComboBox[] boxes = { _dsn, _serverName, _databaseName, _databaseFile };
		for (MRUComboBox box : boxes) {
			// The cast picks the String overload and clears the selection.
			box.setSelectedItem((String) null);
		}
		_autoStart.setSelected(true);
		_autoStop.setSelected(true);
		_tcpCheck.setSelected(false);
		_networkPage.resetProps();
		_networkPage.setEncryptionValues(null);
		_advancedPage.resetProps();
	}

	/** Destroy the GUI resources */
	private void destroyGUI() {
		if (_panel != null) {
			// Listeners are removed before the components, so no click reaches this source after
			// destroy.
			AbstractButton[] buttons = { _browseDSN, _find, _browseDBF, _ping, _assistantToggle };
			for (AbstractButton button : buttons) {
				button.removeActionListener(this);
			}
			_networkPage.destroyUI();
			_advancedPage.destroyUI();
			DialogUtils.removeComponents(_panel);

			_tabbedPane = null;
			_networkPage = null;
			_advancedPage = null;
			_assistant = null;
			_panel = null;
		}
	}

	/** Process button clicks */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (o == _browseDSN) {
			handleBrowseDSN();
		} else if (o == _find) {
			handleFind();
		} else if (o == _browseDBF) {
			handleBrowseDBF();
		} else if (o == _ping) {
			handlePing();
		} else if (o == _assistantToggle) {
			handleAssistantToggle();
		}
	}

	/** Prompt the user for a DSN of this source's ODBC drivers. */
	private void handleBrowseDSN() {
		BrowseDSNDialog browse = new BrowseDSNDialog(getParentWindow());
		if (browse.create(_dsn.getStringValue(), getODBCDriverNamePrefixes())) {
			_dsn.setSelectedItem(browse.getDSN());
		}
	}

	/** Search the network for database servers; the chosen one fills server name, host and port. */
	private void handleFind() {
		if (!ASAConnect.isInstalled()) {
			SybOptionPane.showMessageDialog(getParentWindow(), _res.get("CouldNotLoadDBLIB"), _res.get("Error"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		// The search is limited to local servers only while a visible assistant is set for a local
		// connection.
		boolean onlyLocal = _assistant != null && _assistant.isVisible() && _assistant.isLocalConn();
		FindServerDialog find = new FindServerDialog(getParentWindow(), onlyLocal);
		if (find.create()) {
			_serverName.setSelectedItem(find.getServerName());
			_hostName.setText(find.getHost());
			// Setting a host and port also selects TCP/IP, so getLinksString sends them.
			_port.setText(Integer.toString(find.getPort()));
			_tcpCheck.setSelected(true);
		}
	}

	/** Prompt the user for a database file. */
	private void handleBrowseDBF() {
		SybFileChooser chooser = new SybFileChooser(17);
		String lastDir = Preferences.load(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER);
		if (lastDir == null) {
			lastDir = System.getProperty("user.dir");
		}
		String fileName = textOrNull(_databaseFile.getStringValue());

		chooser.setTitle(_res.get("Database File"));
		chooser.setFilters(new SybFileFilter[] { new SybFileFilter(new String[] { "db" }, _res.get("Database Files (*.db)")) }, 0);
		if (chooser.showDialog(getParentWindow(), new File(lastDir), (fileName == null) ? null : new File(fileName))) {
			File selected = chooser.getSelectedFile();
			_databaseFile.setSelectedItem(selected.toString());
			// The folder is remembered, so the next Browse starts there.
			Preferences.save(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER, selected.getParent());
		}
	}

	/** Ping the host of the network page. */
	private void handlePing() {
		String host = _hostName.getText().trim();
		if (host.length() == 0) {
			SybOptionPane.showMessageDialog(getParentWindow(), _res.get("NETWORK_NOTHING_TO_PING"),
					_res.get("NETWORK_PING_TITLE"), JOptionPane.WARNING_MESSAGE);
			_hostName.requestFocus();
		} else {
			new PingDialog(getParentWindow(), _res.get("NETWORK_PING_TITLE"), _res, host).create();
		}
	}

	/** Show or hide the Connect Assistant beside the tabs. */
	private void handleAssistantToggle() {
		if (_assistantToggle.isSelected()) {
			// The assistant is created once and added to the panel, then reused on later toggles.
			if (_assistant == null) {
				_assistant = new ASAConnectAssistant(this);
				_panel.add(_assistant, BorderLayout.EAST);
			}
			_assistant.resetAssistant();
			_assistant.showAssistant();
			setNextDefault(true);

			// make room for the assistant
			Window owner = getParentWindow();
			if (owner != null) {
				Dimension size = owner.getPreferredSize();
				// Only grows the window, never shrinks it.
				owner.setSize(Math.max(owner.getWidth(), size.width), Math.max(owner.getHeight(), size.height));
			}
		} else {
			// The assistant exists here, because the first click always selects the toggle and
			// creates it.
			_assistant.hideAssistant();
			setNextDefault(false);
			setDSNEnabled(true);
			setAdvancedTableEnabled(true);
		}
		_panel.revalidate();
	}

	/** Return the parent window of the logon panel */
	protected Window getParentWindow() {
		return (Window) SwingUtilities.getAncestorOfClass(Window.class, _panel);
	}

	/** The ODBC driver names whose data sources Browse lists */
	protected String[] getODBCDriverNamePrefixes() {
		return new String[] { "SQL Anywhere", "Adaptive Server Anywhere" };
	}

	/** The ODBC driver that connections and saved data sources use */
	protected String getODBCDriverName() {
		return "SQL Anywhere 12";
	}

	private static String textOrNull(String text) {
		// Null, empty and all-blank text give null; anything else is returned trimmed.
		return (text == null || text.trim().length() == 0) ? null : text.trim();
	}

	/** Encapsulates the connection parameters as an ASAConnectionInfo */
	public AbstractConnectionInfo getConnectionInfo() {
		ASAConnectionInfo ci;

		// If we never got the UI displayed, simply return the current state
		if (_panel == null) {
			ci = (_initialConnectionInfo == null) ? new ASAConnectionInfo()
					: (ASAConnectionInfo) _initialConnectionInfo.clone();
			ci.setODBCDriverName(getODBCDriverName());
			return ci;
		}

		ci = new ASAConnectionInfo();
		ci.setODBCDriverName(getODBCDriverName());
		ci.setClassLoader(_classLoader);
		ci.userid = textOrNull(_userid.getText());
		ci.password = textOrNull(_password.getText());
		ci.dataSourceName = textOrNull(_dsn.getStringValue());
		ci.serverName = textOrNull(_serverName.getStringValue());
		ci.startLine = textOrNull(_startLine.getText());
		ci.databaseName = textOrNull(_databaseName.getStringValue());
		ci.databaseFile = textOrNull(_databaseFile.getStringValue());
		// getPassword gives a char array, so it is turned into a String before trimming.
		ci.databaseKey = textOrNull(new String(_databaseKey.getPassword()));
		ci.autoStart = _autoStart.isSelected();
		ci.autoStop = _autoStop.isSelected();
		ci.generatedParms = getLinksString();

		// encryption and advanced options; those with fields of their own go there
		StringBuilder others = new StringBuilder();
		String enc = _networkPage.getEncryptionString(false);
		// An empty value or NONE adds no ENC parameter.
		if (enc.length() != 0 && !enc.equalsIgnoreCase("NONE")) {
			others.append("ENC=").append(enc);
		}
		// Commit first, so a value still being typed in the table is included.
		_advancedPage.commitPartialEdits();
		for (PropertyMetaData pmd : _advancedPage.getPropertyMetaData()) {
			String value = pmd.getValue();
			if (value == null || value.length() == 0) continue;
			if (others.length() > 0) {
				others.append(';');
			}
			// The "(other)" row holds raw text and is appended as it is. Any other row gives
			// name=value, for example "CharSet=utf8".
			others.append("(other)".equals(pmd.getName()) ? value : pmd.getName() + "=" + value);
		}
		ci.mergeConnectionString(others.toString());

		return ci;
	}

	/**
	 * Builds LINKS=TCPIP(...) from TCP/IP, host, port, other parameters and the TCP/IP options,
	 * or "" when TCP/IP is not used.
	 */
	private String getLinksString() {
		// Commit first, so the TCP/IP options include a cell still being edited.
		_networkPage.commitPartialEdits();

		String host = _hostName.getText().trim();
		String port = _port.getText(true);
		// Empty options are dropped. For example, host "h", port "2638" and options "x=1" give
		// LINKS=TCPIP(Host=h;Port=2638;x=1).
		String[] options = { (host.length() == 0) ? "" : "Host=" + host, (port.length() == 0) ? "" : "Port=" + port,
				_netOther.getText().trim(), _networkPage.getTCPOptionsString() };
		StringBuilder links = new StringBuilder();
		for (String option : options) {
			if (option.length() == 0) continue;
			links.append((links.length() == 0) ? "(" : ";").append(option);
		}
		if (links.length() > 0) {
			return NetworkPageBase.NET_LINKS + "=TCPIP" + links + ")";
		}
		// TCP/IP checked with no options gives a bare TCPIP link; unchecked gives "", which means
		// no LINKS.
		return _tcpCheck.isSelected() ? NetworkPageBase.NET_LINKS + "=TCPIP" : "";
	}

	/**
	 * Attempt to connect to the database. The given connection information is used when it
	 * is an ASAConnectionInfo, otherwise the information in the panel.
	 */
	public Connection connect(ArrayList<SQLWarning> warningList, AbstractConnectionInfo absci,
			ClassLoader classLoader) {
		// Cloned, so that setting the driver name and class loader below does not change the
		// caller's info.
		ASAConnectionInfo ci = (absci instanceof ASAConnectionInfo) ? (ASAConnectionInfo) absci.clone()
				: (ASAConnectionInfo) getConnectionInfo();
		Connection conn = null;

		ci.setODBCDriverName(getODBCDriverName());
		// A null loader keeps the one already in the info.
		if (classLoader != null) {
			ci.setClassLoader(classLoader);
		}

		try {
			conn = JDBCDrivers.connect(ci);
			// Warnings are copied to the caller's list and then cleared on the connection, so the
			// next getWarnings does not return them again.
			if (conn != null && warningList != null) {
				SQLWarning warning = conn.getWarnings();
				while (warning != null) {
					warningList.add(warning); // copy each warning
					warning = warning.getNextWarning();
				}
				conn.clearWarnings();
			}
		} catch (SQLException | ClassNotFoundException e) {
			// Without a panel, the error is kept and shown by setInitialFocus once the page is up.
			if (_panel == null) {
				_initialException = e;
			} else {
				displayError(e);
			}
		}
		// Null when the connection failed; the error has already been shown or kept.
		return conn;
	}

	/** Display a SQL error on the current logon source panel */
	public void reportConnectionFailure(Exception e) {
		displayError(e);
	}

	/** Displays a connection error to the user */
	private void displayError(Exception e) {
		if (e instanceof ClassNotFoundException) {
			handleDriverNotFound(e);
		} else if (e instanceof SQLException) {
			handleSQLException((SQLException) e);
		} else {
			displayConnectionError(e.getLocalizedMessage(), null, "");
		}
	}

	/**
	 * Displays connection problems from a SQLException, with the SQL Anywhere texts for
	 * the errors that have them
	 */
	private void handleSQLException(SQLException e) {
		String description = ODBCUtils.stripODBCHeader(e.getLocalizedMessage());
		String remedy = null;

		// IM002 from the ODBC Driver Manager means the data source was not found, so the DSN field
		// gets the focus.
		if (e.getMessage().indexOf("[Microsoft][ODBC Driver Manager]") != -1 && "IM002".equals(e.getSQLState())) {
			description = _res.get("UnknownODBCDataSource");
			remedy = _res.get("UnknownODBCDataSourceRemedy");
			showField(0, _dsn);
		} else {
			// SQL Anywhere error codes pick a text, a remedy and the field to focus; other codes
			// keep the driver's message with no remedy.
			switch (e.getErrorCode()) {
				case -103: // invalid user ID or password
					description = _res.get("Invalid user ID or password.");
					showField(0, _userid);
					break;
				case -100: // database server not found
					description = _res.get("ErrServerNotFound");
					remedy = _res.get("ErrServerNotFoundRemedy");
					showField(1, _serverName);
					break;
				case -83: // database not found
					remedy = _res.get("CouldNotStartDatabaseEngineRemedy");
					showField(1, _databaseName);
					break;
				case -84: // database file not valid
					remedy = _res.get("CouldNotStartDatabaseRemedy");
					showField(1, _databaseFile);
					break;
				default:
					break;
			}
		}

		String lineSep = System.getProperty("line.separator");
		StringBuilder details = new StringBuilder();
		// Walks the whole exception chain, so every linked error appears in the details.
		for (SQLException ex = e; ex != null; ex = ex.getNextException()) {
			details.append(ex.getLocalizedMessage()).append(lineSep);
			details.append(_res.getFormatted("\tError code={0}", Integer.toString(ex.getErrorCode()))).append(lineSep);
			details.append(_res.getFormatted("\tSQL state={0}", ex.getSQLState())).append(lineSep);
		}
		displayConnectionError(description, remedy, details.toString());
	}

	/** Shows the tab of a field and puts the focus on it */
	private void showField(int tab, JComponent field) {
		selectTab(tab);
		field.requestFocus();
	}

	/** Displays a generic "could not load the driver" error */
	private void handleDriverNotFound(Exception e) {
		String lineSep = System.getProperty("line.separator");

		StringBuilder text = new StringBuilder(128);
		text.append(_res.get("Missing JDBC driver")).append(lineSep);
		text.append(e.getLocalizedMessage()).append(lineSep).append(lineSep);
		text.append(_res.get("Classpath")).append(lineSep);
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			text.append("    ").append(entry).append(lineSep); // indent 4 spaces
		}

		displayConnectionError(_res.get("The JDBC driver could not be loaded."), null, text.toString());
	}

	/** Utility function for displaying an error dialog with the connection parameters */
	private void displayConnectionError(String description, String remedy, String prefix) {
		String lineSep = System.getProperty("line.separator");

		StringBuilder text = new StringBuilder();
		text.append(_res.get("Could not connect to the database")).append(lineSep).append(lineSep);
		text.append(description);
		if (remedy != null) {
			text.append(lineSep).append(lineSep).append(remedy);
		}

		// The prefix comes first, followed by a line break when it is not empty.
		StringBuilder details = new StringBuilder(prefix);
		if (details.length() > 0) {
			details.append(lineSep);
		}
		details.append(_res.get("Connection parameters:")).append(lineSep);
		ConnectionStringTokenizer tokenizer = new ConnectionStringTokenizer(getConnectionInfo().getConnectionString());
		while (tokenizer.hasMoreTokens()) {
			String parm = tokenizer.nextToken();
			int equalPos = parm.indexOf('=');
			if (equalPos < 1) continue;
			String name = parm.substring(0, equalPos);
			// Password and database key appear as *** in the details.
			boolean secret = name.equalsIgnoreCase(ASAConnectionInfo.PID_PASSWORD)
					|| name.equalsIgnoreCase(ASAConnectionInfo.PID_DATABASEKEY);
			details.append(_res.getFormatted("\t{0}={1}", name, secret ? "***" : parm.substring(equalPos + 1)));
			details.append(lineSep);
		}

		Window owner = getParentWindow();
		// The title is taken from a Frame or Dialog owner, and is empty for any other owner.
		String title = (owner instanceof Frame) ? ((Frame) owner).getTitle()
				: (owner instanceof Dialog) ? ((Dialog) owner).getTitle() : "";

		DetailsErrorDialog.showDialog(owner, title, text.toString(), details.toString(), null);
	}

	/** Get the display name for this source */
	public String getDisplayName() {
		return _res.get("ADAPTIVE_SERVER_ANYWHERE");
	}

	/** Get the icon for this source */
	public Icon getIcon() {
		return new ImageIcon(LogonImages.getDatabase16());
	}

	/** Signal that help is available from this LogonSource. */
	public boolean hasHelp() {
		// Help exists only while a location is set; setHelpFolder with null turns it off.
		return _helpJARLocation != null;
	}

	/** Show help to the user. */
	public void showHelp() {
		// Created on first use and shared with the Save As ODBC Data Source dialog. It is released
		// in destroy.
		if (_helpManager == null) {
			_helpManager = new SAHelpManager(_helpJARLocation, _helpPrefix, _helpSuffix);
		}

		_helpManager.showHelpIndex(getHelpContextId(), getParentWindow());
	}

	/**
	 * Set the location where help files may be found.
	 * Set to null if no help is available.
	 */
	public void setHelpFolder(String jarLocation, String helpPrefix, String helpSuffix) {
		_helpJARLocation = jarLocation;
		_helpPrefix = helpPrefix;
		_helpSuffix = helpSuffix;
	}

	/**
	 * Returns the tools: Test Connection, Copy Connection String to Clipboard and, on
	 * Windows, Save As ODBC Data Source.
	 */
	public Object[] getTools() {
		// Built once, so the Windows-only tool is decided on the first call and the indexes stay
		// stable for notifyToolClicked.
		if (_tools == null) {
			Tool test = new Tool(TEST_CONNECTION_TOOL_ID, _res.get("TestConnection"));
			Tool copy = new Tool(COPY_CONNECTION_STRING_TOOL_ID, _res.get("CopyConnectionString"));
			if (Platform.isWindows()) {
				_tools = new Object[] { test, copy, new Tool(SAVE_AS_ODBC_DSN_TOOL_ID, _res.get("SaveAsODBCDSN")) };
			} else {
				_tools = new Object[] { test, copy };
			}
		}
		return _tools;
	}

	/**
	 * Notifies the LogonSource that the given tool on the LogonDialog
	 * was clicked.
	 */
	public void notifyToolClicked(int index) {
		// The index refers to the array cached by getTools, so getTools must have run before a
		// tool can be clicked.
		switch (((Tool) _tools[index]).getID()) {
			case TEST_CONNECTION_TOOL_ID:
				testConnection();
				break;
			case COPY_CONNECTION_STRING_TOOL_ID:
				copyConnectionString();
				break;
			case SAVE_AS_ODBC_DSN_TOOL_ID:
				if (_helpManager == null) {
					_helpManager = new SAHelpManager(_helpJARLocation, _helpPrefix, _helpSuffix);
				}
				new GenerateODBCDataSourceDialog(getParentWindow(), (ASAConnectionInfo) getConnectionInfo(),
						getODBCDriverName(), _helpManager).create();
				break;
			default:
				break;
		}
	}

	/** Connects with the information in the panel and reports whether it worked. */
	private void testConnection() {
		Window owner = getParentWindow();
		String title = _res.get("TestConnectionWindowTitle");

		try {
			// Connects without going through connect, so neither the panel's error dialog nor the
			// kept exception is used. A successful connection is closed at once.
			Connection conn = JDBCDrivers.connect((ASAConnectionInfo) getConnectionInfo());
			if (conn != null) {
				conn.close();
				SybOptionPane.showMessageDialog(owner, _res.get("ConnectionSucceeded"), title,
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			SybOptionPane.showMessageDialog(owner, _res.get("ConnectionFailed"), title, JOptionPane.ERROR_MESSAGE);
		} catch (SQLException e) {
			SybOptionPane.showMessageDialog(owner,
					_res.get("ConnectionFailed") + "\n" + ODBCUtils.stripODBCHeader(e.getLocalizedMessage()), title,
					JOptionPane.ERROR_MESSAGE);
		} catch (ClassNotFoundException e) {
			SybOptionPane.showMessageDialog(owner, _res.getFormatted("CouldNotTestConnection", e.getLocalizedMessage()),
					title, JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Puts the connection string of the panel on the clipboard. */
	private void copyConnectionString() {
		try {
			StringSelection text = new StringSelection(getConnectionInfo().getConnectionString());
			// setContents throws IllegalStateException when the clipboard is not available at the
			// moment.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(text, null);
		} catch (IllegalStateException e) {
			SybOptionPane.showMessageDialog(getParentWindow(), _res.get("CouldNotCopyConnectionString"),
					_res.get("Error"), JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Asks before connecting while the Connect Assistant is not finished. */
	public boolean validate() {
		// Asks only while the assistant is shown, started and not finished. Answering No stops the
		// connect.
		if (_assistant != null && _assistant.isVisible() && _assistant.isAssistantStarted()
				&& !_assistant.isAssistantDone()) {
			return SybOptionPane.showConfirmDialog(getParentWindow(), _res.get("ERR_ASSISTANT_NOT_DONE"),
					_res.get("CA_DIALOG_TITLE").trim(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		}
		return true;
	}

	/**
	 * Called to allow cleanup before the LogonDialog is dismissed
	 * by a cancel button click.
	 */
	public void notifyCancelClicked() {
	}

	/** Store the classloader for use at connect time */
	public void setClassLoader(ClassLoader classLoader) {
		_classLoader = classLoader;
	}

	ClassLoader getClassLoader() {
		return _classLoader;
	}

	// ---------------- Called by the Connect Assistant ----------------

	// the fields it checks and focuses
	JTextField getUseridField() { return _userid; }
	MRUComboBox getServerNameField() { return _serverName; }
	MRUComboBox getDatabaseNameField() { return _databaseName; }
	MRUComboBox getDatabaseFileField() { return _databaseFile; }
	JTextField getHostField() { return _hostName; }
	PortField getPortField() { return _port; }
	JTextField getNetOtherField() { return _netOther; }
	JComponent getEncTypeCombo() { return _networkPage.getEncTypeCombo(); }
	String getEncString() { return _networkPage.getEncryptionString(true); }

	boolean validateConnMethodFields() { return textOrNull(_userid.getText()) != null; }
	boolean validateServerNameField() { return textOrNull(_serverName.getStringValue()) != null; }
	boolean validateDBFileField() { return textOrNull(_databaseFile.getStringValue()) != null; }
	boolean validateHostField() { return textOrNull(_hostName.getText()) != null; }

	boolean validateEncComboBox() {
		Object type = _networkPage.getEncTypeCombo().getSelectedItem();
		// No selection, or NONE, counts as no encryption chosen.
		return type != null && !type.toString().equalsIgnoreCase("NONE");
	}

	void enableToggleButton(boolean enable) { _assistantToggle.setEnabled(enable); }
	void selectTCPCheck() { _tcpCheck.setSelected(true); }
	void setAdvancedTableEnabled(boolean enable) { _advancedPage.enableTable(enable); }
	void setCursorBusy() { _panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); }
	void setCursorNormal() { _panel.setCursor(Cursor.getDefaultCursor()); }

	void setDSNEnabled(boolean enable) {
		_dsn.setEnabled(enable);
		// Browse stays off without the registry, even when enabled is true.
		_browseDSN.setEnabled(enable && Registry.isInstalled());
	}

	void enableSourceComboBox(boolean enable) {
		if (_host != null) {
			_host.enableSourceComboBox(enable);
		}
	}

	/** Makes the assistant's Next button (true) or the dialog's own button (false) the default */
	void setNextDefault(boolean next) {
		if (_host != null) {
			// Without an assistant, the dialog's own default button is used.
			if (next && _assistant != null) {
				_host.setDefaultButton(_assistant.getNextButton());
			} else {
				_host.resetDefaultButton();
			}
		}
	}

	/**
	 * Selects tab 0 (identification), 1 (database) or 2 (network), showing the advanced
	 * options first when they are hidden
	 */
	void selectTab(int index) {
		// An index past the tab count means the Network and Advanced tabs are hidden, so they are
		// shown before selecting. For example, with 2 tabs showing, index 2 first shows them.
		if (index >= _tabbedPane.getTabCount()) {
			if (_host != null) {
				_host.setShowAdvancedOptions(true);
			} else {
				showAdvancedOptions(true);
			}
		}
		_tabbedPane.setSelectedIndex(index);
	}

	// ---------------- LogonSource12 ----------------

	@Override
	public Icon getLargeIcon() {
		return new ImageIcon(LogonImages.getAsa32());
	}

	@Override
	public String getDatabaseTypeTitle() {
		return _res.get("CONNECT_TO_SQL_ANYWHERE");
	}

	@Override
	public boolean supportsHidingAdvancedOptions() {
		return true;
	}

	@Override
	public boolean containsAdvancedOptions() {
		// Any LINKS or other parameter counts as an advanced option.
		ASAConnectionInfo ci = (ASAConnectionInfo) getConnectionInfo();
		return textOrNull(ci.generatedParms) != null || textOrNull(ci.otherParms) != null;
	}

	/** Shows or hides the Network and Advanced Options tabs */
	@Override
	public void showAdvancedOptions(boolean show) {
		// The network tab's presence stands for both tabs, since they are added and removed
		// together. Adding network before advanced puts them back at indexes 2 and 3.
		boolean showing = _tabbedPane.indexOfComponent(_networkPage) != -1;
		if (show && !showing) {
			_tabbedPane.addTab(_networkPage.getName(), _networkPage);
			_tabbedPane.addTab(_advancedPage.getName(), _advancedPage);
		} else if (!show && showing) {
			_tabbedPane.remove(_advancedPage);
			_tabbedPane.remove(_networkPage);
		}
		_panel.revalidate();
	}
}
