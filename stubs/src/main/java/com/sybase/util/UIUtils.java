/* Stand-in for the maker's com.sybase.util.UIUtils: keeps windows on the screen and sizes table columns. */
package com.sybase.util;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class UIUtils
{
    /** Moves (and if need be shrinks) w so that all of it lies on the usable area of its screen. */
    public static void ensureWindowIsVisible(Window w)
    {
        GraphicsConfiguration gc = w.getGraphicsConfiguration();
        Rectangle s = gc.getBounds();
        Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        s = new Rectangle(s.x + in.left, s.y + in.top, s.width - in.left - in.right, s.height - in.top - in.bottom);
        Rectangle b = w.getBounds();
        b.width = Math.min(b.width, s.width);
        b.height = Math.min(b.height, s.height);
        b.x = Math.max(s.x, Math.min(b.x, s.x + s.width - b.width));
        b.y = Math.max(s.y, Math.min(b.y, s.y + s.height - b.height));
        w.setBounds(b);
    }

    /** Sets each column's preferred width to fit its header and the first maxRows cells, plus pad pixels,
        at most maxWidth. */
    public static void sizeTableColumnsToFit(JTable t, int maxWidth, int maxRows, int pad)
    {
        int rows = Math.min(t.getRowCount(), maxRows);
        for (int col = 0; col < t.getColumnCount(); col++) {
            TableColumn column = t.getColumnModel().getColumn(col);
            TableCellRenderer hr = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
                    : t.getTableHeader() != null ? t.getTableHeader().getDefaultRenderer() : null;
            int width = 0;
            if (hr != null) {
                Component c = hr.getTableCellRendererComponent(t, column.getHeaderValue(), false, false, -1, col);
                width = c.getPreferredSize().width;
            }
            for (int row = 0; row < rows; row++) {
                width = Math.max(width, t.prepareRenderer(t.getCellRenderer(row, col), row, col).getPreferredSize().width);
            }
            column.setPreferredWidth((int) Math.min((long) width + t.getIntercellSpacing().width + pad, maxWidth));
        }
    }
}
