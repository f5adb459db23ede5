/*
 * Edits connection-string values in a table backed by a PropertyTableModel, choosing an editor
 * component for each row from that row's metadata type. One instance owns a text field, a password
 * field, a combo box, a numeric field and a file field with a browse button, and reuses them for
 * every edit. getTableCellEditorComponent stores the row's metadata in _data and fills the chosen
 * component. getCellEditorValue later reads from the component that the same _data selects, so
 * both calls depend on that shared field. Escape in the text, password, combo and file editors
 * cancels the edit.
 */
package com.sybase.asa.logon;

import com.sybase.util.FontHelper;
import com.sybase.util.NumericTextField;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * This class implements a TableCellEditor that is used to edit keywords (the values) that can be specified in
 * the connection string. It handles type sensitive editing, and cancels editing when escape is pressed.
 */

class ConnectionPropertyTableCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
	/**
	 * Action command attached to every Escape binding; actionPerformed cancels only for this
	 * command.
	 */
	private static final String	ACTN_CANCEL_EDITING	= "0";
	/**
	 * Preference key, under SAVE_PREFIX, holding the folder of the last file picked in the browse
	 * dialog.
	 */
	private static final String	SAVE_LAST_FOLDER_USED	= "lastFolderUsed";
	private static final String SAVE_PREFIX = "ConnectionPropertyTableCellEditor";

	private JTable				_table;
	/**
	 * Metadata of the row being edited; null means none was found and a plain text field is used.
	 */
	private PropertyMetaData		_data;
	private SybComboBox			_comboBox;
	private JTextField			_textField;
	private JPasswordField		_passwordField;
	private FilePropEditorComponent	_fileField;
	private NumericTextField		_numericTextField;

	ConnectionPropertyTableCellEditor(JTable table)
	{
		_table = table;
		_comboBox = new SybComboBox();
		// The combo box's own text editor, used when an enum allows edits, gets the same
		// FontHelper treatment as the text fields.
		Component comboTextField = _comboBox.getEditor().getEditorComponent();
		if( comboTextField instanceof JTextComponent )
		{
			new FontHelper( (JTextComponent) comboTextField );
		}
		_textField = new JTextField();
		new FontHelper( _textField );
		_numericTextField = new NumericTextField();
		_passwordField = new JPasswordField();
		_textField.setHorizontalAlignment( JTextField.LEFT );
		_comboBox.setEditable( false );
		_fileField = new FilePropEditorComponent();

		// Outline the combo box with the color of its text.
		_comboBox.setBorder(BorderFactory.createLineBorder( _comboBox.getForeground() ) );

		// Do the same with the text field.
		_textField.setBorder(BorderFactory.createLineBorder( _textField.getForeground() ) );

		// 'escape' key cancels editing.
		_textField.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
				JComponent.WHEN_FOCUSED );
		_passwordField.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
				JComponent.WHEN_FOCUSED );
		_comboBox.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
				JComponent.WHEN_FOCUSED );
		_fileField._editor.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ),
				JComponent.WHEN_FOCUSED );
	}

	@Override
	public Object getCellEditorValue()
	{
		// Mirrors the choice made in getTableCellEditorComponent. Text and file values are
		// trimmed, password and integer values are returned as typed, and a boolean comes back as
		// the selected "", "YES" or "NO".
		if( _data == null )
		{
			return _textField.getText().trim();
		}
		switch( _data.getType() )
		{
		case BOOLEAN:
			return _comboBox.getSelectedItem();
		case ENUM:
			// An editable enum returns the text typed into the combo's editor, which need not be
			// one of the listed values; otherwise the selected list item is returned.
			if( _data.isEnumAllowsEdits() )
			{
				return _comboBox.getEditor().getItem();
			}
			return _comboBox.getSelectedItem();
		case FILE:
			return _fileField._editor.getText().trim();
		case PASSWORD:
			char[] chars = _passwordField.getPassword();
			return new String( chars );
		case INTEGER:
			return _numericTextField.getText();
		default:
			return _textField.getText().trim();
		}
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		PropertyTableModel model	= (PropertyTableModel) _table.getModel();

		// The components are shared across rows, so the contents left by the previous edit are
		// cleared first.
		_textField.setText( "" );
		_passwordField.setText( "" );
		_comboBox.removeAllItems();
		_fileField._editor.setText( "" );

		if( value == null )
		{
			value = "";
		}
		if( row >= 0 )
		{
			// The view row is converted because the table may be sorted or filtered while metadata
			// is indexed by model row; any exception from the lookup is treated as having no
			// metadata.
			int modelRow = _table.convertRowIndexToModel(row);
			try
			{
				_data = model.getMetaDataForRow( modelRow );
			}
			catch( Exception e )
			{
				_data = null;
			}
		}
		else
		{
			_data = null;
		}
		if( _data == null )
		{
			_textField.setText( value.toString() );
			return _textField;
		}
		
		switch( _data.getType() )
		{
		case BOOLEAN:
			{
				// The blank first entry lets the user leave the value unset.
				_comboBox.addItem( "" );
				_comboBox.addItem( "YES" );
				_comboBox.addItem( "NO" );
				_comboBox.setSelectedItem( value );

				_comboBox.setEditable( false );

				return _comboBox;
			}
		case ENUM:
			{
				String[] values = _data.getEnumValues();
				// Without enum values, the plain text field is used instead of a combo.
				if( values == null )
				{
					_textField.setText( value.toString() );
					return _textField;
				}

				_comboBox.addItem( "" ); // add blank entry
				for( String val : values )
				{
					_comboBox.addItem( val );
				}

				_comboBox.setSelectedItem( value );

				if( _data.isEnumAllowsEdits() )
				{
					_comboBox.setEditable( true );
				}
				else
				{
					_comboBox.setEditable( false );
				}

				return _comboBox;
			}
		case FILE:
			{
				_fileField._editor.setText( value.toString() );
				return _fileField;
			}
		case PASSWORD:
			{
				_passwordField.setText( value.toString() );
				return _passwordField;
			}
		case INTEGER:
			{
				// Whether a unit may follow the number comes from the row's metadata.
				_numericTextField.setAllowUnit( _data.getHasUnits() );
				_numericTextField.setText( "" );
				_numericTextField.setText( value.toString() );
				return _numericTextField;
			}
		default:
			{
				_textField.setText( value.toString() );
				return _textField;
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// Cancels only when the Escape command came from one of the editors it was registered on.
		if((src == _textField || src == _passwordField || src == _comboBox || src == _fileField._editor)
				&& e.getActionCommand().equals( ACTN_CANCEL_EDITING ) )
		{
			cancelCellEditing();
		}
	}

    /**
     * Text field with a "..." button that opens a file chooser; the button is not focusable, so
     * keyboard focus stays in the text field.
     */
    class FilePropEditorComponent extends JPanel implements ActionListener
    {
        JTextField  _editor;
        SybButton   _button;

        FilePropEditorComponent()
        {
            _editor = new JTextField();
            _editor.setHorizontalAlignment( JTextField.LEFT );
            new FontHelper( _editor );

            _button = new SybButton( "..." );
            _button.setFocusable(false);
            _button.setMargin( new Insets( 2, 2, 2, 2 ) );

            // On mac, keep the default height but trim the width
            // down to fit the button's text.
            if( Platform.isMacOS() )
            {
               // On macOS the button is narrowed to its text width plus 8 pixels: if "..."
               // measures 12 pixels, the preferred width becomes 20 while the default height is
               // kept.
               FontMetrics fm = _button.getFontMetrics( _button.getFont() );
               int width = 8 + fm.stringWidth( _button.getText() );
               _button.setPreferredSize( new Dimension(width,_button.getPreferredSize().height) ) ;
            }

            _editor.setBorder(BorderFactory.createLineBorder( _editor.getForeground() ) );

            setLayout( new BorderLayout() );
            add( _editor, BorderLayout.CENTER );
            add( _button, BorderLayout.EAST );
            _button.addActionListener( this );
        }

        /**
         * Forwards focus to the text field, so a focus request on this panel reaches the editable
         * part.
         */
        public void requestFocus()
        {
           _editor.requestFocus();
        }

        @Override
		public void actionPerformed(ActionEvent ae)
        {
            if (ae.getSource() == _button)
            {
                browseForFile();
            }
        }

        /**
         * Starts in the saved last folder, or in the working directory when none is saved, and
         * preselects the file currently typed. On acceptance the chosen path replaces the text and
         * its parent folder is saved for the next browse.
         */
        private void browseForFile()
        {
           LogonResourcesBase lr = LogonResourcesBase.getBundle();
           SybFileChooser fc = new SybFileChooser(17);

           String directory = Preferences.load(SAVE_PREFIX, SAVE_LAST_FOLDER_USED);
           if( directory == null )
           {
              directory = System.getProperty("user.dir");
           }
           File dir = new File(directory);

           String path = _editor.getText();
		   File file = null;
           if( path != null && !path.isEmpty() )
           {
			   file = new File( path );
           }

           fc.setTitle(lr.get("Browse Files"));
           // The chooser is parented to the window that holds the table.
           if (fc.showDialog(SwingUtilities.getWindowAncestor(_table), dir, file))
           {
              file = fc.getSelectedFile();
              _editor.setText( file.toString() );
              Preferences.save(SAVE_PREFIX, SAVE_LAST_FOLDER_USED, file.getParent());
           }
        }
    }
}
