/* Stand-in for the maker's com.sybase.util.SybMessageFormat: puts args[n] in place of {n}; apostrophes stay as they are. */
package com.sybase.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SybMessageFormat
{
    private static final Pattern ARG = Pattern.compile("\\{(\\d{1,9})\\}");

    /** A {n} with no args[n] is kept as it is. */
    public static String format(String pattern, Object... args)
    {
        Matcher m = ARG.matcher(pattern);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int n = Integer.parseInt(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(args != null && n < args.length ? String.valueOf(args[n]) : m.group()));
        }
        return m.appendTail(sb).toString();
    }
}
