/* Stand-in for the maker's com.ianywhere.errorreporting.ExceptionHandler: reports an unexpected exception. */
package com.ianywhere.errorreporting;

import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

public class ExceptionHandler
{
    /** Prints the stack trace to System.err and, where there is a display, shows the exception and its cause. */
    public static void handleException(Throwable t)
    {
        t.printStackTrace();
        if (!GraphicsEnvironment.isHeadless()) {
            String text = t + (t.getCause() != null ? "\n" + t.getCause() : "");
            JOptionPane.showMessageDialog(null, text, "Unexpected error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
