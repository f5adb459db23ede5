/*
 * Shows and edits the list of named proxy ports, which are kept as DWORD values under a ProxyPorts
 * subkey of the registry, in a document-modal dialog. A static create method builds the dialog and
 * calls openDialog. openDialog builds the UI, blocks in setVisible until handleOK hides the
 * dialog, and then tears the UI down. New, Edit and Delete each write to the registry first and
 * then call fillTable to rebuild the table from it, so the registry, not the table model, holds
 * the data. The Edit and Delete buttons follow the table selection through valueChanged.
 */
package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;
import com.sybase.util.win32.Registry;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CEProxyPortDialog extends JDialog implements ActionListener, ListSelectionListener
{
	private static final String ESCAPE_ACTION = "Escape";

	private LogonResourcesBase	_res		= null;

	private JTable				_table		= null;
	private SybButton			_new		= null;
	private SybButton			_edit		= null;
	private SybButton			_delete		= null;
	private SybButton			_ok			= null;

	/**
	 * True only when the registry is available and a services key with a nonzero MajorVersion is
	 * found; isInstalled is checked first so no registry read is tried where there is no registry.
	 */
	public static boolean areProxyPortsSupported()
	{
		boolean supported = false;

		if( Registry.isInstalled() )
		{
			// the key exists only when Windows CE Services is installed
			supported = getWindowsCEServicesKey() != null;
		}
		return supported;
	}

	/**
	 * Tries the native path first and, only on 64-bit Windows, the Wow6432Node path; a
	 * MajorVersion of 0 counts as absent, and null comes back when neither path has one.
	 */
	private static String getWindowsCEServicesKey()
	{
		String servicesKey = "SOFTWARE\\Microsoft\\Windows CE Services";
		if( Registry.getDWORDValue( 0, servicesKey, "MajorVersion" ) != 0 )
		{
			return servicesKey;
		}
		else if( Platform.is64BitWindows() )
		{
			servicesKey = "SOFTWARE\\Wow6432Node\\Microsoft\\Windows CE Services";
			if( Registry.getDWORDValue( 0, servicesKey, "MajorVersion" ) != 0 )
			{
				return servicesKey;
			}
		}
		return null;
	}

	private static String getProxyPortKey()
	{
		return getWindowsCEServicesKey() + "\\ProxyPorts";
	}

	public static void create( JFrame parent )
	{
		CEProxyPortDialog dialog = new CEProxyPortDialog( parent );
		dialog.openDialog( parent );
		dialog = null;
	}

	public static void create( JDialog parent )
	{
		CEProxyPortDialog dialog = new CEProxyPortDialog( parent );
		dialog.openDialog( parent );
		dialog = null;
	}

	/**
	 * Dispatches to the overload for the concrete parent type, since the private constructors
	 * accept only these two owner types; any other Window subclass is rejected.
	 */
	public static void create( Window parent )
	{
		if( parent instanceof JFrame )
		{
			create( (JFrame)parent );
		}
		else if( parent instanceof JDialog )
		{
			create( (JDialog)parent );
		}
		else
		{
			throw new IllegalArgumentException( "parent must be a JFrame or JDialog" );
		}
	}

	private CEProxyPortDialog( JFrame parent )
	{
		// Document-modal, so setVisible(true) in openDialog does not return until the dialog is
		// hidden.
		super( parent, ModalityType.DOCUMENT_MODAL );
	}

	private CEProxyPortDialog( JDialog parent )
	{
		super( parent, ModalityType.DOCUMENT_MODAL );
	}

	/**
	 * Order matters: createUI runs before the dialog is shown, and destroyUI runs only after
	 * setVisible returns, that is after handleOK has hidden the dialog.
	 */
	private void openDialog( Window parent )
	{
		createUI( parent );
		setVisible( true );
		destroyUI();
	}

	private void createUI( Window parent )
	{
		_res = LogonResourcesBase.getBundle();

		SybMultiLineLabel label = new SybMultiLineLabel( _res.get( "CE_PROXY_EXPLANATION " ) );
		_table = new JTable();
		_table.setShowGrid( false );
		_table.getTableHeader().setReorderingAllowed( false );
		_table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		_table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		_table.setPreferredScrollableViewportSize( new Dimension( 460, 200 ) );
		// The table is filled and row 0 selected before the selection listener is attached, so
		// this first selection never reaches valueChanged; enableButtons is therefore called
		// explicitly near the end of createUI.
		fillTable();
		selectTableRow( 0 );
		_table.getSelectionModel().addListSelectionListener( this );

		JScrollPane scroller = new JScrollPane( _table );

		// Override the JTable's default behavior for the tab and shift-tab keys.
		// The tab key is now defined to move to the next control in the
		// dialog, and the shift-tab key to move to the previous one.
		HashSet keys = new HashSet();
		keys.add( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, 0 ) );
		_table.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys );
		keys = new HashSet();
		keys.add( KeyStroke.getKeyStroke( KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK ) );
		_table.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys );

		// A double click anywhere in the table closes the dialog the same way the OK button does.
		_table.addMouseListener( new MouseAdapter()
		{
			@Override
			public void mouseClicked( MouseEvent e )
			{
				if( e.getClickCount() == 2 )
				{
					handleOK();
				}
			}
		} );

		// Bound while the table has focus, so Enter there closes the dialog instead of moving the
		// selection to the next row.
		_table.registerKeyboardAction( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				handleOK();
			}
		}, KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), JComponent.WHEN_FOCUSED );

		_new = new SybButton( _res.get( "CE_PROXY_NEW" ) );
		_new.addActionListener( this );
		_edit = new SybButton( _res.get( "CE_PROXY_EDIT" ) );
		_edit.addActionListener( this );
		_delete = new SybButton( _res.get( "CE_PROXY_DELETE" ) );
		_delete.addActionListener( this );
		_ok = new SybButton( _res.get( "OK" ) );
		_ok.addActionListener( this );

		getRootPane().setDefaultButton( _ok );

		JPanel panel = new JPanel( new GridBagLayout() );
		panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add( label, gbc );

		// The scroll pane spans rows 1 to 4 of column 0 and takes all extra space; the buttons sit
		// in rows 1 to 3 of column 1, leaving row 4 as filler below Delete.
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 4;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel.add( scroller, gbc );

		gbc.gridx = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets.left = 5;
		gbc.insets.bottom = 5;
		gbc.gridy = 1;
		panel.add( _new, gbc );
		gbc.gridy = 2;
		panel.add( _edit, gbc );
		gbc.gridy = 3;
		panel.add( _delete, gbc );

		// The insets are reset because the same constraints object still carries the left and
		// bottom insets set for the side buttons.
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets.top = 10;
		gbc.insets.bottom = 0;
		gbc.insets.left = 0;
		panel.add( _ok, gbc );

		enableButtons();

		getContentPane().add( panel );
		setTitle( _res.get( "CE_PROXY_PORTS_TITLE " ) );
		pack();
		setLocationRelativeTo( parent );
	}

	/**
	 * Undoes the listeners registered in createUI and drops the component references before
	 * disposing; called once, after the modal show returns.
	 */
	private void destroyUI()
	{
		_table.getSelectionModel().removeListSelectionListener( this );
		_table = null;
		getRootPane().setDefaultButton( null );
		_ok.removeActionListener( this );
		_ok.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, false ) );
		_ok = null;
		_new.removeActionListener( this );
		_new = null;
		_edit.removeActionListener( this );
		_edit = null;
		_delete.removeActionListener( this );
		_delete = null;
		DialogUtils.removeComponents( this );
		dispose();
	}

	/**
	 * Reads every value name under the proxy port key, fetches its DWORD port and skips entries
	 * whose port reads as 0. It then sorts the items in TableItem's own order and replaces the
	 * whole model. For values A=2638 and B=0, only A is shown. Replacing the model drops the old
	 * selection, so the callers reselect a row afterwards.
	 */
	private void fillTable()
	{
		ArrayList<TableItem> aList = new ArrayList<TableItem>();
		Vector vec = Registry.enumerateValues( 0, getProxyPortKey() );
		if( vec != null )
		{
			int n = vec.size();
			for( int i = 0; i < n; ++i )
			{
				String name = vec.elementAt( i ).toString();
				int port = Registry.getDWORDValue( 0, getProxyPortKey(), name );
				if( port != 0 )
				{
					aList.add( new TableItem( port, name ) );
				}
			}
		}
		TableItem[] items = new TableItem[aList.size()];
		aList.toArray( items );
		Arrays.sort( items );
		_table.setModel( new MyTableModel( items ) );
		UIUtils.sizeTableColumnsToFit( _table, Integer.MAX_VALUE, Integer.MAX_VALUE, 0 );
	}

	private void selectTableRow(int newRow)
	{
		if( _table.getRowCount() > 0 )
		{
			_table.setRowSelectionInterval( newRow, newRow );
			Rectangle r = _table.getCellRect( newRow, 0, true );
			_table.scrollRectToVisible( r );
		}
	}

	@Override
	public void valueChanged( ListSelectionEvent e )
	{
		enableButtons();
	}

	/**
	 * Edit and Delete act on the selected row, so they are enabled only while a row is selected;
	 * New and OK stay enabled.
	 */
	private void enableButtons()
	{
		boolean state = _table.getSelectedRow() != -1;
		_edit.setEnabled( state );
		_delete.setEnabled( state );
	}

	@Override
	public void actionPerformed( ActionEvent e )
	{
		Object source = e.getSource();
		if( source == _ok )
		{
			handleOK();
		}
		else if( source == _new )
		{
			handleNew();
		}
		else if( source == _edit )
		{
			handleEdit();
		}
		else if( source == _delete )
		{
			handleDelete();
		}
	}

	/**
	 * Writes the name and port from the editor as a new DWORD value, reloads the table and selects
	 * the new row by its port, since sorting may have moved it. The editor is seeded with a
	 * suggested name and port 2638, and gets true where handleEdit passes false.
	 */
	private void handleNew()
	{
		ValueEditorDialog ved = new ValueEditorDialog( CEProxyPortDialog.this, _res.get( "NEW_PROXY_PORT_TITLE" ) );
		if( ved.create( null, "SQL Anywhere", true, 2638 ) )
		{
			String name = ved.getNewName();
			int port = ved.getNewPort();
			Registry.setDWORDValue( 0, getProxyPortKey(), name, port );
			fillTable();
			int newRow = ((MyTableModel)_table.getModel()).getRowFromPort( port );
			if( newRow != -1 )
			{
				selectTableRow( newRow );
			}
			_table.requestFocusInWindow();
		}
	}

	private void handleEdit()
	{
		MyTableModel model = (MyTableModel)_table.getModel();
		// A row is always selected here, because Edit is disabled without one.
		TableItem item = model.getItemFromRow( _table.getSelectedRow() );
		ValueEditorDialog ved = new ValueEditorDialog( CEProxyPortDialog.this, _res.get( "EDIT_PROXY_PORT_TITLE" ) );
		if( ved.create( null, item.getName(), false, item.getPort() ) )
		{
			int port = ved.getNewPort();
			// Only the port changes; the entry keeps its name.
			Registry.setDWORDValue( 0, getProxyPortKey(), item.getName(), port );
			fillTable();
			// When getRowFromPort returns -1, no row is reselected after the reload.
			int newRow = ((MyTableModel)_table.getModel()).getRowFromPort( port );
			if( newRow != -1 )
			{
				selectTableRow( newRow );
			}
			_table.requestFocusInWindow();
		}
	}

	/**
	 * The row index is read before the confirmation, and the registry value is deleted by that
	 * row's name only after a Yes.
	 */
	private void handleDelete()
	{
		int row = _table.getSelectedRow();

		String message = _res.get( "DELETE_PROXY_PORT_TEXT" );
		String title = _res.get( "DELETE_PROXY_PORT_TITLE" );

		int result = SybOptionPane.showConfirmDialog( this, message, title, JOptionPane.YES_NO_OPTION );

		if( result == JOptionPane.YES_OPTION )
		{
			MyTableModel model = (MyTableModel)_table.getModel();
			TableItem tItem = model.getItemFromRow( row );
			Registry.deleteValue( 0, getProxyPortKey(), tItem.getName() );
			fillTable();
			// Keeps the selection near the deleted entry: deleting row 3 of 5 selects row 2,
			// deleting row 0 selects the new row 0, and an emptied table gets no selection.
			if( _table.getRowCount() > 0 )
			{
				if( row > 0 )
				{
					--row;
				}
				selectTableRow( row );
			}
		}

		_table.requestFocusInWindow();
	}

	/**
	 * Only hides the dialog; that lets setVisible in openDialog return, which then runs destroyUI
	 * and dispose.
	 */
	final void handleOK()
	{
		this.setVisible( false );
	}

}
