/* Stand-in for the maker's com.sybase.helpManager.FactoryHelp: hands out the help viewer for a help location. */
package com.sybase.helpManager;

import java.io.File;

public class FactoryHelp
{
    /** A viewer of the help at jarLocation; HelpNotFoundException when that location is null or does not exist. */
    public static HelpViewer getViewer(String jarLocation, String prefix, String suffix) throws HelpNotFoundException
    {
        if (jarLocation == null || !new File(jarLocation).exists()) {
            throw new HelpNotFoundException("The help could not be found at " + jarLocation + ".");
        }
        return new HelpViewer(prefix, suffix);
    }
}
