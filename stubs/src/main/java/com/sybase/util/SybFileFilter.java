/* Stand-in for the maker's com.sybase.util.SybFileFilter: a file-chooser filter for a list of file extensions. */
package com.sybase.util;

import java.io.File;
import javax.swing.filechooser.FileFilter;

public class SybFileFilter extends FileFilter
{
    private final String[] _extensions;
    private final String _description;

    /** extensions without the dot, e.g. {"udb"}. */
    public SybFileFilter(String[] extensions, String description)
    {
        _extensions = extensions;
        _description = description;
    }

    public boolean accept(File f)
    {
        if (f.isDirectory()) {
            return true;
        }
        String name = f.getName().toLowerCase();
        for (String ext : _extensions) {
            if (name.endsWith("." + ext.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() { return _description; }
}
