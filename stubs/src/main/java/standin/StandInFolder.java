/* Shared by the stand-ins, not a stand-in itself: the stand-in data folder (system property standin.dir), the running
 * servers its servers.properties lists, and whether two host names name the same machine. */
package standin;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class StandInFolder {
    private StandInFolder() {
    }

    /** The stand-in data folder. */
    public static File dir() {
        return new File(System.getProperty("standin.dir", "stubs/data"));
    }

    /** The lines NAME=KIND,HOST,PORT of servers.properties of that kind, as {NAME, HOST, PORT}, in file order. */
    public static List<String[]> servers(String kind) throws IOException {
        List<String[]> result = new ArrayList<>();
        File f = new File(dir(), "servers.properties");
        if (!f.exists()) {
            return result;
        }
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            String[] kv = line.trim().split("\\s*=\\s*", 2);
            String[] v = kv.length == 2 && !line.trim().startsWith("#") ? kv[1].split("\\s*,\\s*") : new String[0];
            if (v.length == 3 && v[0].equalsIgnoreCase(kind)) {
                result.add(new String[] { kv[0], v[1], v[2].trim() });
            }
        }
        return result;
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
