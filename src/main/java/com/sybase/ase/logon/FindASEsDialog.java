/*
 * Shows a modal list of ASE servers found by discovery and lets the user pick one. create() builds
 * the UI. Building it first runs FindingASEsDialog, which blocks while discovery fills that
 * class's static entry set. Those entries are wrapped as ASEHostInformation, sorted and handed to
 * MyTableModel. If nothing came back, create() returns false without ever showing the dialog, and
 * foundNoServers() tells whether any discovery source answered. Otherwise OK, Enter or a
 * double-click records the selected row, while Cancel or Escape leaves the return flag false;
 * callers read getServerName() and getASEHostInfo() after create() returns true.
 */
package com.sybase.ase.logon;

import com.sybase.asa.logon.LogonImages;
import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

//////////////////////////////////////////////////////////////
//
// FindASEsDialog - The server find dialog for the ASE db source
//
//////////////////////////////////////////////////////////////

class FindASEsDialog extends JDialog implements ActionListener
{

    /**
     * Passed unchanged to FindingASEsDialog for the search, and joined into the window title by
     * getDiscoveryURLs.
     */
    private DiscoverySettingProxy[] _settings;
    /**
     * Only changes the title here; the search itself is always run with filtering on.
     */
    private boolean _hasFilters;

    // Dialog return value
    private boolean _retcode;
    /**
     * Set only when discovery returned no running servers: true if at least one setting answered,
     * false if all failed or the search was cancelled.
     */
    private boolean _foundNoServers = false;
    private String _serverName;
    /**
     * Stays null unless OK is accepted with a row selected.
     */
    private ASEHostInformation _ASEHostInfo = null;

    // Dialog components
    private JTable _serverList = null;
    private SybButton _ok = null;
    private SybButton _cancel = null;
    private SybButton _help = null;

    /**
     * Action commands given to the keyboard bindings below and compared by actionPerformed to tell
     * key presses from button clicks.
     */
    private static final String ESCAPE_ACTION = "Escape";
    private static final String TAB_ACTION = "Tab";
    private static final String BACKTAB_ACTION = "BackTab";

    /**
	 * Constructor for a discovery dialog
	 * 
	 * @param database
	 *            the database source whose dialog is the parent
	 * @param settings
	 *            the discovery settings to search with
	 * @param hasFilters
	 *            whether filters are applied to the search
	 */
    FindASEsDialog(ASEDatabaseSource database, DiscoverySettingProxy[] settings, boolean hasFilters)
    {
        // Document modality makes setVisible(true) in create() block until handleOK or
        // handleCancel hides the dialog.
        super(database.getParentDialog(), Dialog.ModalityType.DOCUMENT_MODAL);
        this._settings = settings;
        _hasFilters = hasFilters;
    }

    boolean create()
    {
        // Reset first so that a failed build, Cancel or OK with no selection all return false.
        _retcode = false;
        // When createUI fails (no servers or a cancelled search) this is setVisible(false), so the
        // dialog is never shown and create() returns at once.
        setVisible(createUI());
        // Runs whether or not the dialog was shown, releasing listeners and components.
        destroyUI();
        return _retcode;
    }

    boolean foundNoServers()
    {
        return _foundNoServers;
    }

    String getServerName()
    {
        return _serverName;
    }

    ASEHostInformation getASEHostInfo()
    {
        return _ASEHostInfo;
    }

    //////////////////////////////////////////////////////////////
    //
    // createUI - Creates the dialog [UI]
    //
    //////////////////////////////////////////////////////////////
    private boolean createUI()
    {
        ASEResourcesBase res = ASEDatabaseSource._res;

        // Anonymous JTable subclass so each cell gets its own tooltip as it is rendered.
        _serverList = new JTable(new MyTableModel())
        {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column)
            {
                final Component component = super.prepareRenderer(renderer, row, column);
                if (component instanceof JComponent)
                {
                    final JComponent jc = (JComponent) component;

                    // The version column shows a short version in the cell but the full
                    // versionString as its tooltip; the other columns reuse the cell text, which
                    // getValueAt always returns as a String or null.
                    if (column == 1)
                    {
                        // A tooltip for the version column
                        jc.setToolTipText(((MyTableModel) getModel()).getRowObject(row).versionString);
                    }
                    else
                    {
                        // A generic tooltip.
                        jc.setToolTipText((String) getValueAt(row, column));
                    }
                }
                return component;
            }
        };
        // Fixed column order keeps view column indices equal to model indices, which the tooltip
        // and icon code rely on when they test column 0 or 1.
        _serverList.getTableHeader().setReorderingAllowed(false);
        _serverList.setShowVerticalLines(false);
        _serverList.setShowHorizontalLines(false);
        // Sizes the view to eight rows: for example, a row height of 16 and a margin of 1 give (16
        // + 1) * 8 = 136 pixels, at 600 pixels wide.
        _serverList.setPreferredScrollableViewportSize(new Dimension(600,
                (_serverList.getRowHeight() + _serverList.getRowMargin()) * 8));
        // Registered for Object.class, which covers every column because the model does not
        // override getColumnClass.
        _serverList.setDefaultRenderer(Object.class, new CellRenderer());
        _serverList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Filling happens before column sizing so the widths fit the discovered data; an empty or
        // cancelled search aborts the build here.
        if (!fillServerList())
        {
            return false;
        }
        UIUtils.sizeTableColumnsToFit(_serverList, Integer.MAX_VALUE, Integer.MAX_VALUE, 0);

        // Put the list of servers in a scroll pane
        JScrollPane scrollPane = new JScrollPane(_serverList);
        // Paints the viewport area below the last row in the table's colour.
        scrollPane.getViewport().setBackground(_serverList.getBackground());
        // Handle the enter key for the table
        _serverList.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Enter accepts the selection like OK; because it is bound WHEN_FOCUSED, it is
                // looked up before any ancestor-level Enter binding.
                handleOK();
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
        // Tab and Shift-Tab inside the table jump to OK and Cancel through actionPerformed instead
        // of moving between cells.
        _serverList.registerKeyboardAction(this, TAB_ACTION, KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        _serverList.registerKeyboardAction(this, BACKTAB_ACTION, KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                InputEvent.SHIFT_DOWN_MASK), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        _serverList.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // Only a double-click accepts; a single click just selects the row.
                if (e.getClickCount() == 2)
                {
                    handleOK();
                }
            }
        });

        // Put the scrollpane in a panel with BoxLayout so it scrolls
        JPanel p = new JPanel();
        p.setOpaque(true);
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        p.setBackground(SystemColor.window);
        p.add(scrollPane);

        // Build the button bar panel
        _ok = new SybButton(res.get("OK"));
        _ok.addActionListener(this);
        // Enter pressed anywhere else in the dialog activates OK.
        getRootPane().setDefaultButton(_ok);
        _cancel = new SybButton(res.get("Cancel"));
        _cancel.addActionListener(this);
        _help = new SybButton(res.get("Help"));
        _help.addActionListener(this);

        // Escape anywhere in the window reaches actionPerformed with ESCAPE_ACTION as its command
        // and cancels.
        getRootPane().registerKeyboardAction(this, ESCAPE_ACTION, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Make the buttons all the same size
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _ok, _cancel });

        // Grid layout: the table spans four columns of row 0, and the glue in column 0 of row 1
        // takes the extra width so OK and Cancel sit at the right.
        final BasePanel buttonBarPanel = new BasePanel("");
        buttonBarPanel.add(p, 0, 0, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                BasePanel.INSETS_NONE, 0, 0);
        buttonBarPanel.add(Box.createHorizontalGlue(), 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, BasePanel.INSETS_NONE, 0, 0);
        buttonBarPanel.add(_ok, 1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                BasePanel.INSETS, 0, 0);
        buttonBarPanel.add(_cancel, 2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                BasePanel.INSETS, 0, 0);
        getContentPane().add(buttonBarPanel);

        // Title lists the searched URLs; for settings with URLs "a" and "b" and filters on, it is
        // the formatted FIND_SERVERS text for "a, b" followed by a space and the FILTERS_APPLIED
        // text.
        String title = res.getFormatted("FIND_SERVERS", getDiscoveryURLs(", "));
        if (_hasFilters)
        {
            title += " " + res.get("FILTERS_APPLIED");
        }
        setTitle(title);
        pack();
        setResizable(true);
        setLocationRelativeTo(getParent());
        // Tells create() to show the dialog.
        return true;
    }

    /**
     * Joins the URL of every setting with the delimiter, with none before the first; for URLs "a",
     * "b" and delimiter ", " it returns "a, b", and with no settings it returns an empty string.
     */
    String getDiscoveryURLs(String delimiter)
    {
        String str = "";
        String separator = "";
        for (int i = 0; i < _settings.length; i++)
        {
            str += separator + _settings[i].getURL();
            separator = delimiter;
        }
        return str;
    }

    //////////////////////////////////////////////////////////////
    //
    // destroyUI - Destroys the dialog [UI]
    //
    //////////////////////////////////////////////////////////////
    private void destroyUI()
    {
        // Clears the default button and the listeners attached in createUI so the discarded
        // components do not keep this dialog reachable.
        getRootPane().setDefaultButton(null);
        if (_ok != null)
        {
            _ok.removeActionListener(this);
            _ok.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false));
            _ok = null;
        }
        // Removes the Escape binding added on the root pane in createUI.
        getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));
        if (_cancel != null)
        {
            _cancel.removeActionListener(this);
            _cancel = null;
        }
        DialogUtils.removeComponents(this);
    }

    //////////////////////////////////////////////////////////////
    //
    // fillServerList - Run the server discovery and populate
    // the list (_serverList) with the discovered servers [UI]
    //
    //////////////////////////////////////////////////////////////
    private boolean fillServerList()
    {
        // run FindingASEsDialog
        // this dialog will block until finished looking for servers
        FindingASEsDialog finding = new FindingASEsDialog((JDialog) getParent(), _settings, true);
        // The constructor has already run the whole search modally; hasEntries is false when it
        // was cancelled or found no running server.
        if (!finding.hasEntries())
        {
            // Records whether any source answered, so the caller can tell a source that answered
            // with no servers from a failed or cancelled search.
            _foundNoServers = finding.getDiscovered();
            return false;
        }

        // The FindingASEsDialog fills in FindingASEsDialog._entries
        TreeSet entries = FindingASEsDialog._entries;

        // Set the dataset as an array of ASEHostInformation which we can
        // then use to set meaningful tooltips.
        int currIndex = 0;

        // The array is sized to the set and every iteration fills the next slot, so no slot stays
        // null.
        ASEHostInformation[] hostInformation = new ASEHostInformation[entries.size()];
        for (Iterator itr = entries.iterator(); itr.hasNext();)
        {
            SyUAFASEEntryProxy aseEntry = (SyUAFASEEntryProxy) itr.next();
            hostInformation[currIndex] = new ASEHostInformation(aseEntry);
            currIndex++;
        }
        // sort by name
        Arrays.sort(hostInformation);
        // set our data
        ((MyTableModel) _serverList.getModel()).setDataArray(hostInformation);
        // Puts focus in the table so arrow keys and Enter work as soon as the dialog appears.
        _serverList.requestFocus();
        return true;
    }

    public void actionPerformed(ActionEvent evt)
    {
        Object src = evt.getSource();
        // Tab commands are checked first because they come from the table's bindings, where the
        // source is the table and not a button.
        if (evt.getActionCommand().equals(TAB_ACTION))
        {
            _ok.requestFocus();
        }
        else if (evt.getActionCommand().equals(BACKTAB_ACTION))
        {
            _cancel.requestFocus();
        }
        else if (src == _ok)
        {
            handleOK();
        }
        else if (src == _cancel || evt.getActionCommand().equals(ESCAPE_ACTION))
        {
            handleCancel();
        }
    }

    //////////////////////////////////////////////////////////////
    //
    // handleOK - handles clicks on OK [UI]
    //
    //////////////////////////////////////////////////////////////
    private void handleOK()
    {
        // Hiding releases the modal setVisible(true) in create(); the fields set below are what
        // create() and the getters then report.
        setVisible(false);
        // Figure out which row was selected in the list
        int selected = _serverList.getSelectedRow();
        // getSelectedRow gives -1 when nothing is selected, which is treated like Cancel.
        if (selected != -1)
        {
            // Get name of selected entry
            MyTableModel model = (MyTableModel) _serverList.getModel();
            String name;
            ASEHostInformation selectedASEInfo = model.getRowObject(selected);
            // Client-name entries are used by their name; the others become a host and port string
            // such as "host:port".
            if (selectedASEInfo.isClientName)
            {
                // if the host info is a Client Name (instead of a URL), directly
                // use the name of the host
                name = selectedASEInfo.name;
            }
            else
            {
                // Construct a server name of the form "host:port"
                name = ASEDatabaseSource.getHostAndPort(selectedASEInfo.host, selectedASEInfo.port);
            }
            _ASEHostInfo = selectedASEInfo;
            _serverName = name;
            _retcode = true;
        }
        else
        {
            _retcode = false;
        }
    }

    //////////////////////////////////////////////////////////////
    //
    // handleCancel - handles clicks on the close button [UI]
    //
    //////////////////////////////////////////////////////////////
    private void handleCancel()
    {
        // Clears the flag before hiding so create() returns false even after an earlier OK with no
        // selection.
        _retcode = false;
        setVisible(false);
    }

    //////////////////////////////////////////////////////////////
    //
    // CellRenderer - Class to render the first column w/ a database icon
    //
    //////////////////////////////////////////////////////////////
    static class CellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Loaded once and shared by every renderer instance.
         */
        private final static ImageIcon ASE_ICON = new ImageIcon(LogonImages.getAse());

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            // DefaultTableCellRenderer reuses one component for all cells, so the icon must be
            // cleared for other columns or it would carry over from column 0.
            if (column == 0)
            {
                this.setIcon(ASE_ICON);
            }
            else
            {
                this.setIcon(null);
            }
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    //////////////////////////////////////////////////////////////
    //
    // MyTableModel - Implementation of the Table data model
    //
    //////////////////////////////////////////////////////////////
    static class MyTableModel extends AbstractTableModel
    {
        /**
         * Column headers come from the resource bundle; their count fixes getColumnCount.
         */
        private String[] _columnNames;
        /**
         * Holds ASEHostInformation rows; the array is replaced whole on each change, never edited
         * in place.
         */
        private Object[] _data;

        MyTableModel()
        {
            ASEResourcesBase res = ASEDatabaseSource._res;
            // Starts empty, so the table shows zero rows until setDataArray is called.
            _data = new ASEHostInformation[0];
            _columnNames = new String[] { res.get("getName"), // Column 0
                    res.get("getVersionNumber"), // Column 1
                    res.get("TABLE_HOST_PORT_LABEL"), // Column 2
                    res.get("TABLE_PLATFORM_OS_LABEL"), // Column 3
            };
        }

        /**
         * Replaces all rows and fires an all-rows-changed event, so the table re-reads the row
         * count and every value.
         */
        void setDataArray(Object data[])
        {
            _data = data;
            fireTableChanged(new TableModelEvent(this));
        }

        ASEHostInformation getRowObject(int row)
        {
            return (ASEHostInformation) _data[row];
        }

        /**
         * Copies the rows into an array one longer, appends the new row and re-sorts, so the new
         * row can land anywhere; a full-change event follows because every index may shift.
         */
        void add(ASEHostInformation asehostInfo)
        {
            int oldLen = _data.length;
            Object[] newArray = new Object[oldLen + 1];
            System.arraycopy(_data, 0, newArray, 0, oldLen);
            newArray[oldLen] = asehostInfo;
            // sort by name
            Arrays.sort(newArray);
            _data = newArray;

            fireTableChanged(new TableModelEvent(this));
        }

        /**
         * Returns the row of the given object, or of one with the same host (ignoring case) and
         * port, or -1 if none matches; for example, "DB1" on 5000 finds a row for "db1" on 5000.
         */
        int find(ASEHostInformation asehostInfo)
        {
            int found = -1;
            for (int rowNum = 0; rowNum < _data.length; ++rowNum)
            {
                ASEHostInformation chk = (ASEHostInformation) _data[rowNum];
                // An identical object is reported at once, before the host and port comparison.
                if (chk == asehostInfo)
                {
                    found = rowNum;
                    break;
                }
                else if (chk.host.equalsIgnoreCase(asehostInfo.host) && chk.port == asehostInfo.port)
                {
                    // the host information was already in the list
                    found = rowNum;
                    break;
                }
            }
            return found;
        }

        /**
         * rowNum must be a valid row index; for rows [A, B, C] and rowNum 1 the result is [A, C],
         * and a single-row deletion event is fired for index 1.
         */
        void remove(int rowNum)
        {
            int oldLen = _data.length;
            Object[] newArray = new Object[oldLen - 1];
            int newIndex = 0;
            for (int i = 0; i < oldLen; ++i)
            {
                if (i != rowNum)
                {
                    newArray[newIndex++] = _data[i];
                }
            }
            _data = newArray;

            fireTableRowsDeleted(rowNum, rowNum);
        }

        public String getColumnName(int col)
        {
            return _columnNames[col];
        }

        public int getRowCount()
        {
            return _data.length;
        }

        public int getColumnCount()
        {
            return _columnNames.length;
        }

        public Object getValueAt(int row, int col)
        {
            ASEHostInformation asehostInfo = (ASEHostInformation) _data[row];
            String value;
            switch (col)
            {
                case 0: // column 0, name
                    value = asehostInfo.name;
                    break;
                case 1: // column 1, version
                    value = asehostInfo.version;
                    break;
                case 2: // column 2, host
                    // Host and port joined by a colon, for example "db1:5000".
                    value = asehostInfo.host + ":" + Integer.toString(asehostInfo.port);
                    break;
                case 3:
                    // Platform and OS joined by a slash when a platform is present, for example
                    // "x86/Linux"; an empty or null platform gives an empty cell whatever the OS.
                    value = (asehostInfo.platform != null && asehostInfo.platform.length() > 0) ? asehostInfo.platform
                            + "/" + asehostInfo.os : "";
                    break;
                case 4:
                    value = asehostInfo.status;
                    break;
                default:
                    value = null;
                    break;
            }
            return value;
        }

        /**
         * The table is read-only, so setValueAt below ignores any value it is given.
         */
        public boolean isCellEditable(int row, int col)
        {
            return false;
        }

        public void setValueAt(Object value, int row, int col)
        {
        }
    }
}
