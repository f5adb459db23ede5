/*
 * Wraps a reflectively created or existing directory Service object, turning call failures into ""
 * or false through MyReflectionProxy.
 */
package com.sybase.ase.logon;

import com.sybase.util.ReflectionProxyException;

public class ServiceProxy extends MyReflectionProxy {
	public ServiceProxy(Object toProxy) {
		super(toProxy);
	}

	// creates a TCP query service for the given host and port
	public ServiceProxy(String host, String port)
			throws ReflectionProxyException {
		// Builds a "query" service whose address string is "TCP," + host + "," + port, for example
		// "TCP,h,5000".
		super("com.sybase.util.ds.interfaces.Service", 
			new Class[]{String.class,String.class},
			new Object[]{"query","TCP," + host + "," + port});
	}

	boolean hasPort() {
		return callBooleanMethod("hasPort",false);
	}

	public String getPort() {
		return callMethod("getPort");
	}

	public String getFilter() {
		return callMethod("getFilter");
	}

	public String getHost() {
		return callMethod("getHost");
	}

	public boolean isSSL() {
		return callBooleanMethod("isSSL",false);
	}
}
