/*
 * Builds the UltraLite page of a logon dialog and opens JDBC connections from it. The page is a
 * Swing panel with fields for user, password, database file and database key, plus free-form
 * name=value parameters, and those values become an UltraLiteConnectionInfo. The host passes
 * initial connection info first; the panel is then built lazily by createGUI and filled by
 * setInitialValues. connect uses the panel's fields, or a clone of the initial info when no panel
 * was ever built. Every connection failure goes through displayError to a handler that ends in a
 * details dialog listing the entered parameters, and destroy drops the widgets and releases the
 * help manager.
 */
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
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTextArea;
import com.sybase.util.win32.Registry;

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
import java.awt.event.KeyEvent;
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
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentListener;

/**
 * A LogonSource for connecting to UltraLite databases.
 * 
 **/
public class UltraLiteDatabaseSource implements LogonSource12, ActionListener {

    /**
     * Preference prefix and keys used to store and reload the recent database file list and the
     * folder of the last browsed file.
     */
    private static final String SAVE_PREFIX = "ULDatabaseSource";
    private static final String SAVE_DATABASE_FILE = "databaseFile";
    private static final String SAVE_LAST_DBF_FOLDER = "lastDBFFolder";

    /**
     * Column count given to the user and password text fields.
     */
    private static final int FIELD_WIDTH = 10;

    /**
     * Layout gaps in pixels. The database key row uses twice HORIZ_INDENT so it sits under the
     * file row.
     */
    private static final int VERT_SPACING = 8;
    private static final int HORIZ_SPACING = 5;
    private static final int HORIZ_INDENT = 16; // Number of pixels to indent

    /**
     * Stays null in simplified mode. Every use checks for null, and getHelpContextId falls back to
     * page 1 help when it is null.
     */
    private JTabbedPane _tabbedPane = null;
    private JPanel _identificationPanel = null;
    private JPanel _advancedPanel = null;

    private SybLabel _useridLabel = null;
    private JTextField _userid = null;
    private SybLabel _passwordLabel = null;
    private JTextField _password = null;
    private MRUComboBox _databaseFile = null;
    private SybButton _browseDatabaseFile = null;
    private SybLabel _databaseKeyLabel = null;
    private JPasswordField _databaseKey = null;

    /**
     * Kept so destroyGUI can detach the listener from the file combo's editor document.
     */
    private DocumentListener _databaseFileDocumentListener = null;

    /**
     * Null in simplified mode, because no advanced panel is created then. Every reader checks for
     * null before use.
     */
    private SybTextArea _advanced = null;

    /**
     * @see #setClassLoader(ClassLoader)
     */
    private ClassLoader _classLoader = null;

    /**
     * Set from the GP_SIMPLIFIED flag. When true, only the identification panel is built and
     * showAdvancedOptions ignores every request.
     */
    private boolean _simplified = false;

    private String _helpJARLocation = null;
    private String _helpPrefix;
    private String _helpSuffix;
    private SAHelpManager _helpManager = null;

    private LogonResourcesBase _res = null;

    /**
     * Root panel, created on the first getPanel call. While it is null, connect and
     * getConnectionInfo work from the initial connection info instead of the fields.
     */
    private JPanel _panel = null;
    private UltraLiteConnectionInfo _initialConnectionInfo = null;
    /**
     * Failure from a connect made without a panel. It is held until setInitialFocus shows it once
     * and clears it.
     */
    private Exception _initialException = null;
    private LogonSourceHost _host = null;

    /**
     * Tool array built once by getTools. notifyToolClicked indexes into it, so getTools must run
     * before any click is reported.
     */
    private Object[] _tools = null;
    /**
     * Starts true because the non-simplified createGUI shows the tabbed layout with the advanced
     * tab. showAdvancedOptions flips it after each layout switch.
     */
    private boolean _isShowingAdvancedOptions = true;

    /**
     * Tool IDs stored in each Tool and matched in notifyToolClicked, so dispatch does not depend
     * on a tool's position in the array.
     */
    private static final int TEST_CONNECTION_TOOL_ID = 1;
    private static final int CE_PROXY_PORT_TOOL_ID = 2;

    /**
     * Only the GP_SIMPLIFIED bit of flags is read. The resource bundle is loaded here because
     * labels, titles and error text all need it, some before any GUI exists.
     */
    public UltraLiteDatabaseSource(int flags) {
        _simplified = ((flags & GP_SIMPLIFIED) != 0);
        _res = LogonResourcesBase.getBundle();
    }

    // //////////////////////////////////////////////////////////////////////////
    // LogonSource12 interface
    // //////////////////////////////////////////////////////////////////////////

    public void setLogonSourceHost(LogonSourceHost host) {
        _host = host;
    }

    public void notifyLogonSourceSelected(boolean isSelected) {
        // The OK button is enabled whether this page is being selected or deselected.
        _host.enableOKButton(true);
    }

    public void notifyConnectOK() {
        // Saves the combo's recent file list only after a successful connect, so the next
        // createGUI preloads it.
        Preferences.save(SAVE_PREFIX, SAVE_DATABASE_FILE, _databaseFile.getMRUList());
    }

    public void setInitialConnectionInfo(AbstractConnectionInfo inInfo) {
        // Info of any other type is ignored, and any earlier initial info is kept.
        if (inInfo instanceof UltraLiteConnectionInfo) {
            _initialConnectionInfo = (UltraLiteConnectionInfo) inInfo;
        }
    }

    public void destroy() {
        // GUI teardown runs first while the widget references are still set. The help manager is
        // released only if showHelp created one.
        destroyGUI();
        _res = null;
        _initialConnectionInfo = null;
        if (_helpManager != null) {
            _helpManager.releaseResources();
            _helpManager = null;
        }
        _host = null;
    }

    public Dimension getPreferredSize() {
        // Builds the GUI if needed, because the size is taken from the real panel.
        return getPanel(0).getPreferredSize();
    }

    public JPanel getPanel(int heightHint) {
        // The height hint is not used. The panel is built once, and later calls return the same
        // instance.
        if (_panel == null) {
            createGUI();
        }
        return _panel;
    }

    public String getHelpContextId() {
        // The second tab (index 1) selects page 2 help. The first tab, and simplified mode where
        // no tabbed pane exists, use page 1 help.
        String helpId = (_tabbedPane == null)
                ? "HELP_UL_DB_SRC_PAGE_1"
                : (_tabbedPane.getSelectedIndex() == 1)
                        ? "HELP_UL_DB_SRC_PAGE_2"
                        : "HELP_UL_DB_SRC_PAGE_1";
        return helpId;

    }

    // //////////////////////////////////////////////////////////////////////////
    // Private Methods
    // //////////////////////////////////////////////////////////////////////////

    private void buildConnectionString(ConnectionStringBuilder b) {

        // Feeds parameters one at a time to the builder. Its only caller is
        // displayConnectionError, which lists them in the error details. A blank user or password
        // is not passed on.
        if (_userid.getText().trim().length() != 0) {
            b.addParm("UID", _userid.getText().trim());
        }
        if (_password.getText().trim().length() != 0) {
            b.addParm("PWD", _password.getText().trim());

        }

        // Database File
        String fileName = _databaseFile.getStringValue();
        if (fileName != null && fileName.length() != 0) {
            b.addParm("DBF", fileName);
        }

        // Database Key (ensure characters are the same as in the GUI)
        char[] keyChars = _databaseKey.getPassword();
        // The key characters are overwritten with the field's echo character, or with '*' when
        // none is set, so the listing shows a mask of the key's length. For example, a
        // five-character key becomes "*****" with echo '*'.
        char echoChar;
        if (_databaseKey.echoCharIsSet()) {
            echoChar = _databaseKey.getEchoChar();
        } else {
            echoChar = '*';
        }

        if (keyChars != null && keyChars.length != 0) {
            for (int i = 0, n = keyChars.length; i < n; i++) {
                keyChars[i] = echoChar;
            }
            b.addParm("DBKEY", new String(keyChars));
        }

        // Advanced
        if (_advanced != null) {
            // Each line is split at its first '=' and both sides are trimmed. Lines without '=' or
            // with a blank name are skipped, so "a = b=c" gives name "a" and value "b=c".
            String advanced = _advanced.getText().trim();
            if (advanced.length() != 0) {
                StringTokenizer lines = new StringTokenizer(advanced, "\n\r");
                while (lines.hasMoreTokens()) {
                    String line = lines.nextToken();
                    int separator = line.indexOf("=");
                    if (separator == -1) {
                        continue;
                    }
                    String name = line.substring(0, separator).trim();
                    if (name.length() != 0) {
                        String value = line.substring(separator + 1).trim();
                        b.addParm(name, value);
                    }
                }
            }
        }
    }

    public void setInitialFocus() {
        // A failure stored by a panel-less connect is shown instead of moving focus. It is cleared
        // so it appears only once.
        if (_initialException != null) {
            displayError(_initialException);
            _initialException = null;
        } else {
            _userid.requestFocus();
        }
    }

    private void createGUI() {
        // The main panel
        _panel = new JPanel();
        BoxLayout boxLayout = new BoxLayout(_panel, BoxLayout.Y_AXIS);
        _panel.setLayout(boxLayout);

        // Simplified mode puts the identification panel directly in the root panel. Otherwise both
        // panels become tabs, which matches the initial true value of _isShowingAdvancedOptions.
        if (_simplified) {
            _identificationPanel = createIdentificationPanel();
            _panel.add(_identificationPanel);
        } else {
            // The override ignores selection requests while the pane has no tabs. That state
            // occurs after showAdvancedOptions(false) empties the pane, and handleSQLException can
            // still ask to select the identification panel then.
            _tabbedPane = new JTabbedPane() {

				public void setSelectedComponent(Component component) {
					if (getTabCount() > 0) {
						super.setSelectedComponent(component);
					}
				}

            };
            
            _identificationPanel = createIdentificationPanel();
            _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
            _advancedPanel = createAdvancedPanel();
            _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);
            _panel.add(_tabbedPane);
        }

        // Remove the Enter key binding from the user and password fields.
        KeyStroke enterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Removes the Enter binding from the two fields' keymaps. This must come after
        // createIdentificationPanel, which creates _userid and _password.
        _userid.getKeymap().removeKeyStrokeBinding(enterKey);
        _password.getKeymap().removeKeyStrokeBinding(enterKey);
        // Values are loaded before enableControls, so the enabled state of the key field reflects
        // the database file actually loaded.
        setInitialValues();
        enableControls();
    }

    /**
     * Creates the identification panel. This panel requests the user id and password and identifies the database.
     * 
     * @return The panel.
     */
    private JPanel createIdentificationPanel() {
        // Identification panel
        int y = 0;
        // One constraints object is reused for every cell, so each block resets the gridx, gridy,
        // gridwidth, weightx, insets and fill it depends on. y is advanced only after the last
        // cell of a row. It keeps counting into the database panel, whose rows start where the
        // user rows ended.
        JPanel userInfo = new JPanel(new GridBagLayout());
        GridBagConstraints loginPanelConstraints = new GridBagConstraints();
        loginPanelConstraints.anchor = GridBagConstraints.WEST;
        loginPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        loginPanelConstraints.gridwidth = 1;

        // Introductory text
        Icon icon = new ImageIcon(LogonImages.getIdentification());
        assert (icon != null) : "The identification image is missing";
        SybLabel explanation = new SybLabel(_res
                .get("The following values are used to identify yourself to the database"));
        explanation.setIconTextGap(10);
        explanation.setIcon(icon);
        loginPanelConstraints.gridx = 0;
        loginPanelConstraints.gridy = y++;
        loginPanelConstraints.weightx = 1.0;
        loginPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        loginPanelConstraints.insets = new Insets(0, 0, VERT_SPACING, 0);
        userInfo.add(explanation, loginPanelConstraints);

        // User ID
        _useridLabel = new SybLabel(_res.get("User:"));
        loginPanelConstraints.gridx = 0;
        loginPanelConstraints.gridy = y;
        loginPanelConstraints.weightx = 0.0;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.insets = new Insets(0, HORIZ_INDENT, 0, HORIZ_SPACING);
        userInfo.add(_useridLabel, loginPanelConstraints);

        _userid = new JTextField(FIELD_WIDTH);
        // The FontHelper is constructed only for its effect on the field, and its reference is not
        // kept.
        new FontHelper(_userid);
        loginPanelConstraints.gridx = 1;
        loginPanelConstraints.gridy = y++;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.weightx = 1.0;
        loginPanelConstraints.insets = new Insets(0, 0, 0, 0);
        userInfo.add(_userid, loginPanelConstraints);
        _useridLabel.setLabelFor(_userid);

        // Password
        _passwordLabel = new SybLabel(_res.get("Password:"));
        loginPanelConstraints.gridx = 0;
        loginPanelConstraints.gridy = y;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.weightx = 0.0;
        loginPanelConstraints.insets = new Insets(VERT_SPACING, HORIZ_INDENT, 0, HORIZ_SPACING);
        userInfo.add(_passwordLabel, loginPanelConstraints);

        _password = new JPasswordField(FIELD_WIDTH);
        loginPanelConstraints.gridx = 1;
        loginPanelConstraints.gridy = y++;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.weightx = 1.0;
        loginPanelConstraints.insets = new Insets(VERT_SPACING, 0, 0, 0);
        userInfo.add(_password, loginPanelConstraints);
        _passwordLabel.setLabelFor(_password);

        // Database
        JPanel databasePanel = new JPanel(new GridBagLayout());

        // Introductory text
        icon = new ImageIcon(LogonImages.getDatabase32x32());
        assert (icon != null) : "The large database image is missing";
        explanation = new SybLabel(_res
                .get("The following information identifies the database"));
        explanation.setIconTextGap(10);
        explanation.setIcon(icon);
        explanation.setAlignmentX(SybLabel.LEFT_ALIGNMENT);
        loginPanelConstraints.gridx = 0;
        loginPanelConstraints.gridy = y++;
        loginPanelConstraints.weightx = 1.0;
        loginPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
        loginPanelConstraints.insets = new Insets(0, 0, VERT_SPACING, 0);
        databasePanel.add(explanation, loginPanelConstraints);

        // Database File
        SybLabel fileLabel = new SybLabel(_res.get("Database file:"));
        loginPanelConstraints.gridx = 0;
        loginPanelConstraints.gridy = y;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.weightx = 0.0;
        loginPanelConstraints.fill = GridBagConstraints.NONE;
        loginPanelConstraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(fileLabel, loginPanelConstraints);

        // The combo is preloaded with the saved recent-file list. Its preferred width is capped
        // near 40 'm' widths so long paths do not widen the dialog.
        _databaseFile = new MRUComboBox(Preferences.load(SAVE_PREFIX, SAVE_DATABASE_FILE));
        new FontHelper(_databaseFile);
        setComboBoxPreferredWidth(_databaseFile, 40);
        loginPanelConstraints.gridx = 1;
        loginPanelConstraints.gridy = y;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.weightx = 1.0;
        loginPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        loginPanelConstraints.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(_databaseFile, loginPanelConstraints);
        fileLabel.setLabelFor(_databaseFile);

        _browseDatabaseFile = new SybButton(_res.get("&Browse..."));
        _browseDatabaseFile.addActionListener(this);
        loginPanelConstraints.gridx = 2;
        loginPanelConstraints.gridy = y++;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.fill = GridBagConstraints.NONE;
        loginPanelConstraints.weightx = 0.0;
        loginPanelConstraints.insets = new Insets(0, 0, VERT_SPACING, 0);
        databasePanel.add(_browseDatabaseFile, loginPanelConstraints);

        // Database Key
        SybLabel keyLabel = new SybLabel(_res.get("Database key:"));
        loginPanelConstraints.gridx = 0;
        loginPanelConstraints.gridy = y;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.weightx = 0.0;
        loginPanelConstraints.fill = GridBagConstraints.NONE;
        // The key label is indented by twice HORIZ_INDENT so it reads as belonging to the database
        // file row above.
        loginPanelConstraints.insets = new Insets(0, 2 * HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(keyLabel, loginPanelConstraints);

        _databaseKey = new JPasswordField();
        loginPanelConstraints.gridx = 1;
        loginPanelConstraints.gridy = y++;
        loginPanelConstraints.gridwidth = 1;
        loginPanelConstraints.weightx = 1.0;
        loginPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        loginPanelConstraints.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        databasePanel.add(_databaseKey, loginPanelConstraints);
        keyLabel.setLabelFor(_databaseKey);
        _databaseKeyLabel = keyLabel;

        // Enable database key when database file is entered.
        JTextField dbFileEditor = (JTextField) _databaseFile.getEditor().getEditorComponent();
        _databaseFileDocumentListener = new UltraLiteDatabaseFileListener(this);
        dbFileEditor.getDocument().addDocumentListener(_databaseFileDocumentListener);

        // Main panel
        JPanel panel = new JPanel(new GridBagLayout());
        // The panel name doubles as the tab title when the panel is added to the tabbed pane.
        panel.setName(_res.get("Identification"));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints panelConstraints = new GridBagConstraints();
        panelConstraints.anchor = GridBagConstraints.WEST;
        panelConstraints.gridx = 0;
        panelConstraints.gridy = 0;
        panelConstraints.fill = GridBagConstraints.HORIZONTAL;
        panel.add(userInfo, panelConstraints);
        panelConstraints.gridy = 1;
        panelConstraints.insets = new Insets(8, 0, 8, 0);
        panel.add(new JSeparator(), panelConstraints);
        panelConstraints.gridy = 2;
        panelConstraints.insets = new Insets(0, 0, 0, 0);
        panel.add(databasePanel, panelConstraints);
        panelConstraints.gridy = 3;
        panelConstraints.weightx = 1.0;
        panelConstraints.weighty = 1.0;
        panelConstraints.fill = GridBagConstraints.BOTH;
        // Vertical glue in the last row takes all spare height, so the content stays at the top of
        // the tab.
        panel.add(Box.createVerticalGlue(), panelConstraints);
        return panel;
    }

    /**
     * Limits the preferred width of a JComboBox to a specified number of characters. This method is useful for
     * setting the width of a JComboBox that contains relatively long entries (such as file names). If the current
     * preferred width is not larger than that number of characters, then no resizing occurs.
     * 
     * @param box
     *            the combo box to resize
     * @param charCount
     *            the preferred number of characters to be displayed in the combo box
     */
    private static void setComboBoxPreferredWidth(JComboBox box, int charCount) {
        // Uses the width of 'm' as the width of one character. For example, with 'm' at 8 px and
        // charCount 40 the limit is 320: a preferred width of 500 is cut to 320, while 300 is left
        // as is.
        Dimension comboBoxSize = box.getPreferredSize();
        FontMetrics fontMetrics = box.getFontMetrics(box.getFont());
        int totalCharWidth = fontMetrics.charWidth('m') * charCount;
        if (comboBoxSize.width > totalCharWidth) {
            comboBoxSize.width = totalCharWidth;
            box.setPreferredSize(comboBoxSize);
        }
    }

    private JPanel createAdvancedPanel() {
        // Advanced panel
        int y = 0;
        // One explanatory label sits above a scrolling text area that takes all extra space in
        // both directions.
        JPanel advancedPanel = new JPanel(new GridBagLayout());
        GridBagConstraints advancedPanelConstraints = new GridBagConstraints();
        advancedPanelConstraints.anchor = GridBagConstraints.WEST;

        // Introductory text
        SybLabel explanation = new SybLabel(_res
                .get("Enter connection parameters, one per line, in the form \"name=value\""));
        explanation.setAlignmentX(SybLabel.LEFT_ALIGNMENT);
        advancedPanelConstraints.gridx = 0;
        advancedPanelConstraints.gridy = y++;
        advancedPanelConstraints.insets = new Insets(0, 0, VERT_SPACING, 0);
        advancedPanel.add(explanation, advancedPanelConstraints);

        // Text Area
        _advanced = new SybTextArea();
        // The Tab key moves focus out of the area instead of inserting a tab character.
        _advanced.setTabMovesFocus(true);
        JScrollPane scrollPane = new JScrollPane(_advanced);
        advancedPanelConstraints.gridx = 0;
        advancedPanelConstraints.gridy = y++;
        advancedPanelConstraints.weightx = 1.0;
        advancedPanelConstraints.weighty = 1.0;
        advancedPanelConstraints.fill = GridBagConstraints.BOTH;
        advancedPanel.add(scrollPane, advancedPanelConstraints);
        explanation.setLabelFor(_advanced);

        // Main panel
        JPanel tabPanel = new JPanel(new GridBagLayout());
        // The name is used as the tab title.
        tabPanel.setName(_res.get("OTHER_TAB"));
        tabPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints panelConstraints = new GridBagConstraints();
        panelConstraints.anchor = GridBagConstraints.WEST;
        panelConstraints.gridx = 0;
        panelConstraints.weightx = 1.0;
        panelConstraints.gridy = 0;
        panelConstraints.insets = new Insets(0, 0, 0, 0);
        panelConstraints.weighty = 1.0;
        panelConstraints.fill = GridBagConstraints.BOTH;
        tabPanel.add(advancedPanel, panelConstraints);
        return tabPanel;
    }

    private void enableControls() {
        enableDatabaseKeyField();
    }

    /**
     * Enables or disables the database key fields, depending on whether there is a database file specified.
     */
    final void enableDatabaseKeyField() {
        // Reads the editor's current item rather than the selected item, so text still being typed
        // counts. Any non-empty string enables both the key label and the field, even one made
        // only of spaces.
        boolean enable = false;
        if (_databaseFile != null) {
            Object value = _databaseFile.getEditor().getItem();
            if (value != null) {
                String valueString = value.toString();
                if (valueString != null && valueString.length() > 0) {
                    enable = true;
                }
            }
        }

        _databaseKeyLabel.setEnabled(enable);
        _databaseKey.setEnabled(enable);
    }

    private void setInitialValues() {
        // Fields are cleared first, so nothing from an earlier display survives when there is no
        // initial info.
        resetControls();
        if (_initialConnectionInfo != null) {
            setInitialValues(_initialConnectionInfo);
        }
    }

    private void setInitialValues(UltraLiteConnectionInfo info) {
        // Names are matched case-sensitively: UID, PWD, DBF and DBKEY fill their fields, so "uid"
        // would go to the advanced text. Every other parameter becomes a name=value line,
        // separated by '\n', with its value passed through quoteIfNeeded. For example, parameters
        // UID=u, A=1 and B=2 give user "u" and advanced text "A=1\nB=2". Without an advanced area
        // (simplified mode), the extra parameters are not shown.
        StringBuffer advanced = null;
        for (Enumeration e = info.getParameterNames(); e.hasMoreElements();) {
            String name = e.nextElement().toString();
            String val = info.getParameter(name);
            boolean attr = true;
            if (name.equals("UID")) {
                _userid.setText(val);
            } else if (name.equals("PWD")) {
                _password.setText(val);
            } else if (name.equals("DBF")) {
                _databaseFile.setSelectedItem(val);
            } else if (name.equals("DBKEY")) {
                _databaseKey.setText(val);
            } else {
                attr = false;
            }
            if (!attr) {
                if (advanced == null) {
                    advanced = new StringBuffer(64);
                } else {
                    advanced.append('\n');
                }
                advanced.append(name);
                advanced.append('=');
                advanced.append(UltraLiteConnectionInfo.quoteIfNeeded(val));
            }
        }
        if (advanced != null && _advanced != null) {
            _advanced.setText(advanced.toString());
        }
    }

    private void resetControls() {
        _userid.setText("");
        _password.setText("");
        _databaseKey.setText("");
        if (_advanced != null) {
            _advanced.setText("");
        }
        // default to first on the list of recent files
        _databaseFile.setSelectedItem(null);
        if (_databaseFile.getItemCount() > 0) {
            _databaseFile.setSelectedIndex(0);
        }
    }

    private void destroyGUI() {
        // Does nothing if the GUI was never built.
        if (_panel != null) {
            _tabbedPane = null;
            _identificationPanel = null;
            _advancedPanel = null;
            _userid = null;
            _useridLabel = null;
            _password = null;
            _passwordLabel = null;
            // The document listener is removed while _databaseFile still refers to the combo,
            // because its editor can only be reached through that reference.
            if (_databaseFileDocumentListener != null) {
                ((JTextField) _databaseFile.getEditor().getEditorComponent()).getDocument()
                        .removeDocumentListener(_databaseFileDocumentListener);
                _databaseFileDocumentListener = null;
            }
            _databaseFile = null;
            _databaseKeyLabel = null;
            _databaseKey = null;
            _advanced = null;
            _browseDatabaseFile.removeActionListener(this);
            _browseDatabaseFile = null;

            // The root panel's children are removed only after every widget reference has been
            // dropped.
            DialogUtils.removeComponents(_panel);
            _panel = null;
        }
    }

    // //////////////////////////////////////////////////////////////////////////
    // Implementation of ActionListener
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Called when an action event occurs.
     */
    public void actionPerformed(ActionEvent e) {
        // Only the browse button registers this source as its listener.
        if (e.getSource() == _browseDatabaseFile) {
            handleBrowseDBF();
        }
    }

    private void handleBrowseDBF() {
        SybFileChooser fileChooser = new SybFileChooser(17);
        // Starts in the folder saved by the last successful browse, or in the working directory if
        // none was saved. The combo's current text, if any, is offered as the initial file.
        String lastDir = Preferences.load(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER);
        if (lastDir == null) {
            lastDir = System.getProperty("user.dir");
        }
        File defaultDir = new File(lastDir);
        fileChooser.setTitle(_res.get("Database File"));
        String fileName = _databaseFile.getStringValue();
        File initialValue;
        if (fileName != null && fileName.length() != 0) {
            initialValue = new File(fileName);
        } else {
            initialValue = null;
        }
        // The chooser is given a single filter for the "udb" extension, selected at index 0.
        String[] extensions = { "udb" };
        fileChooser.setFilters(
                new SybFileFilter[] { new SybFileFilter(extensions, _res.get("ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION")) }, 0);

        // On approval, the chosen path goes into the combo and its parent folder is saved for the
        // next browse. Cancelling changes nothing.
        if (fileChooser.showDialog(getParentWindow(), defaultDir, initialValue)) {
            File selected = fileChooser.getSelectedFile();
            _databaseFile.setSelectedItem(selected.toString());
            Preferences.save(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER, selected.getParent());
        }
    }

    private Window getParentWindow() {
        // Nearest Window ancestor of the root panel, used as the parent for dialogs. It is null
        // while the panel is not inside a window.
        return (Window) SwingUtilities.getAncestorOfClass(Window.class, _panel);
    }

    // //////////////////////////////////////////////////////////////////////////
    // LogonSource interface
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Get connection info entered on the panel, or a copy of the initial connection info if the panel was not
     * created.
     */
    public AbstractConnectionInfo getConnectionInfo() {
        // Without a panel, the result is a clone of the initial info, or an empty info if none was
        // given.
        if (_panel == null) {
            return (_initialConnectionInfo == null) ? new UltraLiteConnectionInfo()
                    : (UltraLiteConnectionInfo) _initialConnectionInfo.clone();
        }
        UltraLiteConnectionInfo info = new UltraLiteConnectionInfo();

        // User Name
        String strUserName = _userid.getText().trim();
        // Blank fields become null, so empty values are not set on the info. User, password and
        // file name are trimmed, but the database key is taken exactly as typed.
        if (strUserName.length() == 0) {
            strUserName = null;
        }
        info.setUserName(strUserName);

        // Password
        String strPassword = _password.getText().trim();
        if (strPassword.length() == 0) {
            strPassword = null;
        }
        info.setPassword(strPassword);

        // Database File
        String strFile = _databaseFile.getStringValue().trim();
        if (strFile != null && strFile.length() == 0) {
            strFile = null;
        }
        info.setDatabaseFileName(strFile);

        // Database Key
        String strDatabaseKey = new String(_databaseKey.getPassword());
        if (strDatabaseKey.length() == 0) {
            strDatabaseKey = null;
        }
        info.setDBKey(strDatabaseKey);

        // Advanced
        if (_advanced != null) {
            String advanced = _advanced.getText().trim();
            if (advanced.length() != 0) {
                // Runs of CR and LF collapse to ';' so the lines merge as one connection string.
                // For example, "a=1\r\nb=2" becomes "a=1;b=2". Unlike buildConnectionString, lines
                // without '=' are passed through to mergeConnectionString unchanged.
                advanced = advanced.replaceAll("[\n\r]+", ";");
                info.mergeConnectionString(advanced);
            }
        }
        return info;
    }

    /**
     * Connect to the database using the parameters that were entered into the panel.
     * 
     * @return Connection to database or null if connection was not made.
     */
    public Connection connect(ArrayList<SQLWarning> listSQLWarnings, AbstractConnectionInfo anInfo, ClassLoader loader) {
        Connection conn = null;

        UltraLiteConnectionInfo dblInfo = null;
        // Caller info of any other type is ignored.
        if (anInfo instanceof UltraLiteConnectionInfo) {
            dblInfo = (UltraLiteConnectionInfo) anInfo;
        }

        // Without a panel, errors are not shown here. The exception is stored for setInitialFocus
        // and null is returned. With a panel, connectFromUI reports its own SQL errors.
        if (_panel == null) {
            UltraLiteConnectionInfo coninfo = (UltraLiteConnectionInfo) _initialConnectionInfo.clone();
            if (dblInfo != null) {
                coninfo.merge(dblInfo);
            }
            // The class loader is replaced only when the caller supplies one.
            if (loader != null) {
                coninfo.setClassLoader(loader);
            }
            try {
                conn = coninfo.getConnection();
            } catch (Exception ex) {
                _initialException = ex;
            }
        } else {
            conn = connectFromUI(listSQLWarnings, dblInfo, loader);
        }

        return conn;
    }

    private Connection connectFromUI(ArrayList<SQLWarning> listSQLWarnings, UltraLiteConnectionInfo dblInfo,
            ClassLoader loader) {
        Connection conn = null;
        // The entered field values form the base info. The class loader is set before the caller's
        // info is merged in.
        UltraLiteConnectionInfo coninfo = (UltraLiteConnectionInfo) getConnectionInfo();

        if (loader != null) {
            coninfo.setClassLoader(loader);
        }

        if (dblInfo != null) {
            coninfo.merge(dblInfo);
        }

        try {
            conn = coninfo.getConnection();

            // if the caller gave us a list then
            // return the warnings
            if (listSQLWarnings != null) {
                // check for and report warnings
                SQLWarning warning = conn.getWarnings();
                while (warning != null) {
                    listSQLWarnings.add(warning);
                    warning = warning.getNextWarning();
                }
                conn.clearWarnings();
            }
        } catch (SQLException ex) {
            // Only SQLException is caught and shown. In that case the method returns null, and any
            // other exception propagates to the caller.
            displayError(ex);
        }
        return (conn);
    }

    public void reportConnectionFailure(Exception ex) {
        // Entry point for the host to report a failure through the same dialogs as a failed
        // connect.
        displayError(ex);
    }

    private void displayError(Exception ex) {
        // Driver-not-found errors, SQL errors and all other exceptions each get their own message
        // builder.
        if (ex instanceof ClassNotFoundException) {
            handleDriverNotFound(ex);
        } else if (ex instanceof SQLException) {
            handleSQLException((SQLException) ex);
        } else {
            handleGenericException(ex);
        }
    }

    private void handleGenericException(Exception ex) {
        StringBuffer details = new StringBuffer();
        // The main text is the exception's localized message, with no description and empty
        // details, so the details pane holds only the parameter listing.
        String mainSubject = ex.getLocalizedMessage();
        String errorDescription = null;
        String detailsBuffer = details.toString();
        displayConnectionError(mainSubject, errorDescription, detailsBuffer);
    }

    /**
     * Displays an error to the user for a SQLException
     */
    private void handleSQLException(SQLException sqle) {
        // Build up a more detailed error message.
        // Included are the chained exceptions, if any.
        StringBuffer details = new StringBuffer();
        String eol = System.getProperty("line.separator");
        String mainSubject = null;
        String errorDescription = null;

        SQLException chainedSQLException = sqle.getNextException();

        // See if it is an UltraLite error.
        if (sqle.getMessage().indexOf("[UltraLite Database]") != -1) {
            switch (sqle.getErrorCode()) {
            case -103:
                mainSubject = ODBCUtils.stripODBCHeader(sqle.getLocalizedMessage());
                errorDescription = null;

                if (_tabbedPane != null) {
                    _tabbedPane.setSelectedComponent(_identificationPanel);
                }
                _userid.requestFocus();
                break;

            default:
                mainSubject = ODBCUtils.stripODBCHeader(sqle.getLocalizedMessage());
                errorDescription = null;
                break;
            }

        }

        // Default it just brings back the info from the thrown SQLException.
        else {
            // Microsoft driver manager errors get the same handling.
            if (sqle.getMessage().indexOf("[Microsoft][ODBC Driver Manager]") != -1) {
            }
            // Any other SQL error also shows its stripped message.
            mainSubject = ODBCUtils.stripODBCHeader(sqle.getLocalizedMessage());
            errorDescription = null;

            // Add information from the chained SQLException, if any, to the description.
            if (chainedSQLException != null) {
                details.append(ODBCUtils.stripODBCHeader(chainedSQLException.getLocalizedMessage()));
                details.append(eol);
            }
        }

        String detailsString = details.toString();
        displayConnectionError(sqle, mainSubject, errorDescription, detailsString);
    }

    private void handleDriverNotFound(Exception ex) {
        // Details list a missing-driver heading, the exception message, a blank line, a classpath
        // heading, and then each java.class.path entry on its own line indented four spaces. For
        // example, "a.jar:b.jar" with ':' as the separator gives two entry lines.
        String eol = System.getProperty("line.separator");

        StringBuffer detail = new StringBuffer(128);

        detail.append(_res.get("Missing JDBC driver"));
        detail.append(eol);
        detail.append(ex.getLocalizedMessage());

        detail.append(eol);
        detail.append(eol);

        detail.append(_res.get("Classpath"));
        detail.append(eol);

        String classPath = System.getProperty("java.class.path");
        String[] classPaths = classPath.split(File.pathSeparator);
        for (int i = 0; i < classPaths.length; i++) {
            detail.append("    ");
            detail.append(classPaths[i]);
            detail.append(eol);
        }
        displayConnectionError(_res.get("The JDBC driver could not be loaded."), null, detail.toString());
    }

    private void displayConnectionError(Exception ex, String mainSubject, String errorDescription, String details) {

        String eol = System.getProperty("line.separator");
        // Starts from the given details, adding a line break only if they are non-empty, then
        // appends the exception's own message. For an SQLException, its code and state follow,
        // plus the message, code and state of one chained exception.
        StringBuffer sb2 = new StringBuffer(details);
        if (sb2.length() > 0) {
            sb2.append(eol);
        }
        sb2.append(ex.getLocalizedMessage());
        sb2.append(eol);

        // Add information about the SQLException to the description.
        if (ex instanceof SQLException) {
            SQLException sqle = (SQLException) ex;
            sb2.append(_res.getFormatted("\tError code={0}", Integer.toString(sqle.getErrorCode())));
            sb2.append(eol);
            sb2.append(_res.getFormatted("\tSQL state={0}", sqle.getSQLState()));
            sb2.append(eol);
            SQLException chainedException = sqle.getNextException();
            if (chainedException != null) {
                sb2.append(chainedException.getLocalizedMessage());
                sb2.append(eol);
                sb2.append(
                        _res.getFormatted("\tError code={0}", Integer.toString(chainedException.getErrorCode())));
                sb2.append(eol);
                sb2.append(_res.getFormatted("\tSQL state={0}", chainedException.getSQLState()));
                sb2.append(eol);

            }
        }

        displayConnectionError(mainSubject, errorDescription, sb2.toString());
    }

    /**
     * Displays the connection error message to the user in a dialog.
     * 
     * @param mainSubject
     *            The main text of the message (what happened).
     * @param errorDescription
     *            Additional, human readable, information about the error.
     * @param details
     *            Details of error (ie. stack traces) for experienced users to help figure out what went wrong.
     */
    private void displayConnectionError(String mainSubject, String errorDescription, String details) {
        // The main text is a fixed heading, a blank line and the subject, then the description
        // after another blank line if one was given.
        String eol = System.getProperty("line.separator");

        // The main text of the dialog.
        // The main subject and (optional) description.
        StringBuffer sb = new StringBuffer();
        sb.append(_res.get("Could not connect to the database"));
        sb.append(eol);
        sb.append(eol);
        sb.append(mainSubject);
        if (errorDescription != null) {
            sb.append(eol);
            sb.append(eol);
            sb.append(errorDescription);
        }

        StringBuffer sb2 = new StringBuffer(details);
        if (sb2.length() > 0) {
            sb2.append(eol);
        }
        // The details end with the parameter listing: the user as typed, the password always shown
        // as "***", then each parameter from buildConnectionString. The anonymous builder skips
        // UID and PWD in any letter case, so neither is listed twice and the password is never
        // shown, while the key arrives already masked.
        sb2.append(_res.get("Connection parameters:"));
        sb2.append(eol);
        sb2.append(_res.getFormatted("\tUser={0}", _userid.getText()));
        sb2.append(eol);
        sb2.append(_res.getFormatted("\tPassword={0}", "***"));
        sb2.append(eol);
        buildConnectionString(new ConnectionStringBuilder() {
            public void addParm(String n, String v) {
                if (n.equalsIgnoreCase("UID")) {
                    return;
                }
                if (n.equalsIgnoreCase("PWD")) {
                    return;
                }
                sb2.append(_res.getFormatted("\t{0}={1}", n, v));
                sb2.append(eol);
            }
        });

        // The dialog title is copied from the parent window: a Dialog's title if it is one,
        // otherwise a Frame's.
        Window win = getParentWindow();
        String title;
        if (win instanceof Dialog) {
            title = ((Dialog) win).getTitle();
        } else {
            title = ((Frame) win).getTitle();
        }
        DetailsErrorDialog.showDialog(win, title, sb.toString(), sb2.toString(), null);

    }

    public String getDisplayName() {
        return _res.get("ULTRALITE_DISPLAY_NAME");
    }

    public Icon getIcon() {
        return new ImageIcon(LogonImages.getUltralite());
    }

    public boolean hasHelp() {
        // Help is available only after setHelpFolder has been given a non-null JAR location.
        return _helpJARLocation != null;
    }

    public void showHelp() {
        // The help manager is created on the first request and reused. The help topic follows the
        // currently selected tab.
        if (_helpManager == null) {
            _helpManager = new SAHelpManager(_helpJARLocation, _helpPrefix, _helpSuffix);
        }
        _helpManager.showHelpIndex(getHelpContextId(), getParentWindow());
    }

    public void setHelpFolder(String jarLocation, String prefix, String suffix) {
        _helpJARLocation = jarLocation;
        _helpPrefix = prefix;
        _helpSuffix = suffix;
    }

    public Object[] getTools() {

        // Built on the first call and cached. The test tool is always at index 0. The CE proxy
        // port tool is added at index 1 only on Windows, when registry access is installed and
        // proxy ports are supported.
        if (_tools == null) {
            Tool test = new Tool(TEST_CONNECTION_TOOL_ID, _res.get("TestConnection"));
            if (Platform.isWindows() && Registry.isInstalled() && CEProxyPortDialog.areProxyPortsSupported()) {
                // add the "Create CE Proxy Port" tool
                _tools = new Object[] { test, new Tool(CE_PROXY_PORT_TOOL_ID,
                        _res.get("CreateCEProxyPort")) };
            } else {
                _tools = new Object[] { test };
            }
        }
        return _tools;
    }

    public void notifyToolClicked(int index) {
        // index is a position in the cached array, and the Tool's stored ID picks the action. The
        // test uses the current field values through getConnectionInfo.
        int id = ((Tool) (_tools[index])).getID();
        switch (id) {
        case TEST_CONNECTION_TOOL_ID:
            testConnection(getParentWindow(), (UltraLiteConnectionInfo) getConnectionInfo());
            break;
        case CE_PROXY_PORT_TOOL_ID:
            CEProxyPortDialog.create(getParentWindow());
            break;
        default:
            break;
        }
    }

    private static boolean dbgEnabled() {
        return false;
    }

    public void notifyCancelClicked() {
        /* do nothing */
    }

    public boolean validate() {
        // No field checks are made, so every entry is accepted.
        return true;
    }

    /**
     * Tests the database connection represented by the passed ConnectionInfo object and displays the results.
     */
    public static void testConnection(final Window win, final UltraLiteConnectionInfo info) {
        // Static and independent of any instance state. It connects through JDBCDrivers and, on
        // success, shows a message and then closes the connection, ignoring a close failure. If
        // the returned connection is null, nothing is shown.
        Connection con = null;

        LogonResourcesBase res = LogonResourcesBase.getBundle();

        try {
            con = JDBCDrivers.connect(info);
            if (con != null) {
                SybOptionPane.showMessageDialog(win, res.get("ConnectionSucceeded"),
                        res.get("TestConnectionWindowTitle"), JOptionPane.INFORMATION_MESSAGE);
                try {
                    con.close();
                } catch (SQLException ignore) {
                    // ignored
                }
            }
        } catch (Exception ex) {
            // Runtime exceptions are rethrown unchanged. Checked exceptions are reported in a
            // failure message with their localized text.
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            SybOptionPane.showMessageDialog(win, res.get("ConnectionFailed") + "\n" + ex.getLocalizedMessage(),
                    res.get("TestConnectionWindowTitle"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Saves the ClassLoader.
     */
    public void setClassLoader(ClassLoader cl) {
        // Only stored here. connect uses the loader passed to it, not this field.
        _classLoader = cl;
    }

    /**
     * Returns the saved ClassLoader.
     */
    ClassLoader getClassLoader() {
        return _classLoader;
    }

    @Override
    public boolean supportsHidingAdvancedOptions() {
        return true;
    }

    @Override
    public boolean containsAdvancedOptions() {
        // True only when the advanced area exists and holds non-blank text, so it is always false
        // in simplified mode.
        return (_advanced != null && !_advanced.getText().trim().isEmpty());
    }

    @Override
    public void showAdvancedOptions(boolean show) {
        // Precondition: getPanel must have built the GUI first.
        if (_panel == null) {
            throw new IllegalStateException("Panel must be created first");
        }

        // Simplified mode has no tabs to switch, so every request is ignored. A request for the
        // current state is also a no-op.
        if (_simplified || show == _isShowingAdvancedOptions) {
            // already showing the specified state
            return;
        }
        JComponent panelToAdd = null;
        if (!show && _isShowingAdvancedOptions) {
            // remove advanced panel
            _tabbedPane.removeAll();
            _panel.remove(_tabbedPane);
            _identificationPanel.setVisible(true);

            // set border to zero insets
            panelToAdd = _identificationPanel;
            _identificationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // set panel background to dialog background for all panels
            if (Platform.isWindows()) {
                resetPanelColours(_identificationPanel, _panel.getBackground());
            }
        } else // (show && !_isShowingAdvancedOptions)
        {
            // replace identification panel with tabbed pane with both of them
            // in it
            _panel.remove(_identificationPanel);
            _identificationPanel.setVisible(true);

            _identificationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            _advancedPanel.setVisible(true);
            _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
            _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);
            panelToAdd = _tabbedPane;
        }
        _panel.add(panelToAdd, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // validate lays out the new content. The flag is toggled only after the switch, and
        // setInitialFocus then either focuses the user field or shows a pending error.
        _panel.validate();

        _isShowingAdvancedOptions = !_isShowingAdvancedOptions;
        setInitialFocus();
    }

    /**
     * Sets the background of the panel and its nested panels to the dialog background, and the backgrounds of
     * check boxes and radio buttons to the given colour.
     */
    private void resetPanelColours(JPanel container, Color background) {

        // Each panel, including nested ones reached by recursion, gets the root panel's
        // background. Check boxes and radio buttons directly inside a panel get the given colour.
        // Other components are left alone.
        container.setBackground(_panel.getBackground());
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof JPanel) {
                resetPanelColours((JPanel) component, background);
            }
            if (component instanceof JCheckBox || component instanceof JRadioButton) {
                component.setBackground(background);
            }
        }

    }

    public Icon getLargeIcon() {
        // A new icon object is created on each call.
        return new ImageIcon(LogonImages.getUltralite32());
    }

    public String getDatabaseTypeTitle() {
        return _res.get("CONNECT_TO_UL_DATABASE");
    }

    /**
     * Callback that receives each connection parameter name and value. buildConnectionString
     * pushes parameters into it, so displayConnectionError can format them line by line without
     * building a connection string.
     */
    interface ConnectionStringBuilder {

        void addParm(String n, String v);

    }

}
