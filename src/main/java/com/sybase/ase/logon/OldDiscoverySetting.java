/*
 * A discovery setting held as service, host and port strings, built from parts or from a
 * colon-separated string and rendered as a URL or as a colon-joined key.
 */
package com.sybase.ase.logon;

public class OldDiscoverySetting {

	public String service = "UDP"; // points to the directory service
									// implementation
	public String host = "";
	public String port = "";

	OldDiscoverySetting() {
	}

	OldDiscoverySetting(String service_, String host_, String port_) {
		service = service_;
		// we want the host and port ignored for "UDP"
		if (service != null && !service.equals("UDP")) {
			host = host_;
			port = port_;
		}
	}

	OldDiscoverySetting(String aURL) {
		// The -1 limit keeps trailing empty parts, so "TCP:h:" gives ["TCP", "h", ""] and the port
		// stays "".
		String[] parts = aURL.split(":", -1);
		service = parts[0];
		if (parts.length > 1) {
			host = parts[1];
		}
		if (parts.length > 2) {
			port = parts[2];
		}
	}

	// construct the URL from the host and port
	public String getURL() {
		String url = service;
		if (host != null && host.length() > 0) {
			url += "://" + host;
		}
		if (port != null && port.length() > 0) {
			url += ":" + port;
		}
		return url;
	}
	
	public String toString() {
		// The same colon-joined form that the string constructor parses; equals compares these
		// strings, so two settings are equal when service, host and port match exactly.
		return service+":"+host+":"+port;
	}

	String getDisplayHost() {
		ASEResourcesBase _res = ASEResourcesBase.getBundle();
		return (host != null && host.length()!=0) ? host : _res.get("DEFAULT");
	}

	String getDisplayPort() {
		ASEResourcesBase _res = ASEResourcesBase.getBundle();
		return (port != null && port.length()!=0) ? port : _res.get("DEFAULT");
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		return this.toString().equals(o.toString());
	}
}
