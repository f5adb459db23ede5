/* Stand-in for the maker's com.sybase.util.ProtocolOption: one protocol of a parsed LINKS list, with its parameters. */
package com.sybase.util;

import java.util.ArrayList;
import java.util.List;

public class ProtocolOption implements CommandLineOption
{
    private final String _name;
    private final List<String[]> _params = new ArrayList<>();
    ProtocolOption _next;

    ProtocolOption(String name) { _name = name; }

    void addParameter(String name, String value) { _params.add(new String[] { name, value }); }

    public ProtocolOption getNextProtocol() { return _next; }

    public String getProtocolName() { return _name; }

    public int getParameterCount() { return _params.size(); }

    public String getParameterName(int i) { return _params.get(i)[0]; }

    public String getParameterValue(int i) { return _params.get(i)[1]; }
}
