/* Stand-in for the maker's com.sybase.util.ds.DirectoryServiceHelper: the ASE servers named by the interfaces file
 * and by the LDAP directory. Both are files of the stand-in data folder (standin.dir), in the same format:
 * "interfaces" (the interfaces file) and "ldap-servers" (what the LDAP directory holds; no LDAP server is asked,
 * so the timeout has nothing to wait for). A missing file lists no servers.
 *
 * Accepted format (the classic Unix interfaces file):
 *   # a comment; blank lines are skipped
 *   NAME [more words, ignored]              a server: the line starts at column 0
 *   <tab or space>query tcp ether HOST PORT [FILTER]
 *   <tab or space>master tcp ether HOST PORT [FILTER]
 * A service line starts with white space; its words are the type (query, master, ...), the protocol, the network
 * (any word), the host, the port and an optional filter: "ssl", or ssl="CN=..." which is taken as "ssl". Service
 * lines of fewer than five words are skipped. A server may have several query lines (failover addresses). */
package com.sybase.util.ds;

import com.sybase.util.ds.interfaces.Service;
import com.sybase.util.ds.interfaces.SyInterfacesEntry;
import com.sybase.util.ds.ldap.SyASEServer;
import standin.StandInFolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class DirectoryServiceHelper {
    private Vector<SyASEServer> _interfaces = new Vector<>();
    private Vector<SyASEServer> _ldap = new Vector<>();

    public DirectoryServiceHelper() {
    }

    public void initInterfacesDriver() throws IOException {
        _interfaces = read(new File(new Utils().getSybasePath(), "interfaces"));
    }

    public void initLibtclDriver() throws IOException {
        _ldap = read(new File(StandInFolder.dir(), "ldap-servers"));
    }

    public Enumeration<SyASEServer> getEntriesFromInterfacesFile() {
        return _interfaces.elements();
    }

    public Enumeration<SyASEServer> getEntriesFromLDAP(Integer timeout) {
        return _ldap.elements();
    }

    private static Vector<SyASEServer> read(File file) throws IOException {
        Vector<SyASEServer> servers = new Vector<>();
        if (!file.exists()) {
            return servers;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            SyInterfacesEntry entry = null;
            String line;
            while ((line = in.readLine()) != null) {
                String text = line.trim();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                String[] words = text.split("\\s+");
                if (!Character.isWhitespace(line.charAt(0))) {
                    entry = new SyInterfacesEntry(words[0]);
                    servers.add(new SyASEServer(entry));
                } else if (entry != null && words.length >= 5) {
                    String address = words[1].toUpperCase() + "," + words[3] + "," + words[4];
                    if (words.length > 5) {
                        address += "," + words[5].replaceFirst("=.*", "");
                    }
                    entry.addService(new Service(words[0], address));
                }
            }
        }
        return servers;
    }
}
