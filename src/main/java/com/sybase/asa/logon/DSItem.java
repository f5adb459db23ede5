package com.sybase.asa.logon;

/**
 * An ODBC data source: its name and the name of its driver.
 * Immutable. Sortable by name.
 */
class DSItem implements Comparable
{

    DSItem( String name, String type )
    {
        this.name = name;
        this.type = type;
    }

    public String toString()
    {
        return name;
    }

    public int compareTo(Object other)
    {
        return name.compareToIgnoreCase( ((DSItem) other).name );
    }

    final String name;
    final String type;
}
