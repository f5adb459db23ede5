/* Stand-in for the maker's com.sybase.util.ds.Utils: where the Sybase installation is (the stand-in data folder
 * plays $SYBASE: its "interfaces" file and, if there, its "charsets" folder), the address key used to compare
 * servers, and whether server discovery is offered (Settings key serverDiscovery, default true). */
package com.sybase.util.ds;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Utils {
    public Utils() {
    }

    public String getSybasePath() {
        return Settings.folder().getPath();
    }

    /**
     * "ip:port" for the host, so that two names of one machine compare equal. Every address of this machine gives
     * 127.0.0.1 (the stand-in's servers all run here); a host that does not resolve is kept as it is.
     */
    public String getIPAndPort(String host, String port) {
        String ip = host;
        try {
            InetAddress a = InetAddress.getByName(host);
            ip = isLocal(a) ? "127.0.0.1" : a.getHostAddress();
        } catch (UnknownHostException e) {
        }
        return ip + ":" + port;
    }

    public boolean getEnableServerDiscovery() {
        return Boolean.parseBoolean(Settings.load().getProperty("serverDiscovery", "true"));
    }

    /** Whether the address is one of this machine. */
    public static boolean isLocal(InetAddress a) {
        try {
            return a.isLoopbackAddress() || a.isAnyLocalAddress() || NetworkInterface.getByInetAddress(a) != null;
        } catch (SocketException e) {
            return false;
        }
    }

    /** Whether two host names name the same machine. */
    public static boolean sameHost(String h1, String h2) {
        if (h1.equalsIgnoreCase(h2)) {
            return true;
        }
        try {
            InetAddress a1 = InetAddress.getByName(h1);
            InetAddress a2 = InetAddress.getByName(h2);
            return a1.equals(a2) || (isLocal(a1) && isLocal(a2));
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
