/*
 * Provides the ASE page of a logon dialog. It builds a Swing panel for user, password, server,
 * host, port, SSL, character set, language and free-form advanced options, and turns those fields
 * into connection info and a JDBC connection through the jConnect driver. Server choices come from
 * interfaces-file and LDAP lookups and from a static, preference-backed list of recently connected
 * servers; the lookups go through reflection proxies onto optional directory-service classes. Key,
 * item and document listeners keep the server name field and the host and port combos in step by
 * calling updateHostPort and updateServer, and those listeners are detached while the combos are
 * refilled. createGUI must run, through getPanel or getPreferredSize, before the GUI-dependent
 * methods, and destroy saves preferences and drops the components.
 */
package com.sybase.ase.logon;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.logon.ConnectionStringTokenizer;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonException;
import com.sybase.asa.logon.LogonImages;
import com.sybase.asa.logon.LogonSource12;
import com.sybase.asa.logon.LogonSourceHost;
import com.sybase.asa.logon.Preferences;
import com.sybase.helpManager.FactoryHelp;
import com.sybase.helpManager.HelpNotFoundException;
import com.sybase.helpManager.HelpViewer;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.ReflectionProxyException;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * LogonSource12 implementation for Sybase Adaptive Server Enterprise.
 */
public class ASEDatabaseSource implements LogonSource12, KeyListener, DocumentListener, ActionListener, ItemListener, ChangeListener {
	/**
	 * Preference group under which every key of this class is saved; the constants below are key
	 * names within that group.
	 */
	public static final String SAVE_PREFIX = "ASEDatabaseSource";
	/**
	 * Base key for remembered servers; a slot index is appended, so the saved keys read
	 * ConnectionInfo0, ConnectionInfo1 and so on.
	 */
	public static final String SAVE_CONNECTION_INFO = "ConnectionInfo";
	/**
	 * Key read by getSavedAgentPortNumber; when present it replaces DEFAULT_RMI_PORT at class
	 * load.
	 */
	public final static String	SAVE_UAF_PORT_NUMBER	= "UAFPortNumber";
	/**
	 * Stores whether the details toggle was selected, as the text "true" or "false", so the next
	 * createGUI can restore it.
	 */
	public final static String	SAVE_SHOW_DETAILS = "showDetails";
	//Discovery settings
	public final static String SAVE_SERVER_DISCOVERY = "serverDiscovery";
	/**
	 * Legacy LDAP keys; migrateLDAPSetting copies them into the LDAP setting object and then
	 * removes them.
	 */
	public final static String SAVE_LDAP_INCLUDE = "ldapInclude";
	public final static String SAVE_LDAP_TIMEOUT = "ldapTimeout";
	
	/**
	 * Fallback LDAP timeout, returned by LDAPSettingProxy.getTimeout when the reflective field
	 * read fails.
	 */
	public static final int DEFAULT_LDAP_TIMEOUT = 180;
	
	/**
	 * Column count passed to the user and password text fields, which sets their preferred width.
	 */
	private static final int FIELD_WIDTH = 10;
	private static final int VERT_SPACING = 8;
	private static final int HORIZ_SPACING = 5;
	private static final int HORIZ_INDENT = 16;

	/**
	 * Separates host from port in a typed server name such as "dbhost:5000", and in the JDBC URL.
	 */
	private static final String PORT_SEP = ":";
	/**
	 * Separates an agent (RMI) port appended to the server name, as in "SRV;9001"; the part after
	 * it is read as the RMI port.
	 */
	private static final String RMI_PORT_SEP = ";";
	/**
	 * Not final: the static initializer replaces it with the saved agent port number unless that
	 * value is missing or "0". An RMI port equal to it is not appended to the server name.
	 */
	private static String DEFAULT_RMI_PORT = "9999";

	//Connection info of ASE server's that have been connected to.
	private static Vector<ASEConnectionInfo> _connectedServers;

	/**
	 * Built lazily by getTools; notifyToolClicked indexes into it, so getTools must be called
	 * first.
	 */
	private Object[] _tools = null;
	private static final int TEST_CONNECTION_TOOL_ID = 1;

	private JTabbedPane						_tabbedPane				= null;
	private JPanel							_identificationPanel	= null;
	private JPanel							_advancedPanel			= null;

	private SybLabel						_useridLabel			= null;
	private JTextField						_userid					= null;
	private SybLabel						_passwordLabel			= null;
	private JTextField						_password				= null;
	private SybCheckBox						_encryptPasswordCheckBox;
	private SybButton						_settings				= null;
	
	
	private JComboBox						_serverComboBox			= null;
	private SybButton						_findServer				= null;
	private SybLabel						_infoLabel;
	private SybLabel						_serverInfoLabel;
	private JToggleButton 					_detailsButton;
	private SybLabel						_hostLabel;
	private JComboBox						_hostComboBox;
	private SybLabel						_portLabel;
	private JComboBox						_portComboBox;
	private JCheckBox						_sslCheckBox;
	private JSeparator 						_charSeparator;
	private SybMultiLineLabel				_charMLabel;
	private SybLabel						_charLabel;
	private JComboBox						_characterSet			= null;
	private SybLabel						_langLabel;
	private JComboBox						_language 				= null;
	
	
	/**
	 * Editor components of the three editable combos. createIdentificationPanel assigns them, and
	 * all reads and writes of typed text go through these fields.
	 */
	private JTextField 						_serverNameTextField;
	private JTextField 						_hostTextField;
	private JTextField 						_portTextField;
	
	private SybTextArea						_advanced				= null;

	/**
	 * Starts true because createGUI builds the tabbed layout; the simplified layout sets it false,
	 * and showAdvancedOptions flips it.
	 */
	private boolean							_isShowingAdvancedOptions	= true;
	private boolean						_simplified					= false;
	private ClassLoader 					_classLoader = null;


	/**
	 * Static resource bundle. createGUI loads it and destroy clears it, so static methods that
	 * read it need a GUI built first.
	 */
	static ASEResourcesBase 							_res;
	/**
	 * Set as a side effect of getCharacterSetList; getIPAndPort falls back to plain host:port text
	 * until it exists.
	 */
	private static UtilsProxy						_dsUtils = null;

	private JPanel							_panel				= null;
	private ASEConnectionInfo						_initialConnectionInfo;
	private String 							_clientHostName = "";
	private LogonSourceHost 						_host = null;
	private String 							_helpJARLocation	= null;
	private String 							_helpPrefix;
	private String 							_helpSuffix;

	private HelpViewer 						_helpViewer			= null;
	
	/**
	 * Marker item put between groups in the server combo. The renderer draws a separator for any
	 * item whose string form equals this value.
	 */
	private static String SEPARATOR = "";
	/**
	 * Max number of connected servers to remember in the server drop down list.
	 */
	private int 	_numSavedServers = 1;
	

	static {
		// Runs once at class load, before any instance exists, so the agent port preference is
		// read only at that time.
		String number = getSavedAgentPortNumber();
		if (number != null && !number.equals("0")) {
			DEFAULT_RMI_PORT = number;
		}

		_connectedServers = new Vector<ASEConnectionInfo>();
	}

	/**
	 * Creates a new <code>ASEDatabaseSource</code>.
	 */
	public ASEDatabaseSource() {
		this(0);
	}

	/**
	 * Creates a new <code>ASEDatabaseSource</code>.
	 *
	 * @param flags bit vector; bit 1 requests the simplified layout.
	 */
	public ASEDatabaseSource(int flags) {
		// Only the GP_SIMPLIFIED bit is examined; getPanel may override it if the panel has not
		// been built yet.
		_simplified = ((flags & GP_SIMPLIFIED) != 0);

		try {
			// The client host name is sent to the server as the HOSTNAME property. An empty value
			// makes the server panel show "localhost" instead.
			_clientHostName = InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e) {
			_clientHostName = "";
		}
	}

	public void setLogonSourceHost(LogonSourceHost host) {
		_host = host;
	}


	/**
	 * Helper to return the server name typed or chosen.
	 */
	private String getServerName() {
		// Returns the editor text, including any ";port" or "host:port" parts. The combo check
		// means an empty string comes back until the GUI exists.
		if (_serverComboBox != null) {
			return _serverNameTextField.getText();
		}
		return "";
	}

	private String getHostName() {
		return _hostTextField.getText();
	}

	private String getPortNumber() {
		return _portTextField.getText();
	}
	
	/**
	 * Parses the port field: "5000" gives 5000, while "" or any non-numeric text gives
	 * ASEConnectionInfo.UNKNOWN_PORT.
	 */
	private int getPort() {
		String port = getPortNumber();
		try
		{
			return Integer.valueOf(port).intValue();
		}
		catch (NumberFormatException e)
		{
			return ASEConnectionInfo.UNKNOWN_PORT;
		}
		
	}

	/**
	 * Helper to return the trimmed advanced options text.
	 */
	private String getAdvanced() {
		// Empty when the advanced panel does not exist, so callers can test length() without a
		// null check.
		return (_advanced == null) ? "" : _advanced.getText().trim();
	}

	private void selectIdPanel() {
		// In simplified mode the tabbed pane holds no components, so no selection is attempted.
		if (_tabbedPane.getComponentCount() > 0) {
			_tabbedPane.setSelectedIndex(0);
		}
	}

	public void selectServerName() {
		selectIdPanel();
		_serverNameTextField.requestFocus();
		_serverNameTextField.selectAll();
	}

	public void notifyLogonSourceSelected(boolean sourceSelected) {
			enableOKButton();
	}

	/**
	 * Creates the single Test Connection tool on first call and returns the same array afterwards.
	 */
	public Object[] getTools() {
		if (_tools == null) {
			_tools = new Object[] {
					new Tool(TEST_CONNECTION_TOOL_ID, _res.get("TEST_CONNECTION")) };
		}

		return _tools;
	}

	/**
	 * The index refers to the array returned by getTools; only the test-connection ID triggers an
	 * action.
	 */
	public void notifyToolClicked(int index) {
		if (((Tool) _tools[index]).getID() == TEST_CONNECTION_TOOL_ID) {
			handleTestConnectionTool();
		}
	}

	/**
	 * validate always returns true here, so the test always proceeds. The application name is
	 * cleared so the info is tested as entered, without a caller-supplied name.
	 */
	private void handleTestConnectionTool() {
		if (!validate()) {
			return;
		}

		ASEConnectionInfo info = (ASEConnectionInfo) getConnectionInfo();
		info.setApplicationName(null);

		// Tests the connection using a given userid, password, and server.
		testConnection(getParentWindow(), info);
	}

	/**
	 * Opens a connection with the given info, reports success in a dialog and closes the
	 * connection. Driver, SQL and logon failures show the same dialog with an error icon and the
	 * exception message. A null connection reports nothing.
	 */
	public static void testConnection(Window parent, ASEConnectionInfo info) {
		try {
			Connection conn = JDBCDrivers.connect(info);

			if (conn != null) {
				reportTestConnection(parent,
						UIManager.getIcon("OptionPane.informationIcon"),
						_res.get("TEST_CONNECTION_SUCCEEDED"),
						info,
						""); //$NON-NLS-1$
						
				try {
					// A close failure is ignored because the success has already been reported.
					conn.close();
				}
				catch (SQLException e) {
				}
					
			}		
		}
		catch (SQLException e) {
			reportFailedConnection(parent, info, e);
		}
		catch (ClassNotFoundException e) {
			reportFailedConnection(parent, info, e);
		}
		catch (LogonException e) {
			reportFailedConnection(parent, info, e);
		}
	}

	/**
	 * Routes every failure type through one dialog, using the exception's localized message as the
	 * details text.
	 */
	private static void reportFailedConnection(Window parent, ASEConnectionInfo info,
			Exception e) {
		reportTestConnection(parent,
				UIManager.getIcon("OptionPane.errorIcon"),
				_res.get("TEST_CONNECTION_FAILED"),
				info,
				e.getLocalizedMessage());
	}

	private static void reportTestConnection(Window parent, Icon icon,
			String msg, ASEConnectionInfo info, String details) {
	   // The details text starts with the connection string built by getConnectionString(true),
	   // followed by a newline and the given details.
	   DetailsErrorDialog.showDialog(parent, _res.get("TEST_CONNECTION_WINDOW_TITLE"), icon,
					msg,
					_res.getFormatted("TEST_CONNECTION_USING", info.getConnectionString(true)) + "\n" + details,
				null);
	}

	/**
	 * The password is cleared before the info is remembered, so the connection string saved to
	 * preferences carries none.
	 */
	public void notifyConnectOK() {
		ASEConnectionInfo info = (ASEConnectionInfo)getConnectionInfo();
		info.setPassword(null);
		addConnectedServer(info);
		saveConnectedServers();
	}

	/**
	 * Puts info at the front of the remembered list, dropping older entries with the same server
	 * name or the same host and port. Info that cannot attempt a connection is ignored.
	 */
	private void addConnectedServer(ASEConnectionInfo info) {
		if (info == null || !info.canAttemptConnection())
			return;

		Vector<ASEConnectionInfo> list = new Vector<ASEConnectionInfo>();
		for (int i = 0; i < _connectedServers.size(); i++) {
			ASEConnectionInfo cInfo = _connectedServers.elementAt(i);
			if ((info.getServerName() != null && info.getServerName().equals(cInfo.getServerName()))
					|| (cInfo.port == info.port && cInfo.host.equals(info.host))) {
				// The index is decremented after removal so the element that shifted into slot i
				// is examined next.
				_connectedServers.removeElementAt(i--);
			}
		}

		// Example: remembered [A, B, C] with a limit of 3, and info matching B; B is removed,
		// giving [A, C], and the result is [info, A, C].
		list.add(info);
		list.addAll(_connectedServers);
		if (list.size() > _numSavedServers) {
			list.setSize(_numSavedServers);
		}

		_connectedServers.removeAllElements();
		_connectedServers = list;
	}

	/**
	 * clearConnectedServers removes this many slots regardless of the current limit, so entries
	 * saved under a larger earlier limit are also erased.
	 */
	private final static int LIMIT = 20;
	private void clearConnectedServers() {
		for (int i = 0; i < LIMIT; i++) {
			Preferences.remove(SAVE_PREFIX, SAVE_CONNECTION_INFO+i);
		}
	}

	/**
	 * Clearing first keeps stale slots from a longer earlier list out of the preferences; slot 0
	 * is the most recent server.
	 */
	private void saveConnectedServers() {
		clearConnectedServers();

		for (int i = 0; i < _connectedServers.size(); i++) {
			ASEConnectionInfo info = _connectedServers.elementAt(i);
			Preferences.save(SAVE_PREFIX, SAVE_CONNECTION_INFO+i, info.getConnectionString());
		}

	}

	private ASEConnectionInfo getLastConnectedServerInfo() {
    return (_connectedServers.size() == 0) ?  null : _connectedServers.elementAt(0);
  }

	/**
	 * Reads slots 0 to _numSavedServers-1, skips missing slots, and parses each saved connection
	 * string back into info.
	 */
	private void loadConnectedServers() {
		_connectedServers.removeAllElements();
		for (int i = 0; i < _numSavedServers; i++) {
			String str = Preferences.load(SAVE_PREFIX, SAVE_CONNECTION_INFO + i);
			if (str != null) {
				ASEConnectionInfo info = new ASEConnectionInfo(str);
				_connectedServers.add(info);
			}
		}
	}

	/**
	 * Sets the initial connection info.  If null, initializes as blank.
	 */
	public void setInitialConnectionInfo(AbstractConnectionInfo info) {
		if (info == null)
			_initialConnectionInfo = new ASEConnectionInfo();
		else if (info instanceof ASEConnectionInfo)
			_initialConnectionInfo = (ASEConnectionInfo)info;
	}
	
	/**
	 * Frees any system resources.
	 */
	public void destroy() {
		//Save if details drop down is shown or hidden
		if (_detailsButton != null)
			Preferences.save(ASEDatabaseSource.SAVE_PREFIX, ASEDatabaseSource.SAVE_SHOW_DETAILS, String.valueOf(_detailsButton.isSelected()));
		Preferences.makePermanent();
		destroyGUI();
		_res = null;
		_initialConnectionInfo = null;
		_host = null;
	}

	/**
	 * Returns the preferred dimensions for this source.
	 */
	public Dimension getPreferredSize() {
		// Building the GUI here uses whatever _simplified is set at this time, taken from the
		// constructor flags.
		if (_panel == null)
			createGUI();
		return _panel.getPreferredSize();
	}

	/**
	 * Returns the main panel of this logon source. This may be a JPanel or
	 * something more complex. Logon source that span multiple panels (for
	 * example: multiple tabs) must wrap them in a single panel.
	 * <P>
	 * Must not return null.
	 */
	public JPanel getPanel(int flags) {
		// The flags count only on the first call; later calls return the panel that already
		// exists, whatever flags are passed.
		if (_panel == null) {
			_simplified = ((flags & GP_SIMPLIFIED) != 0);
			createGUI();
		}

		return _panel;
	}

	/**
	 * Returns the ID of the help page for the part of the dialog that is
	 * currently visible.
	 */
	public String getHelpContextId() {
		String contextId;

		// Index 1 is the advanced tab. In the simplified layout the tabbed pane is empty, so the
		// index is -1 and the connect page is chosen.
		switch(_tabbedPane.getSelectedIndex()) {
			case 1:
				contextId = "HELP_ASE_DB_SRC_ADVANCED_PAGE";
				break;
			case 0:
			default:
				contextId = "HELP_ASE_DB_SRC_CONNECT_PAGE";
		}

		return contextId;
	}

	/**
	 * Trimmed, and null after destroyGUI; enableOKButton relies on it being non-null while the GUI
	 * exists.
	 */
	private String getUser() {
		String user;

		if (_userid != null) {
			user = _userid.getText().trim();
		} else {
			user = null;
		}

		return user;
	}

	/**
	 * Returned untrimmed, unlike buildConnectionString, which trims the password before passing it
	 * on.
	 */
	private String getPassword() {
		String password;

		if (_password != null) {
			password = _password.getText();
		} else {
			password = null;
		}

		return password;
	}

	/**
	 * Passes each connection parameter set in the GUI to the given builder.
	 * <P>
	 * For example, if the user name was "pubs2", the builder receives
	 * the parameter <code>UID</code> with the value <code>pubs2</code>.
	 */
	private void buildConnectionString(ConnectionStringBuilder builder) {
		// User name.
		if (_userid.getText().trim().length() != 0) {
			// Empty user or password fields add no parameter, so the builder receives only values
			// that were set.
			builder.addParm("UID", _userid.getText().trim()); //$NON-NLS-1$
		}

		// Password.
		if (_password.getText().trim().length() != 0) {
			builder.addParm("PWD", _password.getText().trim()); //$NON-NLS-1$
		}

		// Server name.
		String name = getServerName();
		// A name containing ':' is a host:port form, not a server name, so no ENG parameter is
		// produced for it.
		if (name.length() != 0 && name.indexOf(":") == -1) {
			builder.addParm("ENG", name);
		}

		// Advanced options
		String advanced = getAdvanced();
		if (advanced.length() != 0) {
			// Each line of the advanced text of the form key=value becomes one parameter with key
			// and value trimmed; for example "charset = utf8" yields charset and utf8. Lines
			// without '=' or with an empty key are skipped.
			StringTokenizer tok = new StringTokenizer(advanced, "\n\r");
			while (tok.hasMoreTokens()) {
				String token = tok.nextToken();
				int pos = token.indexOf("=");
				if (pos == -1)
					continue;

				String key = token.substring(0, pos).trim();
				if (key.length() == 0)
					continue;

				String value = token.substring(pos + 1).trim();

				builder.addParm(key, value);
			}
		}
	}

	/**
	 * Gives the user field the focus.
	 */
	public void setInitialFocus() {
		_userid.requestFocus();
	}

	/**
	 * Creates the panel and all GUI components, but does all of its own layout.
	 */
	private void createGUI() {
		// The bundle must be loaded first because both panel builders read labels from it.
		_res = ASEResourcesBase.getBundle();

		_panel = new JPanel();
		_panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));

		_tabbedPane = new JTabbedPane();
		_identificationPanel = this.createIdentificationPanel();
		_advancedPanel = this.createAdvancedPanel();

		// The simplified layout puts the identification panel directly on the main panel, and the
		// advanced panel is built but not shown. The change listener is still attached to the
		// unused tabbed pane.
		if (_simplified) {
			_panel.add(_identificationPanel);
			_isShowingAdvancedOptions = false;
		} else {
			_tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
			_tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);

			_panel.add(_tabbedPane);
		}
		_tabbedPane.addChangeListener(this);

		// Remove the enter key from the User and Password fields, as these
		// should not be the default button.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		// Removing Enter from these keymaps lets the key reach the dialog's default button instead
		// of the text fields.
		_userid.getKeymap().removeKeyStrokeBinding(keyStroke);
		_password.getKeymap().removeKeyStrokeBinding(keyStroke);

		//Show or hide details depending on the last saved setting
		String str = Preferences.load(SAVE_PREFIX, SAVE_SHOW_DETAILS);
		// With no saved preference the details are hidden; otherwise the toggle and the visible
		// fields follow the saved value.
		if (str == null) {
			//Hide on first attempt.
			showDetails(false);
		} else {
			boolean showDetails = Boolean.valueOf(str);
			_detailsButton.setSelected(showDetails);
			showDetails(showDetails);
		}
		
		// A blank info makes setInitialValues run even when no initial info was supplied.
		if (_initialConnectionInfo == null) {
			_initialConnectionInfo = new ASEConnectionInfo();
		}
		setInitialValues();
	}

	/**
	 * Lays out a login subpanel and a server subpanel separated by a rule. The host label and
	 * combo share grid cells with the info labels, and showDetails toggles which pair is visible.
	 * Listeners are attached at the end, once every component exists.
	 */
	private JPanel createIdentificationPanel() {
		int y = 0;
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setName(_res.get("Identification"));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	/************************** 
		 * Login info 
		 **************************/
		JPanel loginPanel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints(); 	
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 1;

		// Login icon
		ImageIcon loginIcon = new ImageIcon(LogonImages.getIdentification());
		assert (loginIcon != null) : "The identification image is missing";

		SybLabel label = new SybLabel(_res.get("AboutUserid"));
		label.setIconTextGap(HORIZ_SPACING * 2);
		label.setIcon(loginIcon);

		// Row counter y is used for the login subpanel and i for the server subpanel; y++ moves to
		// the next row after a component that ends one.
		constraints.gridx = 0; constraints.gridy = y++;
		constraints.weightx = 1.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;	
		constraints.insets = new Insets(0, 0, VERT_SPACING, 0);	
		loginPanel.add(label, constraints);

		// User label
		_useridLabel = new SybLabel(_res.get("User"));

		constraints.gridx = 0; constraints.gridy = y;
		constraints.weightx = 0.0;
		constraints.gridwidth = 1;
		constraints.insets = new Insets(0, HORIZ_INDENT, 0, HORIZ_SPACING);	
		loginPanel.add(_useridLabel, constraints);

		// User field
		_userid = new JTextField(FIELD_WIDTH);

		constraints.gridx = 1; constraints.gridy = y++;
		constraints.gridwidth = 1;
		constraints.weightx = 1.0;
		constraints.insets = new Insets(0, 0, 0, 0);
		loginPanel.add(_userid, constraints);

		_useridLabel.setLabelFor(_userid);

		// Password label
		_passwordLabel = new SybLabel(_res.get("Password"));

		constraints.gridx = 0; constraints.gridy = y;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.insets = new Insets(VERT_SPACING, HORIZ_INDENT, 0, HORIZ_SPACING);
		loginPanel.add(_passwordLabel, constraints);

		// Password field
		_password = new JPasswordField(FIELD_WIDTH);

		constraints.gridx = 1; constraints.gridy = y;
		constraints.gridwidth = 1;
		constraints.weightx = 1.0;
		constraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
		loginPanel.add(_password, constraints);

		_passwordLabel.setLabelFor(_password);

		// Encrypt password checkbox.
		_encryptPasswordCheckBox = new SybCheckBox(_res.get("EncryptPassword"));

		// The encrypt checkbox sits in column 2 of the password row, so y advances only after it.
		constraints.gridx = 2; constraints.gridy = y++;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.insets = new Insets(VERT_SPACING, 0, 0, HORIZ_SPACING);
		loginPanel.add(_encryptPasswordCheckBox, constraints);


	/************************** 
		 * Server info 
		 **************************/
		JPanel serverPanel = new JPanel(new GridBagLayout());
	
		// Server icon
		ImageIcon serverIcon = new ImageIcon(LogonImages.getHost32x32());
		assert (serverIcon != null) : "The host image is missing";
	
		label = new SybLabel(_res.get("AboutServerInfo"));
		label.setIconTextGap(HORIZ_SPACING * 2);
		label.setIcon(serverIcon);
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
	
		int i = 0;
		constraints.gridx = 0; constraints.gridy = i;
		constraints.weightx = 1.0;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(0, 0, VERT_SPACING, 0);	
		serverPanel.add(label, constraints);

		_settings = new SybButton(_res.get("SETTINGS"));

		constraints.gridx = 2; constraints.gridy = i++;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, VERT_SPACING, 0);
		serverPanel.add(_settings, constraints);
	
		//Client name
		String hostName = "localhost";
		// Only the part before the first dot of the client host name is shown; for example
		// "pc7.a.b" is shown as "pc7".
		if (_clientHostName.length() > 0) {
			hostName = _clientHostName;
			int dot = hostName.indexOf(".");
			if (dot > 0) {
				hostName = hostName.substring(0, dot);
			}
		}
		SybMultiLineLabel mline = new SybMultiLineLabel(_res.getFormatted("AboutServerName", hostName));
	
		constraints.gridx = 0; constraints.gridy = i++;
		constraints.weightx = 0.0;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(mline, constraints);
	
		// Server label
		SybLabel serverLabel = new SybLabel(_res.get("ServerName"));

		constraints.gridx = 0; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(serverLabel, constraints);
	
		// Server combo box
		_serverComboBox = new JComboBox();
		_serverComboBox.setEditable(true);
		// The renderer draws SEPARATOR items as a horizontal rule; the listener tracks the last
		// server item selected.
		_serverComboBox.setRenderer(new ComboBoxRenderer());
		_serverComboBox.addActionListener(new ComboBoxListener(_serverComboBox));
		// Caps the combo's preferred width at 40 'm' widths so long server names do not widen the
		// dialog.
		setComboBoxPreferredWidth(_serverComboBox, 40);
	
		constraints.gridx = 1; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_serverComboBox, constraints);
	
		serverLabel.setLabelFor(_serverComboBox);
	
		//Find servers button
		_findServer = new SybButton(_res.get("FIND"));
		
		constraints.gridx = 2; constraints.gridy = i++;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, VERT_SPACING, 0);
		serverPanel.add(_findServer, constraints);		
	
		// Hides the Find button unless server discovery is enabled in the directory-service
		// settings.
		updateFindServerButton();
	
		//"Host" label
		_hostLabel = new SybLabel(_res.get("HOST"));
		
		constraints.gridx = 0; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_hostLabel, constraints);
		
		//"ServerInfo" label
		_infoLabel = new SybLabel(_res.get("SERVER_INFO"));
		
		constraints.gridx = 0; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_infoLabel, constraints);
		
		//Host combo box
		_hostComboBox = new JComboBox();
		_hostComboBox.setEditable(true);
		
		constraints.gridx = 1; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_hostComboBox, constraints);
		
		_hostLabel.setLabelFor(_hostComboBox);
		
		//Hidden server info
		_serverInfoLabel = new SybLabel();
		
		constraints.gridx = 1; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_serverInfoLabel, constraints);
		
		//details button
		_detailsButton = new JToggleButton(_res.get("DETAILS"));
		_detailsButton.setMnemonic('D');				
				
		constraints.gridx = 2; constraints.gridy = i++;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, VERT_SPACING, 0);
		serverPanel.add(_detailsButton, constraints);

		//Make buttons same width
		DialogUtils.makeComponentsSameWidth(new JComponent[] 
                          {_findServer, _settings, _detailsButton});
		
		//Port number label
		_portLabel = new SybLabel(_res.get("PORT"));
			
		constraints.gridx = 0; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_portLabel, constraints);
		
		//Port combo
		_portComboBox = new JComboBox();
		_portComboBox.setEditable(true);
		
		constraints.gridx = 1; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_portComboBox, constraints);
		
		_portLabel.setLabelFor(_portComboBox);
		
		_sslCheckBox = new JCheckBox(_res.get("SSL"));
		_sslCheckBox.setMnemonic('L');
		
		constraints.gridx = 2; constraints.gridy = i++;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, 0, VERT_SPACING, 0);
		serverPanel.add(_sslCheckBox, constraints);
		
		//Character set and language section
		_charSeparator = new JSeparator();
		
		constraints.gridx = 0; constraints.gridy = i++;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_charSeparator, constraints);
		
		_charMLabel = new SybMultiLineLabel(_res.get("AboutCharLang"));
		
		constraints.gridy = i++;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		serverPanel.add(_charMLabel, constraints);
		
		_charLabel = new SybLabel(_res.get("CharacterSet"));
		
		constraints.gridx = 0; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_charLabel, constraints);
		
		//Character set combobox
		_characterSet = new JComboBox(getCharacterSetList());
		_characterSet.setEditable(true);
		setComboBoxPreferredWidth(_characterSet, 40);
		 
		constraints.gridx = 1; constraints.gridy = i;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_characterSet, constraints);
		
		_charLabel.setLabelFor(_characterSet);
		
		i++;
		_langLabel = new SybLabel(_res.get("Language"));
		
		constraints.gridx = 0; constraints.gridy = i;
		constraints.gridwidth = 1;
		constraints.weightx = 0.0;
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_langLabel, constraints);
		
		//Language combo
		_language = new JComboBox(getLanguageList());
		_language.setEditable(true);
		setComboBoxPreferredWidth(_language, 40);
		
		constraints.gridx = 1; constraints.gridy = i;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
		serverPanel.add(_language, constraints);	

		_langLabel.setLabelFor(_language);
		
		i++;
	
		// Add the individual panel to the main panel
		constraints.gridx = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(0, 0, 0, 0);

		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
	
		constraints.gridy = 0; panel.add(loginPanel, constraints);
		constraints.gridy = 1; y = VERT_SPACING;
		constraints.insets = new Insets(y, 0, y, 0); panel.add(new JSeparator(), constraints);

		constraints.gridy = 2; constraints.insets = new Insets(0, 0, 0, 0);
		panel.add(serverPanel, constraints);
		constraints.gridy = 3;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridheight = GridBagConstraints.REMAINDER;
		panel.add(Box.createVerticalGlue(), constraints);
		
		_settings.addActionListener(this);
		_findServer.addActionListener(this);
		_sslCheckBox.addActionListener(this);
		_userid.getDocument().addDocumentListener(this);
		
		_serverComboBox.addItemListener(this);
		// The editor components are taken after the combos are built so that document and key
		// listeners can react to typing.
		_serverNameTextField = (JTextField)_serverComboBox.getEditor().getEditorComponent();
		_serverNameTextField.getDocument().addDocumentListener(this);
		_serverNameTextField.addKeyListener(this);
		
		_hostComboBox.addItemListener(this);
		_hostTextField = (JTextField)_hostComboBox.getEditor().getEditorComponent();
		_hostTextField.getDocument().addDocumentListener(this);
		_hostTextField.addKeyListener(this);
		//prohibit input of invalid characters e.g. :, etc
		try {
			// The replacement document comes from an optional class loaded by reflection. If it
			// cannot be created the default document is kept, and any exception is ignored.
			Object doc = new ConstraintDocumentProxy().getObject();
			_hostTextField.setDocument((PlainDocument)doc);
		}
		catch (Exception e) {}
		
		_portComboBox.addItemListener(this);
		_portTextField = (JTextField)_portComboBox.getEditor().getEditorComponent();
		try {
			// Same optional loading for a digits-only port document. The document listener is
			// added after the replacement so it watches the document actually in use.
			Object doc = new NumericsOnlyDocumentProxy().getObject();
			_portTextField.setDocument((PlainDocument)doc);
		}
		catch (Exception e) {}
		_portTextField.getDocument().addDocumentListener(this);
		_portTextField.addKeyListener(this);
	
		_detailsButton.addActionListener(this);
		
		return panel;
	}

	/**
	 * Fills the server combo in this order: interfaces-file servers, a separator plus LDAP
	 * servers, then remembered servers inserted at the top, followed by a separator between the
	 * remembered block and the rest.
	 */
	private void refreshServerComboList() {
		_serverComboBox.removeAllItems();
		int i;
		int serverCount = 0, connectedServerCount = 0;
		Vector<SyASEServerProxy> list;
		
		list = getServersFromInterfaces();
		for (i = 0; i < list.size(); i++) {
			_serverComboBox.addItem(list.get(i));
			++serverCount;
		}

		//LDAP servers
		list = getServersFromLDAP();
		if (list.size() > 0)
			_serverComboBox.addItem(SEPARATOR);
		for (i = 0; i < list.size(); i++) {
			_serverComboBox.addItem(list.get(i));
			++serverCount;
		}

		// Previously connected ASE servers.
		for (int index = _connectedServers.size()-1; index >= 0; index--) {
			SyASEServerProxy selectServerInfo = null;
			ASEConnectionInfo info = _connectedServers.elementAt(index);

			String portStr =  String.valueOf(info.port);
			String serverName = info.getServerName();
			// A remembered server is matched by name first and then by host and port; on a match a
			// fresh proxy is built from the existing directory entry.
			if (serverName != null && !serverName.isEmpty()) {
				selectServerInfo = getServerItem(serverName, null, null);
			}
			if (selectServerInfo == null) {
				selectServerInfo = getServerItem(info.getServerName(), info.host, portStr);
			}
				
			try {
				if (selectServerInfo != null) {
					SyInterfacesEntryProxy entry = selectServerInfo.getEntry();
					SyASEServerProxy server = new SyASEServerProxy(entry);
					_serverComboBox.insertItemAt(server, 0);	
					++connectedServerCount;				
				}
				else {
					// An unmatched server gets an entry built from the remembered data, with the
					// service filter joined to the port, as in "5000,ssl", and any other saved
					// services added.
					String filter = info.getServiceFilter();
					if (filter != null)
						portStr = portStr + "," + filter;
					ServiceProxy service = new ServiceProxy(info.host, portStr);
					SyInterfacesEntryProxy entry = new SyInterfacesEntryProxy(info.getDisplayServerName());
					entry.addService(service);
					List<ServiceProxy> others = info.getOtherServices(); 
					if (!others.isEmpty()) {
						for (int j = 0; j < others.size(); j++) {
							entry.addService(others.get(j));
						}
					}
										
					SyASEServerProxy server = new SyASEServerProxy(entry);
					_serverComboBox.insertItemAt(server, 0);
					++connectedServerCount;
				}
			}
			catch (ReflectionProxyException e) {}
		}

		// A separator is inserted after the remembered block only if directory servers follow it.
		if (connectedServerCount > 0 && serverCount > 0) {
			_serverComboBox.insertItemAt(SEPARATOR, connectedServerCount);
		}
	}

	private void updateFindServerButton() {
    boolean enable = false;

    try	{
    	// A proxy failure leaves the flag false, so the button is hidden when the discovery
    	// classes are missing.
    	enable = (new UtilsProxy().getEnableServerDiscovery());
    }
    catch (ReflectionProxyException e) {}

    _findServer.setVisible(enable);
  }

	/**
	 * Returns a sorted list of interfaces-file servers that have both host and port. A proxy
	 * failure partway through keeps the servers added so far.
	 */
	public static Vector<SyASEServerProxy> getServersFromInterfaces() {
		Vector<SyASEServerProxy> list = new Vector<SyASEServerProxy>();

		try {
			DirectoryServiceHelperProxy helper = new DirectoryServiceHelperProxy();
			helper.initInterfacesDriver();
			Enumeration entries = helper.entriesFromInterfaces();
			while (entries.hasMoreElements()) {
				checkAndAddServer(entries.nextElement(), list);
			}
		}
		catch (ReflectionProxyException e) { }

		Collections.sort(list);
		return list;
	}
	/**
	 * LDAP lookup runs only if the saved LDAP setting includes it, and uses that setting's
	 * timeout; on failure the list is empty or partial.
	 */
	public static Vector<SyASEServerProxy> getServersFromLDAP() {
		Vector<SyASEServerProxy> list = new Vector<SyASEServerProxy>();

		try {
			LDAPSettingProxy setting = new LDAPSettingProxy().getLDAPSetting();
			if (setting.getInclude()) {
				DirectoryServiceHelperProxy helper = new DirectoryServiceHelperProxy();
				helper.initLibtclDriver();
				Enumeration entries = helper.entriesFromLDAP(setting.getTimeout());
				while (entries.hasMoreElements()) {
					checkAndAddServer(entries.nextElement(), list);
				}
			}
		}
		catch (ReflectionProxyException e) { }
		
		Collections.sort(list);
		return list;	
	}

	/**
	 * Concatenates the two sorted lists without sorting again, so interfaces-file servers come
	 * before LDAP servers.
	 */
	public static Vector<SyASEServerProxy> getServerList() {
		Vector<SyASEServerProxy> list = getServersFromInterfaces();
		list.addAll(getServersFromLDAP());
		return list;
	}
	
	/**
	 * Lookup ASE server list and get ASE server name connected to specified host:port.
	 */
	public static String getClientSideServerName(String hostName, String port) {
		List<SyASEServerProxy> list = getServerList();
		Iterator itr = list.iterator();
		while (itr.hasNext()) {
			SyASEServerProxy server = (SyASEServerProxy) itr.next();
			String name = server.getName();
			String ip = getIPAndPort(server.getHost(), server.getPort());
			if (ip != null && ip.equals(getIPAndPort(hostName, port))) {
				return name;
			}
		}
		
		return null;
	}
	
	/**
	 * Return ASE server with ASE server name
	 */
	public static SyASEServerProxy getServer(String aseServerName) {
		List<SyASEServerProxy> list = getServerList();
		Iterator itr = list.iterator();
		while (itr.hasNext()) {
			SyASEServerProxy server = (SyASEServerProxy) itr.next();
			String name = server.getName();
			if (name.equalsIgnoreCase(aseServerName))
				return server;
		}
		return null;
	}


	/**
	 * Wraps a raw directory entry and keeps it only when both host and port are non-empty.
	 */
	private static void checkAndAddServer(Object obj, Vector<SyASEServerProxy> servers) {
		SyASEServerProxy server = new SyASEServerProxy(obj);
		String host = server.getHost();
		String port = server.getPort();
		if (host != null && host.length() > 0 && port != null && port.length() > 0) {
			servers.add(server);
		}
	}

	/**
	 * Reflection proxies onto optional directory-service classes. Every call may throw
	 * ReflectionProxyException when the class or method is unavailable, and callers catch it to
	 * degrade.
	 */
	static class DirectoryServiceHelperProxy extends MyReflectionProxy {
		DirectoryServiceHelperProxy() throws ReflectionProxyException {
			super("com.sybase.util.ds.DirectoryServiceHelper");
		}

		/**
		 * The matching init method must be called before entries are requested from that source.
		 */
		void initInterfacesDriver() throws ReflectionProxyException {
			invokeMethod("initInterfacesDriver", null, null);
		}
		
		void initLibtclDriver() throws ReflectionProxyException {
			invokeMethod("initLibtclDriver", null, null);
		}

		Enumeration entriesFromInterfaces() throws ReflectionProxyException {
			return (Enumeration)invokeMethod("getEntriesFromInterfacesFile", null, null);
		}
		
		Enumeration entriesFromLDAP(int timeout) throws ReflectionProxyException {
			// The method is looked up with a boxed Integer parameter type, and the timeout is
			// autoboxed to match.
			return (Enumeration)invokeMethod("getEntriesFromLDAP", new Class[]{Integer.class}, new Object[]{timeout});
		}		
	}
	
	static class LibtclDriverProxy extends MyReflectionProxy {
		LibtclDriverProxy() throws ReflectionProxyException {
			super("com.sybase.util.ds.ldap.LibtclDriver");
		}
		
		Vector getLDAPServers() throws ReflectionProxyException {
			return (Vector)invokeMethod("getLDAPServers", null, null);
		}
	}

	//For invoking com.sybase.util.ds.Utils
	static class UtilsProxy extends MyReflectionProxy {
			UtilsProxy() throws ReflectionProxyException {
		 	super("com.sybase.util.ds.Utils");
	 	 }
		
	 	String getSybasePath() throws ReflectionProxyException {
		 	return (String)invokeMethod("getSybasePath", null, null);
	 	 }
	 	 String getIPAndPort(String host, String port) throws ReflectionProxyException {
 			return (String)invokeMethod("getIPAndPort", new Class[] {String.class, String.class}, new Object[] {host, port});
		}
		/**
		 * Returns false when the call cannot be made, which hides server discovery.
		 */
		boolean getEnableServerDiscovery() {
			return callBooleanMethod("getEnableServerDiscovery", false);
		}		
	}
	
	//For invoking com.sybase.util.ds.ldap.LDAPSetting
	static class LDAPSettingProxy extends MyReflectionProxy {
		LDAPSettingProxy() throws ReflectionProxyException {
			super("com.sybase.util.ds.ldap.LDAPSetting");
		}
		
		LDAPSettingProxy(boolean include, int timeout) throws ReflectionProxyException {
			super("com.sybase.util.ds.ldap.LDAPSetting", new Class[]{Boolean.class,Integer.class}, new Object[]{include, timeout});
		}
		
		LDAPSettingProxy(Object obj) {
			super(obj);
		}
		
		/**
		 * Wraps the object returned by the reflective call in a new proxy so its fields and
		 * methods can be read.
		 */
		LDAPSettingProxy getLDAPSetting() throws ReflectionProxyException {
			return new LDAPSettingProxy(invokeMethod("getLDAPSetting", null, null));
		}
		
		/**
		 * Defaults to true when the method cannot be called, so LDAP lookup is attempted by
		 * default.
		 */
		boolean getInclude() {
			return callBooleanMethod("includeLDAP", true);
		}

		int getTimeout() 
		{
			try
			{
				// Reads the timeout field directly; any reflection failure falls through to
				// DEFAULT_LDAP_TIMEOUT.
				return (Integer)getFieldValue("timeout");
			}
			catch (ReflectionProxyException e){}
			
			return DEFAULT_LDAP_TIMEOUT;
		}
		
		void save() throws ReflectionProxyException {
			invokeMethod("save", null, null);
		}	
	}

//For invoking com.sybase.util.ds.ui.SettingsDialog
	static class SettingsDialogProxy extends MyReflectionProxy {
		SettingsDialogProxy(JDialog parent) throws ReflectionProxyException {
			super("com.sybase.util.ds.ui.SettingsDialog", new Class[]{JDialog.class}, new Object[] {parent});
		}

		/**
		 * Shows the settings dialog; failures are swallowed, and the change queries below then
		 * return their false defaults.
		 */
		void create() {
			try {
			 invokeMethod("create", null, null);
			}
			catch (ReflectionProxyException e) {}
		}

		boolean isLDAPChanged() {
			return callBooleanMethod("isLDAPChanged", false);
		}
		boolean isNumSavedServersChanged() {
			return callBooleanMethod("isNumSavedServersChanged", false);
		}
		boolean isClearServersSelected() {
			return callBooleanMethod("isClearServersSelected", false);
		}
	}	
	
	static class SettingsProxy extends MyReflectionProxy {
		SettingsProxy() throws ReflectionProxyException {
			super("com.sybase.util.ds.Settings");
		}		
		/**
		 * Defaults mean saving is enabled and one server is remembered when the settings class
		 * cannot be reached.
		 */
		boolean getEnableSaveServers() {
			return callBooleanMethod("getEnableSaveServers", true);
		}
		int getNumberOfSavedServers() {
			try {
			 return (Integer)invokeMethod("getNumberOfSavedServers", null, null);
			}
			catch (ReflectionProxyException e) {}
			return 1;
		}
	}	
	
	static class DiscoveryFilterProxy extends MyReflectionProxy {
		DiscoveryFilterProxy() throws ReflectionProxyException {
			super("com.sybase.util.ds.uaf.DiscoveryFilter", null, null);
		}
		
		DiscoveryFilterProxy(Object obj) {
			super(obj);
		}
		
		/**
		 * Each query returns false when its method cannot be called.
		 */
		boolean isEnabled() {
			return callBooleanMethod("enabled", false);
		}
		
		String getDisplayString() {
			try {
			 return invokeStringMethod("getDisplayString", null, null);
			}
			catch (ReflectionProxyException e) {}
			return null;
		}

		List getDiscoveryFilters() throws ReflectionProxyException {
			return (List)invokeMethod("getDiscoveryFilters", null, null);
		}
		boolean hasFilters() {
			return callBooleanMethod("hasDiscoveryFilters", false);
		}
	}
	/**
	 * These two proxies exist only to construct documents that createIdentificationPanel installs
	 * into the host and port editors.
	 */
	static class NumericsOnlyDocumentProxy extends MyReflectionProxy {
		NumericsOnlyDocumentProxy() throws ReflectionProxyException {
			super("com.sybase.util.ds.ui.NumericsOnlyDocument", null, null);
		}
	}
	static class ConstraintDocumentProxy extends MyReflectionProxy {
		ConstraintDocumentProxy() throws ReflectionProxyException {
			super("com.sybase.util.ds.ui.ConstraintDocument", null, null);
		}
	}
	
	/**
	 * Callback that lets buildConnectionString feed name and value pairs to different consumers,
	 * such as the error-details text.
	 */
	interface ConnectionStringBuilder {
		/**
		 * Adds a parameter value to the connection string.
		 *
		 * @param name  the parameter name.
		 * @param value  the parameter value.
		 */
		public void addParm(String name, String value);
	}
	
	 class ComboBoxRenderer extends JLabel implements ListCellRenderer {
	   JSeparator _sep;
	   
	   public ComboBoxRenderer() {
	     setOpaque(true);
	     setBorder(new EmptyBorder(1,1,1,1));
	     // One separator component is reused for every separator row.
	     _sep= new JSeparator(JSeparator.HORIZONTAL);
	   }

	   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {	     
	     String text = (value == null) ? "" : value.toString();
	     // Separator items are drawn as the rule, without selection colours or text.
	     if (SEPARATOR.equals(text)) {
	       return _sep;
	     }
	     
	     if (isSelected) {
	       setBackground(list.getSelectionBackground());
	       setForeground(list.getSelectionForeground());
	     }
	     else {
	       setBackground(list.getBackground());
	       setForeground(list.getForeground());
	     }

	     setFont(list.getFont());	     
	     setText(text);
	     
	     return this;
	   }

	 }
	 
	 /**
	  * Records in _item the most recent SyASEServerProxy selected in the combo, starting from
	  * whatever was selected when the listener was created.
	  */
	 class ComboBoxListener implements ActionListener 
	 {
	   JComboBox _comboBox;
	   Object _item;
	   ComboBoxListener(JComboBox comboBox) 
	   {
	     _comboBox = comboBox;
		 _item = _comboBox.getSelectedItem();	 
	   }
	   public void actionPerformed(ActionEvent e) {
	     Object item = _comboBox.getSelectedItem();
	     if (!(item instanceof SyASEServerProxy))
	       return;
	     
	     if (ASEDatabaseSource.SEPARATOR.equals(item)) {
	         _comboBox.setSelectedItem(_item);
	     }
	     else {
	       _item = item;
	     }
	   }
	   
	 }
	 
	 /**
	  * Container for Host combo items
	  */
	 class HostItem
	 {
		 ServiceProxy _service;
		 SyASEServerProxy _server;
		 
		 HostItem(ServiceProxy service, SyASEServerProxy server) 
		 {
			 _service = service;
			 _server = server;
		 }
		 
		 public String toString()
		 {
			 return _service.getHost();
		 }
		 
		 /**
		  * Lets updateServer tell which combo an item came from, so it updates the other one.
		  */
		 boolean isHost() {
			 return true;
		 }
	 }
	 
	 /**
	  * Container for Port combo items
	  */
	 class PortItem extends HostItem
	 {
		 PortItem(ServiceProxy service, SyASEServerProxy server)
		 {
			 super(service, server);
		 }
		 public String toString()
		 {
			 return _service.getPort();
		 }
		 
		 boolean isHost() {
			 return false;
		 }			 
	 }

	
	/**
	 * Returns the selected list entry or the typed text, or null when neither exists.
	 */
	private String getCharacterSet() {
		Object obj = _characterSet.getSelectedItem();
		if (obj != null) {
			return obj.toString();
		}
		
		return null;
	}
	
	/**
	 * Builds the character set list: Default first, then the entries of the charsets folder under
	 * the directory-service path, skipping META-INF in any letter case. If that folder is missing
	 * or reading it throws, a fixed list is used instead.
	 */
	private Vector<String> getCharacterSetList() {
		Vector<String> list = new Vector<String>();
		list.add(_res.get("DEFAULT"));
		
		String path = "";
		try
		{
			// This also stores the shared utils proxy used later by getIPAndPort.
			_dsUtils = new UtilsProxy();
			path = _dsUtils.getSybasePath();
		}catch (ReflectionProxyException e) {}
		
		try {
			// If the path lookup failed, path is still empty here and the folder checked is one
			// named charsets directly under the file-system root.
			path += File.separator + "charsets";
			File f = new File(path);
			if (f.exists()) {
				String sFiles[] = f.list();
				for (int i = 0; i < sFiles.length; i++) {
					if (sFiles[i].toUpperCase().equals("META-INF"))
						continue;
					list.add(sFiles[i]);
				}
				return list;
			}
		}
		catch (Exception e) {
		}
		
		list.add("cp437");
		list.add("cp850");
		list.add("cp852");
		list.add("cp1250");
		list.add("deckanji");
		list.add("eucgb");
		list.add("eucjis");
		list.add("eucksc");
		list.add("iso_1");
		list.add("iso88592");
		list.add("mac");
		list.add("roman8" );
		list.add("sjis");
		list.add("utf8");	
		return list;
	}
	
	/**
	 * A list choice yields the item's server-side name; for example the French entry gives
	 * "french". Typed text is used as written.
	 */
	private String getLanguage() {
		String str = "";
		int index = this._language.getSelectedIndex();
		Object obj = this._language.getSelectedItem();
	
		if (index > -1) {
			LanguageItem item = (LanguageItem)obj;
			str = item.language; 
		}
		else {
			str = obj.toString();
		}
		
		return str;
	}
		
		/**
		 * Each entry pairs a localized display name with the language name sent to the server; the
		 * default entry is at index 0.
		 */
		private Vector<LanguageItem> getLanguageList() {
			Vector<LanguageItem> v = new Vector<LanguageItem>();
			
			v.add(new LanguageItem(_res.get("DEFAULT"), "default"));
			v.add(new LanguageItem(_res.get("CHINESE"), "chinese"));
			v.add(new LanguageItem(_res.get("ENGLISH"), "us_english"));
			v.add(new LanguageItem(_res.get("FRENCH"), "french"));
			v.add(new LanguageItem(_res.get("GERMAN"), "german"));
			v.add(new LanguageItem(_res.get("JAPANESE"), "japanese"));
			v.add(new LanguageItem(_res.get("KOREAN"), "korean"));
			v.add(new LanguageItem(_res.get("POLISH"), "polish"));
			v.add(new LanguageItem(_res.get("PORTUGESE"), "portuguese"));
			v.add(new LanguageItem(_res.get("SPANISH"), "spanish"));
			v.add(new LanguageItem(_res.get("THAI"), "thai"));

			return v;
		}


	
	 /**
	  * Only shrinks: for example with an 'm' width of 7 pixels and 40 characters the cap is 280,
	  * so a 350-pixel preferred width becomes 280 and a 200-pixel one is left alone.
	  */
	 private static void setComboBoxPreferredWidth(JComboBox combo, int maxWidthInChars) {
		 Dimension d = combo.getPreferredSize();
		 
		 //Constrain preferred width to maxWidthInChars.
		 FontMetrics fm = combo.getFontMetrics(combo.getFont());
		 int maxWidth = fm.charWidth('m') * maxWidthInChars;
		 if (d.width > maxWidth) {
			 d.width = maxWidth;
			 combo.setPreferredSize(d);
		 }
	 }
	 
	/**
	 * One label over a scrolling text area that takes all spare space; each line of the area is
	 * one key=value option.
	 */
	private JPanel createAdvancedPanel() {
		int y = 0;
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setName(_res.get("Advanced"));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.gridwidth = 1;

		SybLabel label = new SybLabel(_res.get("AdvancedText"));
		constraints.gridx = 0;
		constraints.gridy = y++;
		constraints.weightx = 0;
		constraints.insets = new Insets(0 , 0,	VERT_SPACING, 0);
		panel.add(label, constraints);

		// Advanced options
		_advanced = new SybTextArea();
		// Tab moves focus out of the area instead of inserting a tab character, so tabs never
		// enter option lines.
		_advanced.setTabMovesFocus( true );
		JScrollPane advancedScrollArea = new JScrollPane( _advanced );
		constraints.gridx = 0;
		constraints.gridy = y++;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.fill = GridBagConstraints.BOTH;
		panel.add(advancedScrollArea, constraints);
		
		label.setLabelFor(_advanced);
		
		return panel;
	}

	/**
	 * The steps run in this order: read the save-servers settings, clear the fields, load the
	 * remembered servers, rebuild the server combo, then fill from the initial info merged with a
	 * remembered server. If the settings proxy fails, _numSavedServers keeps its current value.
	 */
	private void setInitialValues() {
		//check no. of saved servers		
		boolean enable;
		try	{
			SettingsProxy p = new SettingsProxy();
			enable = p.getEnableSaveServers();
			_numSavedServers = (enable) ?  p.getNumberOfSavedServers() : 0;
		}
		catch (ReflectionProxyException e) {}

		resetControls();
		loadConnectedServers();
		refreshServerComboList();
		
		if (_initialConnectionInfo == null) {
			return;
		}
		
		if (_connectedServers.size() > 0) {
		  //Check it matches one of our connected servers
			if (_initialConnectionInfo.canAttemptConnection()) {
				for (int i = 0; i < _connectedServers.size(); i++) {
					ASEConnectionInfo info = _connectedServers.get(i);
				  if (info.host != null && info.host.equals(_initialConnectionInfo.host) && info.port == _initialConnectionInfo.port) {
						_initialConnectionInfo.merge(info, false);
						break;
				  }
				}
			}
			else
			{
			  _initialConnectionInfo.merge(getLastConnectedServerInfo());
			}
		}
		
		if (_initialConnectionInfo != null)
			setInitialValues(_initialConnectionInfo);
	}

	/**
	 * Sets the initial values.
	 */
	private void setInitialValues(ASEConnectionInfo info) {
		// Initial User.
		String user = info.getUserName();

		if (user == null) {
			// With no saved user, the operating system's user.name property is used.
			user = System.getProperty("user.name");
			_userid.setText(user);
		}
		else {
			_userid.setText(user);
		}

		// Initial Password.
		String password = info.getPassword(); 
		if (password != null) _password.setText(password);
	
		// Encrypt password
	 	_encryptPasswordCheckBox.setSelected(info.getEncryptPassword());
		
		//Initialize ASE server
		//Find server. ASE server name or HOST:PORT
		String aseServerName = info.getServerName();
		String portStr =  String.valueOf(info.port);
		SyASEServerProxy serverInfo = getServerItem(aseServerName, info.host, portStr);
		
	  boolean redoGUI = false;
		if (aseServerName != null && serverInfo != null) {
	  	//Set server combo
			_serverComboBox.setSelectedItem(aseServerName);
			
			//.. and set hidden host name & port since those will be used for ASE connection
			if (info.port != ASEConnectionInfo.UNKNOWN_PORT) {
				// Selects the host and port combo entries matching the saved service, which also
				// sets the SSL box from that service's filter.
				updateFilter(info.host, String.valueOf(info.port));
			}
		}
		else if (info.host != null && info.port != ASEConnectionInfo.UNKNOWN_PORT) {
			//Connected using host:port
			//Set host:port combo
			_serverComboBox.setSelectedItem(getHostAndPort(info.host, info.port));
			if (info.getServiceFilter() != null) {
				_sslCheckBox.setSelected(true);
			}
		}
		else {
			redoGUI = true;
		}

		String str = info.getRMIPort();
		// A saved RMI port is appended unless it is -1, equals the default, or is already present;
		// for example "SRV" with port 9001 becomes "SRV;9001".
		if (str != null && !redoGUI && !str.equals(String.valueOf(-1))
				&& !str.equals(DEFAULT_RMI_PORT) && !_serverNameTextField.getText().endsWith(RMI_PORT_SEP+str))
		{
			_serverNameTextField.setText(_serverNameTextField.getText()+RMI_PORT_SEP+str);		
		}
		
		str = info.getCharSet();
		if (str != null) {
			_characterSet.setSelectedItem(str);
		}

		str = info.getLanguage();
		if (str != null)
		{
			_language.setSelectedItem(str);
		}

		// Initial advanced options.
		str = info.getOtherParms();
		if (str != null && str.length() > 0) {
			StringBuffer otherParms = new StringBuffer(128);
		
			// The stored parameter string is split into parameters and shown one per line in the
			// advanced area.
			ConnectionStringTokenizer tok = new ConnectionStringTokenizer(info.getOtherParms());
			while (tok.hasMoreTokens()) {
				str = tok.nextToken();
				if (otherParms.length() > 0) {
					otherParms.append('\n');
				}

				otherParms.append(str);
			}

			_advanced.setText(otherParms.toString());
		}

		// Puts the caret at the start so the beginning of a long server name stays visible.
		_serverNameTextField.setCaretPosition(0);
	}

	/**
	 * Index 0 of both combos is the Default entry; an empty string clears the server editor.
	 */
	private void resetControls()
	{
		_userid.setText("");

		_password.setText("");

		_serverComboBox.setSelectedItem("");

		_language.setSelectedIndex(0);

		_characterSet.setSelectedIndex(0);

		_advanced.setText("");
	}

	/**
	 * Drops the component references and then removes the panel's children; methods that touch the
	 * controls must not run afterwards.
	 */
	private void destroyGUI() {
		if (_panel != null) {
			_tabbedPane = null;
			_identificationPanel = null;
			_advancedPanel = null;
			_userid = null;
			_useridLabel = null;
			_password = null;
			_passwordLabel = null;
			_settings = null;
			_serverNameTextField = null;
			_serverComboBox = null;
			_findServer = null;
			_infoLabel = null;
			_serverInfoLabel = null;
			_detailsButton = null;
			_hostLabel = null;
			_hostTextField = null;
			_hostComboBox = null;
			_portLabel = null;
			_portTextField = null;
			_portComboBox = null;
			_sslCheckBox = null;
			_charSeparator = null;
			_charMLabel = null;
			_charLabel = null;
			_characterSet = null;
			_langLabel = null;
			_language = null;
			_advanced = null;

			DialogUtils.removeComponents( _panel );
			_panel = null;
		}
	}

	/**
	 * Returns the window in which the component is displayed.
	 */
	protected Window getParentWindow() {
		// Returns null when the panel is not inside a window.
		return (Window) SwingUtilities.getAncestorOfClass(Window.class, _panel);
	}

	protected JDialog getParentDialog() {
		return (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, _panel);
	}

	/**
	 * Returns the connection information entered or selected by the user.
	 */
	public AbstractConnectionInfo getConnectionInfo() {
		if (_panel == null) {
			// The panel was never created, so the initial info is returned as is.
			return new ASEConnectionInfo(_initialConnectionInfo);
		}

		ASEConnectionInfo info = new ASEConnectionInfo();
		info.setUserName(getUser());
		info.setPassword(getPassword());
		String aseServerName = getServerName();
		if (aseServerName.length() != 0) {
			int pos = aseServerName.indexOf(RMI_PORT_SEP);
			if (pos > 0) {
				info.setRMIPort(aseServerName.substring(pos + RMI_PORT_SEP.length()));
				aseServerName = aseServerName.substring(0, pos);
			}
			pos = aseServerName.indexOf(PORT_SEP);
			if (pos == -1)
				info.setServerName(aseServerName);	
			info.host = getHostName();
			info.port = getPort();
			// Without a typed RMI port, a port is taken from the first discovered entry whose
			// normalised address and port match the chosen host and port.
			if (info.getRMIPort() == null && FindingASEsDialog._entries.size() > 0) {
				String ipAndPort = getIPAndPort(info.host, String.valueOf(info.port));
				for (Iterator itr = FindingASEsDialog._entries.iterator(); itr.hasNext();) 
				{
					SyUAFASEEntryProxy entry = (SyUAFASEEntryProxy) itr.next();
					if (ipAndPort.equals(getIPAndPort(entry.getHostName(), String.valueOf(entry.getPortNumber())))) 
					{
						info.setRMIPort(entry.getRMIPort());
						break;
					}				
				}
			}
		}		
		else 
		{
			info.setServerName(null);
			info.host = null;
			info.port = ASEConnectionInfo.UNKNOWN_PORT;
		}
		
		// Index 0 is Default, so no character set is sent for it; on systems whose os.name starts
		// with "HP", iso_1 is sent instead.
		if (_characterSet.getSelectedIndex() > 0)
		{
			info.setCharSet(getCharacterSet());
		}
		//HP-UX hack
		else if (System.getProperty("os.name").startsWith("HP")) {
			info.setCharSet("iso_1");
		}
		
		if (_language.getSelectedIndex() > 0)
		{
			info.setLanguage(getLanguage());
		}
		
		if (_sslCheckBox.isSelected()) {
			info.setServiceFilter("ssl");
		}
		info.setEncryptPassword(_encryptPasswordCheckBox.isSelected());
 		SyASEServerProxy sysInfo = getServerItem(info.getServerName(), info.host, String.valueOf(info.port));
 		if (sysInfo != null) {
 			// For a known server with several services, the other services are kept for failover,
 			// starting after the selected one. For example ports a, b, c, d with c selected give
 			// a, b, d, rotated twice to d, a, b.
 			int count = _portComboBox.getItemCount();
 			if (count > 1) {
 				/*
 				 *  List of the other services for auto failover,
 				 *  starting with the one after the selected service.
 				 */
 				ArrayList<ServiceProxy> services = new ArrayList<ServiceProxy>();
 				int index = _portComboBox.getSelectedIndex();
 				for (int i = 0; i < count; i++) {
 					if (i != index) services.add(((PortItem)_portComboBox.getItemAt(i))._service);
 				}
 				if (index > 0) {
 					for (int i = 0; i < index; i++) services.add(services.remove(0));
  			}
 				info.setOtherServices(services);
 			}
 		} 		
		
		String advanced = getAdvanced();
		if (advanced.length() != 0) {
			// The advanced text is stored both as parsed properties and as the raw option string.
			fillAdvancedInfo( info, advanced );
			info.setOtherParms(advanced);
		}
		else {
			info.setOtherParms(null);
		}
	
		if (_classLoader != null) {
			info.setClassLoader(_classLoader);
		}
		
		// The client host name goes into the info as a property, alongside the typed fields.
		info.setProperty("HOSTNAME", _clientHostName);
		return info;	
	}
	
	/**
	 * Unlike buildConnectionString, keys and values are not trimmed: "a = b" gives the key "a "
	 * and the value " b". Lines without '=' are ignored.
	 */
	private void fillAdvancedInfo( ASEConnectionInfo cinfo, String advanced )
	{
	    StringTokenizer tok = new StringTokenizer( advanced, "\n\r" ); //$NON-NLS-1$
	    while( tok.hasMoreTokens() ) {
	        String token = tok.nextToken();
	        int pos = token.indexOf( '=' );
	        if( pos != -1 ) {
	            String key = token.substring( 0, pos );
	            String value = token.substring( pos + 1 );

	            cinfo.setProperty( key, value );
	        }
	    }
	}
	
	/**
	 * Returns the first server in combo order that matches. With host and port given, a service
	 * with that exact host and port string must exist, and the name must be null, contain ':'
	 * after its first character, or equal the server name. Otherwise the names must be equal. A
	 * ";port" suffix on item names is ignored.
	 */
	private SyASEServerProxy getServerItem(String aseServerName, String host, String portNumber)
	{
		Iterator itr;
		
		for (int index = 0; index < _serverComboBox.getItemCount(); index++) 
		{
			Object item = _serverComboBox.getItemAt(index);
			
			if (!(item instanceof SyASEServerProxy))
				continue;
			
			SyASEServerProxy server = (SyASEServerProxy)item;
			String name = server.getName();
			int pos = name.indexOf(RMI_PORT_SEP);
			if (pos > 0) {
				name = name.substring(0, pos);
			}
			
			if (host != null && portNumber != null) {
				for (itr = server.getEntry().getServices().iterator(); itr.hasNext();) 
				{
					ServiceProxy serviceProxy = new ServiceProxy(itr.next());
					if (serviceProxy.hasPort()) 
					{
						String h = serviceProxy.getHost();
						if (serviceProxy.getPort().equals(portNumber) && (h != null && h.equals(host))) 
						{
							if ((aseServerName == null) || (aseServerName.lastIndexOf(PORT_SEP) > 0) || name.equals(aseServerName)) {
								return server;
							}
						}
					}	
				}
			}
			else if ((name.equals(aseServerName))) {
				return server;
			}
		}	
					
		return null;
	}
	
	/**
	 * Connects to the database using the given connection information entered by the user.
	 */
	public Connection connect(ArrayList<SQLWarning> warnings, AbstractConnectionInfo info, ClassLoader cl) {
		Connection conn = null;
		Properties properties = new Properties();
		
		ASEConnectionInfo cinfo = (ASEConnectionInfo) getConnectionInfo();
		if (cl != null) { //set connection's classloader
			cinfo.setClassLoader(cl);
		}
		
		if (info != null && info instanceof ASEConnectionInfo) {
			cinfo.merge((ASEConnectionInfo)info);
		}

		// Parameters for jConnect	
		StringBuffer urlBuffer = new StringBuffer();
		try {
			Driver driver = JDBCDrivers.loadJConnectDriver("com.sybase.jdbc4.jdbc.SybDriver", cl);
			properties.put ("DELETE_WARNINGS_FROM_EXCEPTION_CHAIN", "false");


			String host = cinfo.host;
			int port = cinfo.port;
			// Without a known host and port the URL stays empty and is passed to the driver as is.
			if (host != null && port != ASEConnectionInfo.UNKNOWN_PORT) 
			{	
				urlBuffer.append("jdbc:sybase:Tds:"); //$NON-NLS-1$
				urlBuffer.append(host);
				urlBuffer.append(PORT_SEP);
				urlBuffer.append( port);
			}
			
			properties.put("HOSTNAME", _clientHostName);
			properties.put("USER", cinfo.getUserName()); //$NON-NLS-1$
			String str = cinfo.getPassword();
			if (str != null) {
				properties.put("PASSWORD", cinfo.getPassword()); //$NON-NLS-1$
			}
			
			str = cinfo.getCharSet();
			if (str != null) {
				properties.put("CHARSET", str);
			}
			
			str = cinfo.getLanguage();
			if (str != null) {
				properties.put("LANGUAGE", str);
			}
			
			str = cinfo.getApplicationName();
			// An empty application name is replaced with the fixed name DBISQL.
			if (str == null || str.length() == 0) { 
				str = "DBISQL";
			}
			properties.put("APPLICATIONNAME", str);

			str = cinfo.getServiceFilter();
			if (str != null) {
				// Only the "ssl" filter installs a socket factory; any other filter value adds
				// nothing.
				if (str.equals("ssl")) {
					properties.put("SYBSOCKET_FACTORY", "com.sybase.util.ds.ssl.SSLSocketFactoryASE");
				}
			}
		
			// Advanced options
			String advanced = getAdvanced();

			if (advanced.length() > 0) {
				// Advanced lines are trimmed as whole lines, but the key and value around '=' are
				// not, so "a =b" sends the key "a ".
				String[] lines = advanced.split( "\n" );	//$NON-NLS-1$
				for (int i = 0; i < lines.length; i++) {
					String line = lines[i];
					line = line.trim();
					if (line.length() != 0) {
						int pos = line.indexOf( "="	);	//$NON-NLS-1$
						if (pos != -1) {
							String key = line.substring(0, pos);
							String val = line.substring(pos + 1);
							properties.put(key, val);
						}
					}
				}// End of for constructs
			}
			properties.put("JCONNECT_VERSION", Integer.toString(0));		
			// Set the login timeout if enabled.
			if (DSSettingsProxy.getEnableLoginTimeout()) {
				// DriverManager's login timeout is process-wide, so it also applies to other
				// connections made afterwards.
				DriverManager.setLoginTimeout(DSSettingsProxy.getLoginTimeout());
			}

			conn = driver.connect(urlBuffer.toString(), properties);	
		}
		catch (ClassNotFoundException e) {
			displayError(e);
		}
		catch( SQLException e ) {
			String sqlState = e.getSQLState();
			SQLException nextException = e.getNextException();
			
			// The same state is checked on the chained exception too, because the driver may
			// report it there. The retry goes through DriverManager with CHARSET forced to iso_1.
			if ((sqlState != null && sqlState.equals( "JZ0IB")) || (nextException != null && nextException.getSQLState() != null && nextException.getSQLState().equals("JZ0IB"))) {
				// Character set rejected; retry with iso_1.
				properties.put("CHARSET", "iso_1");
				try {
					conn = DriverManager.getConnection(urlBuffer.toString(), properties);
				}
				catch (SQLException sqle) {
				
					displayError(sqle);
					conn = null;
				}
			}
			else if (sqlState != null && sqlState.equals("01ZZZ")) {
				//Password reset process
				try {
					if (conn != null) {
						conn.close();
					}
				}
				catch (SQLException c) {}
				
				try
				{
					// When the server asks for a password change, a dialog requests a new
					// password, which is appended to the URL as ?NEWPASSWORD="value" before
					// connecting again. A cancelled dialog leaves conn null.
					String newPwd = (new NewPasswordDialogProxy(getParentDialog(), cinfo.getPassword())).create();
					if (newPwd != null) {
						urlBuffer.append("?" + "NEWPASSWORD=\"" + newPwd + "\"");
						try {
							conn = DriverManager.getConnection(urlBuffer.toString(), properties);
						}
						catch (SQLException sqle) {
							displayError(sqle);
							conn = null;
						}
					}
					
				}
				catch (ReflectionProxyException re) {
					displayInstallError(re);
				}
			}
			else
			{	
				displayError(e);
			}
		}
		finally {
			
			// Any connection obtained by any path gets its text size raised to Integer.MAX_VALUE.
			// Its warnings are copied to the caller's list and then cleared, so each is delivered
			// once.
			if (conn != null) 
			{
				try {
					// A failure of this statement is ignored so the connection is still returned.
					try (Statement stmt = conn.createStatement()) {
						stmt.execute("set textsize " + Integer.MAX_VALUE);
					}
					catch (SQLException e) {}
					SQLWarning sw = null;
					if( warnings != null ) {
						sw = conn.getWarnings();
						while( sw != null ) {
							warnings.add( sw );

							sw = sw.getNextWarning();
						}
						conn.clearWarnings();
					}
				}
				catch (SQLException e) {}
			}
		}
		
		return conn;
	}
	
	public void reportConnectionFailure(Exception e)  {
		displayError(e);
	}	

	/**
	 * Routes by exception type: a missing driver class, an SQL error, or anything else.
	 */
	public void displayError( Exception e ) {
		if( _panel == null ) {
			// No panel yet (PROMPT_IF_REQUIRED): the dialog that follows is the prompt.
			return;
		}
		if( e instanceof ClassNotFoundException ) {
			handleDriverNotFound( e );
		} else if( e instanceof SQLException ) {
			handleSQLException( (SQLException)e );
		} else {
			handleGenericException( e );
		}

	}

	private void handleGenericException( Exception e ) {
		StringBuffer details = new StringBuffer();
		// Generic errors carry no remedy and no extra details beyond the connection parameters
		// added later.
		displayConnectionError( e.getLocalizedMessage(), null, details.toString() );
	}

	/**
	 * Chooses a message, remedy and focus target from the SQL state. The password-change state
	 * 01ZZZ gets no dialog here because connect handles it.
	 */
	public void handleSQLException( SQLException e ) {
	
		String message = null;
		String remedy = null;
		StringBuffer details = new StringBuffer();
		String lineSep = System.getProperty( "line.separator" );

		SQLException secondaryException = e.getNextException();
		int secondaryExceptionCode = 0;
		if( secondaryException != null ) {
			secondaryExceptionCode = secondaryException.getErrorCode();
		}

		String sqlState = e.getSQLState();
		if( sqlState != null && sqlState.equals( "JZ00L" ) 
			&& secondaryException != null ) 
		{
			// Error code 4002 in the chained exception moves focus to the password field and
			// selects its text.
			switch( secondaryExceptionCode ) {
				// Secondary error 4002: focus the password field.
				case 4002:
					selectIdPanel();
					message = secondaryException.getLocalizedMessage();
					_password.requestFocus();
					_password.selectAll();
					break;
				default:
					message = secondaryException.getLocalizedMessage();
					break;
			}
		}
		else if( sqlState != null && sqlState.equals( "JZ004"	)) {	//$NON-NLS-1$
			message = _res.get("You must give a user name." );
			selectIdPanel();
			_userid.requestFocus();
		} else if( sqlState != null && sqlState.equals( "JZ006"	)) {	//$NON-NLS-1$
			message = _res.get("Connection refused."); //$NON-NLS-1$
			selectIdPanel();

			// The message text is searched for exception class names to tell an unknown host from
			// an SSL handshake failure.
			String err = e.getMessage();
			JTextComponent component = null;
			
			boolean showDetails = _detailsButton.isSelected();
			if( err.indexOf( "UnknownHostException" ) != -1 ) {
				// ASE server is unknown.
				remedy = _res.get("ErrServerNotFoundRemedy");

				// With details shown, the host field is focused; otherwise the host part of the
				// server name, before the ':', is selected.
				if (showDetails) {
					component = _hostTextField;
				}
				else {
					_serverNameTextField.requestFocus(); 
					_serverNameTextField.select(0, getServerName().indexOf(":"));
				
				}						
			}
			else if( err.indexOf( "SSLHandshakeException" ) != -1 ) {
				// SSL failed.
				remedy = _res.get("ERR_FAILED_SSL_CONNECT_REMEDY");
				component = _portTextField;
				// SSL failures open the details so the port field and SSL box can be seen.
				if (!showDetails) {
					showDetails(true);
					_detailsButton.setSelected(true);
				}
			}
			else {
				// Otherwise the server could not be reached.
				remedy = _res.get("ErrServerNotFoundRemedy");
				component = _serverNameTextField;
			}					
			
			if (component != null) {
				component.requestFocus();
				component.selectAll();
			}
		} else {
			// An unknown SQLException was encountered.
			message = stripODBCHeader( e.getLocalizedMessage() );
			SQLException nextSql = e.getNextException();
			if( nextSql != null ) {
				details.append( stripODBCHeader( nextSql.getLocalizedMessage() ) );
				details.append( lineSep );
			}
		}

		if (sqlState == null || !sqlState.equals("01ZZZ")) {
		displayConnectionError(e, message, remedy, details.toString());
		}
	}

	/**
	 * Keeps the text after the last ']': "[a][b] failed" becomes " failed", with the leading space
	 * kept; text without ']' is returned as is.
	 */
	private String stripODBCHeader( String msg ) {
		int pos = msg.lastIndexOf( "]" );
		if( pos == -1 ) {
			return msg;
		} else {
			return msg.substring( pos + 1 );
		}
	}

	/**
	 * The details list the driver error and then each class path entry on its own indented line,
	 * split on the platform path separator.
	 */
	private void handleDriverNotFound( Exception e ) {

		String driverDialogTitle = _res.get("Missing JDBC driver");

		String newline = System.getProperty( "line.separator" );

		StringBuffer details = new StringBuffer( 128 );
		details.append( driverDialogTitle );
		details.append( newline );
		details.append( e.getLocalizedMessage() );
		details.append( newline );
		details.append( newline );
		details.append( _res.get("Classpath" )); //$NON-NLS-1$
		details.append( newline );

		String rawClassPath = System.getProperty( "java.class.path" );
		String[] classPathParts = rawClassPath.split( File.pathSeparator );
		for( int i = 0; i < classPathParts.length; i++ ) {
			details.append( "    " ); //$NON-NLS-1$
			details.append( classPathParts[i] );
			details.append( newline );
		}

		displayConnectionError(
				_res.get("The JDBC driver could not be loaded." ),
				"",
				details.toString() );
	}

	/**
	 * Displays the proper dialog message and details pane contents for an exception.
	 */
	private void displayConnectionError( Exception ex, String message, String remedy, String initialDetails ) {
		String newline = System.getProperty( "line.separator" );

		StringBuffer details = new StringBuffer( initialDetails );
		if( details.length() > 0 ) {
			details.append( newline );
		}
		details.append( ex.getLocalizedMessage() );
		details.append( newline );

		if( ex instanceof SQLException )
		{
			SQLException sqlEx = (SQLException)ex;
			details.append( _res.getFormatted( "\tError code={0}", Integer.toString(sqlEx.getErrorCode() ) ) );
			details.append( newline );
			details.append( _res.getFormatted( "\tSQL state={0}", sqlEx.getSQLState() ) );
			details.append( newline );
			sqlEx = sqlEx.getNextException();
			if( sqlEx != null ) {
				details.append( sqlEx.getLocalizedMessage() );
				details.append( newline );
				details.append( _res.getFormatted( "\tError code={0}", Integer.toString(sqlEx.getErrorCode() ) ) );
				details.append( newline );
				details.append( _res.getFormatted( "\tSQL state={0}", sqlEx.getSQLState() ) );
				details.append( newline );
			}
		}

		displayConnectionError( message, remedy, details.toString() );
	}

	/**
	 * The dialog text is a fixed header, the message and an optional remedy. The details end with
	 * the user, a masked password, and each parameter from buildConnectionString except UID and
	 * PWD.
	 */
	private void displayConnectionError( String message, String remedy, String initialDetails ) {
		String newline = System.getProperty( "line.separator" );

		// Construct a dialog message.
		StringBuffer dialogMessage = new StringBuffer();
		dialogMessage.append( _res.get("Could not connect to the database") );
		dialogMessage.append( newline );
		dialogMessage.append( newline );
		dialogMessage.append( message );
		if( remedy != null ) {
			dialogMessage.append( newline );
			dialogMessage.append( newline );
			dialogMessage.append( remedy );
		}

		// Construct a details pane string.
		StringBuffer details = new StringBuffer( initialDetails );
		if( details.length() > 0 ) {
			details.append( newline );
		}
		details.append( _res.get("Connection parameters:" ) );
		details.append( newline );
		details.append( _res.getFormatted( "\tUser={0}", getUser() ) );
		details.append( newline );
	    
		// Each password character becomes one asterisk, so "abc" is shown as "***" and only the
		// length shows.
		int pwdLen = getPassword().length();
		StringBuffer asterisks = new StringBuffer(pwdLen);
		while( pwdLen-- > 0 ) {
			asterisks.append( '*' );
		}
		details.append( _res.getFormatted( "\tPassword={0}", asterisks.toString() ) );
		details.append( newline );

		buildConnectionString(
			new ConnectionStringBuilder() {
				public void addParm( String name, String value ) {
					// Avoid duplicate details.
					if (name.equalsIgnoreCase("UID") || name.equalsIgnoreCase("PWD"))
						return;
					
					details.append( _res.getFormatted( "\t{0}={1}", name, value ) );
					details.append( newline );
				}
			}
		);

		String title;
		// The title comes from the parent dialog or frame; any other parent type is cast to Frame.
		Window w = getParentWindow();
		if( w instanceof Dialog ) {
			title = ((Dialog)w).getTitle();
		} else {
			title = ((Frame)w).getTitle();
		}

		DetailsErrorDialog.showDialog(w, title, dialogMessage.toString(), details.toString(), null );
	}

	public String getDisplayName() {
		return _res.get("ADAPTIVE_SERVER_ENTERPRISE" );
	}

	/**
	 * Both icons come from the same "ase" image group, with different IDs for the small and large
	 * sizes.
	 */
	public Icon getIcon() {
		return ASAComponentsImageLoader.getImageIcon(
						"ase",
						1001 );
	}

	public Icon getLargeIcon() {
		return ASAComponentsImageLoader.getImageIcon(
						"ase",
						1002 );
	}

	public String getDatabaseTypeTitle() {
		return _res.get( "CONNECT_TO_ASE" );	//$NON-NLS-1$
	}

	/**
	 * Switches between the tabbed layout and the bare identification panel. It throws if the panel
	 * was never built and returns at once if nothing would change.
	 */
	public void showAdvancedOptions( boolean show ) {
		if( _panel == null ) {
			throw new IllegalStateException( "Panel must be created first" );	//$NON-NLS-1$
		}

		if( show == _isShowingAdvancedOptions )	{ //no change, leave
			return;
		}

		JComponent currentTabbedPane;
		if( !show && _isShowingAdvancedOptions ) {
			// Hiding removes the tabs, shows the identification panel directly without a border,
			// and on Windows copies the main panel's background down so it does not keep the tab
			// colour.
			_tabbedPane.removeAll();
			_panel.remove(_tabbedPane);
			_identificationPanel.setVisible(true);
			currentTabbedPane = _identificationPanel;
			_identificationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			if (Platform.isWindows()) {resetPanelColours(_identificationPanel, _panel.getBackground());}
		} else {
			// Showing puts the identification panel back into the tabbed pane with its 10-pixel
			// border and adds the advanced tab after it.
			_panel.remove(_identificationPanel);
			_identificationPanel.setVisible(true);
			_identificationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			_advancedPanel.setVisible(true);

			_tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
			_tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);

			currentTabbedPane = _tabbedPane;
		}


		_panel.add(currentTabbedPane);
		_panel.validate();


		// Flipping is the same as assigning show, because the early return guarantees they differ
		// here.
		_isShowingAdvancedOptions = !_isShowingAdvancedOptions;
		setInitialFocus();

	}

	public boolean containsAdvancedOptions() {
		return !getAdvanced().isEmpty();
	}

	public boolean supportsHidingAdvancedOptions() {
		return true;
	}

	/**
	 * Walks nested panels, giving them the main panel's background and giving checkboxes and radio
	 * buttons originalColor.
	 */
	private void resetPanelColours(JPanel panel, Color originalColor) {

		panel.setBackground(_panel.getBackground());
		for (Component component : panel.getComponents()) {
			if (component instanceof JPanel) {
				resetPanelColours((JPanel)component, originalColor);
			}
			if (component instanceof JCheckBox || component instanceof JRadioButton) {
				component.setBackground(originalColor);
			}
		}
	}

	public void showHelp()
	{
		showHelp(getHelpContextId(), getParentWindow());
	}

	/**
	 * The viewer is created on first use. If creation fails an error dialog is shown and
	 * _helpViewer stays null, so the next call tries again.
	 */
	public void showHelp(String helpContextId, Window w) {
		if (_helpViewer == null) {
			try {
				_helpViewer = FactoryHelp.getViewer( _helpJARLocation, _helpPrefix, _helpSuffix );
			} catch( HelpNotFoundException e ) {

				if (w instanceof Dialog) {
					String title = ((Dialog)w).getTitle();
					DetailsErrorDialog.showDetailsErrorDialog((Dialog) w, title,
						_res.get("Help could not be displayed."), e, null);
				} else {
					String title = ((Frame)w).getTitle();
						DetailsErrorDialog.showDetailsErrorDialog((Frame) w, title,
						_res.get("Help could not be displayed."), e, null);
						}
			}
		}

		if (_helpViewer != null) {
			_helpViewer.turnPage( helpContextId, w );
		}
	}

	public boolean hasHelp() {
		// Help counts as available once a help folder has been set, whether or not the viewer can
		// later be created.
		return _helpJARLocation != null;
	}

	public void setHelpFolder(String jarLocation, String prefix, String suffix) {
			_helpJARLocation = jarLocation;
			_helpPrefix = prefix;
			_helpSuffix = suffix;
	}

	private static boolean dbgEnabled() {
			return false;
	}

	/**
	 * The server text is valid when it is a known server name, or host:port with a port from 0 to
	 * 65535, either optionally followed by ";n" with n zero or more. For example "h:5000" passes,
	 * while "h:70000", ":5000" and "SRV;x" fail. A valid name also sets the combo tooltip.
	 */
	private boolean verifyServerName() {
		boolean ret = false;
		String name = _serverNameTextField.getText();
		String rmi = null;
		int pos = name.indexOf(RMI_PORT_SEP);
		if (pos > 0) {
			rmi = name.substring(pos + RMI_PORT_SEP.length());
			name = name.substring(0, pos);
			int i = -1;
			try {
				i = Integer.valueOf(rmi).intValue();
			}
			catch (NumberFormatException nfe) {
				return ret;
			}
			
			if (i < 0) return ret;
		}
		SyASEServerProxy serverInfo = getServerItem(name, null, null);
		if (serverInfo != null) {
			_serverComboBox.setToolTipText(getToolTipText(serverInfo, rmi));
			ret = true;
		}
		else if ((pos = name.lastIndexOf(PORT_SEP)) > 0) {
			String h =  name.substring(0, pos);
			String p = name.substring(pos + PORT_SEP.length());
			int i = -1;
			try {
				i = Integer.valueOf(p).intValue();
			}
			catch (NumberFormatException nfe) {
				return false;
			}
			
			// The server name must be hostname:port
			if (h.length() > 0 && i >= 0 && i < 65536) {
				ret = true;
				_serverComboBox.setToolTipText(getToolTipText(h, p, rmi));
			}
		}
		
		return ret;
	}

	/**
	 * Does nothing until a host is attached. OK is enabled only for a valid server name and a
	 * non-empty user, and an invalid name gets the error tooltip.
	 */
	private void enableOKButton() {
		if (_host == null)
			return;
		
		boolean valid = verifyServerName();
		if (!valid) {
			_serverComboBox.setToolTipText(_res.get("INVALID_SERVER_NAME"));
		}
		
		boolean ok = (valid && (getUser().length() > 0));
		_host.enableOKButton(ok);
	}

	/**
	 * Lists each service that has a port as host, port and optional filter, one per line of an
	 * HTML tooltip.
	 */
	private String getToolTipText(SyASEServerProxy info, String agentPort) {
		String text = "<HTML>";
		List list = info.getEntry().getServices();
		String sep = "";
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			ServiceProxy service = new ServiceProxy(iter.next());
			if (service.hasPort()) 
			{
				String host = service.getHost();
				String port = service.getPort();
				String protocol = service.getFilter();
				text += sep + "<i>" + _res.get("HostName") + "</i>" + host + "<i>" +
					_res.get("PortNumber") + "</i>" + port +
					((protocol != null && protocol.length() > 0) ? "<i>" + 	_res.get("FILTER") + "</i>" + protocol : "");
				
				sep = "<BR>";
			}	
		}
		
		return getToolTipAgentPortText(text, agentPort);
	}
	
	private String getToolTipText(String h, String p, String agentPort) {
		String text = "<HTML>" +
					"<i>" + _res.get("HostName") + "</i>" + h + "<BR>" + 
					"<i>" + _res.get("PortNumber") + "</i>" + p;	
		
		return getToolTipAgentPortText(text, agentPort);
	}
		
	/**
	 * Closes the HTML, adding an agent port line when one was typed.
	 */
	private String getToolTipAgentPortText(String tipString, String agentPort) {
		String s = tipString;
		if (agentPort == null) {
			s = s + "</HTML>";
		}
		else {
			s = s + "<BR>" + _res.get("AgentPortNumber") + agentPort + "</HTML>";
		}
		
		return s;
	}

	/**
	 * All document changes, whatever their kind, funnel into one check of the OK button.
	 */
	public void changedUpdate(DocumentEvent e) {
		textValueChanged(e);
	}

	public void insertUpdate(DocumentEvent e) {
		textValueChanged(e);
	}

	public void removeUpdate(DocumentEvent e) {
		 textValueChanged(e);
	}

	private void textValueChanged(DocumentEvent e) {
		enableOKButton();
	}

	public void keyPressed(KeyEvent e) {
		int code = e.getKeyCode();
		Object source = e.getSource();
		
		// Enter in the server, host or port editor acts as OK and is consumed so the combo does
		// not handle it too.
		if (code == KeyEvent.VK_ENTER) {
		    if (source == _serverNameTextField || source == _hostTextField || source == _portTextField) {
		    	//press the OK button
			    if (_host != null)
			    	_host.simulateOKButtonClick();
			    e.consume();			
		  }
		}
	}
	
	public void keyTyped(KeyEvent e) {}
	
	/**
	 * Action keys, Control, Meta and any key with modifiers are ignored. Edits to host or port
	 * rebuild the server name, and edits to the server name refill host and port.
	 */
	public void keyReleased(KeyEvent e) {
    Object source = e.getSource();
    if (e.isActionKey())
      return;
	  
    int keyCode = e.getKeyCode();
    if (keyCode == KeyEvent.VK_CONTROL || keyCode == KeyEvent.VK_META || e.getModifiers() > 0)
      return;	

    if (source == _hostTextField) {
      updateServer();
    }
    else if (source == _portTextField) {
      updateServer();
    }
    else if (source == _serverNameTextField) {
    	updateHostPort();    	
    }
  }

	public void itemStateChanged(ItemEvent e) {
		// Only selections trigger updates; the deselect event of the same change is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			Object source = e.getSource();
			if (source == _serverComboBox) {
				updateHostPort();
			}
			else if (source == _portComboBox) {
				Object obj = _portComboBox.getSelectedItem();
				if (obj instanceof PortItem)
					updateServer((PortItem)obj, _portComboBox.getSelectedIndex());
			}
			else if (source == _hostComboBox) {
				Object obj = _hostComboBox.getSelectedItem();
				if (obj instanceof HostItem)
					updateServer((HostItem)obj, _hostComboBox.getSelectedIndex());
			}
		}
	}
	
	/**
	 * Any tab switch resets the advanced tab title, clearing the '*' marker that updateAdvanced
	 * may add.
	 */
	public void stateChanged(ChangeEvent e) {
		JTabbedPane pane = (JTabbedPane)e.getSource();
		if (pane != null) {
			if (pane.getTabCount() > 1) {
				pane.setTitleAt(1, _res.get("Advanced"));
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		
		if (source == _findServer) {
			handleFindServer();	  
		}
		else if (source == _settings) {		
			handleSettings();
		}
		else if (source == _detailsButton) {
			showDetails(_detailsButton.isSelected());
		}
		else if (source == _sslCheckBox) {
			updateServerInfo();
		}
	}
	
	/**
	 * Swaps the one-line server summary for the editable host, port, SSL, character set and
	 * language controls. The parent dialog then keeps its width and takes its preferred height.
	 */
	private void showDetails(boolean showDetails) {
		//Show or hide components
		_serverInfoLabel.setVisible(!showDetails);//hide server info
		_infoLabel.setVisible(!showDetails);//hide server info
		_hostLabel.setVisible(showDetails);//show host
		_hostComboBox.setVisible(showDetails);
		_portLabel.setVisible(showDetails);
		_portComboBox.setVisible(showDetails);
		_sslCheckBox.setVisible(showDetails);
		_charSeparator.setVisible(showDetails);
		_charMLabel.setVisible(showDetails);
		_charLabel.setVisible(showDetails);
		_characterSet.setVisible(showDetails);
		_langLabel.setVisible(showDetails);
		_language.setVisible(showDetails);
		
		//Resize the dialog
		JDialog dialog = getParentDialog();
		if (dialog != null) {
			dialog.setSize(dialog.getSize().width, dialog.getPreferredSize().height);
			dialog.setVisible(true);
		}
	}
	
	private void updateFilter(String host, String port) {
		updateFilter(host, port, -1);
	}
	
	/**
	 * Host and port combos are parallel lists, so nothing is done if their sizes differ. With
	 * index -1 the entry matching host and port is selected and its filter sets the SSL box;
	 * otherwise the filter at that index is used.
	 */
	private void updateFilter(String host, String port, int index) {
		if (_portComboBox.getItemCount() != _hostComboBox.getItemCount())
			return;
			
		//Reset
		_sslCheckBox.setSelected(false);
		
		if (index == -1) {
			for (int i = 0; i < _portComboBox.getItemCount(); i++) {
				PortItem pItem = (PortItem)_portComboBox.getItemAt(i);
				HostItem hItem = (HostItem)_hostComboBox.getItemAt(i);
				String h = hItem._service.getHost();
				String p = pItem._service.getPort();				
			
				if (h.equals(host) && p.equals(port)) {
					String filter = pItem._service.getFilter();
					_sslCheckBox.setSelected(isSSL(filter));
					_portComboBox.setSelectedItem(pItem);
					_hostComboBox.setSelectedItem(hItem);
					break;
				}
			}
		}
		else {
			String filter = ((HostItem)_hostComboBox.getItemAt(index))._service.getFilter();
			_sslCheckBox.setSelected(isSSL(filter));	
		}
	}

	private boolean isSSL(String filter) {
		// Compared ignoring case, so "SSL" and "ssl" both count.
		return (filter != null && filter.toLowerCase().equals("ssl"));		
	}
	
	/**
	 * Listeners are removed while the combos are rebuilt, so adding items does not call back into
	 * updateServer or updateHostPort. Only services with a port are added, to both combos at the
	 * same index.
	 */
	private void populateHostsPorts(SyASEServerProxy serverInfo, String host, String port) {		
		_hostComboBox.removeItemListener(this);
		_hostTextField.getDocument().removeDocumentListener(this);
		_hostTextField.removeKeyListener(this);
		_portComboBox.removeItemListener(this);
		_portTextField.getDocument().removeDocumentListener(this);
		_portTextField.removeKeyListener(this);
		
		_portComboBox.removeAllItems();
		_hostComboBox.removeAllItems();
		if (serverInfo != null) {
			for(Iterator itr = serverInfo.getEntry().getServices().iterator(); itr.hasNext(); ) 
  		{
  				ServiceProxy serviceProxy = new ServiceProxy(itr.next());
  				PortItem pItem = new PortItem(serviceProxy, serverInfo);
  				HostItem hItem = new HostItem(serviceProxy, serverInfo);
  		
  				if (serviceProxy.hasPort()) 
  				{
  					_hostComboBox.addItem(hItem);
  					_portComboBox.addItem(pItem);
  			}
			}
		
			updateFilter(host == null ? serverInfo.getHost() : host, port == null ? serverInfo.getPort() : port);
		}
		
		_hostComboBox.addItemListener(this);
		_hostTextField.getDocument().addDocumentListener(this);
		_hostTextField.addKeyListener(this);	
		_portComboBox.addItemListener(this);
		_portTextField.getDocument().addDocumentListener(this);
		_portTextField.addKeyListener(this);
	}
	
	private boolean isAdHocServerName(String name) {
		return (name != null && name.indexOf(PORT_SEP) > 0);
	}
	
	/**
	 * Reacts to a new server name. It strips ";rmi" (a non-numeric RMI part is dropped but the ';'
	 * is put back), splits host:port at the last ':', and looks the server up. Cached options come
	 * from a remembered server when one is selected, and the host, port, SSL and summary are then
	 * updated.
	 */
	private void updateHostPort() {		
		String h = _hostTextField.getText();
	  String p = _portTextField.getText();
	  
		String name = _serverNameTextField.getText();
		String serverName = name;
		String rmi = null;
		int pos = name.indexOf(RMI_PORT_SEP);
		boolean hasRMI = (pos > 0);
	  if (hasRMI) {
	  	rmi = name.substring(pos + RMI_PORT_SEP.length());
			name = name.substring(0, pos);
			serverName = name;
			try {
				Integer.valueOf(rmi).intValue();
			}
			catch (NumberFormatException nfe) {
				rmi = null;
			}
			
		} 
		
		pos = name.lastIndexOf(PORT_SEP);
		boolean hasHostPort = (pos > 0);
		SyASEServerProxy serverInfo = null;
		String host = null;
		String port = null;
		
		if (hasHostPort) {
			host = name.substring(0, pos);
			port = name.substring(pos + PORT_SEP.length());
			try {
				Integer.valueOf(port).intValue();
			}
			catch (NumberFormatException nfe) {
				port = null;
			}
			serverInfo = getServerItem(name, host, port);
		}
		else {
			serverInfo = getServerItem(name, null, null);
		}
		
		//Update cached value
		int sel = _serverComboBox.getSelectedIndex();
		// Remembered servers sit at the top of the combo list, so a selected index below their
		// count picks the matching remembered info.
		if (sel >= 0 && sel < _connectedServers.size()) {
			ASEConnectionInfo info = _connectedServers.get(sel);
			h = info.host;
			p = String.valueOf(info.port);
			_encryptPasswordCheckBox.setSelected(info.getEncryptPassword());
			String language = info.getLanguage();
			String charSet = info.getCharSet();
			String otherParams = info.getOtherParms();
			
		 if (language != null) {
			_language.setSelectedItem(language);
		  }
		 else {
		 	_language.setSelectedIndex(0);
		 }
		  if (charSet != null) {
		 	_characterSet.setSelectedItem(charSet);
		  }
		  else {
		  	_characterSet.setSelectedIndex(0);
		  }
		  
		  updateAdvanced(otherParams);
		}
		else {
			_language.setSelectedIndex(0);
			_characterSet.setSelectedIndex(0);
			updateAdvanced(null);
		}
		
		String portStr = "";
		//Show server name, hide host and port
		if (serverInfo != null) {
			// For a known server the SSL box is disabled because the filter comes from the
			// service. The item listener is detached around setSelectedItem to avoid calling this
			// method again.
			_sslCheckBox.setEnabled(false);
			populateHostsPorts(serverInfo, hasHostPort ? host : h, hasHostPort ? port : p);
			_serverComboBox.removeItemListener(this);
			_serverComboBox.setSelectedItem(serverInfo); 
			updateServer();
			_serverComboBox.addItemListener(this);
			portStr = serverInfo.getPort();
		}
		else {
			_serverNameTextField.setText(name);
			// The host field first takes the whole typed name and is then replaced by the host
			// part when a ':' was found; for example "dbhost:5000" gives host "dbhost" and port
			// "5000".
			_hostTextField.setText(name);
			_sslCheckBox.setEnabled(true);
			
			if (host != null && host.length() > 0) {
				_hostTextField.setText(host);
				
				if (port != null) {
					portStr = port;
					_portTextField.setText(port);
				}
			}
		}
		
		if (hasRMI) {
			_serverNameTextField.setText(serverName + RMI_PORT_SEP);
			if (rmi != null) {
				_serverNameTextField.setText(_serverNameTextField.getText() + rmi);
			}
		}
		
		if (serverInfo != null)
			_serverNameTextField.setCaretPosition(_serverNameTextField.getText().length());
		
		// With no port found, the port field is cleared; the filter is still updated from the
		// previous host and port.
		if (portStr.length() == 0) {
			_portTextField.setText("");
			if (p.length() > 0) {
				updateFilter(h, p);
			}
		}
		
		updateServerInfo();
	}
	
	/**
	 * Replaces the advanced text. When it changed, the advanced tab is shown, and its title gets a
	 * '*' if the new text is non-empty.
	 */
	private void updateAdvanced(String str) {
		String current = _advanced.getText();
		String s = (str == null) ? "" : str;		
		_advanced.setText(s);
		if (!current.equals(s)) {
			showAdvancedOptions(true);
			if (s.length() > 0) {
				_tabbedPane.setTitleAt(1, _res.get("Advanced") + "*");
			}
			else {
				_tabbedPane.setTitleAt(1, _res.get("Advanced"));
			}
		}
	}
	
	private void updateServer() {
		updateServer(null, -1);
	}
	/**
	 * Rebuilds the server choice from host and port. For an unknown server the name becomes
	 * "host:port", or "" when both are empty. For a known one, picking index i in one combo
	 * selects index i in the other; with i of -1 the combos are refilled.
	 */
	private void updateServer(HostItem item, int i) {		
		String h = _hostTextField.getText();
		String p = _portTextField.getText();
		String name = _serverNameTextField.getText();
		SyASEServerProxy serverInfo = null;

		if (item == null) {
			serverInfo = getServerItem(name, h, p);
		}
		else {
			serverInfo = item._server;
		}
		_sslCheckBox.setEnabled(serverInfo == null);
		updateFilter(h, p, i);	
		
		if (serverInfo == null) {
			String s = h + ":" + p;
			if (s.equals(":")) s = "";			
			_serverNameTextField.setText(s);
		}
		else {
			if (i == -1) 
				populateHostsPorts(serverInfo, h, p);
			else {
				if (item.isHost())
					_portComboBox.setSelectedIndex(i);
				else
					_hostComboBox.setSelectedIndex(i);
			}
			
			_serverComboBox.setSelectedItem(serverInfo);
			_serverNameTextField.setText(serverInfo.toString());
		}
		
		updateServerInfo();
	}
	
	/**
	 * Builds the HTML summary shown in place of the detail fields; empty host or port parts are
	 * left out.
	 */
	private void updateServerInfo() {
		String h = _hostTextField.getText();
		String hostText = h.length() > 0 ? "<i>" + _res.get("HostName") + "</i>" + h : "";
		
		String p = _portTextField.getText();
		String portText = p.length() > 0 ? "<i>" + _res.get("PortNumber") + "</i>" + p: "";	
  
		String filterText = _sslCheckBox.isSelected() ? "<i>" + _res.get("FILTER") + "</i>" + "SSL" : "";
			
		_serverInfoLabel.setText("<html>" + hostText + portText + filterText + "</html>");		
	}
	
	/**
	 * Collects discovery settings and filter state through reflection (a failure leaves no
	 * settings and no filters) and runs the find dialog. A chosen server is written into the name
	 * field, with ";rmi" unless the port is the default.
	 */
	private void handleFindServer() {
		ArrayList<DiscoverySettingProxy> discoverySettings = new ArrayList<DiscoverySettingProxy>();
		boolean hasDiscoveryFilters = false;
		DiscoveryFilterProxy discoveryFilter = null;
		
		try {
   		for (Iterator itr = (new DiscoverySettingProxy()).getDiscoverySettings().iterator(); itr.hasNext();) {
   			discoverySettings.add(new DiscoverySettingProxy(itr.next()));
   		}
   		discoveryFilter = new DiscoveryFilterProxy();
   		hasDiscoveryFilters = discoveryFilter.hasFilters();
		} 
		catch (ReflectionProxyException rpe) {}
		
		FindASEsDialog dlg = new FindASEsDialog(this,
				discoverySettings.toArray(new DiscoverySettingProxy[discoverySettings.size()]),
				hasDiscoveryFilters);
		if (dlg.create()) {
			String rmiPort = dlg.getASEHostInfo().rmiPort;
			if (rmiPort != null && !rmiPort.equals(DEFAULT_RMI_PORT)) {
				_serverNameTextField.setText(dlg.getServerName() + RMI_PORT_SEP + rmiPort);
			}
			else {
				_serverNameTextField.setText(dlg.getServerName());
			}
			updateHostPort();
		}
		// When nothing was found, the details list the discovery URLs and any enabled filters, and
		// the message says whether filters may have excluded servers.
		if (dlg.foundNoServers()) {
			String details = _res.get("DISCOVERY_SETTINGS") + "\n" + dlg.getDiscoveryURLs("\n");
			String str = "";
			String sep = "";
			
			if (discoveryFilter != null) {
				try {
					Iterator itr = discoveryFilter.getDiscoveryFilters().iterator();
				  while (itr.hasNext()) {
				  	DiscoveryFilterProxy filter = new DiscoveryFilterProxy(itr.next());
				  	if (filter.isEnabled()) {
				  		str += sep + filter.getDisplayString();
				  		sep = "\n";
				  	}
				  }
				  
			  } catch (ReflectionProxyException rpe) {}
			}
			boolean hasFilters = str.length() > 0;
			if (hasFilters) {
				details = details + "\n\n" + _res.get("FILTERS") + "\n" + str;
			}

			String message = hasFilters ? _res.get("ERR_NO_SERVERS_FOUND_OR_MATCH") : _res.get("ERR_NO_SERVERS_FOUND");
			DetailsErrorDialog.showDialog(getParentWindow(),
				_res.get("SERVER_DISCOVERY"),
				message,
				details, null);
		}	
	}
	
	/**
	 * Returns the full stack trace as text by printing it into a byte buffer.
	 */
	public static String getDetails(Exception e) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream(8192);
		PrintStream s = new PrintStream(stream);
		e.printStackTrace(s);
		s.flush();
		s.close();
		try {
			stream.flush();
		}
		catch (IOException ex) {}
		
		return stream.toString();
	}
	
	/**
	 * Migrate old discovery settings and remove the old settings
	 */
	public static void migrateDiscoverySettings() throws ReflectionProxyException
	{
		ArrayList<OldDiscoverySetting> list = getSavedDiscoverySettings();
		if (list != null)
		{
			DiscoverySettingProxy setting = new DiscoverySettingProxy();
			if (!setting.hasDiscoverySettings())
			{
				List<Object> newSettings = new ArrayList<Object>();
				for (OldDiscoverySetting oldSetting : list)
				{
					newSettings.add(new DiscoverySettingProxy(oldSetting.service, oldSetting.host, oldSetting.port).getObject());
				}
				setting.saveDiscoverySettings(newSettings);
			}
		
			//Remove from preferences
  		Preferences.remove(ASEDatabaseSource.SAVE_PREFIX, ASEDatabaseSource.SAVE_SERVER_DISCOVERY);	
    	Preferences.makePermanent();
		}  	
	}
	
	/**
	 * Migrate old LDAP setting and remove the old settings
	 */
	public static void migrateLDAPSetting() throws ReflectionProxyException
	{
		String savedInclude = Preferences.load(SAVE_PREFIX, SAVE_LDAP_INCLUDE);
		String savedTimeout = Preferences.load(SAVE_PREFIX, SAVE_LDAP_TIMEOUT);
		if (savedInclude != null && savedInclude.length() > 0 && savedTimeout != null && savedTimeout.length() > 0)
		{
			boolean include = Boolean.valueOf(savedInclude);
			int timeout = Integer.parseInt(savedTimeout);

			new LDAPSettingProxy(include, timeout).save();
			Preferences.remove(SAVE_PREFIX, SAVE_LDAP_INCLUDE);
			Preferences.remove(SAVE_PREFIX, SAVE_LDAP_TIMEOUT);		
			Preferences.makePermanent();
		}		
	}
	
/*
 * Do server discovery settings and wrap up results
 */
	private void handleSettings() 
	{
	  try
    {
    	migrateDiscoverySettings();
    	migrateLDAPSetting();
    	SettingsDialogProxy dlg = new SettingsDialogProxy(getParentDialog());
    	dlg.create();
    	if (dlg.isLDAPChanged() || dlg.isNumSavedServersChanged() || dlg.isClearServersSelected())
    	{
    		//Re-initialize GUI
    		if (dlg.isClearServersSelected()) clearConnectedServers();
    		setInitialValues();
    	}
      updateFindServerButton();
    } 
	  catch (ReflectionProxyException e)
    {
		  displayInstallError(e);
    }    
    
	}
	
	/**
	 * Shows an error for a damaged installation.
	 */
	private void displayInstallError(ReflectionProxyException e) {
		String details = e.getMessage();
		DetailsErrorDialog.showDetailsErrorDialog(
					getParentDialog(), 
					_res.get("Error"),
					_res.get("DamagedInstall"), 
					details, 
					null );
	}
	
	/**
	 * Utility method that returns a host:port string
	 */
	public static String getHostAndPort(String h, String p) {
		int port = -1;
		try {
			port = Integer.valueOf(p).intValue();
		}
		catch (NumberFormatException nfe) {}
		
		return getHostAndPort(h, port);
	}
	
	/**
	 * A null or empty host gives an empty string whatever the port.
	 */
	public static String getHostAndPort(String host, int port) {
		String text = "";
		if (host != null && host.length() > 0) {
			text = text + host;
			if (port >= 0)
				text = text + PORT_SEP + port;
		}
		
		return text;
	}
	
	/**
	 * Uses the utils proxy's address normalisation once getCharacterSetList has created it; before
	 * that, or on failure, it falls back to plain host:port text.
	 */
	public static String getIPAndPort(String host, String port) {
		if (_dsUtils != null)
		{
			try
			{
			 return _dsUtils.getIPAndPort(host, port);
			}
			catch (ReflectionProxyException e) {
				return getHostAndPort(host, port);
			}
		}
		else {
			return getHostAndPort(host, port);
		}
	}

	public static String getSavedAgentPortNumber() {
			return Preferences.load(SAVE_PREFIX, SAVE_UAF_PORT_NUMBER);
	}

	/**
	 * Get old discovery settings from preferences
	 */
	private static ArrayList<OldDiscoverySetting> getSavedDiscoverySettings() {
			ArrayList<OldDiscoverySetting> settings = null;
			String str = Preferences.load(SAVE_PREFIX, SAVE_SERVER_DISCOVERY);
			if (str != null && str.length() > 0) {
					settings = new ArrayList<OldDiscoverySetting>();
					StringTokenizer tok = new StringTokenizer(str, ",");
					if (tok.countTokens() == 0) {
							settings.add(new OldDiscoverySetting());
					}
					else 
					{
							while (tok.hasMoreTokens()) {
									settings.add(new OldDiscoverySetting(tok.nextToken()));
							}
					}
			}
			return settings;
	}

	/**
	 * Always true, so callers that check it never stop.
	 */
	public boolean validate() {
		// There is no validation.
		return true;
	}

	/**
	 * This method is called when the Cancel button is clicked.
	 */
	public void notifyCancelClicked() {
	}

	/**
	 * Sets the class loader used for connections and reflection proxies.
	 */
	public void setClassLoader(ClassLoader cl)
	{
		_classLoader = cl;
		MyReflectionProxy._classLoader = cl;
	}
	
	ClassLoader getClassLoader()
	{
		return _classLoader;
	}
}
