/* Stand-in for the maker's com.sybase.util.ds.ui.ConstraintDocument: a text document for a host name (the host
 * field of the ASE page) that refuses the characters that separate the parts of a server address: ':' (host:port),
 * ';' (;agent port), ',' (service addresses) and white space. An insertion holding one of them is refused. */
package com.sybase.util.ds.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ConstraintDocument extends PlainDocument {
    public ConstraintDocument() {
    }

    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (str != null && str.chars().noneMatch(c -> c == ':' || c == ';' || c == ',' || Character.isWhitespace(c))) {
            super.insertString(offset, str, a);
        }
    }
}
