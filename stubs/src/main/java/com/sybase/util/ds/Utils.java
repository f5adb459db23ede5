/* Stand-in for the maker's com.sybase.util.ds.Utils: where the Sybase installation is (the stand-in data folder
 * plays $SYBASE: its "interfaces" file and, if there, its "charsets" folder), the address key used to compare
 * servers, and whether server discovery is offered (Settings key serverDiscovery, default true). */
package com.sybase.util.ds;

import standin.StandInFolder;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Utils {
    public Utils() {
    }

    public String getSybasePath() {
        return StandInFolder.dir().getPath();
    }

    /**
     * "ip:port" for the host, so that two names of one machine compare equal. Every address of this machine gives
     * 127.0.0.1 (the stand-in's servers all run here); a host that does not resolve is kept as it is.
     */
    public String getIPAndPort(String host, String port) {
        String ip = host;
        try {
            InetAddress a = InetAddress.getByName(host);
            ip = StandInFolder.isLocal(a) ? "127.0.0.1" : a.getHostAddress();
        } catch (UnknownHostException e) {
        }
        return ip + ":" + port;
    }

    public boolean getEnableServerDiscovery() {
        return Boolean.parseBoolean(Settings.load().getProperty("serverDiscovery", "true"));
    }
}
