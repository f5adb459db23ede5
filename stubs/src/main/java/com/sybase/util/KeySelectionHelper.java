/* Stand-in for the maker's com.sybase.util.KeySelectionHelper: type-ahead for a table; typed letters select the
   next row whose first column starts with them. */
package com.sybase.util;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTable;

/**
 * Listens from construction until destroy detaches it. Each printable key without Ctrl, Alt or
 * Meta, typed outside editing, extends a lowercase prefix and selects the next matching row,
 * wrapping around.
 */
public class KeySelectionHelper extends KeyAdapter
{
    private JTable _table;
    private String _prefix = "";
    private long _lastKeyTime;

    public KeySelectionHelper(JTable table)
    {
        _table = table;
        table.addKeyListener(this);
    }

    public void destroy()
    {
        _table.removeKeyListener(this);
        _table = null;
    }

    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        int mods = InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK;
        if (_table.isEditing() || Character.isISOControl(c) || c == KeyEvent.CHAR_UNDEFINED
                || (e.getModifiersEx() & mods) != 0) {
            return;
        }
        // a pause of over a second starts a new prefix
        _prefix = (e.getWhen() - _lastKeyTime > 1000 ? "" : _prefix) + Character.toLowerCase(c);
        _lastKeyTime = e.getWhen();
        int n = _table.getRowCount();
        int start = Math.max(_table.getSelectedRow(), 0) + (_prefix.length() == 1 ? 1 : 0);
        for (int i = 0; i < n; i++) {
            int row = (start + i) % n;
            Object value = _table.getValueAt(row, 0);
            if (value != null && value.toString().toLowerCase().startsWith(_prefix)) {
                _table.setRowSelectionInterval(row, row);
                _table.scrollRectToVisible(_table.getCellRect(row, 0, true));
                break;
            }
        }
        e.consume();
    }
}
