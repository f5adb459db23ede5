/*
 * Lets the user pick a database server found on the network. create() first shows a modal progress
 * dialog whose worker thread fills three parallel vectors of names, hosts and ports; if that
 * dialog is cancelled the vectors are nulled and create() returns false without showing the list.
 * Otherwise each result becomes a row object in a table model, a row sorter hides rows whose
 * visibility flag applyFilter cleared, and create() blocks in setVisible until OK, Cancel, Escape
 * or a double click hides the dialog. The chosen host, port and name are then read through the
 * getters, which only hold a fresh choice after create() returned true.
 */
package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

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
import java.net.InetAddress;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

class FindServerDialog extends JDialog implements ActionListener
{
    /**
     * Action command of the Escape keyboard action registered on the root pane; actionPerformed
     * matches it by command because that event's source is not one of the buttons.
     */
    private static final String ESCAPE_ACTION = "Escape";

    /**
     * These two names are the fallbacks when the local host lookup fails, and applyFilter also
     * always treats them as local addresses.
     */
    private static final String LOCALHOST = "localhost";
    private static final String LOOPBACK = "127.0.0.1";

    /**
     * Static, so it is shared by every instance: destroyUI saves it and the next createUI restores
     * it, reopening the dialog where it was last left.
     */
    private static Rectangle _bounds = null;

    /**
     * Built by create() from the search results; applyFilter rewrites each entry's isVisible flag.
     */
    private ASAHostInformation[] _foundServers;
    /**
     * Result of create(); set to true only by handleOK when a row is selected.
     */
    private boolean _retcode;

    /**
     * The chosen server is written only by handleOK on a selection, so after a cancel these keep
     * their earlier values.
     */
    private String _host;
    private int _port;
    private String _serverName;
    /**
     * Initial state of the local-only check box.
     */
    private boolean _onlyShowLocal;

    FindServerDialog(Window parent)
    {
        // Document-modal, so the setVisible(true) in create() blocks until the dialog is hidden.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
        _onlyShowLocal = false;
    }

    FindServerDialog(Window parent, boolean onlyShowLocal)
    {
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
        _onlyShowLocal = onlyShowLocal;
    }


    /**
     * Returns false when the search was cancelled, when the user cancels, or when OK is used with
     * no row selected.
     */
    boolean create()
    {
        FindingServersDlg search = new FindingServersDlg((Window) getParent());
        // A cancel in the progress dialog nulls all three vectors, which is the signal checked
        // here.
        if (search.names == null)
        {
            return false;
        }

        // The vectors are parallel: index i of each describes the same server, so one count drives
        // all three.
        int nServers = search.hosts.size();
        _foundServers = new ASAHostInformation[nServers];

        for (int i = 0; i < nServers; i++)
        {
            String name = search.names.elementAt(i);
            String host = search.hosts.elementAt(i);
            int port = search.ports.elementAt(i).intValue();

            _foundServers[i] = new ASAHostInformation(name, host, port);
        }

        // Reset before showing so a true result from an earlier call cannot carry over.
        _retcode = false;

        createUI();

        // Blocks here until handleOK or handleCancel hides the dialog.
        setVisible(true);

        // Teardown runs only after the modal wait returns, and it records the bounds for the next
        // instance.
        destroyUI();

        return _retcode;
    }

    int getPort()
    {
        return _port;
    }

    String getHost()
    {
        return _host;
    }

    String getServerName()
    {
        return _serverName;
    }

    private LogonResourcesBase _res = null;
    private JTable _serverList = null;
    private KeySelectionHelper _keySelectionHelper = null;
    private SybCheckBox _localOnlyCheck = null;
    private SybButton _ok = null;
    private SybButton _cancel = null;

    private void createUI()
    {
        _res = LogonResourcesBase.getBundle();
        ServerTableModel model;

        model = new ServerTableModel();

        _serverList = new JTable(model);
        _keySelectionHelper = new KeySelectionHelper(_serverList);

        // Rows whose isVisible flag is false are filtered out, so view row indices can differ from
        // model indices; handleOK converts between them.
        TableRowSorter trs = new TableRowSorter(model);
        trs.setRowFilter(new VisibleServerFilter());
        _serverList.setRowSorter(trs);

        _serverList.getTableHeader().setReorderingAllowed(false);
        _serverList.setShowVerticalLines(false);
        _serverList.setShowHorizontalLines(false);
        // The viewport is 450 pixels wide and eight rows tall, e.g. a 16 pixel row height plus a 1
        // pixel margin gives 8 * 17 = 136 pixels.
        _serverList.setPreferredScrollableViewportSize(new Dimension(450, ((_serverList.getRowHeight() + 
                                _serverList.getRowMargin())*8)));

        _serverList.setDefaultRenderer(Object.class, new CellRenderer());
        _serverList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane pane = new JScrollPane(_serverList);

        // Unbind the 'enter' and 'esc' keys in the table so the dialog's
        // default and cancel handling is used instead.

        InputMap inputMap = _serverList.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "null");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "null");

        // Plain Tab and Shift+Tab (modifier 1 is the shift mask) become the focus keys, so Tab
        // leaves the table instead of moving between cells.
        HashSet<KeyStroke> keys = new HashSet<KeyStroke>();
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        _serverList.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

        keys = new HashSet<KeyStroke>();
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 1));
        _serverList.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);

        _serverList.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                // The first click of a double click already selects the row, so handleOK sees that
                // row as the selection.
                if (e.getClickCount() == 2)
                {
                    handleOK();
                }
            }
        });

        _localOnlyCheck = new SybCheckBox(_res.get("ONLY_SHOW_LOCAL_SERVERS"), _onlyShowLocal);
        _localOnlyCheck.addActionListener(this);

        // The data must be in the model before applyFilter runs, since it walks the model rows and
        // reads the check box created just above.
        model.setDataArray(_foundServers);
        applyFilter();

        _ok = new SybButton(_res.get("OK"));
        _ok.addActionListener(this);
        // Enter now reaches this default button because the table's own Enter binding was removed.
        getRootPane().setDefaultButton(_ok);

        _cancel = new SybButton(_res.get("Cancel"));
        _cancel.addActionListener(this);

        // Escape anywhere in the window sends ESCAPE_ACTION to actionPerformed, which cancels.
        getRootPane().registerKeyboardAction(this,
                ESCAPE_ACTION,
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
                JComponent.WHEN_IN_FOCUSED_WINDOW);

        DialogUtils.makeComponentsSameWidth(new JComponent[]{_ok, _cancel});

        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;

        // Row 0 holds the table across all four columns and takes all extra space; row 1 holds the
        // check box, glue, OK and Cancel.
        c.gridx = 0; // column
        c.gridy = 0; // row
        c.gridwidth = 4;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;

        panel.add(pane, c);

        c.gridx = 0; // column
        c.gridy = 1; // row
        c.weightx = 0;
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(8, 0, 0, 0);
        panel.add(_localOnlyCheck, c);

        Component glue = Box.createHorizontalGlue();
        c.gridx = 1; // column
        c.gridy = 1; // row
        // The glue takes all extra horizontal space in row 1, pushing OK and Cancel to the right
        // edge.
        c.weightx = 1;
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        panel.add(glue, c);

        c.gridx = 2; // column
        c.gridy = 1; // row
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(8, 0, 0, 5);
        panel.add(_ok, c);

        c.gridx = 3; // column
        c.gridy = 1; // row
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.insets = new Insets(8, 0, 0, 0);
        panel.add(_cancel, c);

        getContentPane().add(panel);

        setTitle(_res.get("Find Servers"));
        pack();
        // The packed size becomes the minimum so the dialog cannot shrink below its layout.
        setMinimumSize(getPreferredSize());

        // Bounds saved by an earlier instance are reused; otherwise the dialog is centred on its
        // parent.
        if (_bounds != null)
        {
            setBounds(_bounds);
            UIUtils.ensureWindowIsVisible(this);
        } else
        {
            setLocationRelativeTo(getParent());
        }

        _serverList.requestFocus();
    }

    private void destroyUI()
    {
        // Saved before the components are removed so the next dialog reopens with the same size
        // and position.
        _bounds = getBounds();

        _keySelectionHelper.destroy();
        _keySelectionHelper = null;
        _serverList = null;

        _ok.removeActionListener(this);
        _ok = null;
        _cancel.removeActionListener(this);
        _cancel = null;
        _localOnlyCheck.removeActionListener(this);
        _localOnlyCheck = null;
        getRootPane().setDefaultButton(null);
        // Removes the Escape binding that createUI registered.
        getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

        DialogUtils.removeComponents(this);
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == _ok)
        {
            handleOK();
        } else if (source == _cancel || e.getActionCommand().equals(ESCAPE_ACTION))
        {
            handleCancel();
        } else if (source == _localOnlyCheck)
        {
            applyFilter();
        }
    }

    /**
     * Hides the dialog first, which lets create() continue once this handler returns; the table is
     * still readable because destroyUI has not run yet.
     */
    final void handleOK()
    {
        setVisible(false);

        // -1 means nothing is selected, and the result is then false just as for a cancel.
        int selectedIndex = _serverList.getSelectedRow();

        if (selectedIndex != -1)
        {
            ServerTableModel model = (ServerTableModel) _serverList.getModel();

            // The selection is a view index; with the filter active, e.g. model rows 0 and 1
            // hidden, view row 0 is model row 2.
            selectedIndex = _serverList.convertRowIndexToModel(selectedIndex);

            ASAHostInformation hostInfo = model.getRowObject(selectedIndex);

            _host = hostInfo.addr;
            _port = hostInfo.port;
            _serverName = hostInfo.name;

            _retcode = true;
        } else
        {
            _retcode = false;
        }
    }

    private void handleCancel()
    {
        _retcode = false;
        setVisible(false);
    }

    private void applyFilter()
    {
        String hostname = null;
        String dottedIP = null;

        try
        {
            InetAddress addr = InetAddress.getLocalHost();
            hostname = addr.getHostName();
            dottedIP = addr.getHostAddress();
        } catch (Exception exc)
        {
            // ignore this, it is OK to just revert to defaults
        }

        if (hostname == null)
        {
            hostname = LOCALHOST;
        }

        if (dottedIP == null)
        {
            dottedIP = LOOPBACK;
        }

        // With the box unchecked every row is made visible again.
        boolean onlyShowLocalServers = _localOnlyCheck.isSelected();

        ServerTableModel model = (ServerTableModel) _serverList.getModel();
        int rowCount = model.getRowCount();

        for (int i = 0; i < rowCount; i++)
        {
            ASAHostInformation hostInfo = model.getRowObject(i);

            if (onlyShowLocalServers)
            {
                hostInfo.isVisible = hostname.equalsIgnoreCase(hostInfo.addr) ||
                               LOCALHOST.equalsIgnoreCase(hostInfo.addr) ||
                               dottedIP.equalsIgnoreCase(hostInfo.addr) ||
                               LOOPBACK.equalsIgnoreCase(hostInfo.addr) ||
                               dottedIP.equals(hostInfo.getDottedIP());
            } else
            {
                hostInfo.isVisible = true;
            }
        }

        // Firing a data change makes the row sorter run the filter again over the new flags.
        model.fireTableDataChanged();
    }

    /**
     * The one renderer instance serves every cell, so the icon is set for the name column and
     * cleared for the others on each call.
     */
    static class CellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Loaded once and shared by all renderers.
         */
        private static final ImageIcon _serverIcon = new ImageIcon(LogonImages.getHost());

        public CellRenderer()
        {
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                       boolean hasFocus, int row, int column)
        {
            if (column == 0)
            {
                setIcon(_serverIcon);
            } else
            {
                setIcon(null);
            }

            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    /**
     * Read-only model with Name, Address and Port columns over an array of host entries.
     */
    static class ServerTableModel extends AbstractTableModel
    {
        private String[] _columnNames;
        private Object[] _data;

        ServerTableModel()
        {
            LogonResourcesBase res = LogonResourcesBase.getBundle();

            // An empty array keeps the row count at zero until setDataArray is called.
            _data = new ASAHostInformation[0];
            _columnNames = new String[]{res.get("Name"), res.get("Address"), res.get("Port")};
        }

        /**
         * Keeps the given array itself, so flag changes on its entries show up in the table.
         */
        void setDataArray(Object[] data)
        {
            _data = data;
            fireTableDataChanged();
        }


        ASAHostInformation getRowObject(int row)
        {
            return (ASAHostInformation) _data[row];
        }

        public String getColumnName(int column)
        {
            return _columnNames[column];
        }

        public int getRowCount()
        {
            return (_data.length);
        }

        public int getColumnCount()
        {
            return (_columnNames.length);
        }

        /**
         * Every column is returned as a string, the port converted from its int; an unknown column
         * gives null.
         */
        public Object getValueAt(int row, int column)
        {
            ASAHostInformation hostInfo = (ASAHostInformation) _data[row];
            String val = null;

            switch (column)
            {
                case 0:
                    val = hostInfo.name;
                    break;
                case 1:
                    val = hostInfo.addr;
                    break;
                case 2:
                    val = Integer.toString(hostInfo.port);
                    break;
                default:
                    break;
            }

            return (val);
        }

        public boolean isCellEditable(int row, int column)
        {
            return (false);
        }

        /**
         * Left empty since no cell is editable.
         */
        public void setValueAt(Object value, int row, int column)
        {
        }
    }

    /**
     * The entry identifier is the model row index, so the flag is read from the model row.
     */
    static class VisibleServerFilter extends RowFilter<ServerTableModel, Integer>
    {
        public boolean include(RowFilter.Entry<? extends ServerTableModel, ? extends Integer> entry)
        {
            return entry.getModel().getRowObject(entry.getIdentifier().intValue()).isVisible;
        }

    }

    /**
     * The constructor runs the whole search: it builds the progress UI, starts the worker thread,
     * shows itself modally until the worker or Cancel hides it, then tears down.
     */
    static class FindingServersDlg extends JDialog implements Runnable, ActionListener
    {
        /**
         * Filled by the search in parallel, and set to null on cancel.
         */
        Vector<String> hosts = new Vector();
        Vector<String> names = new Vector();
        Vector<Integer> ports = new Vector();

        /**
         * Set by the worker once the search ends, so the constructor can skip showing the dialog.
         */
        private boolean _done;

        private SybButton _cancel;
        private SybLabel _label;
        private Thread _worker;

        FindingServersDlg(Window parent)
        {
            super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
            createGUI();
            setLocationRelativeTo(parent);

            _done = false;
            _worker = new Thread(this);
            _worker.start();

            // If the worker is not yet done, the modal wait ends when its queued setVisible(false)
            // runs or Cancel is pressed.
            if (!_done) setVisible(true);
            destroyGUI();
            dispose();
            _worker = null;
        }

        private void createGUI()
        {
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            LogonResourcesBase res = LogonResourcesBase.getBundle();

            ImageIcon icon = new ImageIcon(LogonImages.getFindServer());

            _label = new SybLabel(res.get("Looking for servers..."));
            _label.setIcon(icon);
            _label.setIconTextGap(10);
            icon.setImageObserver(_label);

            panel.add(_label);
            panel.add(Box.createVerticalStrut(5));

            JPanel buttonPanel = new JPanel();
            _cancel = new SybButton(res.get("Cancel"));
            buttonPanel.add(_cancel);
            buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(buttonPanel);
            _cancel.addActionListener(this);

            setTitle(res.get("Find Servers"));
            getContentPane().add(panel);

            pack();

            setResizable(false);
            // The close box does nothing, so the dialog closes only through Cancel or the worker.
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        }

        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == _cancel)
            {
                // Hiding ends the modal wait in the constructor; the nulled vectors tell create()
                // the search was cancelled.
                setVisible(false);
                hosts = null;
                names = null;
                ports = null;
            }
        }

        private void destroyGUI()
        {
            _cancel.removeActionListener(this);
            _cancel = null;
            DialogUtils.removeComponents(this);
        }

        /**
         * Static, so only one search runs at a time across all dialogs; a second one waits for the
         * lock.
         */
        private static Object _findServersLock = new Object();

        public void run()
        {
            Thread.currentThread().setName("SAFindServers");

            synchronized (_findServersLock)
            {
                try
                {
                    // Any error, including a missing native library, is swallowed; the dialog then
                    // closes with whatever the vectors hold.
                    ASAConnect.findServers(names, hosts, ports);
                } catch (UnsatisfiedLinkError ule)
                {
                } catch (Throwable t)
                {
                }
            }

            // Set before the hide is queued, so a search that ends before the constructor's check
            // keeps the dialog from showing at all.
            _done = true;

            // The hide runs on the event thread, and hiding ends the modal setVisible call in the
            // constructor.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    setVisible(false);
                }
            });
        }
    }
}
