/* Stand-in for the maker's com.sybase.util.MRUComboBox: an editable combo box over a most-recently-used list
   kept as one ';'-separated string. */
package com.sybase.util;

import java.util.LinkedHashSet;
import java.util.Set;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class MRUComboBox extends JComboBox<String>
{
    /** mruList: the entries separated by ';', most recent first; may be null. */
    public MRUComboBox(String mruList)
    {
        setEditable(true);
        if (mruList != null) {
            for (String s : mruList.split(";")) {
                if (!s.isEmpty()) {
                    addItem(s);
                }
            }
        }
    }

    /** The text in the editor (never null). */
    public String getStringValue()
    {
        return ((JTextField) getEditor().getEditorComponent()).getText();
    }

    /** The list to remember: the current value first, then the other entries; ';'-separated, never null. */
    public String getMRUList()
    {
        Set<String> list = new LinkedHashSet<>();
        list.add(getStringValue().trim());
        for (int i = 0; i < getItemCount(); i++) {
            list.add(getItemAt(i));
        }
        list.remove("");
        return String.join(";", list);
    }
}
