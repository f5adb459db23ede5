/*
 * Presents an array of DSItem entries as a read-only two-column table of name and driver, with
 * headers looked up in the logon resources.
 */
package com.sybase.asa.logon;

import javax.swing.table.AbstractTableModel;

class DSTableModel extends AbstractTableModel
{
	private DSItem[] _dsItems;

	DSTableModel(Object[] items)
	{
		super();
		_dsItems = new DSItem[items.length];
		for(int i = 0; i < items.length; ++i)
		{        
			// Each element is cast to DSItem, so an element of any other type throws
			// ClassCastException here.
			_dsItems[i] = (DSItem) items[i];
		}
	}

	@Override
	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public Class getColumnClass(int columnIndex)
	{
		return String.class;
	}

	@Override
	public String getColumnName(int col)
	{
		if( col == 0)
		{
			return LogonResourcesBase.getBundle().get("Name");
		}
		else
		{
			return LogonResourcesBase.getBundle().get("Driver");
		}
	}

	@Override
	public int getRowCount()
	{
		return _dsItems.length;
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{}

	@Override
	public Object getValueAt(int row, int col)
	{
		if( col == 0)
		{
			return _dsItems[row].name;
		}
		else
		{
			// Any column other than 0 shows the item's type field.
			return _dsItems[row].type;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		return false;
	}
}
