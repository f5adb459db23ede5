/* Stand-in for the maker's com.sybase.util.SybLabel: a JLabel whose text marks its mnemonic with '&'. */
package com.sybase.util;

import javax.swing.JLabel;

public class SybLabel extends JLabel
{
    public SybLabel() { }

    public SybLabel(String text) { super(text); }

    public void setText(String text)
    {
        int i = SybButton.ampersand(text);
        super.setText(SybButton.strip(text, i));
        if (i < 0) {
            setDisplayedMnemonic(0);
        } else {
            setDisplayedMnemonic(text.charAt(i + 1));
            setDisplayedMnemonicIndex(i);
        }
    }
}
