/*
 * Checks how ConnectionStringTokenizer splits a connection string at semicolons, using the tokens
 * helper, which drains hasMoreTokens and nextToken into a list.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class ConnectionStringTokenizerTest {
    private static List<String> tokens(String s) {
        List<String> out = new ArrayList<String>();
        ConnectionStringTokenizer t = new ConnectionStringTokenizer(s);
        while (t.hasMoreTokens()) {
            out.add(t.nextToken());
        }
        return out;
    }

    @Test
    void quotesParenthesesAndBracesKeepSemicolons() {
        // Semicolons inside single quotes, parentheses or braces stay in the token. The quotes are
        // stripped but parentheses and braces are kept, and the empty piece between two semicolons
        // yields no token.
        assertEquals(List.of("UID=dba", "PWD=a;b", "LINKS=TCPIP(Host=h;PORT=2638;;VERIFY=no)", "X={a;b}"),
                tokens("UID=dba;PWD='a;b';;LINKS=TCPIP(Host=h;PORT=2638;;VERIFY=no);X={a;b}"));
        // A doubled single quote inside quotes becomes one quote.
        assertEquals(List.of("P=o'k"), tokens("P='o''k'"));
        // A double quote inside single quotes is plain text and starts no quoting of its own.
        assertEquals(List.of("X=it\"s;y", "Z=1"), tokens("X='it\"s;y';Z=1"));
    }

    @Test
    void emptyStringHasNoTokens() {
        ConnectionStringTokenizer t = new ConnectionStringTokenizer(";;");
        assertFalse(t.hasMoreTokens());
        // A string of separators yields no tokens, so nextToken throws instead of returning an
        // empty token.
        assertThrows(NoSuchElementException.class, t::nextToken);
    }
}
