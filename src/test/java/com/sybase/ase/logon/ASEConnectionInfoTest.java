/*
 * Checks that ASE connection info survives serialize and the constructor that takes the serialized
 * text. The password is hidden in that text and masked as *** in the printable connection string.
 * The restored info yields the Sybase TDS URL host:port/database.
 */
package com.sybase.ase.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ASEConnectionInfoTest {
    @Test
    void serializeRoundTripObscuresPassword() {
        ASEConnectionInfo info = new ASEConnectionInfo();
        info.setUserName("sa");
        info.setPassword("secret");
        info.setDatabaseName("pubs2");
        // host and port are plain fields set directly; serialize must carry them.
        info.host = "localhost";
        info.port = 5000;
        String s = info.serialize();
        assertFalse(s.contains("secret"), s);

        ASEConnectionInfo back = new ASEConnectionInfo(s);
        assertEquals("secret", back.getPassword());
        assertEquals("sa", back.getUserName());
        assertEquals("localhost", back.host);
        assertEquals(5000, back.port);
        assertEquals("jdbc:sybase:Tds:localhost:5000/pubs2", back.getURL());
        assertTrue(back.getConnectionString(true).contains("***"));
        // User, password, host and port are all set, so a connection can be attempted.
        assertTrue(back.canAttemptConnection());
    }
}
