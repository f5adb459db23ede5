package com.sybase.asa.logon;

/**
 * Provides an interface by which tools offered by a LogonSource are accessed.
 */
public interface LogonTool
{
    /**
     * Returns the name of this tool.  This call will be made immediately after obtaining
     * the list of tools for the LogonSource and should return a localized string suitable
     * for display on the Tools menu.
     */
    String getName();

    /**
     * This is the method that actually runs the tool code.
     */
    void toolSelected();
}
