/*
 * Shows a modal dialog for editing a host name and a port, and is used as a blocking call: create
 * lays out the rows, shows the dialog, and returns only after actionPerformed hides it. The OK
 * button, which is also the default button for Enter, copies both field values into _newName and
 * _newPort and sets _retcode; Cancel and Escape only hide the dialog. Callers read getNewName and
 * getNewPort after create returns true, then call releaseResources.
 */
package com.sybase.asa.logon;

import com.sybase.util.DialogUtils;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

class ValueEditorDialog extends JDialog implements
	ActionListener
{
    ValueEditorDialog( JDialog parent, String title )
    {
	// Document modality makes setVisible(true) in create block until actionPerformed hides the
	// dialog.
	super( parent, title, Dialog.ModalityType.DOCUMENT_MODAL );
    }

    /**
     * The grid has up to four rows: the optional message, name, port and buttons, with y holding
     * the next free row. It returns true only if OK was pressed; a null port leaves the port field
     * empty.
     */
    boolean create( String message, String name, boolean host_name_ok,
	Integer port )
    {
	JPanel panel;
	JPanel button_panel;
	JComponent[] buttons;
	SybMultiLineLabel message_label;
	SybLabel label;
	GridBagConstraints c;
	int y;
	LogonResourcesBase resources =
	    LogonResourcesBase.getBundle();

	panel = new JPanel( new GridBagLayout() );
	panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );

	// One constraints object is reused for every row, so each row must reset gridx, gridwidth and
	// fill; the insets set here carry over until the button row.
	c = new GridBagConstraints();
	c.anchor = GridBagConstraints.FIRST_LINE_START;
	c.insets.right = 5;
	c.insets.bottom = 5;

	y = 0;

	if (message != null)
	{
	    message_label = new SybMultiLineLabel( message );
	    c.gridx = 0;
	    c.gridy = y;
	    c.gridwidth = GridBagConstraints.REMAINDER;
	    c.fill = GridBagConstraints.HORIZONTAL;
	    panel.add( message_label, c );

	    y++;
	}

	label = new SybLabel( resources.get( "PROXY_NAME_LABEL" ) );
	c.gridx = 0;
	c.gridy = y;
	c.gridwidth = 1;
	c.fill = GridBagConstraints.NONE;
	panel.add( label, c );

	_name = new JTextField( 32 );
	if (name != null)
	    _name.setText( name );
	// When host_name_ok is false the name is still shown, but it cannot be edited or tabbed into.
	_name.setEditable( host_name_ok );
	_name.setFocusable( host_name_ok );
	c.gridx = 1;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.HORIZONTAL;
	panel.add( _name, c );
	label.setLabelFor( _name );

	y++;

	label = new SybLabel( resources.get( "PROXY_PORT_LABEL" ) );
	c.gridx = 0;
	c.gridy = y;
	c.gridwidth = 1;
	c.fill = GridBagConstraints.NONE;
	panel.add( label, c );

	_port = new NumericTextField( 32 );
	label.setLabelFor( _port );
	if (port != null)
	    _port.setIntValue( port );
	c.gridx = 1;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.HORIZONTAL;
	panel.add( _port, c );

	y++;

	_ok = new SybButton( resources.get( "OK" ) );
	_ok.addActionListener( this );

	_cancel = new SybButton( resources.get( "Cancel" ) );
	_cancel.addActionListener( this );

	buttons = new JComponent[] { _ok, _cancel };
	DialogUtils.makeComponentsSameWidth( buttons );

	button_panel = new JPanel();
	button_panel.setLayout( new BoxLayout( button_panel,
	    BoxLayout.X_AXIS ) );
	// Glue on both sides centres the buttons in the row.
	button_panel.add( Box.createHorizontalGlue() );
	button_panel.add( _ok );
	button_panel.add( Box.createHorizontalStrut( 5 ) );
	button_panel.add( _cancel );
	button_panel.add( Box.createHorizontalGlue() );

	// The button row clears the right and bottom insets and adds 10 pixels above, separating it
	// from the fields; gridwidth 2 spans both columns.
	c.gridx = 0;
	c.gridy = y;
	c.gridwidth = 2;
	c.weightx = 1.0;
	c.weighty = 0;
	c.insets.top = 10;
	c.insets.right = 0;
	c.insets.bottom = 0;
	c.fill = GridBagConstraints.BOTH;
	panel.add( button_panel, c );

	y++;

	getRootPane().getContentPane().add( panel );
	// Enter fires _ok, so actionPerformed treats it exactly like a click on OK.
	getRootPane().setDefaultButton( _ok );

	// Escape closes the dialog through actionPerformed
	getRootPane().registerKeyboardAction( this,
	    ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0,
	    false ), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

	pack();
	setResizable( false );
	setLocationRelativeTo( getParent() );
	setVisible( true );

	// This is false after Cancel, Escape or closing the window, because only the _ok branch sets
	// it.
	return _retcode;
    }

    /**
     * Holds null unless create returned true.
     */
    String getNewName()
    {
	return _newName;
    }

    int getNewPort()
    {
	return _newPort;
    }
    
    /**
     * Call only after create, since _ok and _cancel are dereferenced here; the stored name and
     * port stay readable afterwards.
     */
    void releaseResources()
    {
	_ok.removeActionListener( this );
	_ok = null;
	_cancel.removeActionListener( this );
	_cancel = null;
	_port = null;
	getRootPane().setDefaultButton( null );
	DialogUtils.removeComponents( this );
    }

    /**
     * Any source other than _ok, including the Escape keyboard action, skips storing values; in
     * every case hiding the dialog unblocks create.
     */
    public void actionPerformed( ActionEvent e )
    {
	if (e.getSource() == _ok)
	{
	    _retcode = true;
	    _newName = _name.getText();
	    _newPort = _port.getIntValue();
	}
	setVisible( false );
    }

    /**
     * The action command for the Escape binding; actionPerformed never reads it, it only relies on
     * the source not being _ok.
     */
    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

    private boolean _retcode = false;
    private String _newName = null;
    private int _newPort = 0;

    private JTextField _name = null;
    private NumericTextField _port = null;
    private SybButton _ok = null;
    private SybButton _cancel = null;
}
