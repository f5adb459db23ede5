/* Stand-in for the maker's com.sybase.util.SybFileChooser: picks one file to open with a JFileChooser. */
package com.sybase.util;

import java.awt.Window;
import java.io.File;
import javax.swing.JFileChooser;

public class SybFileChooser
{
    private final JFileChooser _chooser = new JFileChooser();

    /** mode: every caller passes 17, choosing one file to open, which is what this chooser does. */
    public SybFileChooser(int mode) { }

    public void setTitle(String title) { _chooser.setDialogTitle(title); }

    public void setFilters(SybFileFilter[] filters, int defaultIndex)
    {
        for (SybFileFilter f : filters) {
            _chooser.addChoosableFileFilter(f);
        }
        _chooser.setFileFilter(filters[defaultIndex]);
    }

    /** Shows the chooser in startDir with initialSelection (may be null) chosen; true when the user approves. */
    public boolean showDialog(Window parent, File startDir, File initialSelection)
    {
        _chooser.setCurrentDirectory(startDir);
        if (initialSelection != null) {
            _chooser.setSelectedFile(initialSelection);
        }
        return _chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION;
    }

    public File getSelectedFile() { return _chooser.getSelectedFile(); }
}
