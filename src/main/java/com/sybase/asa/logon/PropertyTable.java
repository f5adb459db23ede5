package com.sybase.asa.logon;

import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

/**
 * Table for editing PropertyMetaData values in column 1. Rejected edits are reported in a dialog
 * and the editor is reopened with the rejected text.
 */
class PropertyTable extends JTable 
{
    PropertyTable(TableModel model)
    {
        super(model);
        init();
    }

    /**
     * Uses JTable's default model, so getCellRenderer never finds PropertyTableModel metadata and
     * always falls back to the default renderer.
     */
    PropertyTable()
    {
        init();
    }
    
    private void init()
    {
        // Single Column Selection
        setColumnSelectionAllowed(false);
        // can't drag columns
        getTableHeader().setReorderingAllowed(false);
        // no automatic column resizing
        setAutoResizeMode(AUTO_RESIZE_OFF);
        // single selection
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);    
    }
    
    public TableCellRenderer 
    getCellRenderer(int row, int column) 
    {
        // Password values in the value column are shown masked;
        // everything else uses the default renderer.

        TableCellRenderer renderer = null;
        // View and model column indexes match here because column reordering is disabled in
        // init().
        if (column == 1)
        {
            TableModel model = getModel();
            if (model instanceof PropertyTableModel)
            {
                PropertyTableModel propModel = (PropertyTableModel) model;
                // The row is converted to a model index so the metadata matches the row actually
                // shown if the view is sorted.
                PropertyMetaData metaData = propModel.getMetaDataForRow(convertRowIndexToModel(row));
                PropertyMetaData.PropType type = metaData.getType();
                if (type == PropertyMetaData.PropType.PASSWORD)
                {
                    if (_passwordRenderer == null)
                    {
                        // Created lazily and shared by every password cell.
                        _passwordRenderer = new PropertyTablePasswordRenderer();
                    }
                    renderer = _passwordRenderer;
                }
            }
        }

        // check for the default below...
        if (renderer == null)
        {
            renderer = super.getCellRenderer(row, column);
        }
        
        return renderer;
    }
    
    public void
    setValueAt( Object value, int row, int column)
    {
        TableModel tabModel = getModel();
        try {
            // Convert the GUI coordinates to Model cordinates
            tabModel.setValueAt(value, convertRowIndexToModel(row), convertColumnIndexToModel(column));
        } catch (IllegalArgumentException e) {
            
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this), 
                    e.getLocalizedMessage(), 
                    LogonResourcesBase.getBundle().get("Error"), 
                    JOptionPane.ERROR_MESSAGE);
            
            // Use invokeLater() so that this runs on the AWT thread once
            //  all event handling completes - otherwise the cell editor will
            //  be closed (which is expected behaviour)
            SwingUtilities.invokeLater(new Runnable(){
                public void run() {
                    requestFocusInWindow();
                    changeSelection( row, column, false, false);
                    // row is a view index, and column 1 means the same column in view and model
                    // since columns cannot be reordered.
                    editCellAt( row, 1);
                    Component comp = getEditorComponent();
                    if ( comp != null)
                    {
                        comp.requestFocusInWindow();
                        if ( comp instanceof JTextComponent)
                        {
                            // Double-check that the value state is what we expect..
                            ((JTextComponent) comp).setText( value.toString());
                        }
                    }
                }
            });
        }
    }

    void 
    setInitialColumnWidths()
    {    
        // Column #0 has uneven names and is likely wider..
        // Column #1 has a value which may be anything at any size. 
        
        UIUtils.sizeTableColumnsToFit( this, Integer.MAX_VALUE, Integer.MAX_VALUE, 5);
    }

    private PropertyTablePasswordRenderer _passwordRenderer = null;
}
