/*
 * Pairs a name with a port and sorts by ascending port only. Two items with the same port compare
 * as equal whatever their names.
 */
package com.sybase.asa.logon;

/**
 * A named item with a port.
 * Immutable. Sortable by port.
 */
class TableItem implements Comparable
{

    TableItem( int port, String name)
    {
        _port = port;
        _name = name;
    }
    
    String getName()
    {
        return _name;
    }
    
    int getPort()
    {
        return _port;
    }

    public int compareTo(Object other) 
    {
        int result = 0;
        // Any object that is not a TableItem causes a ClassCastException here.
        TableItem otherItem = (TableItem) other;
        
        // Comparing with > and == instead of subtracting cannot overflow near the int limits.
        if ( _port > otherItem._port)
            result = 1;
        else if ( _port == otherItem._port)
            result = 0;
        else
            result = -1; 
        
        return result;
    }
    
    private String _name;
    private int _port;
}
