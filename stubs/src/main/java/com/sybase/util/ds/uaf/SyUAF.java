/* Stand-in for the maker's com.sybase.util.ds.uaf.SyUAF: server discovery through the Unified Agent Framework. No
 * agent can be asked, so discovery answers with the "ase" servers of <standin.dir>/servers.properties
 * (NAME=ase,HOST,PORT; all of them running). A UDP setting (a broadcast) finds all of them; a setting naming a host
 * asks the agent there, which finds those on that host, and fails when the host name does not resolve. The agent's
 * RMI port is the setting's port, or 9999. */
package com.sybase.util.ds.uaf;

import com.sybase.util.ds.Settings;
import com.sybase.util.ds.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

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
        Properties servers = new Properties();
        File f = new File(Settings.folder(), "servers.properties");
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                servers.load(in);
            }
        }
        List<DiscoveryFilter> filters = filter ? new DiscoveryFilter().getDiscoveryFilters() : new ArrayList<>();
        List<SyUAFASEEntry> list = new ArrayList<>();
        for (String name : new TreeSet<>(servers.stringPropertyNames())) {
            String[] v = servers.getProperty(name).split(",");
            if (v.length < 3 || !v[0].trim().equalsIgnoreCase("ase")
                    || (!isBroadcast() && !Utils.sameHost(_host, v[1].trim()))) {
                continue;
            }
            SyUAFASEEntry e = new SyUAFASEEntry(name, v[1].trim(), v[2].trim(), _port.isEmpty() ? "9999" : _port);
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
