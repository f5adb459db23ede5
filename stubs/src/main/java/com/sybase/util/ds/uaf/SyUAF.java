/* Stand-in for the maker's com.sybase.util.ds.uaf.SyUAF: server discovery through the Unified Agent Framework. No
 * agent can be asked, so discovery answers with the "ase" servers of <standin.dir>/servers.properties
 * (NAME=ase,HOST,PORT; all of them running). A UDP setting (a broadcast) finds all of them; a setting naming a host
 * asks the agent there, which finds those on that host, and fails when the host name does not resolve. The agent's
 * RMI port is the setting's port, or 9999. */
package com.sybase.util.ds.uaf;

import standin.StandInFolder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SyUAF {
    private String _service = "UDP";
    private String _host = "";
    private String _port = "";

    public SyUAF() {
    }

    public void init(String service, String host, String port) {
        _service = service;
        _host = host == null ? "" : host;
        _port = port == null ? "" : port;
    }

    public void initAgentDiscovery() throws UnknownHostException {
        if (!isBroadcast()) {
            InetAddress.getByName(_host);
        }
    }

    public List<SyUAFASEEntry> discover(Boolean filter) throws IOException {
        List<String[]> servers = StandInFolder.servers("ase");
        servers.sort(Comparator.comparing(v -> v[0]));
        List<DiscoveryFilter> filters = filter ? new DiscoveryFilter().getDiscoveryFilters() : new ArrayList<>();
        List<SyUAFASEEntry> list = new ArrayList<>();
        for (String[] v : servers) {
            if (!isBroadcast() && !StandInFolder.sameHost(_host, v[1])) {
                continue;
            }
            SyUAFASEEntry e = new SyUAFASEEntry(v[0], v[1], v[2], _port.isEmpty() ? "9999" : _port);
            boolean keep = true;
            for (DiscoveryFilter df : filters) {
                keep &= !df.enabled() || df.matches(e);
            }
            if (keep) {
                list.add(e);
            }
        }
        return list;
    }

    private boolean isBroadcast() {
        return _service.equalsIgnoreCase("UDP") || _host.isEmpty();
    }
}
