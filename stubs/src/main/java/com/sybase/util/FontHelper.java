/* Stand-in for the maker's com.sybase.util.FontHelper: switches a text field, combo box editor or table cell to the
   logical Dialog font (which falls back to fonts for other scripts) when its own font cannot show the text. */
package com.sybase.util;

import java.awt.Component;
import java.awt.Font;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

public class FontHelper
{
    private static final TableCellRenderer RENDERER = new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus, int r, int c)
        {
            super.getTableCellRendererComponent(t, v, sel, focus, r, c);
            setFont(fontFor(getFont(), getText()));
            return this;
        }
    };

    /** c: a text component, or a combo box whose editor is one. */
    public FontHelper(JComponent c)
    {
        Component editor = c instanceof JComboBox ? ((JComboBox<?>) c).getEditor().getEditorComponent() : c;
        if (!(editor instanceof JTextComponent)) {
            return;
        }
        JTextComponent text = (JTextComponent) editor;
        text.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { text.setFont(fontFor(text.getFont(), text.getText())); }

            public void removeUpdate(DocumentEvent e) { }

            public void changedUpdate(DocumentEvent e) { }
        });
    }

    /** One renderer, shared by every table that uses it. */
    public static TableCellRenderer getTableCellRenderer() { return RENDERER; }

    private static Font fontFor(Font f, String text)
    {
        if (f == null || text == null || f.canDisplayUpTo(text) < 0) {
            return f;
        }
        return new Font(Font.DIALOG, f.getStyle(), f.getSize());
    }
}
