package com.sybase.asa.logon;

import com.sybase.asa.common.SAHelpManager;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.FontHelper;
import com.sybase.util.MRUComboBox;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybLabel;
import com.sybase.util.SybRadioButton;
import com.sybase.util.SybTextArea;
import com.sybase.util.win32.Registry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * LogonSource which will make a generic ODBC connection specified by an ODBC Data Source Name
 */
public class GenericDatabaseSource
 implements LogonSource12, ActionListener, ItemListener {

	/**
	 * Prefix for preferences
	 */
	private static final String SAVE_PREFIX          = "GenericDatabaseSource";

	/**
	 * Key for ODBC Data Source name
	 */
	private static final String SAVE_DSN             = "DSN";

	/**
	 * Key for ODBC File Data Source name
	 */
	private static final String SAVE_FDSN            = "FDSN";

	/**
	 * Key to save last folder in file browser
	 */
	private static final String SAVE_LAST_DBF_FOLDER = "lastDBFFolder";

	/**
	 * Key to save last folder in file data source browser
	 */
	private static final String SAVE_LAST_FDSN_FOLDER = "lastFDSNFolder";
	
	// action commands for key movements
	private static final String DELETE_KEY_COMMAND = "deleteKey";
	private static final String INSERT_KEY_COMMAND = "insertKey";

	// constants
	private static final int FIELD_WIDTH = 10;
	private static final int VERT_SPACING = 8;
	private static final int HORIZ_SPACING = 5;
	private static final int HORIZ_INDENT = 16;

    // Panel components
	private JTabbedPane _tabbedPane = null; // container for tab components
	private JPanel _identificationPanel = null; // Identification panel
	private JPanel _advancedPanel = null; // Advanced panel
	private JTextField _userid = null;
	private JTextField _password = null;
	private SybRadioButton _dsnProfile = null;
	private SybRadioButton _fdsnProfile = null;
	private MRUComboBox _dsn = null;
	private MRUComboBox _fdsn = null;
	private SybButton _browseDSN = null;
	private SybButton _openODBCAdmin = null;
	private SybButton _browseFDSN = null;
	private SybTextArea _advanced = null; //contains advanced connection information
	private ClassLoader _classLoader = null;
	private boolean _simplified = false;

	private String _helpJARLocation = null;
	private String _helpPrefix;
	private String _helpSuffix;
	private SAHelpManager _helpManager = null;

	// resource strings
	private LogonResourcesBase _res = null;
	
	// the main panel
	private JPanel _panel = null;

	private GenericConnectionInfo _initialConnectionInfo = null;
	private Exception _initialException = null; // initial exception to report
	private LogonSourceHost _host = null;
    
    /**
     * This starts true to match the tabbed layout that createGUI builds.
     */
    private boolean _isShowingAdvancedOptions = true;

	private static final int TEST_CONNECTION_TOOL_ID = 1;

	/**
	 * Constructor.
	 *
	 * @param  flags  bit flags; GP_SIMPLIFIED selects the simplified dialog
	 */
	public GenericDatabaseSource(int flags) {
		super();
		// With GP_SIMPLIFIED set, no tabbed pane, advanced panel or text area is built, so
		// _tabbedPane, _advancedPanel and _advanced stay null. Code that uses them checks for
		// null.
		_simplified = 0 != (flags & GP_SIMPLIFIED);
		_res = LogonResourcesBase.getBundle();
	}
	
	/**
	 *  Set the host component
	 */
	public void setLogonSourceHost( LogonSourceHost host )
	{
		_host = host;
	}

	/**
	 * Notify the LogonSource that it has been selected; enables the OK button.
	 */
	public void notifyLogonSourceSelected( boolean sourceSelected )
	{
		// OK is enabled whatever the argument is.
		_host.enableOKButton( true );
	}

	/**
	 * Notify the logon source that it has connected successfully; saves the MRU lists
	 */
	public void notifyConnectOK()
	{
		// This is the only place the DSN and file data source MRU lists are written back.
		Preferences.save( SAVE_PREFIX, SAVE_DSN, _dsn.getMRUList() );
		Preferences.save( SAVE_PREFIX, SAVE_FDSN, _fdsn.getMRUList() );
	}

	/**
	 * Set the initial values from the given ConnectionInfo
	 */
	public void setInitialConnectionInfo(AbstractConnectionInfo ci)
	{
		// Any other ConnectionInfo type is ignored, and the stored initial info is left unchanged.
		if (ci instanceof GenericConnectionInfo) {
			_initialConnectionInfo = (GenericConnectionInfo)ci;
		}
	}
	
	/**
	 * Destroys the GUI objects.
	 */
	public void destroy()
	{
		destroyGUI();
        _res = null;
        
		_initialConnectionInfo = null;
		if( _helpManager != null ) {
			_helpManager.releaseResources();
			_helpManager = null;
		}
		
		_host = null;
	}

	/**
	 * Get the preferred size of the panel for resizing
	 */
	public Dimension getPreferredSize()
	{
		// The panel is built lazily; either getPreferredSize or getPanel may be the first caller.
		if( _panel == null ) {
			createGUI();
		}

		return _panel.getPreferredSize();
	}

	/**
	 * Creates the panel, if needed, and returns it.
	 */
	public JPanel getPanel( int index )
	{
		if( _panel == null )
		{
			createGUI();
		}

		return _panel;
	}

	/**
	 * Get the help context ID for this panel, depending on the selected tab.
	 */
	public String getHelpContextId()
	{
		String id;

		if( _simplified ) {
			id = "HELP_GENERIC_DB_SRC_PAGE_1";
		} else {	
		
			// Index 1 is the Advanced tab. Any other index gives page 1, including -1, which is
			// what an emptied tabbed pane reports.
			switch (_tabbedPane.getSelectedIndex()) {
			
				case 1:
					id = "HELP_GENERIC_DB_SRC_PAGE_2";
					break;
			
				default:
					id = "HELP_GENERIC_DB_SRC_PAGE_1";
					break;
			}
		}
		return id;
	}

	/**
	 * Utility interface for building the connection parameters
	 */
	interface ConnectionStringBuilder
	{
		public void addParm( String parmName, String parmValue );
	}

	/**
	 * Gets the connection parameters
	 */
	private void buildConnectionString( ConnectionStringBuilder builder )
	{
		// This only feeds the parameter list in the error details. A file data source is listed
		// under the name "FileDSN".
		if( _dsnProfile.isSelected() ) {
			String dsn = _dsn.getStringValue();
			if (dsn != null && dsn.length() != 0) {
				builder.addParm( "DSN", dsn );
			}
		} else if (_fdsnProfile.isSelected()) {
			String fdsn = _fdsn.getStringValue();
			if (fdsn != null && fdsn.length() != 0) {
				builder.addParm( "FileDSN", fdsn );
			}
		}
		if( _advanced != null  ) {
			String text = _advanced.getText().trim();
			
			if (text.length() != 0) {
				// Splitting on both CR and LF treats CRLF as one break. StringTokenizer returns no
				// empty tokens, so blank lines vanish.
				StringTokenizer tokenizer = new StringTokenizer( text, "\n\r" );
				while (tokenizer.hasMoreTokens()) {
					String parm = tokenizer.nextToken();
					int equalPos = parm.indexOf( "=" );
					if( equalPos == -1 ) {
						continue;
					}

					// The first '=' splits the line, so "a=b=c" gives name "a" and value "b=c". A
					// line with no '=' is dropped, as is one whose name is empty after trimming.
					// "a=" yields "a" with an empty value.
					String name = parm.substring( 0, equalPos ).trim();
					if( name.length() == 0 ) continue;
					String val = parm.substring( equalPos + 1 ).trim();

					builder.addParm( name, val );
				}
			}
		}
	}

	/**
	 * Sets the initial focus in the top-level panel
	 */
	public void setInitialFocus()
	{
		// An exception kept from a connect attempt made before the panel existed is shown once,
		// then cleared.
		if( _initialException != null )
		{
			displayError( _initialException );
			_initialException = null;
		} else {
			_userid.requestFocus();
		}
	}

	/**
	 * Creates the graphical elements in the panel
	 */
	private void createGUI()
	{
		_panel = new JPanel();
		_panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));

		if (_simplified) {
			_identificationPanel = createIdentificationPanel();
			_panel.add(_identificationPanel);
		} else {
			// setSelectedComponent is skipped while the tabbed pane has no tabs.
			// showAdvancedOptions(false) empties it, yet handleSQLException still calls this
			// method; JTabbedPane would throw IllegalArgumentException for a component that is not
			// one of its tabs.
			_tabbedPane= new JTabbedPane() {
				public void setSelectedComponent(java.awt.Component component) {
					// only select when there are tabs
					if (getTabCount() > 0) {
						super.setSelectedComponent(component);
					}
				}
			};

			// create the first panel
			_identificationPanel = createIdentificationPanel();
	
			// add the first panel to the tabby
			_tabbedPane.addTab( _identificationPanel.getName(), _identificationPanel );
			
			// create the second panel
			_advancedPanel = createAdvancedPanel();
			_tabbedPane.addTab( _advancedPanel.getName(), _advancedPanel );
			
			_panel.add(_tabbedPane);
		}

		setInitialValues();
		// This is needed because the radio selection made while building the panel did not trigger
		// the item listener.
		enableControls();
	}

	/**
	 * Creates the graphical elements in the first, or "Identification" page
	 */
	private JPanel createIdentificationPanel()
	{
		int row = 0;

		JPanel p = new JPanel();
		p.setName(_res.get( "Identification" ));
		p.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		p.setLayout( new GridBagLayout() );

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 1;

		JPanel basicIdentificationPanel = new JPanel( new GridBagLayout() );

		ImageIcon identImage = new ImageIcon( LogonImages.getIdentification() );
		SybLabel l = new SybLabel( _res.get( "The following values are used to identify yourself to the database" ) );
		l.setIconTextGap( 10 );
		l.setIcon( identImage );

		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 0, 0, VERT_SPACING, 0 );
		basicIdentificationPanel.add( l, gbc );

		l = new SybLabel( _res.get( "User:" ) );
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.insets = new Insets( 0, HORIZ_INDENT, 0, HORIZ_SPACING );
		basicIdentificationPanel.add( l, gbc );

		_userid = new JTextField( FIELD_WIDTH );
		new FontHelper( _userid );
		gbc.gridx = 1;
		gbc.gridy = row++;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		basicIdentificationPanel.add( _userid, gbc );
		l.setLabelFor( _userid );

		l = new SybLabel( _res.get( "Password:" ) );
		gbc.gridx = 0;
		gbc.gridy = row;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.insets = new Insets( VERT_SPACING, HORIZ_INDENT, 0, HORIZ_SPACING );
		basicIdentificationPanel.add( l, gbc );

		_password = new JPasswordField( FIELD_WIDTH );
		gbc.gridx = 1;
		gbc.gridy = row++;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.insets = new Insets( VERT_SPACING, 0, 0, 0 );
		basicIdentificationPanel.add( _password, gbc );
		l.setLabelFor( _password );

		//Build profile panel
		JPanel profilePanel = new JPanel( new GridBagLayout() );

		//add label, instructing user to specify an ODBC profile
		ImageIcon profileLargeImage = new ImageIcon( LogonImages.getProfile() );
		l = new SybLabel( _res.get( "GENERIC_DATABASE_INSTRUCTIONS" ) );
		l.setIconTextGap( 10 );
		l.setIcon( profileLargeImage );
		l.setAlignmentX( 0.0f );
	
		//Set constraints for the ODBCInstructions label
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 0, 0, VERT_SPACING, 0 );
	
		profilePanel.add( l, gbc );
	
		//add label and text field for DSN
		_dsnProfile = new SybRadioButton( _res.get( "ODBC Data Source Name" ) );

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 0, HORIZ_INDENT, 0, 0 );
		profilePanel.add( _dsnProfile, gbc );


		// Stored MRU lists are ';'-separated and are filtered before being shown. A null or empty
		// list is passed through as is.
		String mruList = Preferences.load( SAVE_PREFIX, SAVE_DSN );
		if (mruList != null && mruList.length() != 0) {
			mruList = removeBogusDataSources(mruList);
		}
		_dsn = new MRUComboBox(mruList);
		new FontHelper( _dsn );
		setMRUComboBoxPreferredWidth( _dsn, 40 );

		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 30, 0, 0 );
		profilePanel.add( _dsn, gbc );
	
		//Browse button
		_browseDSN = new SybButton( _res.get( "&Browse..." ) );
		_browseDSN.addActionListener(this);
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets( 0, HORIZ_SPACING, 0, 0 );
		profilePanel.add( _browseDSN, gbc );

		//Use the ODBC Administrator, which can configure Data Source Names

		if (System.getProperty("os.name").indexOf("Windows") >= 0) {
			_openODBCAdmin = new SybButton(new ImageIcon( LogonImages.getOdbc()));
			_openODBCAdmin.setMargin(new Insets(2, 2, 2, 2));
			_openODBCAdmin.setToolTipText(_res.get("ODBCAdminToolTip"));
			_openODBCAdmin.addActionListener(this);
			gbc.gridx = 3;
			gbc.gridy = 2;
			gbc.weightx = 0.0;
			gbc.gridwidth = 1;
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets( 0, HORIZ_SPACING, 0, 0 );
		
			profilePanel.add( _openODBCAdmin, gbc );
		}
		
		//add label and text field for file DSN
		_fdsnProfile = new SybRadioButton( _res.get( "FDSN_PROFILE" ) );

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 0, HORIZ_INDENT, 0, 0 );
		gbc.anchor = GridBagConstraints.WEST;
		profilePanel.add( _fdsnProfile, gbc );

		mruList = Preferences.load( SAVE_PREFIX, SAVE_FDSN );
		if (mruList != null && mruList.length() != 0) {
			mruList = removeBogusDataSourceFiles(mruList);
		}
		_fdsn = new MRUComboBox(mruList);
		new FontHelper( _fdsn );
		setMRUComboBoxPreferredWidth( _fdsn, 40 );

		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.weightx = 1.0;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 30, 0, 0 );
		profilePanel.add( _fdsn, gbc );
	
		//Browse button
		_browseFDSN = new SybButton( _res.get( "&Browse..." ) );
		_browseFDSN.addActionListener(this);
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets( 0, HORIZ_SPACING, 0, 0 );
		profilePanel.add( _browseFDSN, gbc );
	
		//group the radio buttons
		ButtonGroup group = new ButtonGroup();
		group.add(_dsnProfile);
		group.add(_fdsnProfile);

		// The default radio is chosen before the item listeners are attached, so no enableControls
		// call happens here; createGUI calls it afterwards. A non-empty FILEDSN parameter selects
		// the file data source.
		if (_initialConnectionInfo == null) {
			//select the dsn profile button by default
			_dsnProfile.setSelected(true);
		} else {
			//select the fdsn button if a fdsn was set
			String fdsn = _initialConnectionInfo.getParameter( "FILEDSN" );
			if (fdsn != null && fdsn.length() > 0) {
				_fdsnProfile.setSelected(true);
			
			} else {
				//select the dsn profile button by default
				_dsnProfile.setSelected(true);
			}
		}
		
		//add item listeners to enable/disable controls
		_dsnProfile.addItemListener(this);
		_fdsnProfile.addItemListener(this);

		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		gbc.gridy = 0;
		p.add( basicIdentificationPanel, gbc );

		gbc.gridy = 1;
		gbc.insets.top = VERT_SPACING;
		gbc.insets.bottom = VERT_SPACING;
		p.add( new JSeparator(), gbc );

		gbc.insets.top = 0;
		gbc.insets.bottom = 0;

		gbc.gridy = 2;
		p.add( profilePanel, gbc );

		gbc.gridy = 3;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		p.add( Box.createVerticalGlue(), gbc );

		//Disable the DSN browse button when the registry is not available
		if (!Registry.isInstalled()) {
			_browseDSN.setEnabled(false);
		}
	
		return p;
	}
	
	/**
	 * Purge bogus entries in the MRU list for data source files
	 */
	private String removeBogusDataSourceFiles(String mruList) {
		StringBuffer newValue = new StringBuffer();
		if (Registry.isInstalled()) {
			StringTokenizer tokenizer = new StringTokenizer(mruList, ";");
			while(tokenizer.hasMoreTokens()) {
				File file = new File(tokenizer.nextToken());
				// An entry is kept if the file exists or if it is a bare name with no folder part,
				// which is kept unchecked. Kept entries are rejoined with ';', so an all-bogus
				// list becomes an empty string.
				if (file.exists() || file.getParent() == null) {
					if (newValue.length() > 0) {
						newValue.append(";");
					}
					newValue.append(file);
				}
			}
		} else {
			// no registry available: keep the list unchanged
			newValue.append(mruList);
		}
		return newValue.toString();
	}

	/**
	 * Purge bogus DSNs from the MRU list.
	 */
	private String removeBogusDataSources(String mruList) {
		StringBuffer newValue = new StringBuffer();
		if (Registry.isInstalled()) {
			StringTokenizer tokenizer = new StringTokenizer(mruList, ";");
			while (tokenizer.hasMoreTokens()) {
				String dsn = tokenizer.nextToken();
				// Names that ODBCUtils.isValidDSN rejects are dropped; kept names are rejoined
				// with ';'.
				if (ODBCUtils.isValidDSN(dsn)) {
					if (newValue.length() > 0) {
						newValue.append(";");
					}
					newValue.append(dsn);
				}
			}
		} else {
			// no registry available: keep the list unchanged
			newValue.append(mruList);
		}
		return newValue.toString();
	}

	/**
	 * Set the preferred width of the MRUCombo box, if default it's too big.
	 */
	private static void setMRUComboBoxPreferredWidth(MRUComboBox comboBox, int charCount)
	{
		Dimension maxSize = comboBox.getPreferredSize();
		// The width is capped at charCount widths of 'm'. With 'm' 9 pixels wide and 40
		// characters, the cap is 360 pixels. The box is only ever narrowed, and its height is
		// kept.
		int maxWidth = comboBox.getFontMetrics( comboBox.getFont() ).charWidth( 'm' ) * charCount;
		if (maxSize.width > maxWidth) {
			maxSize.width = maxWidth;
			comboBox.setPreferredSize(maxSize);
		}
	}

	/**
	 * Creates the graphical elements in the second, or "Advanced" page
	 */
	private JPanel createAdvancedPanel()
	{
		int row = 0;

		JPanel advancedPanel = new JPanel();
		advancedPanel.setName( _res.get( "OTHER_TAB" ) );
		advancedPanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		advancedPanel.setLayout( new GridBagLayout() );

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 1;

		SybLabel l = new SybLabel( _res.get( "Enter connection parameters, one per line, in the form \"name=value\"" ) );

		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.weightx = 0.0;
		gbc.insets = new Insets( 0, 0, VERT_SPACING, 0 );
		advancedPanel.add( l, gbc );

		_advanced = new SybTextArea();
        _advanced.setTabMovesFocus(true);
		JScrollPane scrollpane = new JScrollPane( _advanced );
		gbc.gridx = 0;
		gbc.gridy = row++;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		advancedPanel.add( scrollpane, gbc );
		l.setLabelFor(_advanced);

		return advancedPanel;
	}

	/**
	 * Enables/disables the controls depending on what options are currently checked
	 */
	private void enableControls()
	{
		boolean enableDSN = _dsnProfile.isSelected();
		boolean enableFDSN = _fdsnProfile.isSelected();

		_dsn.setEnabled(enableDSN);
		_browseDSN.setEnabled(enableDSN && Registry.isInstalled());
		if (_openODBCAdmin != null) {
			_openODBCAdmin.setEnabled(enableDSN);
		}
		_fdsn.setEnabled(enableFDSN);
		_browseFDSN.setEnabled(enableFDSN);
	}

	/**
	 * Sets the initial values to any initial connection info
	 */
	private void setInitialValues()
	{
		resetControls();
		if( _initialConnectionInfo != null )
		{
			setInitialValues( _initialConnectionInfo );
		}
	}

	/**
	 * Sets the initial values to the given connection info
	 */
	private void setInitialValues( GenericConnectionInfo ci )
	{
		ci.getParameterNames();

		_userid.setText( ci.getUserName() );
		_password.setText( ci.getPassword() );

		String dsn = ci.getParameter( "DSN" );
		// A null parameter means absent; an empty string still selects the radio. When both DSN
		// and FILEDSN are present, the file data source ends up selected because it is set last.
		if( dsn != null ) {
			_dsnProfile.setSelected( true );
			_dsn.setSelectedItem( dsn );
		}
		
		String fdsn = ci.getParameter( "FILEDSN" );
		if( fdsn != null ) {
			_fdsnProfile.setSelected( true );
			_fdsn.setSelectedItem( fdsn );
		}

		if( _advanced != null ) {
			StringBuffer text = new StringBuffer(64);
			Enumeration e = ci.getParameterNames();
			while( e.hasMoreElements() ) {
				String name = (String)e.nextElement();
				String val = ci.getParameter( name );
				// UID, PWD, DSN and FILEDSN have fields of their own. Every other parameter
				// becomes one "name=value" line, the same form getConnectionInfo reads back. Names
				// are compared case-sensitively.
				if( name.equals( "UID" ) || name.equals( "PWD" ) || name.equals( "DSN" ) || name.equals( "FILEDSN" ) ) {
					continue; // these have fields of their own
				}
				if( text.length() > 0 ) {
					text.append( '\n' );
				}
				text.append( name );
				text.append( '=' );
				text.append( val );
			}

			_advanced.setText( text.toString() );
		}
	}

	/**
	 * Sets the initial values to the "reset" state
	 */
	private void resetControls()
	{ 
		// The selection is cleared first, then the first MRU entry is picked. An empty list leaves
		// the combo with no selection.
		_dsn.setSelectedItem( null );

		if( _dsn.getItemCount() > 0 ) {
			_dsn.setSelectedIndex( 0 );
		}
		
		_fdsn.setSelectedItem( null );

		if( _fdsn.getItemCount() > 0 ) {
			_fdsn.setSelectedIndex( 0 );
		}

		if( _advanced != null ) {
			_advanced.setText("");
		}
	}

	/**
	 * Destroy the GUI resources
	 */
	private void destroyGUI()
	{
        // Nothing happens if the panel was never built or was already destroyed. Listeners are
        // removed before their references are dropped.
        if (_panel != null) {
            _tabbedPane = null;
            _identificationPanel = null;
            _advancedPanel = null;
			
			_dsn = null;
			_fdsn = null;
			_advanced = null;
			
			// These controls exist whenever the panel exists, in both modes; only the ODBC
			// administrator button is optional.
			_dsnProfile.removeItemListener(this);
			_dsnProfile = null;

			_fdsnProfile.removeItemListener(this);
			_fdsnProfile = null;
			
			_browseDSN.removeActionListener(this);
			_browseDSN = null;
			
			if (_openODBCAdmin != null) {
				_openODBCAdmin.removeActionListener(this);
				_openODBCAdmin = null;
			}				

			_browseFDSN.removeActionListener(this);
			_browseFDSN = null;

            DialogUtils.removeComponents( _panel );
            _panel = null;
        }
	}

	/**
	 * Process button clicks
	 */
	public void actionPerformed( ActionEvent e )
	{
		Object o = e.getSource();
		
		if( o == _browseDSN ) {
			handleBrowseDSN();
		} else if(o == _browseFDSN) {
			handleBrowseFDSN();
		} else if (o == _openODBCAdmin) {
			handleOpenODBCAdmin();
		}
	}

	/**
	 * Process check box events
	 */
	public void itemStateChanged( ItemEvent e )
	{
		Object o = e.getSource();

		if( o == _dsnProfile || o == _fdsnProfile )
 		{
			enableControls();
		}
	}
	
	// open the ODBC administrator.
	private void handleOpenODBCAdmin() {
		ODBCUtils.openODBCAdministrator(getParentWindow());
	}

	/**
	 * Prompt the user for a logical DSN with the DSN browse dialog.
	 */
	private void handleBrowseDSN() {
		String profile = _dsn.getStringValue();
		BrowseDSNDialog browse;

		Window owner = getParentWindow();
		// The parent window must be a Frame or a Dialog.
		if( owner instanceof Frame ) {
			browse = new BrowseDSNDialog((Frame)owner );

		} else {
			browse = new BrowseDSNDialog((Dialog)owner );
		}
		
		if (browse.create(profile)) {
			String dsn = browse.getDSN();
			_dsn.setSelectedItem(dsn);
		}
	}

	/**
	 * Prompt the user for a physical DSN using a SybFileChooser.
	 */
	private void handleBrowseFDSN()
	{
		SybFileChooser chooser = new SybFileChooser( 17 );

		// The start folder comes from the last saved folder, then the ODBC default file data
		// source folder, then the working directory.
		String topFolderPathName = Preferences.load( SAVE_PREFIX, SAVE_LAST_FDSN_FOLDER );
		if( topFolderPathName == null )
		{
			topFolderPathName = ODBCUtils.getDefaultFileDSNFolder();
			if( topFolderPathName == null )
			{
				topFolderPathName = System.getProperty( "user.dir" );
			}
		}
		File topFolder = new File( topFolderPathName );

		String fileName = _fdsn.getStringValue();
		File currentFile = null;
		if( fileName != null ) {
			currentFile = new File( fileName );
		}

		chooser.setTitle( _res.get( "ODBC Data Source File" ) );
		
		if( chooser.showDialog( getParentWindow(), topFolder, currentFile ) ) {
			File selectedFile = chooser.getSelectedFile();
			
			_fdsn.setSelectedItem( selectedFile.toString() );
			
			// The folder of the chosen file is remembered for the next browse.
			Preferences.save( SAVE_PREFIX, SAVE_LAST_FDSN_FOLDER, selectedFile.getParent() );
		}
	}

	/**
	 * Return the parent window of the logon panel
	 */
	private Window getParentWindow() {
		return (Window) SwingUtilities.getAncestorOfClass(Window.class, _panel);
	}


	/**
	 * Encapsulates the connection parameters as an abstract ConnectionInfo
	 */
	public AbstractConnectionInfo getConnectionInfo()
	{
		// If we never got the UI displayed.
		// simply return the current state
		if( _panel == null )
		{
			// Before the panel exists, no field values are read; the result is built from the
			// initial connection info alone.
			return new GenericConnectionInfo( _initialConnectionInfo );
		}

		GenericConnectionInfo gci = new GenericConnectionInfo();

		gci.setUserName( _userid.getText() );
		gci.setPassword( _password.getText() );

		if( _dsnProfile.isSelected() )
		{

			String dsn = _dsn.getStringValue();
			if( dsn != null && dsn.length() != 0 )
			{
				gci.setParameter( "DSN", dsn );
			}
		} else if( _fdsnProfile.isSelected() ) {
			String fdsn = _fdsn.getStringValue();
			if( fdsn != null && fdsn.length() != 0 )
			{
				gci.setParameter( "FILEDSN", fdsn );
			}
		}

		if( _advanced != null  )
		{
			String text = _advanced.getText().trim();
	    	
			if( text.length() != 0 )
			{
				StringTokenizer tokenizer = new StringTokenizer( text, "\n\r" );
				while( tokenizer.hasMoreTokens() ) {
					String parm = tokenizer.nextToken();
					if( parm.length() == 0 ) continue;
					int equalPos = parm.indexOf( '=' );
					// Lines with no '=' or with '=' as the first character are skipped. Name and
					// value are trimmed after the split at the first '='.
					if( equalPos < 1 ) continue;
					gci.setParameter( parm.substring( 0, equalPos ).trim(),
						parm.substring( equalPos + 1 ).trim() );
				}
			}
		}
		
		return gci;
	}

	/**
	 * Attempt to connect to the database with the information in the panel
	 */
	public Connection connect(
			ArrayList<SQLWarning> warningList,
			AbstractConnectionInfo absci,
			ClassLoader classLoader ) {
		Connection conn = null;
		GenericConnectionInfo ci = null;
		
		if( absci instanceof GenericConnectionInfo )
		{
			ci = (GenericConnectionInfo)absci;
		}

		// If there is no panel, then just use
		// the given connection information
		if( _panel == null )
		{
			// The initial info is the base, and the caller's info is merged into it.
			GenericConnectionInfo gci = new GenericConnectionInfo( _initialConnectionInfo );
			if( ci != null )
			{
				gci.merge( ci );
			}
			
			if( classLoader != null )
			{
				gci.setClassLoader( classLoader );
			}

			try
			{
				conn = gci.getConnection();
			}
			catch( Exception e )
			{
				// With no panel there is nowhere to show the error, so it is kept for
				// setInitialFocus to report later; null is returned.
				_initialException = e;
			}
		} else {
			// The panel exists.  Use the user's supplied
			// connection information

			conn = connectFromUI( warningList, ci, classLoader );
		}

		return conn;
	}

	private Connection connectFromUI(ArrayList<SQLWarning> warningList,
	                                 GenericConnectionInfo ci,
	                                 ClassLoader classLoader)
	{
		// Panel values come first, then the class loader, then the caller's info is merged in.
		GenericConnectionInfo gci = (GenericConnectionInfo)getConnectionInfo();
		
		Connection conn = null;

		if( classLoader != null )
		{
			gci.setClassLoader( classLoader );
		}

		if( ci != null )
		{
			gci.merge( ci );
		}

		try {
			conn = gci.getConnection();
			// Warnings are copied to the caller's list and then cleared on the connection, so they
			// are not read from it again.
			if( conn != null && warningList != null ) {
				SQLWarning warning = conn.getWarnings();
				while( warning != null ) {
					warningList.add( warning ); // copy each warning
					warning = warning.getNextWarning();
				}
				conn.clearWarnings();
			}
		}
		catch( SQLException e )
		{
			// Only SQLException is caught; it is shown here, and null is returned.
			displayError( e );
		}

		return conn;
	}

	/**
	 * Display a SQL error on the current logon source panel
	 */
	public void reportConnectionFailure( Exception e )
	{
		displayError( e );
	}

	/**
	 * Displays a connection error to the user
	 */
	private void displayError( Exception e )
	{
		if( e instanceof ClassNotFoundException )
		{
			handleDriverNotFound( e );
		} else if( e instanceof SQLException )
		{
			handleSQLException( (SQLException)e );
		} else {
			handleGenericException( e );
		}
	}

	/**
	 * Displays a generic exception to the user
	 */
	private void handleGenericException( Exception e )
	{
		StringBuffer prefix = new StringBuffer();

		displayConnectionError( e.getLocalizedMessage(), null, prefix.toString() );
	}

	/**
	 * Displays connection problems from a SQLException
	 */
	private void handleSQLException( SQLException e ) {
		final StringBuffer prefix = new StringBuffer();
		String lineSep = System.getProperty( "line.separator" );
		String remedy = null;
		String description = null;

		SQLException first = e;
		SQLException second = first.getNextException();
        
		String sqlstate = first.getSQLState();
		// look for the most common problem, "unknown data source"
		int ODBCPrefixIndex = first.getMessage().indexOf( "[Microsoft][ODBC Driver Manager]" );
		// Only an error raised by the ODBC driver manager with SQL state IM002 (data source name
		// not found) gets the "unknown data source" text. The user is taken back to the
		// Identification tab and focus goes to the combo box of the selected source type. Any
		// other error shows the driver message with its ODBC header stripped.
		if( ODBCPrefixIndex != -1 && sqlstate.equals("IM002") )
		{
			if( _tabbedPane != null )
			{
				_tabbedPane.setSelectedComponent( _identificationPanel );
			}
			
			if( _fdsnProfile.isSelected() )
			{
				_fdsn.requestFocus();
			} else {
				_dsn.requestFocus();
			}

			description = _res.get( "UnknownODBCDataSource" );
			remedy = _res.get( "UnknownODBCDataSourceRemedy" );
		} else {
			description = ODBCUtils.stripODBCHeader( first.getLocalizedMessage() );
			
			// The chained exception's message goes ahead of the main error details.
			if( second != null ) {
				prefix.append( ODBCUtils.stripODBCHeader( second.getLocalizedMessage() ) + lineSep );
			}
		}
		
		displayConnectionError( e, description, remedy, prefix.toString() );
	}

	/**
	 * Displays a generic "could not load the driver" error
	 */
	private void handleDriverNotFound( Exception e )
	{
		String lineSep = System.getProperty( "line.separator" );

		StringBuffer text = new StringBuffer(128);
		text.append( _res.get( "Missing JDBC driver" ) );
		text.append( lineSep );
		text.append( e.getLocalizedMessage() );
		text.append( lineSep );
		text.append( lineSep );
		text.append( _res.get( "Classpath" ) );
		text.append( lineSep );

		// Each classpath entry goes on its own indented line.
		String[] classPathEntries = System.getProperty( "java.class.path" ).split( File.pathSeparator );

		for( int i = 0; i < classPathEntries.length; i++ )
		{
			text.append( "    " ); // indent 4 spaces
			text.append( classPathEntries[i] );
			text.append( lineSep );
		}
		
		displayConnectionError( 
			_res.get( "The JDBC driver could not be loaded." ),
		   null,
		   text.toString() );
	}

	/**
	 * Utility function for building "connection parameters" section of
	 * the error dialog
	 */
	private void displayConnectionError( Exception e, String description, String remedy, String preExceptionInfo )
	{
		String lineSep = System.getProperty( "line.separator" );

		// Text from the caller goes first, separated by a line break from the exception details.
		StringBuffer prefix = new StringBuffer( preExceptionInfo );
		
		if( prefix.length() > 0 )
		{
			prefix.append( lineSep );
		}

		prefix.append( e.getLocalizedMessage() );
		prefix.append( lineSep );

		if( e instanceof SQLException )
		{
			prefix.append( _res.getFormatted("\tError code={0}", Integer.toString( ((SQLException)e).getErrorCode() )) );
			prefix.append( lineSep );
			prefix.append( _res.getFormatted("\tSQL state={0}",     ((SQLException)e).getSQLState()) );
			prefix.append( lineSep );

			// Only the first chained exception is added; any later ones are not listed.
			SQLException nextE = ((SQLException)e).getNextException();
			if( nextE != null )
			{
				prefix.append( nextE.getLocalizedMessage() );
				prefix.append( lineSep );
				prefix.append( _res.getFormatted("\tError code={0}", Integer.toString( nextE.getErrorCode() )) );
				prefix.append( lineSep );
				prefix.append( _res.getFormatted("\tSQL state={0}",     nextE.getSQLState()) );
				prefix.append( lineSep );
			}
		}

		displayConnectionError( description, remedy, prefix.toString() );
	}

	/**
	 * Utility function for displaying an error dialog
	 */
	private void displayConnectionError( String description, String remedy, String prefix )
	{
		String lineSep = System.getProperty( "line.separator" );

		StringBuffer text = new StringBuffer();
		text.append( _res.get( "Could not connect to the database" ) );
		text.append( lineSep );
		text.append( lineSep );
		text.append( description );
		if( remedy != null )
		{
			text.append( lineSep );
			text.append( lineSep );
			text.append( remedy );
		}

		final StringBuffer details = new StringBuffer( prefix );
		
		if( details.length() > 0 )
		{
			details.append( lineSep );
		}
		
		details.append( _res.get( "Connection parameters:" ) );
		details.append( lineSep );

		// The parameters listed come from the current panel fields, not from the connection info
		// that failed. The user and password fields are never read here.
		buildConnectionString( new ConnectionStringBuilder()
            {
                /**
				 * Adds a connection parameter to the string buffer
				 */
                public void addParm( String parmName, String parmValue )
                {
                    details.append( _res.getFormatted( "\t{0}={1}", parmName, parmValue ) );
                    details.append( System.getProperty( "line.separator" ) );
                };
            }
		);
		
		String title = "";
		Window owner = getParentWindow();
		if( owner instanceof Frame ) {
			title = ((Frame)owner).getTitle();
		} else {
			title = ((Dialog)owner).getTitle();
		}
		
		DetailsErrorDialog.showDialog( owner, title, text.toString(), details.toString(), null ); 
	}

	/**
	 *  Get the display name for this source
	 */
	public String getDisplayName()
	{
		return _res.get( "GENERIC_ODBC_DATABASE" );
	}
	
	/**
	 *  Get the icon for this source
	 */
	public Icon getIcon()
	{
		return new ImageIcon( LogonImages.getDatabase16() );
	}


	/**
	 * Signal that help is available from this LogonSource.
	 */
	public boolean hasHelp() {
		// Help is available only after setHelpFolder has been given a non-null location.
		return _helpJARLocation != null;
	}

	/**
	 * Show help to the user.
	 */
	public void showHelp()
	{
		// The help manager is created on first use and released in destroy.
		if( _helpManager == null )
		{
			_helpManager = new SAHelpManager( _helpJARLocation,
				_helpPrefix, _helpSuffix );
		}
		
		_helpManager.showHelpIndex( getHelpContextId(), getParentWindow() );
	}
	
	/**
	 * Set the location where help files may be found.
	 * Set to null if no help is available.
	 */
	public void setHelpFolder( String jarLocation, String helpPrefix,
		String helpSuffix )
	{
		_helpJARLocation = jarLocation;
		_helpPrefix = helpPrefix;
		_helpSuffix = helpSuffix;
	}
	
	/**
	 * Returns a list of "tool" components that should be displayed next to
	 * the dialog's buttons.
	 */
	public Object[] getTools() {
		return null;
	}
	
	/**
	 * Notifies the LogonSource that the given tool on the LogonDialog
	 * was clicked.
	 */
	public void notifyToolClicked( int id ) {
	}
	
	/**
	 * Validates the edit fields
	 */
	public boolean validate() {
		return true;
	}

	/**
	 * Called to allow cleanup before the LogonDialog is dismissed
	 * by a cancel button click.
	 */
	public void notifyCancelClicked() {
	}

	/**
	 * Store the classloader for use at connect time
	 */
	public void setClassLoader( ClassLoader classLoader ) {
		_classLoader = classLoader;
	}

	ClassLoader getClassLoader()
	{
		return _classLoader;
	}

	@Override
	public Icon getLargeIcon() {
		return new ImageIcon(LogonImages.getDatabase32x32());
	}

	@Override
	public String getDatabaseTypeTitle() {
		return _res.get("CONNECT_TO_A_GENERIC_ODBC_DATABASE");
	}

	@Override
	public boolean supportsHidingAdvancedOptions() {
		return true;
	}
	
	@Override
	public boolean containsAdvancedOptions()
	{
		// In simplified mode there is no text area, so this is always false.
		return _advanced != null && !_advanced.getText().trim().isEmpty();
	}

	@Override
	public void showAdvancedOptions(boolean show) {
		// The panel must have been created first, through getPanel or getPreferredSize.
		if (_panel == null) {
			throw new IllegalStateException("Panel must be created first");
		}
		
		// The simplified dialog has no tabbed pane or advanced panel, so there is nothing to
		// switch. A request that matches the current state is ignored too, so the flag below flips
		// only on a real change.
		if (_simplified || show == _isShowingAdvancedOptions) {
			return;
		}
		
		JComponent componentToAdd = null;
		if (show == false && _isShowingAdvancedOptions == true) {
			// Emptying the tabs detaches the Identification panel from the tabbed pane before it
			// is placed directly on the outer panel.
			_tabbedPane.removeAll();
			_panel.remove(_tabbedPane);
			_identificationPanel.setVisible(true);
			componentToAdd = _identificationPanel;
			_identificationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			// The colour change is applied on Windows only.
			if (Platform.isWindows()) {
				// match the background of the outer panel
				resetPanelColours(_identificationPanel, _panel.getBackground());
			}
		} else {
			_panel.remove(_identificationPanel);
			_identificationPanel.setVisible(true);
			_identificationPanel.setBorder(BorderFactory.createEmptyBorder( 10, 10, 10, 10 ));
			_advancedPanel.setVisible(true);
			// The tabs are added back in the same order as in createGUI, so index 1 is again the
			// Advanced tab that getHelpContextId maps to page 2.
			_tabbedPane.addTab( _identificationPanel.getName(), _identificationPanel );
			_tabbedPane.addTab( _advancedPanel.getName(), _advancedPanel);
			componentToAdd = _tabbedPane;
		}
		_panel.add(componentToAdd, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
		
		_panel.validate();
		
		_isShowingAdvancedOptions = !_isShowingAdvancedOptions;
		
		// This runs after the swap, so a pending initial exception is reported now; otherwise
		// focus goes to the user field.
		setInitialFocus();
	}

	/**
	 * Recurses through nested JPanels; check boxes and radio buttons are given the colour as well.
	 */
	private void resetPanelColours(JPanel panel, Color color) {
		// set the background of this panel and, recursively, of its child panels
		panel.setBackground(_panel.getBackground());
		for (Component childComponent : panel.getComponents()) {
			if (childComponent instanceof JPanel) {
				resetPanelColours((JPanel) childComponent, color);
			} if (childComponent instanceof JCheckBox || childComponent instanceof JRadioButton) {
				// check boxes and radio buttons get the given colour as well
				childComponent.setBackground(color);
			}
		}	                           
	}
}
