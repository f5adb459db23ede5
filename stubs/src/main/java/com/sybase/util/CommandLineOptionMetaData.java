/* Stand-in for the maker's com.sybase.util.CommandLineOptionMetaData: describes one option that CommandLineParser accepts. */
package com.sybase.util;

public class CommandLineOptionMetaData
{
    /** Type of an option whose value is a list of protocols, as LINKS: tcpip(host=h;port=2638),shmem. */
    static final int PROTOCOL = 5;

    final String _name;
    final int _type;
    final int _flags;

    /** name: the option without its leading '-'; type: the kind of value (only PROTOCOL here); flags: none used. */
    public CommandLineOptionMetaData(String name, int type, int flags)
    {
        _name = name;
        _type = type;
        _flags = flags;
    }
}
