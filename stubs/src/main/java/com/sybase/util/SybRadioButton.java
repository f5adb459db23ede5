/* Stand-in for the maker's com.sybase.util.SybRadioButton: a JRadioButton whose text marks its mnemonic with '&'. */
package com.sybase.util;

import javax.swing.JRadioButton;

public class SybRadioButton extends JRadioButton
{
    public SybRadioButton() { }

    public SybRadioButton(String text) { super(text); }

    public SybRadioButton(String text, boolean selected) { super(text, selected); }

    public void setText(String text) { SybButton.setText(this, text, super::setText); }
}
