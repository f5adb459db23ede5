/* Stand-in for the maker's com.sybase.util.SybDropDownButton: a button with a drop-down arrow whose showDropDown()
   pops up the items of setListData (null items are separators) and reports the chosen index to its listeners. */
package com.sybase.util;

import java.awt.Component;
import java.awt.Graphics;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class SybDropDownButton extends SybButton
{
    private static final Icon ARROW = new Icon() {
        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            g.setColor(c.isEnabled() ? c.getForeground() : c.getBackground().darker());
            g.fillPolygon(new int[] { x, x + 7, x + 3 }, new int[] { y + 2, y + 2, y + 6 }, 3);
        }

        public int getIconWidth() { return 8; }

        public int getIconHeight() { return 8; }
    };

    private Object[] _items;

    /** icon: shown after the text; null gives a drop-down arrow. */
    public SybDropDownButton(String text, Icon icon)
    {
        super(text, icon != null ? icon : ARROW);
        setHorizontalTextPosition(LEADING);
    }

    public void addDropDownButtonListener(DropDownButtonListener l) { listenerList.add(DropDownButtonListener.class, l); }

    public void removeDropDownButtonListener(DropDownButtonListener l)
    {
        listenerList.remove(DropDownButtonListener.class, l);
    }

    /** items: shown through toString(); a null item is a separator. */
    public void setListData(Object[] items) { _items = items; }

    public void showDropDown()
    {
        for (DropDownButtonListener l : listenerList.getListeners(DropDownButtonListener.class)) {
            l.dropDownOpening(new DropDownButtonEvent(this, -1));
        }
        if (_items == null || _items.length == 0) {
            return;
        }
        JPopupMenu popup = new JPopupMenu();
        for (int i = 0; i < _items.length; i++) {
            if (_items[i] == null) {
                popup.addSeparator();
                continue;
            }
            int index = i;
            JMenuItem item = new SybMenuItem(_items[i].toString(), null);
            item.addActionListener(e -> {
                for (DropDownButtonListener l : listenerList.getListeners(DropDownButtonListener.class)) {
                    l.dropDownItemClicked(new DropDownButtonEvent(this, index));
                }
            });
            popup.add(item);
        }
        popup.show(this, 0, getHeight());
    }
}
