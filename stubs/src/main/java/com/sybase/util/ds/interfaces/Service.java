/* Stand-in for the maker's com.sybase.util.ds.interfaces.Service: one service of a server's directory entry, of a
 * type ("query", "master") and an address "PROTOCOL,host,port[,filter]" (e.g. "TCP,localhost,5000,ssl"). */
package com.sybase.util.ds.interfaces;

public class Service {
    private final String _type;
    private final String _host;
    private final String _port;
    private final String _filter;

    public Service(String type, String address) {
        String[] parts = address.split(",", -1);
        _type = type;
        _host = parts.length > 1 ? parts[1].trim() : "";
        _port = parts.length > 2 ? parts[2].trim() : "";
        _filter = parts.length > 3 ? parts[3].trim() : "";
    }

    public String getType() {
        return _type;
    }

    public boolean hasPort() {
        return _port.matches("[0-9]+");
    }

    public String getHost() {
        return _host;
    }

    public String getPort() {
        return _port;
    }

    /** The filter ("ssl"), or "" for none. */
    public String getFilter() {
        return _filter;
    }

    public boolean isSSL() {
        return _filter.equalsIgnoreCase("ssl");
    }
}
