package com.sybase.asa.logon;

import java.net.InetAddress;

/**
 * A database server found on the network: its name, host address and port.
 */
class ASAHostInformation
{
    String name;
    String addr;
    int port;
    boolean isVisible = true;

    ASAHostInformation( String name, String addr, int port )
    {
        this.name = name;
        this.addr = addr;
        this.port = port;
    }

    /**
     * Returns the IP address of the host, or null if it cannot be resolved.
     */
    String getDottedIP()
    {
        try
        {
            return InetAddress.getByName( addr ).getHostAddress();
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
