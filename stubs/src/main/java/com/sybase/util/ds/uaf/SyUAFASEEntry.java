/* Stand-in for the maker's entry of an ASE server found by discovery (com.sybase.util.ds.uaf.SyUAF.discover). The
 * stand-in's servers are H2 databases on this machine, so version, operating system and platform are H2's and this
 * machine's. */
package com.sybase.util.ds.uaf;

public class SyUAFASEEntry {
    private final String _name;
    private final String _host;
    private final String _port;
    private final String _rmiPort;

    SyUAFASEEntry(String name, String host, String port, String rmiPort) {
        _name = name;
        _host = host;
        _port = port;
        _rmiPort = rmiPort;
    }

    public String getName() {
        return _name;
    }

    public String getHostName() {
        return _host;
    }

    public String getPortNumber() {
        return _port;
    }

    public String getVersionNumber() {
        return org.h2.engine.Constants.VERSION;
    }

    public String getVersionString() {
        return "Adaptive Server Enterprise stand-in/H2 " + getVersionNumber() + "/" + getHostPlatform() + "/"
                + getHostOperatingSystem();
    }

    /** Discovery lists the servers of servers.properties, which are the running ones. */
    public String getStatus() {
        return "running";
    }

    public boolean isRunning() {
        return true;
    }

    public String getHostOperatingSystem() {
        return System.getProperty("os.name");
    }

    public String getHostPlatform() {
        return System.getProperty("os.arch");
    }

    public String getRMIPort() {
        return _rmiPort;
    }
}
