package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.UIUtils;
import com.sybase.util.win32.Registry;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

/**
 * A super-simple dialog which allows the user to choose a data source
 */
public class BrowseDSNDialog extends JDialog implements ActionListener
{

    private static final String SAVE_PREFIX = "BrowseDSNDialog";
    private static final String SAVE_SHOW_ALL = "ShowAll";
    private static final String ESCAPE_ACTION = "Escape";

    private boolean _retcode;
    private LogonResourcesBase _res = null;
    private JTable _table = null;
    private SybButton _ok = null;
    private SybButton _cancel = null;
    private SybCheckBox _showAllCheckBox = null;
    private boolean _showAll;
    private String _dsn;
    private String[] _driverNamePrefix = null; //if non-null, only list DSNs with this driver name
    private Pattern _regexpPattern = null; //if non-null, filter DSNS by regexp
    private KeySelectionHelper _keySelectionHelper = null;
    /**
     * Static, so every instance reopens at the position and size of the last closed dialog. It is
     * captured in destroyUI and stays null until the first dialog closes.
     */
    private static Rectangle _bounds = null;


    /**
     * Constructor
     * @param owner the parent window.
     */
    public BrowseDSNDialog(Window owner)
    {
        super(owner, Dialog.ModalityType.DOCUMENT_MODAL);
    }

    /**
     * Create the dialog. The window is *not* visible on return.
     * @param defaultDSN the DSN to scroll to and select, the String may be null or empty.
     * @return true if the user pressed 'ok', false if canceled.
     */
    public boolean create(String defaultDSN)
    {
        return create(defaultDSN, (String[])null);
    }


    /**
     * Create the dialog. The window is *not* visible on return.
     * @param defaultDSN the DSN to scroll to and select
     * @param driverNamePrefix if non-null, the array of driver name prefixes of data
     *        source to display
     * @return true if the user pressed 'ok', false if canceled.
     */
    public boolean create(String defaultDSN, String[] driverNamePrefix)
    {
        _retcode = false;
        _driverNamePrefix = driverNamePrefix;
        init(defaultDSN);
        return _retcode;
    }

    /**
     * Create the dialog. The window is *not* visible on return.
     * Display only DSNs whose name matches supplied regexp.
     * @param defaultDSN the DSN to scroll to and select
     * @param regexp a regular expression to filter the displayed DSNs (case insensitive)
     * @return true if the user pressed 'ok', false if canceled.
     */
    public boolean create(String defaultDSN, String regexp)
    {
        _retcode = false;
        // The pattern is compiled before any UI is built, so a null or malformed regexp throws
        // here and no window appears.
        _regexpPattern = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE);
        init(defaultDSN);
        return _retcode;
    }


    /**
     * Initialize this instance.
     * @param defaultDSN the DSN to scroll to and select
     */
    private void init(String defaultDSN)
    {
        // The dialog is modal, so setVisible(true) blocks until handleOK or handleCancel hides it;
        // only then are the preferences saved and the UI torn down, and _retcode already holds the
        // result.
        loadPreferences();
        createUI(defaultDSN);
        setVisible(true);
        savePreferences();
        destroyUI();
    }

    /**
     * Return the data source name that this method selected.
     * @return the data source name selected by the user.
     */
    public String getDSN()
    {
        return _dsn;
    }


    private void createUI(String defaultDSN)
    {
        _res = LogonResourcesBase.getBundle();
        _table = new JTable();
        _table.setShowGrid(false);
        _table.getTableHeader().setReorderingAllowed(false);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        _table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _table.setPreferredScrollableViewportSize(new Dimension(460, 200));
        _keySelectionHelper = new KeySelectionHelper(_table);
        fillTable(defaultDSN);
        JScrollPane scrollPane = new JScrollPane(_table);

        // use tab/shift-tab as the table's focus traversal keys so they
        // move the focus out of the table to the ok/cancel buttons
        HashSet<KeyStroke> keys = new HashSet<KeyStroke>();
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        _table.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
        keys = new HashSet<KeyStroke>();
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
        _table.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);


        _table.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    if (e.getClickCount() == 2)
                    {
                        handleOK();
                    }
                }
            });

        // JTable binds Enter to moving to the next row by default. This WHEN_FOCUSED binding
        // overrides that, so Enter accepts the selection.
        _table.registerKeyboardAction(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    handleOK();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

        _table.registerKeyboardAction(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    handleCancel();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);


        // The "show all" checkbox is only offered when a filter exists. _showAll is still loaded
        // and saved when it is absent.
        if (_driverNamePrefix != null || _regexpPattern != null)
        {
            _showAllCheckBox = new SybCheckBox(_res.get("ShowAllDataSources"));
            _showAllCheckBox.setSelected(_showAll);
            _showAllCheckBox.addActionListener(this);
        }

        _ok = new SybButton(_res.get("OK"));
        _ok.addActionListener(this);
        getRootPane().setDefaultButton(_ok);

        _cancel = new SybButton(_res.get("Cancel"));
        _cancel.addActionListener(this);
        // Escape is also bound at the root pane so it cancels wherever the focus is. ESCAPE_ACTION
        // is the command that actionPerformed tests for.
        getRootPane().registerKeyboardAction(this,
            ESCAPE_ACTION,
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
            JComponent.WHEN_IN_FOCUSED_WINDOW);
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel });

        JPanel mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(scrollPane, gbc);

        if (_showAllCheckBox != null)
        {
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.gridwidth = 3;
            gbc.gridheight = 1;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            mainPanel.add(_showAllCheckBox, gbc);
        }
        // The glue takes all the spare width in column 0, pushing OK and Cancel to the right edge.
        Component horizontalGlue = Box.createHorizontalGlue();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(horizontalGlue, gbc);

        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(8, 0, 0, 5);
        mainPanel.add(_ok, gbc);

        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(8, 0, 0, 0);
        mainPanel.add(_cancel, gbc);
        getContentPane().add(mainPanel);
        setTitle(_res.get("Data Source Names"));
        pack();

        // On first use the dialog is centred on its owner. Later it reuses the saved bounds and
        // passes them to ensureWindowIsVisible, since they come from an earlier showing.
        if (_bounds == null)
        {
            setLocationRelativeTo(getParent());
        }
        else
        {
            this.setBounds(_bounds);
            UIUtils.ensureWindowIsVisible(this);
        }
    }


    private void destroyUI()
    {
        // The bounds must be read before the components are removed, for the next dialog to reuse.
        _bounds = this.getBounds();
        _keySelectionHelper.destroy();
        _keySelectionHelper = null;
        _table = null;
        if (_showAllCheckBox != null)
        {
            _showAllCheckBox.removeActionListener(this);
            _showAllCheckBox = null;
        }
        getRootPane().setDefaultButton(null);
        _ok.removeActionListener(this);
        _ok.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
        _ok = null;
        getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        _cancel.removeActionListener(this);
        _cancel.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

        _cancel = null;
        _driverNamePrefix = null;
        _regexpPattern = null;
        DialogUtils.removeComponents(this);
    }



    private void fillTable(String defaultDSN)
    {
        Vector<DSItem> v = new Vector<DSItem>();
        // Both root keys are read into the same vector. A name listed under both keys appears
        // twice, since nothing removes duplicates.
        fillDataSourceListFromRegistry(0, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", v);
        fillDataSourceListFromRegistry(1, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", v);
        Object[] data = v.toArray();
        // Sorted by DSItem's natural ordering. The default DSN search below walks this sorted
        // array, so the index it finds is a model row.
        Arrays.sort(data);
        _table.setModel(new DSTableModel(data));

        TableRowSorter<DSTableModel> sorter = new TableRowSorter<DSTableModel>((DSTableModel)_table.getModel());
        sorter.setRowFilter(new MyRowFilter());
        _table.setRowSorter(sorter);

        if (v.size() > 0)
        {
            int row = 0;
            if (defaultDSN != null && !defaultDSN.isEmpty())
            {
                for (row = 0; row < data.length; row++)
                {
                    if (data[row].toString().equalsIgnoreCase(defaultDSN))
                    {
                        break;
                    }
                }
                // An unmatched name falls back to model row 0. That row may be hidden by the
                // filter, in which case the view index below is -1 and nothing is selected.
                if (row == data.length)
                {
                    row = 0; //full scan but no match
                }
            }
            // Selection and scrolling work in view coordinates, so the model row found above must
            // be converted first.
            row = _table.convertRowIndexToView(row);
            if (row != -1)
            {
                _table.setRowSelectionInterval(row, row);
                final int col = 0;
                Rectangle cellRect = _table.getCellRect(row, col, true);
                _table.scrollRectToVisible(cellRect);
            }
        }
        // Auto-resize is off, so column widths are set here from the content and wide rows scroll
        // horizontally.
        UIUtils.sizeTableColumnsToFit(_table, Integer.MAX_VALUE, Integer.MAX_VALUE, 0);
    }

    /**
     * Fill a Vector of DSItems. This does not modify the
     * State of the table.
     * @param rootKey the registry key top load from (HKEY_LOCAL_MACHINE/HKEY_CURRENT_USER).
     * @param rootPath the registry path of the entry containing the list of data sources.
     * @param v The Vector of DSItems which will hold the items. Not cleared.
     */
    private void fillDataSourceListFromRegistry(int rootKey, String rootPath, Vector<DSItem> v)
    {
        Vector items = Registry.enumerateValues(rootKey, rootPath);
        DSItem item;
        if (items != null)
        {
            int nb = items.size();
            for (int i = 0; i < nb; i++)
            {
                item = new DSItem(items.elementAt(i).toString(), Registry.getValue(rootKey, rootPath, items.elementAt(i)
                    .toString()));
                v.addElement(item);
            }
        }
    }


    /**
     * Returns true for every row while _showAll is set. Otherwise the regexp takes precedence over
     * the driver prefixes, and with neither set every row is shown.
     */
    private boolean shouldShow(String dsn, String driverName)
    {
        boolean show = _showAll;
        if (show == false)
        {
            if (_regexpPattern != null)
            {
                // matches() requires the whole name to match, so "abc" does not accept "abcd"; the
                // match ignores case.
                if (_regexpPattern.matcher(dsn).matches())
                {
                    show = true; //match
                }
            }
            else if (_driverNamePrefix != null)
            {
                for (int i = 0; i < _driverNamePrefix.length; i++)
                {
                    // The prefix test is case-sensitive, unlike the regexp test.
                    if (driverName.startsWith(_driverNamePrefix[i]))
                    {
                        show = true;
                        break;
                    }
                }
            }
            else
            {
                show = true;
            }
        }
        return show;
    }


    // //////////////////////////////////////////////////////
    // Event handlers
    // //////////////////////////////////////////////////////

    /**
     * Handle cancel, ok, showAll checkbox events
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == _ok)
        {
            handleOK();
        }
        else if (source == _cancel || e.getActionCommand().equals(ESCAPE_ACTION))
        {
            handleCancel();
        }
        else if (_showAllCheckBox != null && source == _showAllCheckBox)
        {
            _showAll = _showAllCheckBox.isSelected();
            // The selected view row is mapped to a model row before the filter is re-run, because
            // toggling the filter changes view indices. It is mapped back afterwards.
            int tableRow = _table.getSelectedRow();
            if (tableRow != -1)
            {
                tableRow = _table.convertRowIndexToModel(tableRow);
            }
            ((AbstractTableModel)_table.getModel()).fireTableDataChanged();
            if (tableRow != -1)
            {
                tableRow = _table.convertRowIndexToView(tableRow);
                if (tableRow != -1)
                {
                    // tableRow = -1 if this row is not in the filtered view
                    _table.setRowSelectionInterval(tableRow, tableRow);
                    final int col = 0;
                    Rectangle cellRect = _table.getCellRect(tableRow, col, true);
                    _table.scrollRectToVisible(cellRect);
                }
            }
            _table.requestFocusInWindow();
        }
    }


    final void handleOK()
    {
        // Hiding the dialog ends the modal wait in init, which then continues with the result set
        // below.
        this.setVisible(false);
        int tableRow = _table.getSelectedRow();
        if (tableRow != -1)
        {
            // JTable.getValueAt takes view indices, so the selected view row can be used directly.
            // Column 0 holds the DSN name.
            _dsn = _table.getValueAt(tableRow, 0).toString();
            _retcode = true;
        }
        else
        {
            // With no selection the call reports failure and _dsn keeps whatever it held before.
            _retcode = false;
        }
    }

    final void handleCancel()
    {
        // _dsn is left unchanged on cancel.
        _retcode = false;
        this.setVisible(false);
    }


    // //////////////////////////////////////
    //
    // Row filter.
    //
    // /////////////////////////////////////
    class MyRowFilter extends RowFilter<DSTableModel, Integer>
    {
        /**
         * The entry identifier is the model row. Column 0 is the DSN name and column 1 is the
         * driver name.
         */
        @Override
        public boolean include(Entry<? extends DSTableModel, ? extends Integer> entry)
        {
            String driverName = entry.getModel().getValueAt(entry.getIdentifier(), 1).toString();
            return shouldShow(entry.getStringValue(0), driverName);
        }

    }

    private void savePreferences()
    {
        Preferences.save(SAVE_PREFIX, SAVE_SHOW_ALL, _showAll ? "1" : "0");
    }

    private void loadPreferences()
    {
        _showAll = true;
        String str = Preferences.load(SAVE_PREFIX,SAVE_SHOW_ALL);
        // Showing all is the default. Only a stored "0" turns filtering on, so a missing or other
        // value leaves every data source listed.
        if (str != null && !str.isEmpty() && str.equalsIgnoreCase("0"))
        {
            _showAll = false;
        }
    }
}
