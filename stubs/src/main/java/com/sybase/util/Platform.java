/* Stand-in for the maker's com.sybase.util.Platform: answers from the system properties os.name and os.arch. */
package com.sybase.util;

import java.io.File;

public class Platform
{
    private static String os() { return System.getProperty("os.name", ""); }

    public static boolean isWindows() { return os().startsWith("Windows"); }

    public static boolean isWindows9x() { return os().matches("Windows (95|98|Me)"); }

    /** Windows Vista or later (the versions that need UAC elevation). */
    public static boolean isVista()
    {
        return isWindows() && !os().matches("Windows (95|98|Me|NT|2000|XP|2003|Server 2003)");
    }

    public static boolean is64Bit() { return System.getProperty("os.arch", "").contains("64"); }

    /** 64-bit Windows, also when this JVM is a 32-bit one running on it. */
    public static boolean is64BitWindows()
    {
        return isWindows() && (is64Bit() || System.getenv("PROCESSOR_ARCHITEW6432") != null);
    }

    public static boolean isMacOS() { return os().startsWith("Mac"); }

    /**
     * The per-user configuration folder, user.home/.sybase/ (or a sub-folder of it when subFolder
     * is given), created when missing. The result ends with a file separator.
     */
    public static String getUserConfigurationDirectory(String subFolder)
    {
        File dir = new File(System.getProperty("user.home"), ".sybase");
        if (subFolder != null) dir = new File(dir, subFolder);
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
