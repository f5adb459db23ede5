/* Stand-in for the maker's com.sybase.util.DropDownButtonEvent: the index of the chosen item in the list given to
   SybDropDownButton.setListData (separators counted), or -1 when the list opens. */
package com.sybase.util;

import java.util.EventObject;

public class DropDownButtonEvent extends EventObject
{
    private final int _index;

    public DropDownButtonEvent(Object source, int index)
    {
        super(source);
        _index = index;
    }

    public int getIndex() { return _index; }
}
