/* Stand-in for the maker's com.sybase.util.ds.uaf.DiscoveryFilter: a condition that a discovered server must meet,
 * "attribute=pattern", where attribute is name, host, port, version, platform or os and the pattern may hold * and
 * ? (case ignored). Saved as filter.1, filter.2, ... in the settings file (see com.sybase.util.ds.Settings); a
 * leading # keeps a filter but switches it off. The no-argument instance answers for the saved filters. */
package com.sybase.util.ds.uaf;

import com.sybase.util.ds.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DiscoveryFilter {
    private boolean _enabled;
    private String _attribute = "";
    private String _pattern = "";

    public DiscoveryFilter() {
    }

    /** A filter written [#]attribute=pattern. */
    public DiscoveryFilter(String text) {
        text = text.trim();
        _enabled = !text.startsWith("#");
        text = _enabled ? text : text.substring(1);
        int pos = text.indexOf('=');
        _attribute = (pos < 0 ? text : text.substring(0, pos)).trim().toLowerCase();
        _pattern = pos < 0 ? "" : text.substring(pos + 1).trim();
    }

    /** Whether a saved filter is switched on. */
    public boolean hasDiscoveryFilters() {
        for (DiscoveryFilter f : getDiscoveryFilters()) {
            if (f.enabled()) {
                return true;
            }
        }
        return false;
    }

    public List<DiscoveryFilter> getDiscoveryFilters() {
        List<DiscoveryFilter> list = new ArrayList<>();
        for (String s : Settings.getList(Settings.load(), "filter.")) {
            list.add(new DiscoveryFilter(s));
        }
        return list;
    }

    public boolean enabled() {
        return _enabled;
    }

    public String getDisplayString() {
        return _attribute + " = " + _pattern;
    }

    boolean matches(SyUAFASEEntry e) {
        String value;
        switch (_attribute) {
            case "name": value = e.getName(); break;
            case "host": value = e.getHostName(); break;
            case "port": value = e.getPortNumber(); break;
            case "version": value = e.getVersionNumber(); break;
            case "platform": value = e.getHostPlatform(); break;
            case "os": value = e.getHostOperatingSystem(); break;
            default: value = "";
        }
        String regex = ("\\Q" + _pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(value).matches();
    }

    public String toString() {
        return (_enabled ? "" : "#") + _attribute + "=" + _pattern;
    }
}
