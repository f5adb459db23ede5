/*
 * Drives the Connect Assistant wizard of the database page by clicking Next and Back, and checks
 * which card each answer leads to. Each test first registers, through standIn and database, a
 * server named demo at localhost port 2638 with a database demo for user DBA. toDatabaseStep then
 * walks the wizard to the DB_CONN_LOCAL card. Cards are found by polling: waitFor retries a
 * callable on the event thread, and the visible BaseCard's ID is the current step. src, frame and
 * assistant are set by toDatabaseStep and read by every other helper, so it must run first.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;

import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.text.Document;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

/** The Connect Assistant beside the SQL Anywhere page, stepped through as a user does, against the stand-in server. */
@ExtendWith(TestSupport.class)
class ASAConnectAssistantTest {
    @TempDir
    Path dir;
    private ASADatabaseSource src;
    private JFrame frame;
    private ASAConnectAssistant assistant;

    @BeforeEach
    void setUp() throws Exception {
        // Puts the server entry and its database under the temporary folder, so tests that pick
        // server demo find it.
        standIn(dir, "demo=sa,localhost,2638");
        database(dir.resolve("demo/demo"), "DBA", "sql");
    }

    /** Shows the page, opens the assistant and answers: running, on this computer, user and password; then the database step. */
    private void toDatabaseStep(String password) throws Exception {
        // Swing components are built on the event thread; src is later read by
        // setServerAndDatabase and the assertions.
        src = onEdt(() -> new ASADatabaseSource());
        frame = showPage(src);
        click(button(frame, "Connect Assistant"));
        // The assistant appears some time after the toggle is clicked, so poll the frame until it
        // holds one.
        assistant = waitFor(() -> all(frame, ASAConnectAssistant.class).stream().findFirst().orElse(null));
        // Each call clicks Next and waits for the named card; the order follows the wizard's
        // questions: is the server running, where is it, how to connect.
        next("IS_RUNNING");
        next("CONN_LOCATION");
        next("CONN_METHOD");
        onEdt(() -> {
            src.getUseridField().setText("DBA");
            all(frame, JPasswordField.class).get(0).setText(password); // the first is the password, then the key
        });
        next("DB_CONN_LOCAL");
    }

    private void next(String card) throws Exception {
        click(assistant.getNextButton());
        waitForCard(card);
    }

    private void back(String card) throws Exception {
        click(button(assistant, "Back"));
        waitForCard(card);
    }

    private void waitForCard(String card) throws Exception {
        // Yields the card only while it is the one shown, so waitFor keeps polling until then.
        waitFor(() -> card.equals(shownCard()) ? card : null);
    }

    private <T> T waitFor(java.util.concurrent.Callable<T> c) throws Exception {
        // At most 100 tries, 100 ms apart (about ten seconds), before failing.
        for (int i = 0; i < 100; i++) {
            T t = onEdt(c);
            if (t != null) {
                return t;
            }
            Thread.sleep(100);
        }
        // The message names the card shown at the moment of failure, which tells where the wizard
        // stopped.
        throw new AssertionError("still at " + card());
    }

    private String card() throws Exception {
        return onEdt(this::shownCard);
    }

    /** On the event thread: the ID of the card shown. */
    private String shownCard() {
        // Only one card is expected to be visible; null means none is shown yet.
        for (ASAConnectAssistant.BaseCard c : all(assistant, ASAConnectAssistant.BaseCard.class)) {
            if (c.isVisible()) {
                return c.getID();
            }
        }
        return null;
    }

    /** The plain text of the card shown. */
    private String cardText() throws Exception {
        return onEdt(() -> {
            for (ASAConnectAssistant.BaseCard c : all(assistant, ASAConnectAssistant.BaseCard.class)) {
                if (c.isVisible()) {
                    // Reads the card's HTML pane as document text, so assertions match the words
                    // without markup.
                    Document d = c._html.getDocument();
                    return d.getText(0, d.getLength());
                }
            }
            return null;
        });
    }

    private void setServerAndDatabase(String server, String database) throws Exception {
        onEdt(() -> {
            src.getServerNameField().setSelectedItem(server);
            src.getDatabaseNameField().setSelectedItem(database);
        });
    }

    @Test
    void runningLocalServerConnectsAndShowsItsProperties() throws Exception {
        toDatabaseStep("sql");
        // A null database name leaves only the server given.
        setServerAndDatabase("demo", null);
        next("CONN_SUCCESSFUL");

        String text = cardText();
        assertTrue(text.contains("demo"), text);
        assertTrue(text.contains("SQL Anywhere"), text);
        assertTrue(text.contains(InetAddress.getLocalHost().getHostName()), text);
        // Connecting again with the info the assistant left in the page proves it is usable;
        // try-with-resources closes the connection.
        try (Connection c = onEdt(() -> src.connect(null, src.getConnectionInfo(), null))) {
            assertNotNull(c);
        }
    }

    @Test
    void serverNotRunningLeadsToTheTCPIPStep() throws Exception {
        toDatabaseStep("sql");
        // An unknown server name makes the assistant ask for TCP/IP details and switch the page to
        // the Network tab.
        setServerAndDatabase("nosuch", null);
        next("TCP_INFO_LOCAL");
        assertEquals("Network", selectedTab(frame));

        // with the port left blank the default port is tried: a server answers there under another name
        click(assistant.getNextButton());
        // Looks for a window showing the opening 40 characters of the wrong-server-name message.
        Window info = waitForWindow(LogonResourcesBase.getBundle().get("CA_INFO_SERVER_NAME_WRONG").substring(0, 40));
        onEdt(info::dispose);
        assertEquals("Database", selectedTab(frame));
    }

    @Test
    void wrongPasswordLeadsToTheInvalidUserStep() throws Exception {
        toDatabaseStep("wrong");
        setServerAndDatabase("demo", null);
        next("INVALID_UID_PWD");
    }

    @Test
    void databaseNotRunningLeadsToTheDatabaseFileStep() throws Exception {
        toDatabaseStep("sql");
        // Server demo exists but database other does not, so the assistant asks for a file and
        // quotes the name.
        setServerAndDatabase("demo", "other");
        next("DB_FILE_NEEDED");
        assertTrue(cardText().contains("\"other\""), cardText());

        // the server starts the file given
        database(dir.resolve("files/other"), "DBA", "sql");
        onEdt(() -> src.getDatabaseFileField().setSelectedItem(dir.resolve("files/other").toString()));
        next("CONN_SUCCESSFUL");
        assertTrue(cardText().contains("other"), cardText());
    }

    @Test
    void unknownErrorShowsTheDetailsFromTheLogFile() throws Exception {
        // Overwrites the database's data file with text, so the connect fails with an error the
        // assistant has no card for.
        Files.write(dir.resolve("demo/demo.mv.db"), "not a database".getBytes("UTF-8"));
        toDatabaseStep("sql");
        setServerAndDatabase("demo", null);
        click(assistant.getNextButton());

        Window details = waitForWindow("Details >>");
        String text = texts(details);
        assertTrue(text.contains("damaged"), text);
        assertTrue(text.contains("Found server \"demo\" at localhost:2638"), text); // a line of the LOG file
        // Takes the LOG path from the shown connection string so the test can delete the file.
        java.util.regex.Matcher log = java.util.regex.Pattern.compile("LOG=(\\S+)").matcher(text);
        assertTrue(log.find(), text);
        Files.deleteIfExists(Path.of(log.group(1))); // the assistant leaves its temporary file behind
        click(button(details, "OK"));
        // Dismissing the details leaves the wizard on the database card.
        waitForCard("DB_CONN_LOCAL");
    }

    @Test
    void backReturnsToThePreviousStepWithItsValues() throws Exception {
        toDatabaseStep("sql");
        setServerAndDatabase("nosuch", "demo");
        next("TCP_INFO_LOCAL");
        onEdt(() -> src.getPortField().setText("2639"));

        back("DB_CONN_LOCAL");
        assertEquals("nosuch", onEdt(() -> src.getServerNameField().getStringValue()));
        assertEquals("demo", onEdt(() -> src.getDatabaseNameField().getStringValue()));
        // Going back keeps the server and database names but clears the port typed on the later
        // card.
        assertEquals("", onEdt(() -> src.getPortField().getText()));
        assertEquals("Database", selectedTab(frame));
    }
}
