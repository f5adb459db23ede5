/*
 * Provides a Swing panel that lists a subclass's connection properties in a sortable two-column
 * name/value table, with a description area beneath it. init must run first: it builds the table
 * from getPropertyMetaData and then lays out the panel, and every other method dereferences the
 * table it creates. Selecting a row fills the description from the matching metadata, and hiding
 * the panel commits any in-progress cell edit. setInitialValue writes values straight into the
 * metadata objects and routes unknown keys into the "(other)" entry. destroyUI detaches the
 * listener and drops the widgets.
 */
package com.sybase.asa.logon;

import com.sybase.util.FontHelper;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

public abstract class AdvancedPageBase extends JPanel 
    implements ListSelectionListener, ComponentListener
{
    private PropertyTable   _table;
    private KeySelectionHelper _ksh;
    private JPanel          _descrPanel;
    private SybLabel        _descrLabel;
    private SybTextArea     _descrText;
    
    private static final int    VERT_SPACING = 8;

    public AdvancedPageBase(String name) 
    {
        setName(name);
    }
    
    public abstract PropertyMetaData[] getPropertyMetaData();

    public void init()
    {
        // The table must exist before createUI, which wraps it in a scroll pane and selects its
        // first row.
        createTable();
        createUI();
    }
    
    private void createUI()
    {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        
        _descrPanel = new JPanel(new GridBagLayout());
        _descrPanel.setBorder(BorderFactory.createEtchedBorder());
        
        // This label suppresses layout and property-change notifications, so replacing its text on
        // every row selection triggers no relayout and notifies no property listeners.
        _descrLabel = new SybLabel()
        {
        	public void invalidate()  {}
        	public void validate()    {}
        	public void revalidate()  {}
        	public void firePropertyChange(String s, Object old, Object newV)  {}
        };
        _descrLabel.setText(" ");
        Font sysFont = _descrLabel.getFont();
        _descrLabel.setFont(sysFont.deriveFont(Font.BOLD));
        
        // Four blank lines in a four-row area give the text a preferred height of four lines
        // before any description is shown; the scroll pane below adds 2 pixels to that height.
        _descrText = new SybTextArea(" \n \n \n ",4,30);
        _descrText.setTabMovesFocus(false);
        _descrText.setEnabled(false);
        _descrText.setEditable(false);
        _descrText.setLineWrap(true);
        _descrText.setWrapStyleWord(true);
        _descrText.setFont(sysFont);
        _descrText.setDisabledTextColor(_descrLabel.getForeground());
        _descrText.setBackground(_descrLabel.getBackground());
        _descrText.setOpaque(false);
        
        JScrollPane descrScrollPane = new JScrollPane(_descrText);
        descrScrollPane.setBorder(BorderFactory.createEmptyBorder());
        descrScrollPane.getViewport().setOpaque(false);
        descrScrollPane.setOpaque(false);
        descrScrollPane.setPreferredSize(new Dimension(_descrText.getPreferredSize().width, _descrText.getPreferredSize().height + 2));

        JScrollPane tableScrollPane = new JScrollPane(_table);
        // Set initial column widths
        _table.getColumnModel().getColumn(0).setPreferredWidth(125);
        _table.getColumnModel().getColumn(1).setPreferredWidth(240);
        
        // Force the preferred size of the table scroll pane to be 8 rows high
        Dimension psd = tableScrollPane.getPreferredSize();
        // Uses the row height that createTable already raised by 2, so the eight rows are measured
        // at their final height.
        psd.height = _table.getRowHeight() * 8;
        tableScrollPane.setPreferredSize(psd);
     
        _descrPanel.add(_descrLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                              GridBagConstraints.HORIZONTAL, new Insets(5,5,5,5), 0, 0));
        _descrPanel.add(descrScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                                  GridBagConstraints.BOTH, new Insets(0,0,VERT_SPACING,0), 0, 0));

        add(tableScrollPane,    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                          GridBagConstraints.BOTH,
					      new Insets(0,0,VERT_SPACING,0), 0, 0));
        add(_descrPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                                  GridBagConstraints.BOTH, new Insets(0,0,VERT_SPACING,0), 0, 0));
        // The description panel has zero weight, so this invisible strut in a second column, as
        // tall as the panel's preferred height, keeps row 1 from shrinking below it.
        add(Box.createVerticalStrut(_descrPanel.getPreferredSize().height), 
            new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                                   GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

        // select 1st row
        if (_table.getRowCount() > 0) {
            // Selecting row 0 fires valueChanged, so the description is filled in on first
            // display.
            _table.getSelectionModel().setSelectionInterval(0, 0);
        }

		// track hidden status, force commit of partial edits
		addComponentListener(this);
    }
    
    private void createTable()
    {
        PropertyMetaData[] props = getPropertyMetaData();
        LogonResourcesBase rez = LogonResourcesBase.getBundle();
        String[] cols = { rez.get("NAME"), rez.get("VALUE") };
        PropertyTableModel ptm = new PropertyTableModel(props, cols);
        _table = new PropertyTable();
        _ksh = new KeySelectionHelper(_table);
        // With a sorter installed, view row indexes can differ from model indexes; valueChanged
        // converts between the two.
        _table.setRowSorter(new TableRowSorter<>(ptm));
        _table.setModel(ptm);
        _table.setInitialColumnWidths();
        _table.getSelectionModel().addListSelectionListener(this);
        _table.setRowHeight(_table.getRowHeight() + 2);
        _table.setDefaultEditor(Object.class, new ConnectionPropertyTableCellEditor(_table)); 
        _table.setDefaultRenderer(Object.class, FontHelper.getTableCellRenderer());
    }
    
    public void destroyUI()
    {
    	removeComponentListener(this);
        _table       = null;
        // _ksh is dereferenced here, so destroyUI needs a preceding init.
        _ksh.destroy();
        _ksh         = null;
        _descrLabel  = null;
        _descrText   = null;
        _descrPanel  = null;
    }

    void setInitialValue(String key, String value)
    {
        // Null or empty keys and null values are ignored. Keys match short or long names
        // case-insensitively, and the first matching entry wins.
        if(key == null || "".equals(key) || value == null)
            return;
        PropertyMetaData otherProp = null;
        PropertyMetaData[] props = getPropertyMetaData();
        for(PropertyMetaData prop : props) {
            if(key.equalsIgnoreCase(prop.getName()) || key.equalsIgnoreCase(prop.getLongName())) {
                try {
                    // If the metadata rejects a value, it is dropped silently and the key is not
                    // passed on to (other).
                    prop.setValue(value);
                } catch(IllegalArgumentException ex) {
                    // ignore invalid values
                }
                return;
            }
            if("(other)".equalsIgnoreCase(prop.getName()))
                otherProp = prop;
        }
        // unknown keys are appended to the (other) property
        if(otherProp != null) {
            String otherData = otherProp.getValue();
            if(otherData != null && !"".equals(otherData))
                otherData += ";" + key + "=" + value;
            else
                otherData = key + "=" + value;
            try {
                otherProp.setValue(otherData);
            } catch(IllegalArgumentException ex) {
                // ignore invalid values
            }
        }

    }
    
    void resetProps()
    {
        // Finishing an active edit first lets the loop below overwrite its value; otherwise the
        // open editor would still hold the old text.
        commitPartialEdits();
        for(int i = 0; i < _table.getRowCount(); i++) {
            // i is a view row index and column 1 is the value column, so every row is blanked
            // regardless of sort order.
            _table.setValueAt("", i, 1);
        }
    }
    
    void commitPartialEdits()
    {
        if(_table.isEditing()) {
            ((AbstractCellEditor)_table.getCellEditor()).stopCellEditing();
        }
    }

    void enableTable(boolean enable)
    {
        _table.setEnabled(enable);
    }
    
	/**
	 * valueChanged
	 * 
	 * Implements ListSelectionListener.valueChanged.
	 * This is called when the user selects a row in the table.  This
	 * method updates the description label and description text.
	 * 
	 * @param evt
	 */
	public void valueChanged(ListSelectionEvent evt) {
		int vindex = _table.getSelectedRow();
		if (vindex < 0)
			return;
		// The selected view row may point to a different model row once sorted, so the index goes
		// through the sorter first.
		int mindex = _table.convertRowIndexToModel(vindex);
		Object nameObject = _table.getModel().getValueAt(mindex, 0);
		String name = nameObject.toString();
		String descr = "";
		String longName = "";
		if (name == null || "".equals(name)) {
            _descrLabel.setText("");
            _descrText.setText("");
        } else {
            // Column 0 may hold either form of the name, so both are compared. A match normalizes
            // name to the short key, so an entry with long name Timeout and key TO gets the label
            // "Timeout [TO]". Without a match, longName stays empty and the label reads " [name]".
            for(PropertyMetaData md : getPropertyMetaData()) {
                if(md.getName().equalsIgnoreCase(name) || md.getLongName().equalsIgnoreCase(name)) {
					name = md.getName();
                    descr = md.getDescription();
                    longName = md.getLongName();
                    break;
                }
            }
			
			// The (other) row shows only its name, without a long name
			if ("(other)".equalsIgnoreCase(name))
				_descrLabel.setText(name);
			else
				_descrLabel.setText(longName + " [" + name + "]");
			
            _descrText.setText(descr);
            // Moves the caret to the start so a long description scrolls back to its top line.
            _descrText.setCaretPosition(0);
        }
    }
    
	/**
	 * componentHidden
	 * 
	 * Part of the ComponentListener interface.  If we are hidden that means the
	 * page is about to go away.  That means we need to commit any partial edits.
	 * 
	 * @param e
	 */
	public void componentHidden(ComponentEvent e) {
		commitPartialEdits();
	}
	
	/**
	 * Only hiding needs handling; moving, resizing and showing have nothing to commit.
	 */
	public void componentMoved(ComponentEvent e) {
		
	}
	
	public void componentResized(ComponentEvent e) {
		
	}
	
	public void componentShown(ComponentEvent e) {
		
	}
}
