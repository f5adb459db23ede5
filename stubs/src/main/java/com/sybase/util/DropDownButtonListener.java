/* Stand-in for the maker's com.sybase.util.DropDownButtonListener: told when a SybDropDownButton opens its list
   and when an item of it is chosen. */
package com.sybase.util;

import java.util.EventListener;

public interface DropDownButtonListener extends EventListener
{
    void dropDownOpening(DropDownButtonEvent e);

    void dropDownItemClicked(DropDownButtonEvent e);
}
