/*
 * Checks that GenericConnectionInfo accepts long parameter names and a Driver given in any case,
 * and that its parameters survive serialize followed by deserialize.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class GenericConnectionInfoTest {
    @Test
    void roundTripsThroughSerialize() {
        GenericConnectionInfo info = new GenericConnectionInfo();
        info.mergeConnectionString("UserID=DBA;Password=sql;DataSourceName=DemoDSN;LINKS='tcpip(host=h;port=1)'");

        String serialized = info.serialize();
        assertFalse(serialized.contains("sql"), serialized); // the password is obscured
        GenericConnectionInfo copy = new GenericConnectionInfo();
        copy.deserialize(serialized);
        // The long names come back in short form: UserID as UID, Password as PWD and
        // DataSourceName as DSN. LINKS is absent from this string, yet it is still kept as a
        // parameter, with its quotes removed.
        assertEquals("UID=DBA;PWD=sql;DSN=DemoDSN", copy.getConnectionString());
        assertEquals("tcpip(host=h;port=1)", copy.getParameter("LINKS"));
    }

    @Test
    void driverInAnyCaseIsKept() {
        GenericConnectionInfo info = new GenericConnectionInfo();
        info.mergeConnectionString("Driver=SQL Anywhere 12;UID=DBA");
        // Driver is stored as DRIVER and follows UID in the output, although it came first in the
        // input.
        assertEquals("UID=DBA;DRIVER=SQL Anywhere 12", info.getConnectionString());
    }
}
