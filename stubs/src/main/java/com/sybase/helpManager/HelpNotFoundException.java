/* Stand-in for the maker's com.sybase.helpManager.HelpNotFoundException: the help files are not where they were said to be. */
package com.sybase.helpManager;

public class HelpNotFoundException extends Exception
{
    public HelpNotFoundException(String message) { super(message); }
}
