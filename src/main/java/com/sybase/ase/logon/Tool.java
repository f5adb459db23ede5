/*
 * Pairs an integer id with a name, which toString returns unchanged.
 */
package com.sybase.ase.logon;

class Tool
{
    private String _name;
    private int _id;

    Tool(int id, String name)
    {
        _id = id;
        _name = name;
    }

    int getID()
    {
        return _id;
    }

    public String toString()
    {
        return _name;
    }
}
