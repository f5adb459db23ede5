/* Stand-in for the maker's com.sybase.util.ds.ui.NumericsOnlyDocument: a text document that takes digits only
 * (the port field of the ASE page); an insertion holding anything else is refused. */
package com.sybase.util.ds.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericsOnlyDocument extends PlainDocument {
    public NumericsOnlyDocument() {
    }

    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (str != null && str.chars().allMatch(Character::isDigit)) {
            super.insertString(offset, str, a);
        }
    }
}
