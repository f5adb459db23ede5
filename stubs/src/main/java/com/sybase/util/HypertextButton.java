/* Stand-in for the maker's com.sybase.util.HypertextButton: a SybButton drawn as a link (text only, hand cursor). */
package com.sybase.util;

import java.awt.Cursor;
import java.awt.font.TextAttribute;
import java.util.Map;
import javax.swing.BorderFactory;

public class HypertextButton extends SybButton
{
    /** underline: draw the text underlined, as a link. */
    public HypertextButton(String text, boolean underline)
    {
        super(text);
        setBorder(BorderFactory.createEmptyBorder());
        setContentAreaFilled(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        if (underline) {
            setFont(getFont().deriveFont(Map.of(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON)));
        }
    }
}
