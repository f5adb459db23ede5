/* Stand-in for the maker's com.sybase.util.SybTextArea: a JTextArea where Tab may move the focus. */
package com.sybase.util;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.util.HashSet;
import java.util.Set;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class SybTextArea extends JTextArea
{
    public SybTextArea() { }

    public SybTextArea(String text, int rows, int columns) { super(text, rows, columns); }

    /** With true, Tab and Shift+Tab move the focus (as Ctrl+Tab always does) instead of typing a tab. */
    public void setTabMovesFocus(boolean b)
    {
        Set<AWTKeyStroke> forward = new HashSet<>(), backward = new HashSet<>();
        forward.add(KeyStroke.getKeyStroke("ctrl TAB"));
        backward.add(KeyStroke.getKeyStroke("ctrl shift TAB"));
        if (b) {
            forward.add(KeyStroke.getKeyStroke("TAB"));
            backward.add(KeyStroke.getKeyStroke("shift TAB"));
        }
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, forward);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, backward);
    }
}
