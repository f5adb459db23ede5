package com.sybase.asa.logon;

import static com.sybase.asa.logon.ASADatabaseSourceTest.*;
import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Ping on the network tab of the SQL Anywhere page. */
class PingDialogTest {
    @TempDir
    Path dir;

    private String standInDir;
    private String home;
    private Window dialog;

    @BeforeEach
    void setUp() throws Exception {
        standInDir = System.getProperty("standin.dir");
        home = System.getProperty("user.home");
        standIn(dir);
        dialog = open(new ASADatabaseSource());
        click(button(dialog, "Advanced >>"));
        waitUntil(() -> !all(dialog, ASANetworkPage.class).isEmpty());
        selectTab(dialog, "Network");
    }

    @AfterEach
    void tearDown() throws Exception {
        closeAll();
        System.setProperty("standin.dir", standInDir == null ? "stubs/data" : standInDir);
        System.setProperty("user.home", home);
    }

    private String ping(String host) throws Exception {
        type(dialog, "Host:", host);
        click(exactButton(dialog, "Ping"));
        Window answer = waitForWindow("Ping Host");
        waitUntil(() -> showing(answer, "OK"));
        String shown = texts(answer);
        click(exactButton(answer, "OK"));
        return shown;
    }

    @Test
    void localhostAnswers() throws Exception {
        assertTrue(ping("localhost").contains("Successfully pinged localhost"));
    }

    @Test
    void anUnknownHostIsSaidToBeUnknown() throws Exception {
        String shown = ping("nosuchhost.invalid");
        assertTrue(shown.contains("Could not ping nosuchhost.invalid."), shown);
        assertTrue(shown.contains("This host is unknown."), shown);
    }

    @Test
    void anEmptyHostHasNothingToPing() throws Exception {
        type(dialog, "Host:", "  ");
        click(exactButton(dialog, "Ping"));
        errorShown("Please provide a host name before attempting to ping.");
    }
}
