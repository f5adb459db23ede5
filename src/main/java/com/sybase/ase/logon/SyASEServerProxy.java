package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

public class SyASEServerProxy extends MyReflectionProxy implements Comparable<SyASEServerProxy> {
	SyASEServerProxy(Object toProxy) {
		super(toProxy);
	}

	SyASEServerProxy(SyInterfacesEntryProxy ie)
			throws ReflectionProxyException {
		super("com.sybase.util.ds.ldap.SyASEServer",
				new Class[] { ie.getObject().getClass() },
				new Object[] { ie.getObject() });
	}

	String getName() {
		return callMethod("getServerName");
	}

	/**
	 * Gets the host (or IP address) of the server
	 * 
	 * @return the host
	 */
	public String getHost() {
		return callMethod("getHost");
	}

	/**
	 * Gets the port number of the server
	 * 
	 * @return the port number
	 */
	public String getPort() {
		return callMethod("getPort");
	}

	/**
	 * Gets the port number of the server as an int port number
	 * 
	 * @return the port number, or -1 if it is not a number
	 */
	public int getPortNumber() {
		String port = getPort();
		int p = -1;
		try {
			p = Integer.parseInt(port);
		} catch (NumberFormatException e) {
		}
		return p;
	}

	/**
	 * Gets the interfaces entry associated with this ASE server. Entries
	 * contain directory services information such as the query service.
	 * 
	 * @return the entry, or null if it cannot be obtained
	 */
	public SyInterfacesEntryProxy getEntry() {
		// Returns null when the call fails through reflection.
		SyInterfacesEntryProxy entry = null;
		try {
			entry = new SyInterfacesEntryProxy(invokeMethod(
					"getInterfacesEntry", null, null));
		} catch (ReflectionProxyException rpe) {
		}
		return entry;
	}

	/**
	 * This is "" when the name lookup fails.
	 */
	public String toString() {
		return getName();
	}

	/**
	 * Sorts by server name ignoring case. A TreeSet therefore treats names that differ only in
	 * case as the same server.
	 */
	public int compareTo(SyASEServerProxy na) {
		return toString().toUpperCase().compareTo(na.toString().toUpperCase());
	}
}
