/* Stand-in for the maker's com.sybase.util.SybButton: a JButton whose text marks its mnemonic with '&'. */
package com.sybase.util;

import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;

public class SybButton extends JButton
{
    public SybButton(String text) { super(text); }

    public SybButton(Icon icon) { super(icon); }

    public SybButton(String text, Icon icon) { super(text, icon); }

    public void setText(String text) { setText(this, text, super::setText); }

    /** Index of the '&' that marks the mnemonic in text, or -1 (none, or HTML text). */
    static int ampersand(String text)
    {
        if (text == null || text.regionMatches(true, 0, "<html>", 0, 6)) {
            return -1;
        }
        int i = text.indexOf('&');
        return i + 1 < text.length() ? i : -1;
    }

    /** text without the '&' at index i. */
    static String strip(String text, int i)
    {
        return i < 0 ? text : text.substring(0, i) + text.substring(i + 1);
    }

    /** Shows text without its '&' on button b (through b's own super.setText) and sets the mnemonic it marks. */
    static void setText(AbstractButton b, String text, Consumer<String> superSetText)
    {
        int i = ampersand(text);
        superSetText.accept(strip(text, i));
        b.setMnemonic(i < 0 ? 0 : text.charAt(i + 1));
        if (i >= 0) {
            b.setDisplayedMnemonicIndex(i);
        }
    }
}
