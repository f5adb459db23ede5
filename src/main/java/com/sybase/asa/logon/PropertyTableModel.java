/*
 * Shows an array of PropertyMetaData as a table with one row per element. Column 0 shows the long
 * name, or the short name when the long name is null or empty. Column 1 shows the value and is the
 * only editable column. Edits go through PropertyMetaData.setValue, which checks them.
 * PropertyTable catches the IllegalArgumentException that setValue throws for a bad value and
 * reports it. The array is kept as passed in, not copied.
 */
package com.sybase.asa.logon;

import javax.swing.table.AbstractTableModel;

class PropertyTableModel extends AbstractTableModel
{

    PropertyTableModel( PropertyMetaData [] data, String [] colNames)
    {
        _data = data;
        _colNames = colNames;
    }
    
    public int 
    getColumnCount()
    {
        return _colNames.length;
    }

    public String  
    getColumnName( int column)
    {
        return _colNames[ column];
    }
    
    public int 
    getRowCount()
    {
        return _data.length;
    }

    public Object 
    getValueAt( int row, int column)
    {
        // A row outside the array gives an empty string instead of throwing.
        if ( row >= _data.length || row < 0)
            return "";
        
        switch( column)
        {
            case 0:
                String tmpStr = _data[ row].getLongName();
                if ( tmpStr == null || tmpStr.length() <= 0)
                {
                    return _data[ row].getName();
                }
                else
                {
                    return tmpStr;
                }
            case 1:
                return _data[ row].getValue();
            default:
                // Any column past 1 has no value.
                return null;
        }
    }

    public boolean 
    isCellEditable( int row, int column)
    {
        // only the value column can be edited
        if ( column == 1)
            return true;
        else
            return false;
    }
    
    public void
    setValueAt( Object aValue, int rowIndex, int colIndex) 
    {
        // Edits to any column except 1 are ignored.
        if (colIndex != 1)
        {
            return;
        }

        // The property metadata validates the value; an invalid value
        //  raises a runtime exception that the PropertyTable catches
        //  so the user can correct mistakes.

        _data[rowIndex].setValue( aValue.toString());
        
        // Reached only when setValue did not throw, so a rejected value never gets past the
        // metadata.
        super.setValueAt(aValue, rowIndex, colIndex);
    }

    PropertyMetaData 
    getMetaDataForRow( int row)
    {
        // Gives null for a row outside the array, for example -1 or the row count.
        if ( row < 0 || row >= _data.length)
            return null;
        else
            return _data[ row];
    }

    // instance data
    private PropertyMetaData [] _data;
    private String [] _colNames;
}
