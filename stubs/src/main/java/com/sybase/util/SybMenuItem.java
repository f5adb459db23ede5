/* Stand-in for the maker's com.sybase.util.SybMenuItem: a JMenuItem whose text marks its mnemonic with '&'. */
package com.sybase.util;

import javax.swing.Icon;
import javax.swing.JMenuItem;

public class SybMenuItem extends JMenuItem
{
    public SybMenuItem(String text, Icon icon) { super(text, icon); }

    public void setText(String text) { SybButton.setText(this, text, super::setText); }
}
