/*
 * Hides a cell's text by drawing one echo character for each character of the value. The length
 * still shows but the content does not. PropertyTable uses it for password rows in the value
 * column.
 */
package com.sybase.asa.logon;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class PropertyTablePasswordRenderer extends DefaultTableCellRenderer
{
    PropertyTablePasswordRenderer()
    {
        // A new JPasswordField supplies the echo character, so the mask matches the look's
        // password fields.
        _echoChar = new JPasswordField().getEchoChar();
    }

    public Component 
    getTableCellRendererComponent( JTable table, 
                                    Object value,
                                    boolean isSelected,
                                    boolean hasFocus,
                                    int row,
                                    int col)
    
    {
        // Don't show the actual password, just use the JPasswordField
        //  echo character.
        String valStr = null;
        // A null value draws as an empty cell.
        if (value == null)
            valStr = "";
        else
            valStr = value.toString();
        
        char []chars = new char[ valStr.length()];
        // For example, "abc" becomes three echo characters.
        Arrays.fill( chars, _echoChar);
        return super.getTableCellRendererComponent(table, 
                                                   new String( chars), 
                                                   isSelected, 
                                                   hasFocus, 
                                                   row, col);
        
    }
    
    private char _echoChar;


}
