/* Stand-in for the maker's com.sybase.util.win32.Win32Util: ShellExecute, here starting the program with a ProcessBuilder. */
package com.sybase.util.win32;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Win32Util
{
    /**
     * Starts the program file without waiting for it. As ShellExecute, returns a value above 32 on success and an
     * error code of 32 or less on failure: the system's error number when it is that small (2 = file not found), else 2.
     */
    public static int shellExecute(String file)
    {
        try {
            new ProcessBuilder(file).start();
            return 42;
        } catch (IOException e) {
            Matcher m = Pattern.compile("error=(\\d{1,9})").matcher(String.valueOf(e.getMessage()));
            int code = m.find() ? Integer.parseInt(m.group(1)) : 0;
            return code > 0 && code <= 32 ? code : 2;
        }
    }
}
