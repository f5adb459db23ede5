/* Stand-in for the maker's com.sybase.util.ds.interfaces.SyInterfacesEntry: a server's entry of the interfaces
 * file (or of the LDAP directory), its name and its services. */
package com.sybase.util.ds.interfaces;

import java.util.ArrayList;
import java.util.List;

public class SyInterfacesEntry {
    private final String _name;
    private final List<Service> _services = new ArrayList<>();

    public SyInterfacesEntry(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void addService(Service service) {
        _services.add(service);
    }

    /** The services of the type ("query", ...), in the order added. */
    public List<Service> getServices(String type) {
        List<Service> list = new ArrayList<>();
        for (Service s : _services) {
            if (s.getType().equalsIgnoreCase(type)) {
                list.add(s);
            }
        }
        return list;
    }
}
