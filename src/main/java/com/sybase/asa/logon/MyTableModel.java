/*
 * Serves a fixed, read-only two-column table of items to a Swing table: the port number in column
 * 0 and the name in every other column. The item array is copied once in the constructor and never
 * changed, so no listener is stored and no events are fired. getRowFromPort and getItemFromRow
 * translate between a port and a row index of that same array.
 */
package com.sybase.asa.logon;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

class MyTableModel implements TableModel
{
    private TableItem _items[];

    MyTableModel(TableItem items[])
    {
        // Only the array is copied, so later changes to the caller's array do not alter the rows,
        // but the items themselves are shared references.
        _items = new TableItem[items.length];
        System.arraycopy(items, 0, _items, 0, items.length);
    }

    int getRowFromPort(int port)
    {
        int row = -1;
        boolean found = false;
        // The search stops at the first match, so with duplicate ports the lowest row wins. If no
        // item has the port it returns -1; for example, ports {80, 8080} and port 443 give -1.
        for (int i = 0; !found && (i < _items.length); i++) {
            if (_items[i].getPort() == port) {
                found = true;
                row = i;
            }
        }

        return row;
    }

    TableItem getItemFromRow(int row)
    {
        // The row must be in range, so passing the -1 from getRowFromPort throws
        // ArrayIndexOutOfBoundsException.
        return _items[row];
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#addTableModelListener(javax.swing.event.TableModelListener)
     */
    @Override
    public void addTableModelListener(TableModelListener l)
    {
        //  This table is not mutable

    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        Class clz;
        // Column 0 reports Integer so a JTable can render and sort ports as numbers; any other
        // index is treated as the name column.
        switch (columnIndex) {
        case 0:
            clz = Integer.class;
            break;
        default:
            clz = String.class;
        }
        return clz;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount()
    {
        return 2;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int columnIndex)
    {
        switch (columnIndex) {
        case 0:
            return LogonResourcesBase.getBundle().get("PROXY_PORT_COLUMN_HEADING");
        default:
            return LogonResourcesBase.getBundle().get("PROXY_NAME_COLUMN_HEADING");
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount()
    {
        return _items.length;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object value;
        switch (columnIndex) {
        case 0:
            value = Integer.valueOf(_items[rowIndex].getPort());
            break;
        default:
            value = _items[rowIndex].getName();
        }
        return value;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#removeTableModelListener(javax.swing.event.TableModelListener)
     */
    @Override
    public void removeTableModelListener(TableModelListener l)
    {
        // Nothing in this model generates events
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        // Not mutable
    }


}
