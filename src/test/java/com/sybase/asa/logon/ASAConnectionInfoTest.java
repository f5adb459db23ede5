/*
 * Checks how connection info parses and rebuilds connection strings: a serialize and deserialize
 * round trip that keeps the password and key out of the serialized text, and merging of short and
 * long keywords.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ASAConnectionInfoTest {
    @Test
    void roundTripsThroughSerializeAndTheConnectionString() {
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.mergeConnectionString("UID=DBA;PWD=secret;ENG=demo;DBN=demo;DBKEY=k3y;AutoStop=NO;INT=YES;LOG=x.log");
        info.generatedParms = "LINKS=TCPIP(Host=localhost;Port=2638)";
        String s = info.serialize();
        assertFalse(s.contains("secret") || s.contains("k3y"), s);

        ASAConnectionInfo back = new ASAConnectionInfo();
        back.deserialize(s);
        // The rebuilt string uses a fixed keyword order, with the generated LINKS part placed
        // before LOG.
        assertEquals("UID=DBA;PWD=secret;ENG=demo;DBN=demo;DBKEY=k3y;AutoStop=NO;INT=YES;"
                + "LINKS=TCPIP(Host=localhost;Port=2638);LOG=x.log", back.getConnectionString());
        assertEquals(info.getConnectionString(), back.getConnectionString());
        assertEquals("jdbc:ianywhere:driver=SQL Anywhere 12;" + back.getConnectionString(), back.getURL());
    }

    @Test
    void mergeTakesShortAndLongKeywordsAndReplacesOtherParameters() {
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.mergeConnectionString("UserID=DBA;Password=secret;ServerName=demo;DatabaseFile=d.db;AStart=no;"
                + "CharSet=utf-8;Idle=10");
        // A second merge replaces uid and charset but keeps fields it does not mention; keywords
        // match in any case, and unknown ones gather in otherParms in order of arrival.
        info.mergeConnectionString("uid=me;charset=cp1252;START=dbeng12 -c 8m");
        assertEquals("me", info.userid);
        assertEquals("secret", info.password);
        assertEquals("demo", info.serverName);
        assertEquals("d.db", info.databaseFile);
        assertFalse(info.autoStart);
        assertEquals("dbeng12 -c 8m", info.startLine);
        assertEquals("Idle=10;charset=cp1252", info.otherParms);
    }
}
