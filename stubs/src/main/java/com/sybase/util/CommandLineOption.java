/* Stand-in for the maker's com.sybase.util.CommandLineOption: an option that CommandLineParser.parse found. */
package com.sybase.util;

public interface CommandLineOption
{
}
