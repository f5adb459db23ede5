/* Stand-in for the maker's com.sybase.util.ds.ldap.SyASEServer: an ASE server as a directory entry shows it; its
 * host and port are those of the entry's first query service that has a port. */
package com.sybase.util.ds.ldap;

import com.sybase.util.ds.interfaces.Service;
import com.sybase.util.ds.interfaces.SyInterfacesEntry;

public class SyASEServer {
    private final SyInterfacesEntry _entry;

    public SyASEServer(SyInterfacesEntry entry) {
        _entry = entry;
    }

    public String getServerName() {
        return _entry.getName();
    }

    public String getHost() {
        Service s = firstQuery();
        return s == null ? "" : s.getHost();
    }

    public String getPort() {
        Service s = firstQuery();
        return s == null ? "" : s.getPort();
    }

    public SyInterfacesEntry getInterfacesEntry() {
        return _entry;
    }

    private Service firstQuery() {
        for (Service s : _entry.getServices("query")) {
            if (s.hasPort()) {
                return s;
            }
        }
        return null;
    }
}
