/*
 * Holds an integer id and a name. toString returns the name, so lists display it.
 */
package com.sybase.asa.logon;

class Tool
{

    Tool( int id, String name)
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

    private int _id;
    private String _name;
}
