/* Stand-in for the maker's com.sybase.util.NumericTextField: a text field that takes only digits, and with
   setAllowUnit(true) one unit letter after them (k, m or g: kilo-, mega-, gigabytes). */
package com.sybase.util;

import java.awt.Toolkit;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class NumericTextField extends JTextField
{
    private boolean _allowUnit;

    public NumericTextField() { this(0); }

    public NumericTextField(int columns)
    {
        super(columns);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException
            {
                replace(fb, offset, 0, s, a);
            }

            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a)
                    throws BadLocationException
            {
                String t = fb.getDocument().getText(0, fb.getDocument().getLength());
                t = t.substring(0, offset) + (s == null ? "" : s) + t.substring(offset + length);
                if (t.matches(_allowUnit ? "\\d*[kKmMgG]?" : "\\d*")) {
                    super.replace(fb, offset, length, s, a);
                } else {
                    Toolkit.getDefaultToolkit().beep();
                }
            }
        });
    }

    public void setAllowUnit(boolean allow) { _allowUnit = allow; }

    /** The value, units applied; 0 when the field is empty. */
    public int getIntValue()
    {
        String t = getText();
        return t.isEmpty() ? 0 : (int) decodeWithUnit(t);
    }

    public void setIntValue(int value) { setText(Integer.toString(value)); }

    /** Parses a whole number with an optional unit letter: k = 1024, m = 1024^2, g = 1024^3 (either case). */
    public static long decodeWithUnit(String s) throws NumberFormatException
    {
        s = s.trim();
        int unit = s.isEmpty() ? -1 : "KMG".indexOf(Character.toUpperCase(s.charAt(s.length() - 1)));
        if (unit < 0) {
            return Long.parseLong(s);
        }
        return Long.parseLong(s.substring(0, s.length() - 1)) << (10 * (unit + 1));
    }
}
