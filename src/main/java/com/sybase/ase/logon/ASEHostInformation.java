/*
 * Keeps a snapshot of one discovered server entry, copied from the proxy when it is built, and
 * shows that entry by name in lists. compareTo sorts entries by name, then host, both through the
 * default-locale collator, then numerically by port.
 */
package com.sybase.ase.logon;

import java.text.Collator;

public class ASEHostInformation implements Comparable
{

    public SyUAFASEEntryProxy entry;
    public String name;
    public String host;
    public int port;
    public String platform;
    public String os;
    public String status;
    public String version;
    public String versionString;
    public boolean isClientName;
    public String rmiPort;

    public ASEHostInformation( SyUAFASEEntryProxy entry )
    {
	String client_name;

	this.host = entry.getHostName();
	this.port = entry.getPortNumber();
	// When a client-side name is known for this host and port, it becomes the display name and
	// isClientName is set; otherwise the entry's own name is used.
	client_name = ASEDatabaseSource.getClientSideServerName( this.host,
	    String.valueOf( this.port ) );
	this.isClientName = (client_name != null);
	this.name = (!this.isClientName ? entry.getName() : client_name);
	this.platform = entry.getPlatform();
	this.os = entry.getOperatingSystem();
	this.status = entry.getStatus();
	this.version = entry.getVersion();
	this.versionString = entry.getVersionString();
	this.rmiPort = entry.getRMIPort();
    }

    public String toString()
    {
	return this.name;
    }

    /**
     * Any argument that is not an ASEHostInformation throws ClassCastException. Example: with
     * equal names and hosts, ports 4100 and 5000 give -1.
     */
    public int compareTo( Object o )
    {
	int result;
	ASEHostInformation h;

	h = (ASEHostInformation)o;

	result = _collator.compare( name, h.name );
	if (result == 0)
	{
	    result = _collator.compare( host, h.host );
	    if (result == 0)
	    {
		if (port < h.port)
		    result = -1;
		else
		    if (port == h.port)
			result = 0;
		    else
			result = 1;
	    }
	}

	return result;
    }

    private Collator _collator = Collator.getInstance();
}
