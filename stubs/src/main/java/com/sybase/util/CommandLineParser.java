/* Stand-in for the maker's com.sybase.util.CommandLineParser: parses "-name value" options; only protocol lists (type 5). */
package com.sybase.util;

import java.util.ArrayList;
import java.util.List;

public class CommandLineParser
{
    /** Returns one option per "-name value" pair of args whose name md describes; other arguments are skipped. */
    public static CommandLineOption[] parse(String progName, String[] args, CommandLineOptionMetaData[] md)
    {
        List<CommandLineOption> result = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i++) {
            for (CommandLineOptionMetaData m : md) {
                if (args[i].equalsIgnoreCase("-" + m._name)) {
                    if (m._type != CommandLineOptionMetaData.PROTOCOL) {
                        throw new IllegalArgumentException(progName + ": option type " + m._type + " not supported");
                    }
                    ProtocolOption head = parseProtocols(args[++i]);
                    if (head != null) result.add(head);
                    break;
                }
            }
        }
        return result.toArray(new CommandLineOption[0]);
    }

    /** "tcpip(host=h;port=2638),shmem" to a linked list of ProtocolOptions; null when there is none. */
    private static ProtocolOption parseProtocols(String links)
    {
        ProtocolOption head = null, last = null;
        for (String p : split(links, ',')) {
            int open = indexOfBracket(p);
            ProtocolOption po = new ProtocolOption((open < 0 ? p : p.substring(0, open)).trim());
            if (open >= 0) {
                int end = p.endsWith(")") || p.endsWith("}") ? p.length() - 1 : p.length();
                for (String param : split(p.substring(open + 1, end), ';')) {
                    int eq = param.indexOf('=');
                    if (eq < 0) po.addParameter(param, "");
                    else po.addParameter(param.substring(0, eq).trim(), param.substring(eq + 1).trim());
                }
            }
            if (po.getProtocolName().isEmpty()) continue;
            if (last == null) head = po; else last._next = po;
            last = po;
        }
        return head;
    }

    private static int indexOfBracket(String s)
    {
        int a = s.indexOf('('), b = s.indexOf('{');
        return a < 0 ? b : b < 0 ? a : Math.min(a, b);
    }

    /** Splits at sep outside brackets ( ) and { }; the parts are trimmed and empty ones dropped. */
    private static List<String> split(String s, char sep)
    {
        List<String> parts = new ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i <= s.length(); i++) {
            char c = i < s.length() ? s.charAt(i) : sep;
            if (c == '(' || c == '{') depth++;
            else if ((c == ')' || c == '}') && depth > 0) depth--;
            else if (c == sep && (depth == 0 || i == s.length())) {
                String part = s.substring(start, i).trim();
                if (!part.isEmpty()) parts.add(part);
                start = i + 1;
            }
        }
        return parts;
    }
}
