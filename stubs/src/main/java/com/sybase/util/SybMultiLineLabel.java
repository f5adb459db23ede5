/* Stand-in for the maker's com.sybase.util.SybMultiLineLabel: a label that shows its text on several lines,
   breaking at '\n' and between words so that no line is longer than the given number of characters. */
package com.sybase.util;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class SybMultiLineLabel extends JTextArea
{
    public SybMultiLineLabel(String text) { this(text, 80); }

    /** width: the most characters on one line. */
    public SybMultiLineLabel(String text, int width)
    {
        super(wrap(text, width));
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setBorder(null);
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }

    private static String wrap(String text, int width)
    {
        StringBuilder sb = new StringBuilder();
        for (String para : text.split("\n", -1)) {
            int lineStart = sb.length();
            for (String word : para.split(" ")) {
                if (sb.length() > lineStart && sb.length() - lineStart + 1 + word.length() > width) {
                    sb.append('\n');
                    lineStart = sb.length();
                } else if (sb.length() > lineStart) {
                    sb.append(' ');
                }
                sb.append(word);
            }
            sb.append('\n');
        }
        return sb.substring(0, sb.length() - 1);
    }
}
