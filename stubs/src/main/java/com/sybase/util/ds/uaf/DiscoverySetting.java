/* Stand-in for the maker's discovery setting (the class behind com.sybase.ase.logon.DiscoverySettingProxy): where
 * discovery asks for servers, a service ("UDP": a broadcast on the local network; any other: the agent or lookup
 * service at host:port) with a host and a port. Saved as discovery.1, discovery.2, ... = service:host:port in the
 * settings file (see com.sybase.util.ds.Settings); with none saved, discovery uses one UDP setting. */
package com.sybase.util.ds.uaf;

import com.sybase.util.ds.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DiscoverySetting {
    private String _service = "UDP";
    private String _host = "";
    private String _port = "";

    public DiscoverySetting() {
    }

    public DiscoverySetting(String service, String host, String port) {
        _service = service == null || service.isEmpty() ? "UDP" : service;
        _host = host == null ? "" : host;
        _port = port == null ? "" : port;
    }

    /** A setting written service:host:port (host and port may be empty). */
    public static DiscoverySetting parse(String text) {
        String[] parts = text.trim().split(":", 3);
        return new DiscoverySetting(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "",
                parts.length > 2 ? parts[2].trim() : "");
    }

    /** The saved settings, or the one UDP setting when none is saved. */
    public List<DiscoverySetting> getDiscoverySettings() {
        List<DiscoverySetting> list = new ArrayList<>();
        for (String s : Settings.getList(Settings.load(), "discovery.")) {
            list.add(parse(s));
        }
        if (list.isEmpty()) {
            list.add(new DiscoverySetting());
        }
        return list;
    }

    public boolean hasDiscoverySettings() {
        return !Settings.getList(Settings.load(), "discovery.").isEmpty();
    }

    public void saveDiscoverySettings(List<?> settings) {
        List<String> values = new ArrayList<>();
        for (Object o : settings) {
            values.add(o.toString());
        }
        Properties p = Settings.load();
        Settings.setList(p, "discovery.", values);
        Settings.store(p);
    }

    public String getService() {
        return _service;
    }

    public String getHost() {
        return _host;
    }

    public String getPort() {
        return _port;
    }

    /** service[://host][:port] */
    public String getURL() {
        return _service + (_host.isEmpty() ? "" : "://" + _host) + (_port.isEmpty() ? "" : ":" + _port);
    }

    public String toString() {
        return _service + ":" + _host + ":" + _port;
    }
}
