/* Stand-in for the maker's com.sybase.util.SybCheckBox: a JCheckBox whose text marks its mnemonic with '&'. */
package com.sybase.util;

import javax.swing.JCheckBox;

public class SybCheckBox extends JCheckBox
{
    public SybCheckBox(String text) { super(text); }

    public SybCheckBox(String text, boolean selected) { super(text, selected); }

    public void setText(String text) { SybButton.setText(this, text, super::setText); }
}
