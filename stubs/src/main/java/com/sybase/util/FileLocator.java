/*
 * Stand-in for the maker's com.sybase.util.FileLocator: finds a program of the SQL Anywhere installation named by the
 * registry value HKLM\SOFTWARE\Sybase\SQL Anywhere\12.0 "Location", in its bin64 (on 64-bit Windows) or bin32 folder.
 */
package com.sybase.util;

import com.sybase.util.win32.Registry;

import java.io.File;

public class FileLocator
{
    private static File installDir()
    {
        String loc = Registry.getValue(0, "SOFTWARE\\Sybase\\SQL Anywhere\\12.0", "Location");
        return loc == null || loc.isEmpty() || !new File(loc).isDirectory() ? null : new File(loc);
    }

    public static boolean isInstalled() { return installDir() != null; }

    /** The installed program exeName, or null when it is not there. */
    public static File find(String exeName)
    {
        File dir = installDir();
        if (dir == null) return null;
        for (String bin : Platform.is64BitWindows() ? new String[] { "bin64", "bin32" } : new String[] { "bin32" }) {
            File f = new File(new File(dir, bin), exeName);
            if (f.isFile()) return f;
        }
        return null;
    }
}
