/*
 * Opens the SQL Anywhere page and clicks Advanced to reach the Network tab. Each test types a host
 * and clicks Ping, then reads the message window that appears. It covers a reachable host, an
 * unresolvable name and a blank host.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** Ping on the network tab of the SQL Anywhere page. */
@ExtendWith(TestSupport.class)
class PingDialogTest {
    @TempDir
    Path dir;

    private Window dialog;

    @BeforeEach
    void setUp() throws Exception {
        standIn(dir);
        dialog = open(new ASADatabaseSource());
        click(button(dialog, "Advanced >>"));
        // The network page appears only after Advanced is clicked, so the tab cannot be selected
        // before it exists.
        waitUntil(() -> !all(dialog, ASANetworkPage.class).isEmpty());
        selectTab(dialog, "Network");
    }

    /**
     * Returns every text of the window titled Ping Host, and clicks its OK button to close it.
     */
    private String ping(String host) throws Exception {
        type(dialog, "Host:", host);
        click(exactButton(dialog, "Ping"));
        return message("Ping Host");
    }

    @Test
    void localhostAnswers() throws Exception {
        assertTrue(ping("localhost").contains("Successfully pinged localhost"));
    }

    @Test
    void anUnknownHostIsSaidToBeUnknown() throws Exception {
        // Names under .invalid are reserved and do not resolve, so the unknown-host text is
        // expected.
        String shown = ping("nosuchhost.invalid");
        assertTrue(shown.contains("Could not ping nosuchhost.invalid."), shown);
        assertTrue(shown.contains("This host is unknown."), shown);
    }

    @Test
    void anEmptyHostHasNothingToPing() throws Exception {
        type(dialog, "Host:", "  ");
        click(exactButton(dialog, "Ping"));
        // Only whitespace was typed, so no ping is tried; message fails if this prompt does not
        // show within ten seconds.
        message("Please provide a host name before attempting to ping.");
    }
}
