/* Stand-in for the maker's com.sybase.util.SybComboBox: a plain JComboBox. */
package com.sybase.util;

import javax.swing.JComboBox;

public class SybComboBox extends JComboBox<Object>
{
    public SybComboBox() { }
}
