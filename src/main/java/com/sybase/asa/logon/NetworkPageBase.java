/*
 * Builds a panel with two editable property tables, one for TCP/IP protocol options and one for
 * TLS encryption options, plus a combo that picks NONE, SIMPLE or TLS encryption. Subclasses
 * supply the metadata arrays behind the tables. Values are read from and written to whatever
 * arrays getTCPMetaData and getEncMetaData return, not to the table cells directly.
 * setInitialValues and setEncryptionValues parse incoming links and encryption strings into two
 * protocol flags and metadata values, and getLinksValue, getLinksString and getEncryptionString
 * rebuild such strings. Open cell edits are committed before values are read or cleared, and
 * destroyUI releases the key helpers and drops the components.
 */
package com.sybase.asa.logon;

import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.FontHelper;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.ProtocolOption;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

public abstract class NetworkPageBase extends JPanel implements ActionListener, ComponentListener
{
    /**
     * These are the short and long keyword forms of the communication-links parameter;
     * getLinksString writes its own literal LINKS= prefix.
     */
    public static final String NET_LINKS = "LINKS";

    public static final String NET_LINKS_LONG = "CommLinks";

    /**
     * setInitialValues accepts ShMem/SharedMemory and TCPIP/TCP in any case, but only ShMem and
     * TCPIP are ever written back.
     */
    final static String CONN_TYPE_SHMEM = "ShMem";

    final static String CONN_TYPE_SHMEM_LONG = "SharedMemory";

    /**
     * ALL is produced when both protocols are on with no TCP options, and any incoming links
     * string that starts with it turns both protocols on.
     */
    final static String CONN_TYPE_ALL = "ALL";

    final static String CONN_TYPE_TCP = "TCPIP";

    final static String CONN_TYPE_TCP_SHORT = "TCP";

    private PropertyTable _tcpTable;

    private KeySelectionHelper _tcpTableKeySelectionHelper;

    private SybComboBox _encTypeCombo;

    private PropertyTable _encTable;

    private KeySelectionHelper _encTableKeySelectionHelper;

    /**
     * The protocol flags default to shared memory only; getLinksValue reads them and may overwrite
     * them.
     */
    private boolean _useSharedMemory = true;

    private boolean _useTCP = false;

    /**
     * These names serve both as combo items and as the text written into and matched from
     * encryption strings, so they are fixed literals rather than resource lookups.
     */
    private String _tlsName;
    private String _noneName;
    private String _simpleName;
    private String _tcpDialogTitle;

    public NetworkPageBase(String name)
    {
        setName(name);

        LogonResourcesBase resources = LogonResourcesBase.getBundle();

        _tlsName = "TLS";
        _noneName = "NONE";
        _simpleName = "SIMPLE";

        _tcpDialogTitle = resources.get("TCP_TITLE");

        // The tables must exist before createUI, which points labels at them and wraps them in
        // scroll panes.
        createTables(resources);
        createUI(resources);
    }

    /**
     * This runs from this class's constructor, before any subclass field initializers, and again
     * on every read or write of TCP values.
     */
    public abstract PropertyMetaData[] getTCPMetaData();

    public abstract PropertyMetaData[] getEncMetaData();

    /**
     * This nulls the combo and both tables, so methods that touch them must not be called on this
     * page afterwards.
     */
    public void destroyUI()
    {
        _tcpTableKeySelectionHelper.destroy();
        _tcpTableKeySelectionHelper = null;

        _encTableKeySelectionHelper.destroy();
        _encTableKeySelectionHelper = null;

        removeComponentListener(this);

        _encTypeCombo = null;
        _tcpTable = null;
        _encTable = null;
    }

    private void createUI(LogonResourcesBase resources)
    {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        this.setLayout(new GridBagLayout());

        SybLabel tcpLabel = new SybLabel(resources.get("NETWORK_TCPIP_PROTOCOL_OPTIONS"));
        tcpLabel.setLabelFor(_tcpTable);
        // A gridwidth of 0 (REMAINDER) makes each full-width row span all columns; only the
        // security label and combo share one row in two cells.
        this.add(tcpLabel, new GridBagConstraints(0, 1, 0, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        this.add(new JScrollPane(_tcpTable), new GridBagConstraints(0, 3, 0, 1, 1.0, 0.5,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        this.add(new JSeparator(), new GridBagConstraints(0, 4, 0, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 0), 0, 0));

        _encTypeCombo = new SybComboBox();
        _encTypeCombo.setEditable(false);
        _encTypeCombo.setPreferredSize(new Dimension(170, _encTypeCombo.getPreferredSize().height));

        _encTypeCombo.addItem(_noneName);
        _encTypeCombo.addItem(_simpleName);
        _encTypeCombo.addItem(_tlsName);

        SybLabel encLabel = new SybLabel(resources.get("NETWORK_SECURITY"));
        encLabel.setLabelFor(_encTypeCombo);
        this.add(encLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
        this.add(_encTypeCombo, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

        // The left inset of 20 indents the encryption options under the security combo.
        this.add(new JScrollPane(_encTable), new GridBagConstraints(0, 6, 0, 1, 1.0, 0.5,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 20, 0, 0), 0, 0));

        // The combo listener enables or disables the encryption table, and the component listener
        // commits edits when the panel is hidden.
        _encTypeCombo.addActionListener(this);
        this.addComponentListener(this);
    }

    private void createTables(LogonResourcesBase resources)
    {
        PropertyMetaData[] tcpMetaData = getTCPMetaData();
        PropertyMetaData[] encMetaData = getEncMetaData();
        final String[] colNames = new String[] { resources.get("NAME"), resources.get("VALUE") };

        /*
         * Set up the model and the table. Create key selection helpers for the table to handle some
         * keystrokes.
         */
        final PropertyTableModel tcpModel = new PropertyTableModel(tcpMetaData, colNames);
        _tcpTable = new PropertyTable(tcpModel);
        _tcpTable.setInitialColumnWidths();
        _tcpTable.setRowSorter(new TableRowSorter<PropertyTableModel>(tcpModel));
        _tcpTableKeySelectionHelper = new KeySelectionHelper(_tcpTable);

        // Make the row a little bit taller.
        _tcpTable.setRowHeight(_tcpTable.getRowHeight() + 2);

        final PropertyTableModel encModel = new PropertyTableModel(encMetaData, colNames);
        _encTable = new PropertyTable(encModel);

        _encTable.setInitialColumnWidths();
        _encTable.setRowSorter(new TableRowSorter<PropertyTableModel>(encModel));
        _encTableKeySelectionHelper = new KeySelectionHelper(_encTable);

        // Make the row a little bit taller.
        _encTable.setRowHeight(_encTable.getRowHeight() + 2);

        _tcpTable.setDefaultEditor(Object.class, new ConnectionPropertyTableCellEditor(_tcpTable));
        _encTable.setDefaultEditor(Object.class, new ConnectionPropertyTableCellEditor(_encTable));

        // Use the font-aware renderer supplied by FontHelper
        TableCellRenderer tcr = FontHelper.getTableCellRenderer();

        _tcpTable.setDefaultRenderer(Object.class, tcr);
        _encTable.setDefaultRenderer(Object.class, tcr);

        // The encryption table starts disabled. It is enabled only when TLS is chosen in the combo
        // or set by setEncryptionValues.
        _encTable.setEnabled(false);
        _encTable.getTableHeader().setEnabled(false);

        // The preferred column widths of 110 and 240 add up to the 350-pixel viewport width.
        _tcpTable.setPreferredScrollableViewportSize(new Dimension(350, 70));
        _tcpTable.getColumnModel().getColumn(0).setPreferredWidth(110);
        _tcpTable.getColumnModel().getColumn(1).setPreferredWidth(240);

        _encTable.setPreferredScrollableViewportSize(new Dimension(350, 70));
        _encTable.getColumnModel().getColumn(0).setPreferredWidth(110);
        _encTable.getColumnModel().getColumn(1).setPreferredWidth(240);
    }

    void selectAllProtocols(boolean isAll)
    {
        selectSharedMemoryProtocol(isAll);
        selectTCPProtocol(isAll);
    }

    void selectTCPProtocol(boolean b)
    {
        _useTCP = b;
    }

    void selectSharedMemoryProtocol(boolean b)
    {
        _useSharedMemory = b;
    }

    private void enableTable(JTable table, boolean enable)
    {
        table.setEnabled(enable);
        table.getTableHeader().setEnabled(enable);
    }

    boolean isTCPProtocolSelected()
    {
        return _useTCP;
    }

    /**
     * Pending edits are committed first so that a value still being typed into a TCP cell is
     * included in the options.
     */
    public String getLinksValue()
    {
        commitPartialEdits();

        String tcpOptStr = getTCPOptionsString();
        // Entering any TCP option forces TCP only and replaces both flags, so the ALL branch below
        // is reached only when the options are empty.
        if (tcpOptStr.length() > 0) {
            _useTCP = true;
            _useSharedMemory = false;
        }

        // Neither flag gives null, and shared memory alone gives ShMem; both flags with no options
        // give ALL.
        if (!_useTCP) {
            if (!_useSharedMemory) {
                return null;
            }

            return CONN_TYPE_SHMEM;
        }
        else if (_useSharedMemory && _useTCP
                && ((tcpOptStr == null) || tcpOptStr.isEmpty())) {
            return CONN_TYPE_ALL;
        }

        // For TCP with options, port=2638 yields TCPIP(port=2638); with no options it is plain
        // TCPIP.
        StringBuilder sb = new StringBuilder();

        if (_useSharedMemory) {
            sb.append(CONN_TYPE_SHMEM);
        }

        if (_useTCP) {
            if (sb.length() > 0) {
                sb.append(',');
            }

            sb.append(CONN_TYPE_TCP);

            if ((tcpOptStr != null) && !tcpOptStr.isEmpty()) {
                sb.append('(');
                sb.append(tcpOptStr);
                sb.append(')');
            }
        }

        return sb.toString();
    }

    public String getLinksString()
    {
        String linksVal = getLinksValue();
        // Returns an empty string, never null, when no protocol is selected; otherwise it returns,
        // for example, LINKS=ShMem.
        if ((linksVal == null) || linksVal.isEmpty()) {
            return "";
        }

        return "LINKS=" + linksVal;
    }

    /**
     * Non-empty metadata values are joined as name=value pairs separated by semicolons. The
     * "(other)" row is appended as-is because it already holds name=value text; Host=h1 plus an
     * other value of a=1;b=2 gives Host=h1;a=1;b=2.
     */
    String getTCPOptionsString()
    {
        PropertyMetaData[] pmds = getTCPMetaData();

        StringBuilder lVal = new StringBuilder(128);

        for (PropertyMetaData pmd : pmds) {
            String val = pmd.getValue();
            if ((val == null) || val.isEmpty()) {
                continue;
            }

            if (lVal.length() > 0) {
                lVal.append(';');
            }

            if ("(other)".equals(pmd.getName())) {
                lVal.append(val);
            }
            else {
                lVal.append(pmd.getName() + "=" + val);
            }
        }

        return lVal.toString();
    }

    /**
     * Null or empty input means shared memory only. A string starting with ALL turns both
     * protocols on and returns before any option values are parsed.
     */
    public void setInitialValues(String initialLinks)
    {
        if ((initialLinks == null) || initialLinks.isEmpty()) {
            // No defaults were provided
            selectTCPProtocol(false);
            selectSharedMemoryProtocol(true);
            return;
        }

        if (initialLinks.startsWith(CONN_TYPE_ALL)) {
            selectAllProtocols(true);
            return;
        }

        // Both flags are cleared first so that only the protocols named in the string end up
        // selected.
        selectAllProtocols(false);

        /*
         * Parse the links string to get the arguments specified. Reuse the command line parser,
         * rolling the input into a single argument array.
         */
        CommandLineOptionMetaData[] options = new CommandLineOptionMetaData[1];
        // The links string is passed as the argument of a single dummy -foo option, so the shared
        // command-line parser returns it as a chain of ProtocolOption entries.
        options[0] = new CommandLineOptionMetaData("foo", 5, 0);

        CommandLineOption[] results = CommandLineParser.parse("jLogon", new String[] { "-foo",
                initialLinks }, options);
        if (results.length > 0) {
            ProtocolOption po = (ProtocolOption) results[0];
            // The loop walks the protocol chain and ignores unknown protocol names. Each TCP
            // parameter, such as host=h1 in TCPIP(host=h1), is copied into the TCP metadata.
            for (; po != null; po = po.getNextProtocol()) {
                String protocol = po.getProtocolName();

                if (CONN_TYPE_SHMEM.equalsIgnoreCase(protocol)
                        || CONN_TYPE_SHMEM_LONG.equalsIgnoreCase(protocol)) {
                    selectSharedMemoryProtocol(true);
                }
                else if (CONN_TYPE_TCP.equalsIgnoreCase(protocol)
                        || CONN_TYPE_TCP_SHORT.equalsIgnoreCase(protocol)) {
                    selectTCPProtocol(true);
                    for (int j = 0; j < po.getParameterCount(); j++) {
                        setTCPPropValue(po.getParameterName(j), po.getParameterValue(j));
                    }
                }
            }
        }
    }

    /**
     * The name is matched case-insensitively against each row's short and long names, and the
     * first match takes the value; an invalid value is ignored. Unmatched pairs are appended to
     * the "(other)" row, so an other value of a=1 plus b=2 becomes a=1;b=2. If there is no
     * "(other)" row, the pair is dropped.
     */
    private void setTCPPropValue(String name, String propValue)
    {
        if ((name == null) || name.isEmpty() || (propValue == null)) {
            return;
        }

        PropertyMetaData[] pmds = getTCPMetaData();
        PropertyMetaData pmdOther = null;

        for (PropertyMetaData pmd : pmds) {
            if (name.equalsIgnoreCase(pmd.getName()) || name.equalsIgnoreCase(pmd.getLongName())) {
                try {
                    pmd.setValue(propValue);
                }
                catch (IllegalArgumentException iae) {
                    // We got an invalid value - ignore it and accept default.
                }
                return;
            }

            if ("(other)".equalsIgnoreCase(pmd.getName())) {
                pmdOther = pmd;
            }
        }

        if (pmdOther != null) {
            String oldOtherVal = pmdOther.getValue();
            String append;
            if ((oldOtherVal != null) && !oldOtherVal.isEmpty()) {
                append = oldOtherVal + ";" + name + "=" + propValue;
            }
            else {
                append = name + "=" + propValue;
            }
            try {
                pmdOther.setValue(append);
            }
            catch (IllegalArgumentException e) {
                // We got an invalid value - ignore it and accept default.
            }
        }
    }

    /**
     * The result is the selected combo text, prefixed with ENC= when wantENC is true, with the TLS
     * properties in parentheses for TLS only. For example, TLS with a=1 and wantENC gives
     * ENC=TLS(a=1), and SIMPLE without ENC gives SIMPLE.
     */
    public String getEncryptionString(boolean wantENC)
    {
        Object type = _encTypeCombo.getSelectedItem();

        if ((type == null) || type.toString().isEmpty()) {
            return "";
        }

        StringBuilder encString = new StringBuilder();
        String encType = type.toString();

        if (wantENC) {
            encString.append("ENC=");
        }

        encString.append(encType);

        if (_tlsName.equalsIgnoreCase(encType)) {
            String tlsProps = getTLSProps();
            if ((tlsProps != null) && (tlsProps.length() > 0)) {
                encString.append("(");
                encString.append(tlsProps);
                encString.append(")");
            }
        }

        if (encString.length() > 0) {
            return encString.toString();
        }

        return "";
    }

    /**
     * The values are joined like the TCP options, but with no "(other)" handling; the result is an
     * empty string when every value is empty.
     */
    private String getTLSProps()
    {
        PropertyMetaData[] pmds = getEncMetaData();

        StringBuilder lVal = new StringBuilder(128);

        for (PropertyMetaData pmd : pmds) {
            String val = pmd.getValue();
            if ((val == null) || (val.length() == 0)) {
                continue;
            }

            if (lVal.length() > 0) {
                lVal.append(';');
            }
            lVal.append(pmd.getName() + "=" + val);
        }
        if (lVal.length() > 0) {
            return lVal.toString();
        }
        return "";
    }

    /**
     * Accepts a bare type name or TYPE(props), in any case, and selects the matching combo item;
     * null or empty selects NONE. Only a bare TLS explicitly enables the encryption table here.
     */
    public void setEncryptionValues(String initialValues)
    {
        if ((initialValues == null) || initialValues.isEmpty()) {
            _encTypeCombo.setSelectedItem(_noneName);
            return;
        }

        if (initialValues.equalsIgnoreCase(_noneName) || initialValues.equalsIgnoreCase(_simpleName)) {
            _encTypeCombo.setSelectedItem(initialValues.equalsIgnoreCase(_noneName) ? _noneName : _simpleName);
            return;
        }

        if (initialValues.equalsIgnoreCase(_tlsName)) {
            _encTypeCombo.setSelectedItem(_tlsName);
            enableTable(_encTable, true);
            return;
        }

        // must have TLS with properties...
        int idx = initialValues.indexOf('(');

        // Input without "(" that names none of the three types, such as XYZ, leaves the combo
        // unchanged.
        if (idx == -1) {
            return;
        }

        String type = initialValues.substring(0, idx);

        if (type.equalsIgnoreCase(_noneName) || type.equalsIgnoreCase(_simpleName)) {
            _encTypeCombo.setSelectedItem(type.equalsIgnoreCase(_noneName) ? _noneName : _simpleName);
            return;
        }

        if (type.equalsIgnoreCase(_tlsName)) {
            _encTypeCombo.setSelectedItem(_tlsName);
            // Takes the text between the first "(" and the last character, so TLS(a=1;b=2) gives
            // a=1;b=2.
            String propValues = initialValues.substring(idx + 1, initialValues.length() - 1);
            populateEncTableData(propValues);
        }
    }

    /**
     * Each token from the connection-string tokenizer is split at its first "=", so b=c=d becomes
     * name b with value c=d. Tokens without "=" are skipped.
     */
    private void populateEncTableData(String propValues)
    {
        if ((propValues == null) || (propValues.length() < 1)) {
            return;
        }

        ConnectionStringTokenizer tok = new ConnectionStringTokenizer(propValues);

        while (tok.hasMoreTokens()) {
            String prop = tok.nextToken();

            String[] vals = prop.split("=", 2);
            if (vals.length > 1) {
                setEncPropValue(vals[0], vals[1]);
            }

        }
    }

    /**
     * Only a case-insensitive match on a row's short name is accepted, and unknown names are
     * dropped; there is no "(other)" fallback as there is for TCP.
     */
    private void setEncPropValue(String name, String value)
    {
        if ((name == null) || name.isEmpty() || (value == null)) {
            return;
        }

        PropertyMetaData[] pmds = getEncMetaData();

        for (PropertyMetaData pmd : pmds) {
            if (name.equalsIgnoreCase(pmd.getName())) {
                try {
                    pmd.setValue(value);
                }
                catch (IllegalArgumentException e) {
                    // We got an invalid value - ignore it and accept default.
                }
                return;
            }
        }
    }

    /**
     * Restores the defaults: empty TCP and encryption values, shared memory only, NONE, and a
     * disabled encryption table. Edits are committed first so that an open cell editor cannot
     * write its old text back after the values are cleared.
     */
    void resetProps()
    {
        commitPartialEdits();

        clearTCPTable();

        for (int i = 0; i < _encTable.getRowCount(); ++i) {
            _encTable.setValueAt("", i, 1);
        }

        selectSharedMemoryProtocol(true);
        selectTCPProtocol(false);

        _encTypeCombo.setSelectedItem(_noneName);

        enableTable(_encTable, false);
    }

    private void clearTCPTable()
    {
        for (int i = 0; i < _tcpTable.getRowCount(); ++i) {
            _tcpTable.setValueAt("", i, 1);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Any open encryption cell edit is stopped so its value is kept, then the table is enabled
        // only when the new choice is TLS.
        if (e.getSource() == _encTypeCombo) {
            if (_encTable.isEditing()) {
                TableCellEditor currentEditor = _encTable.getCellEditor();
                currentEditor.stopCellEditing();
            }

            String encType = _encTypeCombo.getSelectedItem().toString();

            enableTable(_encTable, (_tlsName.equalsIgnoreCase(encType)));
        }
    }

    /**
     * stopCellEditing pushes the editor's current text into the model. This runs before link
     * strings are built, before a reset and when the panel is hidden.
     */
    void commitPartialEdits()
    {
        if (_tcpTable.isEditing()) {
            TableCellEditor currentEditor = _tcpTable.getCellEditor();
            currentEditor.stopCellEditing();
        }

        if (_encTable.isEditing()) {
            TableCellEditor currentEditor = _encTable.getCellEditor();
            currentEditor.stopCellEditing();
        }
    }

    /**
     * Falls back to shared memory only when neither protocol is selected; otherwise the flags are
     * left as they are.
     */
    void selectDefaultOptions()
    {
        if (!_useSharedMemory && !_useTCP) {
            selectSharedMemoryProtocol(true);
            selectTCPProtocol(false);
        }
    }

    SybComboBox getEncTypeCombo()
    {
        return _encTypeCombo;
    }

    /**
     * Hiding the panel commits open edits so that typed values are kept in the metadata.
     */
    @Override
    public void componentHidden(ComponentEvent e)
    {
        commitPartialEdits();
    }

    @Override
    public void componentMoved(ComponentEvent e)
    {
        // No action
    }

    @Override
    public void componentResized(ComponentEvent e)
    {
        // No action
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        // No action
    }
}
