package com.sybase.asa.logon;

import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.EventQueuePumper;
import com.sybase.util.MRUComboBox;
import com.sybase.util.Platform;
import com.sybase.util.SybOptionPane;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

/**
 * Connect Assistant model. Used to determine the overall state of the connect assistant; as such
 * it incorporates some business logic and contains links to the views. It does NOT, however, do
 * validation of the information supplied by the user.
 */
class ASAAssistantModel
{
    /** The way the server is reached: local, remote or auto-started. */
    enum ConnType { LOCAL, REMOTE, AUTO };

    /**
     * The states the connect assistant can be in.
     */
    enum ConnState { START, IS_RUNNING, CONN_LOCATION, CONN_METHOD, DB_CONN_LOCAL,
                            DB_CONN_REMOTE, DB_CONN_AUTO, TCP_INFO_LOCAL, TCP_INFO_REMOTE,
                            ENC_INFO_NEEDED, DB_FILE_NEEDED, CONN_SUCCESSFUL,
                            ERR_UNKNOWN, INVALID_UID_PWD };

    private ASAConnectAssistant _view; // this is the view
    private ASADatabaseSource _dbSrc;  // Database Source pane
    private LogonResourcesBase _res;
    private ConnType _connType = null;
    private ConnState _state;
    private Stack<ConnStateInfo> _prevStates;
    private boolean _testConnDone;
    private boolean _handlingBack = false;
    private String _lastDBN;
    private Exception _lastEx = null;
    private boolean _haveBadLogin = false;  // whether user has had bad logins
    private String _dbName = null;
    private String _srvName = null;
    private String _dbHost = null;
    private String _dbProd = null;
    private String _dbVer = null;
    private String _links = null;

    private static final String IGNORESQLCONNECT = "ignoresqlconnect=yes";
    private static final String IGNORECACHE      = "ignorecache=yes";
    private static final int PING_TIMEOUT        = 10000;
    private static final String LINKS            = "LINKS";
    private static final String TCP              = "TCPIP";
    private static final String SELECT_PROP_SQL =
            "SELECT PROPERTY( 'ServerName' ), PROPERTY( 'MachineName' ), PROPERTY( 'ProductName' ), " +
            "PROPERTY( 'ProductVersion' ), DB_NAME()";


    /**
     * Inner class to store all the states that the Connect Assistant can be in. This is used
     * for the "back" feature.
     */
    static class ConnStateInfo
    {
        /**
         * Constructor for ConnStateInfo.
         * @param connInfo initial connection info to use
         * @param caState initial Connect Assistant State
         */
        ConnStateInfo(ASAConnectionInfo connInfo, ConnState caState)
        {
            _connInfo = connInfo;
            _caState = caState;
            _misc = null;
        }

        /**
         * This constructor is similar to the previous constructor, with the addition of a
         * string called 'misc'. This is used by the Database File State to store the database
         * name.
         *
         * @param connInfo initial connection info to use
         * @param caState initial Connect Assistant State
         * @param misc state-specific extra data
         */
        ConnStateInfo(ASAConnectionInfo connInfo, ConnState caState, String misc)
        {
            _connInfo = connInfo;
            _caState = caState;
            _misc = misc;
        }

        /** Initial Connection Info object. */
        ASAConnectionInfo _connInfo;
        /** Initial Connect Assistant State. */
        ConnState _caState;
        /**
         * Miscellaneous String object -- has a different meaning depending on the state it
         * corresponds to.
         */
        String _misc;
    } // end subclass ConnStateInfo


    /**
     * Constructor for ASAAssistantModel.
     *
     * @param aca source/view object
     * @param dbSrc
     * @param res
     */
    ASAAssistantModel(ASAConnectAssistant aca, ASADatabaseSource dbSrc,
                      LogonResourcesBase res)
    {
        _state = ConnState.START;
        _view = aca;
        _dbSrc = dbSrc;
        _res = res;
        _prevStates = new Stack<ConnStateInfo>();
        _testConnDone = false;
    } // end constructor


    /**
     * Reset the connect assistant model. This goes in conjunction with a similar method in the
     * view (ASAConnectAssistant) -- the view takes care of all the graphical setup, then the
     * model is reset here.
     */
    void resetModel()
    {
        // Clearing the stack keeps Back from reaching steps of an earlier run.
        _prevStates.clear();
        _connType = null;
        setStateStart();
    } // end resetModel()


    /**
     * Handle a "Next" action for the Connect Assistant. Determines the actions to be taken
     * based on the current state and the object given.
     *
     * @param object object passed indicating the user choice, usually a choice in a radio
     *               button group
     */
    void handleNext(Object object)
    {
        // Disable the toggle button while doing the transition, or to prevent using
        // 'next' if the connection assistant is already running a connection attempt.
        _dbSrc.enableToggleButton(false);
        // Every Next pushes the current page before the transition runs, so a handler's peek()
        // returns the field values as they were when Next was clicked. A handler that leaves the
        // user on the same page must pop this entry again, or Back would need one extra press for
        // each failed attempt.
        saveState();

        // no current state
        if( _state == null )
        {
            // With _lastEx cleared, the error page uses the no-explanation header.
            _lastEx = null;
            setStateConnError();
            _dbSrc.enableToggleButton(true);
            return;
        }

        // _state never holds INVALID_UID_PWD. After a bad logon it still holds the page that was
        // tried, so the next Next reruns that page's transition.
        switch( _state )
        {
            case START:
                handleStartTransition();
                break;

            case IS_RUNNING:
                handleIsRunningTransition(object);
                break;

            case CONN_LOCATION:
                handleConnLocationTransition(object);
                break;

            case CONN_METHOD:
                handleConnMethodTransition();
                break;

            case DB_CONN_LOCAL:
                handleDBLocalTransition();
                break;

            case DB_CONN_REMOTE:
                handleDBRemoteTransition();
                break;

            case DB_CONN_AUTO:
                handleDBAutoTransition();
                break;

            case TCP_INFO_LOCAL:
                handleTCPLocalTransition();
                break;

            case TCP_INFO_REMOTE:
                handleTCPRemoteTransition();
                break;

            case ENC_INFO_NEEDED:
                handleEncryptionTransition();
                break;

            case DB_FILE_NEEDED:
                handleDBFileTransition();
                break;

            /*
             * These states do not have a "Next" state. If they do get here, just invoke the
             * error routine.
             */
            case CONN_SUCCESSFUL:
            case ERR_UNKNOWN:
            default:
                // Success and error pages have Next disabled, so there is no transition from them.
                // The entry pushed above stays on the stack.
                _lastEx = null;
                setStateConnError();
                break;
        } // end switch

        // Now that the transition is done, make sure the
        // toggle button is enabled.
        _dbSrc.enableToggleButton(true);
    } // end handleNext()


    /**
     * Handle a "Back" action for the Connect Assistant. Sets up the state so that the
     * appropriate fields are enabled. The information gathered from the user from previous
     * states will still be present, but will be greyed out.
     */
    void handleBack()
    {
        // Disable the toggle button to ensure the user doesn't try and toggle the
        // ToolsFrame state while handling back.
        _dbSrc.enableToggleButton(false);

        // Hurry up and rewind
        _handlingBack = true;
        // _handlingBack must be true before the state setter runs. setStateDBFile reads _lastDBN
        // from the combo box only when it is false, so on Back the name saved in the stack entry
        // is kept.
        ConnStateInfo csInfo = null;
        try
        {
            csInfo = _prevStates.pop();
        }
        catch( EmptyStackException ese )
        {
            // nothing to go back to
            _handlingBack = false;
            _dbSrc.enableToggleButton(true);
            return;
        }

        // Stack.pop() throws on an empty stack rather than returning null, and saveState never
        // pushes null.
        if( csInfo == null )
        {
            _handlingBack = false;
            _dbSrc.enableToggleButton(true);
            return; // this shouldn't happen, either
        }

        // Update each field
        _dbSrc.setInitialConnectionInfo(csInfo._connInfo);
        // Both calls come before the switch, so the page being shown is filled from the saved
        // entry.
        _dbSrc.setInitialValues();

        // Set the new current state, and make its controls visible.
        switch( csInfo._caState )
        {
            case START:
                setStateStart();
                break;

            case IS_RUNNING:
                setStateIsRunning();
                break;

            case CONN_LOCATION:
                setStateConnLocation();
                break;

            case CONN_METHOD:
                setStateConnMethod();
                break;

            case DB_CONN_LOCAL:
                setStateDBLocal();
                break;

            case DB_CONN_REMOTE:
                setStateDBRemote();
                break;

            case DB_CONN_AUTO:
                setStateDBAuto();
                break;

            case TCP_INFO_LOCAL:
                setStateTCPLocal();
                break;

            case TCP_INFO_REMOTE:
                setStateTCPRemote();
                break;

            case ENC_INFO_NEEDED:
                setStateEncryption();
                break;

            case DB_FILE_NEEDED:
                // now let's get the misc. string:
                _lastDBN = csInfo._misc;
                // _lastDBN is set before setStateDBFile, which keeps it because _handlingBack is
                // true.
                setStateDBFile();
                break;

            /*
             * There are NO back states for these; they are included only for
             * exhaustiveness of the case statement.
             */
            case CONN_SUCCESSFUL:
                setStateConnSuccess();
                break;

            case ERR_UNKNOWN:
                _lastEx = null;
                setStateConnError();
                break;

            default:
                break;
        } // end switch

        _handlingBack = false;
        _dbSrc.enableToggleButton(true);
    } // end handleBack()


    /**
     * Store the current state information for the 'back' button.
     */
    private void saveState()
    {
        ASAConnectionInfo connInfo = (ASAConnectionInfo) _dbSrc.getConnectionInfo();
        ConnStateInfo csInfo = null;
        ConnState state = _state;

        // Only DB_FILE_NEEDED stores extra data: the database name, which handleBack restores.
        if( state == ConnState.DB_FILE_NEEDED )
            csInfo = new ConnStateInfo(connInfo, state, _lastDBN);
        else
            csInfo = new ConnStateInfo(connInfo, state);

        _prevStates.push(csInfo);
    } // end saveState()


    /**
     * Show a warning message. The local frame is retrieved for the parent component.
     *
     * @param msg message to display
     */
    private void showWarningMsg(String msg)
    {
        Window localFrame = (Window) SwingUtilities.getAncestorOfClass(Window.class, _view);
        SybOptionPane.showMessageDialog(localFrame, msg, _res.get("CA_DIALOG_TITLE"),
                JOptionPane.WARNING_MESSAGE);
    } // end showWarningMsg()


    /**
     * Show an information message. The local frame is retrieved for the parent component.
     *
     * @param msg message to display
     */
    private void showInfoMsg(String msg)
    {
        Window localFrame = (Window) SwingUtilities.getAncestorOfClass(Window.class, _view);
        SybOptionPane.showMessageDialog(localFrame, msg, _res.get("CA_DIALOG_TITLE"),
                JOptionPane.INFORMATION_MESSAGE);
    } // end showInfoMsg()

    /**
     * The following method tests the connection to a database.
     * It does this by spinning up our connection test thread to try and make a connection.
     * It pumps events while it waits for the connection thread to finish.
     * We pass the status of the attempted connection back using _testConnDone boolean.
     * The background thread of connection worker reports the return code.
     *
     * @param info ConnectionInfo class that stores all the connection settings.
     * @return returnCode of the connection
     */
    private int testConnection( ASAConnectionInfo info )
    {
        // The connection runs in a SwingWorker while this loop keeps dispatching events, so the
        // progress bar and repaints stay live. Back and Next are disabled by the ConnTester
        // constructor and the toggle button by handleNext, so no second transition can start
        // meanwhile.
        Integer connRet = null;
        // Cleared before execute(), since a true left over from the previous test would end the
        // wait at once.
        _testConnDone = false;  // Set to true by ConnTester.done().
        // Keeps the event queue going while we're waiting to finish testing the connection
        EventQueuePumper.Condition cond = new EventQueuePumper.Condition()
        {
            public boolean keepGoing()
            {
                return !_testConnDone;
            }

        };

        // Empty task posted to the event queue so that the pump wakes up again.
        Runnable runnable = new Runnable()
        {
            public void run()
            {
            }
        };

        ConnTester tester = new ConnTester(info);   // Initialize new Connection Worker

        // We do .execute to run the thread in the Executor Service
        tester.execute();

        while( !_testConnDone )
        {
            EventQueuePumper.pump(cond);
            if( _testConnDone )
                break;

            // An empty task is posted on every pass so the queue is never empty and the pump
            // returns to recheck the flag.
            SwingUtilities.invokeLater(runnable);

            try
            {
                this.wait(100);
            }
            catch( Exception e )
            {
            }
        }

        // Get return code for connection
        try
        {
            // An exception thrown inside doInBackground arrives wrapped in ExecutionException,
            // which is checked, so it ends as the -300 below. Unchecked ones such as
            // CancellationException propagate.
            connRet = tester.get();
        }
        catch( Exception e )
        {
            if( e instanceof RuntimeException )
                throw( RuntimeException )e;
        }

        // -300 is not listed in any caller's switch, so it falls into each caller's default
        // branch.
        if( connRet == null )
            return -300;

        return connRet;
    }


    /**
     * Report a bad connection with a details button to show more information.
     *
     * @param info connection info object -- information from this object has already been placed
     *             on GUI.
     */
    private void reportBadConnection(ASAConnectionInfo info)
    {
        File logFile = null;
        String errMsg = "";

        // The message is taken and _lastEx cleared before the logging rerun below, which can set
        // _lastEx again.
        if( _lastEx != null )
        {
            errMsg = _lastEx.getLocalizedMessage();
            _lastEx = null;
        }

        if( info == null )
        {
            showInfoMsg(_res.get("CA_CONN_ERR_DETAILS_MSG") +
                        "\n" + "\n" + errMsg);
            return;
        }

        try
        {
            // The attempt is repeated with a LOG parameter pointing to a temp file. For example,
            // "ignorecache=yes;ignoresqlconnect=yes" gains ";LOG=" plus the temp path. This
            // changes the caller's info object. If the file cannot be created, only the plain
            // message is shown.
            logFile = File.createTempFile("connassist", null);
            info.otherParms += ";LOG=" + logFile.getAbsolutePath();
        }
        catch( IOException e )
        {
            showInfoMsg(_res.get("CA_CONN_ERR_DETAILS_MSG") +
                        "\n" + "\n" + errMsg);
            return;
        }

        // Its return code is not used; only the log text matters.
        testConnection(info);

        StringBuilder details = new StringBuilder(256);
        BufferedReader r = null;
        try
        {
            String line = null;
            r = new BufferedReader(new FileReader(logFile));
            // Blank lines are dropped and the rest trimmed and joined with '\n'. A read error
            // keeps what was collected.
            while( (line = r.readLine()) != null )
            {
                String trimmed = line.trim();
                if( trimmed.isEmpty() )
                    continue;

                if( details.length() > 0 )
                    details.append('\n');

                details.append(trimmed);
            }
        }
        catch( IOException e )
        {
            // show whatever could be read from the log
        }
        finally
        {
            if( r != null )
            {
                try
                {
                    r.close();
                }
                catch( IOException ignoreWhenClosing )
                {
                }
            }
        }

        logFile.delete();

        Window win = (Window) SwingUtilities.getAncestorOfClass(Window.class, _view);

        DetailsErrorDialog.showDialog(win, _res.get("CA_DIALOG_TITLE"),
                                      UIManager.getIcon("OptionPane.informationIcon"),
                                      _res.get("CA_CONN_ERR_DETAILS_MSG") +
                                      "\n" + "\n" + errMsg, details.toString(), null);
    } // end reportBadConnection


    boolean isLocalConn()
    {
        return ConnType.LOCAL == _connType;
    }


    boolean inFinishedState()
    {
        // These two are the only pages with Next disabled; only Back leaves them.
        return ConnState.CONN_SUCCESSFUL == _state || ConnState.ERR_UNKNOWN == _state;
    }


    boolean inStartState()
    {
        return ConnState.START == _state;
    }


    /**
     * Handle the init state
     */
    private void handleStartTransition()
    {
        _dbSrc.resetControls();
        setStateIsRunning();
    }


    /**
     * Handle the transition from state 'IS_RUNNING'.
     *
     * @param object the object passed into the method saying whether the user clicked the
     *               'Yes' or 'No' radio button.
     */
    private void handleIsRunningTransition(Object object)
    {
        boolean isRunning = false; // whether server is running
        // Identity comparison. Any other object, null included, means the server is not running
        // and auto-start is chosen.
        if( object == ASAConnectAssistant.YES )
            isRunning = true;

        // DSN is disabled during first three steps.
        _dbSrc.setDSNEnabled(false);
        _dbSrc.setAdvancedTableEnabled(false);

        if( isRunning )
            setStateConnLocation();
        else
        {
            // Auto-start
            _connType = ConnType.AUTO;
            setStateConnMethod();
        }
    }


    /**
     * Handle the transition from state 'CONN_LOCATION'.
     *
     * @param object the object passed into the method saying whether the user clicked the
     *               'Local' or 'Remote' radio button.
     */
    private void handleConnLocationTransition(Object object)
    {
        // Set the connection type to either 'local' or 'remote'
        boolean isLocal = false; // whether the server is local

        // Any object other than ASAConnectAssistant.LOCAL, null included, selects REMOTE.
        if( object == ASAConnectAssistant.LOCAL )
            isLocal = true;

        if( isLocal )
            _connType = ConnType.LOCAL;
        else
            _connType = ConnType.REMOTE;

        setStateConnMethod();
    }


    /**
     * Handle the transition from state 'CONN_METHOD'. The current work is to open the next tab
     * in the array, and checks to see that the userid and password have been specified.
     */
    private void handleConnMethodTransition()
    {
        // make sure userid and password fields have data in them
        if( !_dbSrc.validateConnMethodFields() )
        {
            _prevStates.pop(); // Pop it off here, because the user hasn't really gone anywhere.
            // The message differs between Windows (other than 9x) and all other platforms.
            if( Platform.isWindows() && !Platform.isWindows9x() )
                showWarningMsg(_res.get("CA_CONN_WIN_REQ_INFO_NEEDED"));
            else
                showWarningMsg(_res.get("CA_CONN_OTHER_REQ_INFO_NEEDED"));

            // Put the focus back on the user field.
            JTextField userField = _dbSrc.getUseridField();

            if( userField != null )
                userField.requestFocus();

            return;
        }

        // _connType comes from the IS_RUNNING or CONN_LOCATION step.
        switch( _connType )
        {
            case LOCAL:
                setStateDBLocal();
                break;

            case REMOTE:
                setStateDBRemote();
                break;

            case AUTO:
                setStateDBAuto();
                break;

            default:
                _lastEx = null;
                // This shouldn't happen -- seen as an unknown error.
                setStateConnError();
                break;
        }
    } // end handleConnMethodTransition()


    /**
     * Handle the transition from state 'DB_CONN_LOCAL'. This handles the field checking after
     * the user clicks 'Next', changes state accordingly if need be, and returns an error
     * message if needed.
     */
    private void handleDBLocalTransition()
    {
        ASAConnectionInfo origInfo = _prevStates.peek()._connInfo;
        ASAConnectionInfo newInfo = new ASAConnectionInfo();
        newInfo.setClassLoader(_dbSrc.getClassLoader());

        int connRet = -1;
        newInfo.userid = origInfo.userid;
        newInfo.password = origInfo.password;
        newInfo.serverName = origInfo.serverName;
        newInfo.databaseName = origInfo.databaseName;
        newInfo.autoStart = false;
        // Set these parameters for now, and change them as necessary
        newInfo.otherParms = IGNORESQLCONNECT;
        newInfo.generatedParms = "";

        connRet = testConnection(newInfo);

        // A -100 without auto-start is retried once with auto-start and TCP/IP limited to the
        // local machine, i.e. "LINKS=TCPIP(LocalOnly=yes)". If that returns -100 or -832,
        // handleNoConnStringsWorked moves on to the TCP/IP page.
        if( connRet == -100 )
        {
            // Try again with auto-start; server may not be started.
            newInfo.autoStart = true;
            newInfo.generatedParms = LINKS + "=" + TCP + "(" +
                    "LocalOnly" + "=yes" + ")";
            newInfo.otherParms = IGNORECACHE + ";" + IGNORESQLCONNECT;

            connRet = testConnection(newInfo);

            // still not working?
            if( connRet == -100 || connRet == -832 )
            {
                handleNoConnStringsWorked();
                return;
            }
        } // end connect failed

        // Remembered whatever the outcome, so the encryption and database-file pages retry with
        // the same links as this attempt.
        _links = newInfo.generatedParms;
        // A first success was made with ignoresqlconnect. The retry below runs without it. Its
        // failure only shows a notice, and the wizard still succeeds. IGNORECACHE is kept only if
        // the auto-start retry added it.
        if( connRet == 0 )
        {
            // Reset the other parameters string, as we want to try this again to set the
            // SQLCONNECT.
            if( newInfo.otherParms.startsWith(IGNORECACHE) )
                newInfo.otherParms = IGNORECACHE;
            else
                newInfo.otherParms = "";

            if( testConnection(newInfo) != 0 )
                showInfoMsg(_res.get("CA_INFO_SQLCONNECT_SET"));

            // The info handed to the panel carries none of the test-only parameters.
            newInfo.otherParms = "";
            newInfo.autoStart = true;

            _dbSrc.setInitialConnectionInfo(newInfo);
            _dbSrc.setInitialValues();
            setStateConnSuccess();
        }
        else
        {
            switch( connRet )
            {
                case -1145:
                case -829:
                    setStateEncryption();
                    break;
                case -103:
                    setStateInvalidLogon();
                    break;
                case -83:
                    setStateDBFile();
                    break;
                default:
                    // reportBadConnection repeats the attempt with a log file to show details.
                    // Then the entry pushed for this Next is popped and the same page is shown
                    // again.
                    reportBadConnection(newInfo);
                    // remove previous state
                    _prevStates.pop();
                    setStateDBLocal();
                    break;
            } // end switch
        } // end connection succeeded
    } // end handleDBLocalTransition()


    /**
     * Handle the transition from state 'DB_CONN_REMOTE'. This handles the field checking after
     * the user clicks 'Next', changes state accordingly if need be, and returns an error
     * message if needed.
     */
    private void handleDBRemoteTransition()
    {
        if( !_dbSrc.validateServerNameField() )
        {
            _prevStates.pop(); // Remove spurious state
            showWarningMsg(_res.get("CA_DB_REMOTE_REQ_INFO_NEEDED"));
            JComponent component = _dbSrc.getServerNameField();

            if( component != null )
                component.requestFocus();

            return;
        }

        ASAConnectionInfo origInfo = _prevStates.peek()._connInfo;
        ASAConnectionInfo newInfo = new ASAConnectionInfo();
        newInfo.setClassLoader(_dbSrc.getClassLoader());

        int connRet = -1;
        newInfo.userid = origInfo.userid;
        newInfo.password = origInfo.password;
        newInfo.serverName = origInfo.serverName;
        newInfo.databaseName = origInfo.databaseName;
        newInfo.autoStart = false;
        // Set these parameters for now, and change them as necessary
        newInfo.otherParms = IGNORESQLCONNECT;
        newInfo.generatedParms = "";

        connRet = testConnection(newInfo);

        // Unlike the local case, only -100 on the retry counts as nothing having worked. -832 goes
        // through the switch below.
        if( connRet == -100 )
        // Try a quick connection with LINKS=TCPIP
        {
            newInfo.autoStart = true;
            newInfo.generatedParms = "LINKS=TCPIP";
            newInfo.otherParms = IGNORECACHE + ";" + IGNORESQLCONNECT;

            connRet = testConnection(newInfo);

            // Still not working?
            if( connRet == -100 )
            {
                handleNoConnStringsWorked();
                return;
            }
        } // end quick connection failed

        _links = newInfo.generatedParms;
        if( connRet == 0 )
        {
            if( newInfo.otherParms.startsWith(IGNORECACHE) )
                newInfo.otherParms = IGNORECACHE;
            else
                newInfo.otherParms = "";

            if( testConnection(newInfo) != 0 )
                showInfoMsg(_res.get("CA_INFO_SQLCONNECT_SET"));

            newInfo.otherParms = "";
            newInfo.autoStart = true;

            // Set other fields, according to information in ConnectionInfo:
            _dbSrc.setInitialConnectionInfo(newInfo);
            _dbSrc.setInitialValues();

            setStateConnSuccess();
        }
        else
        {
            switch( connRet )
            {
                case -1145:
                case -829:
                    setStateEncryption();
                    break;
                case -103:
                    setStateInvalidLogon();
                    break;
                case -83:
                    setStateDBFile();
                    break;
                default:
                    reportBadConnection(newInfo);
                    // remove previous state
                    _prevStates.pop();
                    setStateDBRemote();
                    break;
            } // end switch
        } // end connection succeeded
    } // end handleDBRemoteTransition()


    /*
     * Handle the transition from state 'DB_CONN_AUTO'. This handles the field checking after
     * 'Next' is clicked, resets the state if necessary, and puts up an error message for
     * the user.
     */
    private void handleDBAutoTransition()
    {
        if( !_dbSrc.validateDBFileField() )
        {
            _prevStates.pop(); // Remove spurious state
            showWarningMsg(_res.get("CA_DB_AUTO_REQ_INFO_NEEDED"));
            JComponent comp = _dbSrc.getDatabaseFileField();

            if( comp != null )
                comp.requestFocus();

            return;
        }

        ASAConnectionInfo origInfo = _prevStates.peek()._connInfo;
        ASAConnectionInfo newInfo = new ASAConnectionInfo();
        newInfo.setClassLoader(_dbSrc.getClassLoader());

        int connRet = -1;
        newInfo.userid = origInfo.userid;
        newInfo.password = origInfo.password;
        newInfo.serverName = origInfo.serverName;
        newInfo.databaseName = origInfo.databaseName;
        newInfo.databaseFile = origInfo.databaseFile;
        newInfo.databaseKey = origInfo.databaseKey;
        newInfo.otherParms = IGNORESQLCONNECT;
        // Auto-start uses no links. Clearing them keeps the encryption and file pages from reusing
        // links left by an earlier local or remote try.
        _links = "";

        connRet = testConnection(newInfo);

        if( connRet == 0 )
        {
            // Reset the other parameters string, as we want to try this again to set the
            // SQLCONNECT.
            newInfo.otherParms = "";

            if( testConnection(newInfo) != 0 )
                showInfoMsg(_res.get("CA_INFO_SQLCONNECT_SET"));

            // Set other fields, according to information in ConnectionInfo:
            _dbSrc.setInitialConnectionInfo(newInfo);
            _dbSrc.setInitialValues();

            setStateConnSuccess();
        }
        else
        {
            // File-specific failures (-83, -84, -840, -1005) pop the entry and keep the user on
            // the file page. -103 goes to the logon page. Anything else ends in the error state
            // without popping, so Back returns here.
            switch( connRet )
            {
                case -103:
                    setStateInvalidLogon();
                    break;

                case -83:
                    // doesn't exist
                    showInfoMsg(_res.get("CA_DB_FILE_NOT_EXIST"));
                    // Can't go back to this state; remove it.
                    _prevStates.pop();
                    setStateDBAuto();
                    break;

                case -84:
                    // Corrupt database
                    showInfoMsg(_res.get("CA_DB_FILE_CORRUPT_MSG"));
                    _prevStates.pop();
                    setStateDBAuto();
                    break;

                case -840:
                    // Encrypted database, can't start
                    showInfoMsg(_res.get("CA_AUTO_START_ENC_DB_MSG"));
                    _prevStates.pop();
                    setStateDBAuto();
                    break;

                case -1005:
                    // Unable to open database for auto start: check version
                    showInfoMsg(_res.get("CA_AUTO_START_WRONG_VER_MSG"));
                    _prevStates.pop();
                    setStateDBAuto();
                    break;

                default:
                    // _lastEx is left as the failed attempt set it, so the error page shows its
                    // message.
                    setStateConnError();
                    break;
            } // end switch
        } // end if connect succeeded
    } // end handleDBAutoTransition()


    /*
     * Handle the transition from state 'TCP_INFO_LOCAL'. If the accelerator can be set up,
     * the user is able to go to the next state. If not, the user gets a message box saying
     * that it was not able to be set up.
     */
    private void handleTCPLocalTransition()
    {
        ASAConnectionInfo origInfo = _prevStates.peek()._connInfo;
        ASAConnectionInfo newInfo = new ASAConnectionInfo();
        newInfo.setClassLoader(_dbSrc.getClassLoader());
        int connRet = -1;

        newInfo.userid = origInfo.userid;
        newInfo.password = origInfo.password;
        newInfo.serverName = origInfo.serverName;
        newInfo.databaseName = origInfo.databaseName;

        // Create the generated parms for testing
        StringBuilder genParms = new StringBuilder();
        // Example with port 5000: "LINKS=TCPIP(Host=localhost;PORT=5000;DOBROAD=direct)". With the
        // port field empty, the PORT part is left out.
        genParms.append(LINKS).append("=").append(TCP).append("(").
                append("Host").append("=localhost");
        JTextField portTF = _dbSrc.getPortField();

        // No checking for port needed, since it is optional.
        if( portTF.getText() != null && portTF.getText().length() > 0 )
        {
            genParms.append(";").append("PORT").
                    append("=").append(portTF.getText());
        }

        genParms.append(";").append("DOBROAD").append("=direct)");
        newInfo.generatedParms = genParms.toString();
        newInfo.otherParms = IGNORECACHE + ";" + IGNORESQLCONNECT;

        connRet = testConnection(newInfo);

        if( connRet == -100 )
        {
            // Still will not connect to the database. Go to next state.
            handleNoConnStringsWorked();
            return;
        }

        _links = newInfo.generatedParms;
        if( connRet == 0 )
        {
            // Try again without ignoring SQLCONNECT
            newInfo.otherParms = IGNORECACHE;
            if( testConnection(newInfo) != 0 )
                showInfoMsg(_res.get("CA_INFO_SQLCONNECT_SET"));

            newInfo.otherParms = "";

            // Reset generated parameters, and set other fields according to
            // information in ConnectionInfo
            StringBuilder parms = new StringBuilder();
            // The stored links hold only host and port, e.g.
            // "LINKS=tcpip(host=localhost;port=5000)".
            parms.append("LINKS=tcpip(host=localhost");

            if( portTF.getText() != null && portTF.getText().length() > 0 )
            {
                parms.append(";port=").append(portTF.getText());
            }

            parms.append(")");
            newInfo.generatedParms = parms.toString();
            _dbSrc.setInitialConnectionInfo(newInfo);
            _dbSrc.setInitialValues();
            setStateConnSuccess();
        }
        else
        {
            switch( connRet )
            {
            case -1145:
            case -829:
                setStateEncryption();
                break;

            case -103:
                setStateInvalidLogon();
                break;

            case -83:
                setStateDBFile();
                break;

            default:
                reportBadConnection(newInfo);
                // remove previous state
                _prevStates.pop();
                setStateTCPLocal();
                break;
            } // end switch
        } // end connection succeeded
    } // end handleTCPLocalTransition()


    /*
     * Handle the transition from state 'TCP_INFO_REMOTE'. Mostly this handles field checking,
     * and puts up a message box if it's not filled in correctly.
     */
    private void handleTCPRemoteTransition()
    {
        if( !_dbSrc.validateHostField() )
        {
            _prevStates.pop(); // Remove spurious state
            showWarningMsg(_res.get("CA_TCP_REMOTE_REQ_INFO_NEEDED"));
            JComponent comp = _dbSrc.getHostField();

            if( comp != null )
                comp.requestFocus();

            return;
        }

        ASAConnectionInfo origInfo = _prevStates.peek()._connInfo;
        ASAConnectionInfo newInfo = new ASAConnectionInfo();
        newInfo.setClassLoader(_dbSrc.getClassLoader());

        int connRet = -1;
        newInfo.userid = origInfo.userid;
        newInfo.password = origInfo.password;
        newInfo.serverName = origInfo.serverName;
        newInfo.databaseName = origInfo.databaseName;

        StringBuilder genParms = new StringBuilder();
        String sCPort = null;
        String sHost = _dbSrc.getHostField().getText();
        String sPort = _dbSrc.getPortField().getText(false);
        String baseParms;

        // First look to see if ClientPort exists.
        ConnectionStringTokenizer otherParmTok =
                new ConnectionStringTokenizer(_dbSrc.getNetOtherField().getText());

        // Only the first CPORT or ClientPort entry is used. It is matched case-insensitively and
        // copied whole, key included. Entries without '=' get an empty key and are skipped.
        while( otherParmTok.hasMoreTokens() )
        {
            String parm = otherParmTok.nextToken();
            int equalPos = parm.indexOf("=");
            String key = "";
            if( equalPos != -1 )
                key = parm.substring(0, equalPos);

            if( "CPORT".equalsIgnoreCase(key) ||
                "ClientPort".equalsIgnoreCase(key) )
            {
                sCPort = parm;
                break;
            }
        } // end while

        genParms.append(LINKS).append("=").append(TCP).append("(").
                append("Host").
                append("=").append(sHost);

        // With a server port or client port given, DOBROAD=none is used; with neither,
        // DOBROAD=direct. baseParms is captured before DOBROAD and the closing ')'.
        if( (sCPort != null && sCPort.length() > 0) || (sPort != null && sPort.length() > 0) )
        {
            if( sPort != null && sPort.length() > 0 )
            {
                genParms.append(";").append("PORT").
                        append("=").append(sPort);
            }

            if( sCPort != null && sCPort.length() > 0 )
            {
                // Client port
                genParms.append(";").append(sCPort);
            }

            // parameters without DOBROAD, kept for the final connection
            baseParms = genParms.toString();
            genParms.append(";").append("DOBROAD").
                    append("=none").append(")");
        }
        else
        {
            baseParms = genParms.toString();
            genParms.append(";").append("DOBROAD").
                    append("=direct").append(")");
        }

        newInfo.generatedParms = genParms.toString();
        newInfo.otherParms = IGNORECACHE + ";" + IGNORESQLCONNECT;

        connRet = testConnection(newInfo);

        if( connRet == -100 )
        {
            handleNoConnStringsWorked();
            return;
        }

        _links = newInfo.generatedParms;
        // We try again to see if it will connect now that it's in the connect cache
        if( connRet == 0 )
        {
            newInfo.otherParms = IGNORECACHE;
            if( testConnection(newInfo) != 0 )
                showInfoMsg(_res.get("CA_INFO_SQLCONNECT_SET"));

            newInfo.otherParms = "";
            // Example with host db1, port 5000 and other field "CPORT=6000": tested as
            // "LINKS=TCPIP(Host=db1;PORT=5000;CPORT=6000;DOBROAD=none)", stored as
            // "LINKS=TCPIP(Host=db1;PORT=5000;CPORT=6000)".
            newInfo.generatedParms = baseParms + ")";

            _dbSrc.setInitialConnectionInfo(newInfo);
            _dbSrc.setInitialValues();

            setStateConnSuccess();
        }
        else
        {
            switch( connRet )
            {
                case -1145:
                case -829:
                    setStateEncryption();
                    break;
                case -103:
                    setStateInvalidLogon();
                    break;
                case -83:
                    setStateDBFile();
                    break;
                default:
                    reportBadConnection(newInfo);
                    // remove previous state
                    _prevStates.pop();
                    setStateTCPRemote();
                    break;
            }
        } // end connection succeeded
    } // end handleTCPRemoteTransition()


    /**
     * Handle the transition from state 'ENC_INFO_NEEDED'. The user needs to have input the
     * encryption type and the key.
     */
    private void handleEncryptionTransition()
    {
        if( !_dbSrc.validateEncComboBox() )
        {
            _prevStates.pop(); // Remove spurious state
            showWarningMsg(_res.get("CA_ENC_REQ_INFO_NEEDED"));
            JComponent comp = _dbSrc.getEncTypeCombo();

            if( comp != null )
                comp.requestFocus();

            return;
        }

        ASAConnectionInfo origInfo = _prevStates.peek()._connInfo;
        ASAConnectionInfo newInfo = new ASAConnectionInfo();
        newInfo.setClassLoader(_dbSrc.getClassLoader());

        int connRet = -1;
        newInfo.userid = origInfo.userid;
        newInfo.password = origInfo.password;
        newInfo.serverName = origInfo.serverName;
        newInfo.databaseName = origInfo.databaseName;

        // If any encryption settings were given, add them to the other parameters.
        String encString = _dbSrc.getEncString();
        // The encryption settings lead the string and stay the same in all three passes, so only
        // the test flags change between them.
        if( encString != null && encString.length() > 0 )
            newInfo.otherParms = encString + ";" + IGNORECACHE + ";" + IGNORESQLCONNECT;
        else
            newInfo.otherParms = IGNORECACHE + ";" + IGNORESQLCONNECT;

        // Reuses the links of the page that led here. If _links is empty, the default
        // generatedParms of a new ASAConnectionInfo is used.
        if( _links != null && _links.length() > 0 )
            newInfo.generatedParms = _links;

        connRet = testConnection(newInfo);

        // Won't connect at all?
        if( connRet == -100 )
        {
            // handleNoConnStringsWorked would end in the error state from this page anyway, so it
            // is skipped.
            setStateConnError();
            return;
        }

        if( connRet == 0 )
        {
            if( encString != null && encString.length() > 0 )
                newInfo.otherParms = encString + ";" + IGNORECACHE;
            else
                newInfo.otherParms = IGNORECACHE;

            if( testConnection(newInfo) != 0 )
                showInfoMsg(_res.get("CA_INFO_SQLCONNECT_SET"));

            if( encString != null && encString.length() > 0 )
                newInfo.otherParms = encString;
            else
                newInfo.otherParms = "";

            // Remove any DOBROAD parameter
            if( _links != null && _links.length() > 0 )
            {
                // Cuts DOBROAD out of the saved links. If a ';' follows it, the ';' goes with it;
                // if not, the cut stops at ')' and keeps it. Example:
                // "LINKS=TCPIP(Host=db1;DOBROAD=direct)" becomes "LINKS=TCPIP(Host=db1;)". Links
                // without DOBROAD, such as "LINKS=TCPIP(LocalOnly=yes)", are copied unchanged.
                int dobroadPos = -1;
                int semPos = -1;

                dobroadPos = _links.indexOf("DOBROAD");
                if( dobroadPos != -1 )
                {
                    semPos = _links.indexOf(";", dobroadPos);
                    if( semPos == -1 )
                        semPos = _links.indexOf(")", dobroadPos);
                    else
                        semPos++;
                }

                if( dobroadPos != -1 && semPos != -1 )
                    newInfo.generatedParms = _links.substring(0, dobroadPos) + _links.substring(semPos);
                else
                    newInfo.generatedParms = _links;
            }

            _dbSrc.setInitialConnectionInfo(newInfo);
            _dbSrc.setInitialValues();

            setStateConnSuccess();
        }
        else
        {
            // Okay, so obviously there were problems connecting.
            switch( connRet )
            {
            // Here a key error means the key just entered was wrong: show why, pop the entry and
            // stay on this page. From the other pages the same codes lead into this page.
            case -1145:
            case -829:
                // Bad encryption/decryption key.
                showInfoMsg(_res.get("CA_INFO_ENC_INCORRECT"));
                _prevStates.pop();
                setStateEncryption();
                break;

            case -103:
                setStateInvalidLogon();
                break;

            case -83:
                setStateDBFile();
                break;

            default:
                reportBadConnection(newInfo);
                // Remove state from stack
                _prevStates.pop();
                setStateEncryption();
                break;
            } // end switch(conn_ret)
        } // end connection succeeded
    } // end handleEncryptionTransition()


    /**
     * Handle the transition from state 'DB_FILE_NEEDED'.
     */
    private void handleDBFileTransition()
    {
        // databaseFile is copied but, unlike in handleDBAutoTransition, databaseKey is not.
        ASAConnectionInfo origInfo = _prevStates.peek()._connInfo;
        ASAConnectionInfo newInfo = new ASAConnectionInfo();
        newInfo.setClassLoader(_dbSrc.getClassLoader());

        int connRet = -1;
        newInfo.userid = origInfo.userid;
        newInfo.password = origInfo.password;
        newInfo.serverName = origInfo.serverName;
        newInfo.databaseName = origInfo.databaseName;
        newInfo.databaseFile = origInfo.databaseFile;
        newInfo.otherParms = IGNORECACHE + ";" + IGNORESQLCONNECT;

        if( _links != null && _links.length() > 0 )
            newInfo.generatedParms = _links;

        connRet = testConnection(newInfo);

        // Won't connect at all?
        if( connRet == -100 )
        {
            setStateConnError();
            return;
        }

        if( connRet == 0 )
        {
            newInfo.otherParms = IGNORECACHE;
            if( testConnection(newInfo) != 0 )
                showInfoMsg(_res.get("CA_INFO_SQLCONNECT_SET"));

            newInfo.otherParms = "";

            // Remove any DOBROAD parameter
            if( _links != null && _links.length() > 0 )
            {
                int dobroadPos = -1;
                int semPos = -1;

                // Same DOBROAD removal as in handleEncryptionTransition. If _links is empty,
                // generatedParms keeps the value a new ASAConnectionInfo starts with.
                dobroadPos = _links.indexOf("DOBROAD");
                if( dobroadPos != -1 )
                {
                    semPos = _links.indexOf(";", dobroadPos);
                    if( semPos == -1 )
                        semPos = _links.indexOf(")", dobroadPos);
                    else
                        semPos++;
                }

                if( dobroadPos != -1 && semPos != -1 )
                    newInfo.generatedParms = _links.substring(0, dobroadPos) + _links.substring(semPos);
                else
                    newInfo.generatedParms = _links;
            }

            _dbSrc.setInitialConnectionInfo(newInfo);
            _dbSrc.setInitialValues();

            setStateConnSuccess();
        }
        else
        {
            // Okay, so obviously there were problems connecting.
            switch( connRet )
            {
            case -1145:
            case -829:
                setStateEncryption();
                break;

            case -103:
                setStateInvalidLogon();
                break;

            case -83:
                // Database file not found
                if( _dbSrc.validateDBFileField() )
                    showInfoMsg(_res.get("CA_DB_FILE_NOT_EXIST"));

                // Remove state from stack
                _prevStates.pop();
                setStateDBFile();
                break;

            case -84:
                // Corrupt database
                showInfoMsg(_res.get("CA_DB_FILE_CORRUPT_MSG"));
                // Remove state from stack
                _prevStates.pop();
                setStateDBFile();
                break;

            default:
                reportBadConnection(newInfo);
                // Remove state from stack
                _prevStates.pop();
                setStateDBFile();
                break;
            } // end switch(conn_ret)
        } // end connection succeeded
    } // end handleDBFileTransition()


    /**
     * Set the state to the initial start state. This method in particular enables the 'Next'
     * button, and disables the 'Back' button.
     */
    private void setStateStart()
    {
        _state = ConnState.START;
        // No back from here, etc.
        _view.setBackEnabled(false);
        _view.setNextEnabled(true);

        _view.setState(_state);
    } // end setStateStart()


    /**
     * Set the state to 'IS_RUNNING'.
     */
    private void setStateIsRunning()
    {
        _state = ConnState.IS_RUNNING;

        _view.setState(_state);

        // Enable the navigation buttons
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true);

        _haveBadLogin = false; // reset invalid login count
    } // end setStateIsRunning()


    /**
     * Handy method to determine whether the connection method is through auto-start.
     *
     * @return true if auto-starting
     */
    boolean isAutoStarting()
    {
        return _connType != null && _connType == ConnType.AUTO;
    }


    boolean isRemote()
    {
        return _connType != null && _connType == ConnType.REMOTE;
    }


    /**
     * Set the state to 'CONN_LOCATION'.
     */
    private void setStateConnLocation()
    {
        _state = ConnState.CONN_LOCATION;

        _view.setState(_state);

        // Enable the navigation buttons
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true); // enable 'Next' button and default use

        _haveBadLogin = false; // reset invalid login count
        // The enter key should fire the "next" button, now.
    } // end setStateConnLocation()


    /**
     * Set the state to 'CONN_METHOD'.
     */
    private void setStateConnMethod()
    {
        _state = ConnState.CONN_METHOD;

        _view.setState(_state);

        // Enable the navigation buttons
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true); // enable 'Next' button and default use

        _haveBadLogin = false; // reset invalid login count

        // Make sure that the connection method tab is visible
        _dbSrc.selectTab(0);

        // Set the focus to the user field
        JTextField userField = _dbSrc.getUseridField();

        if( userField != null )
            userField.requestFocus();
    } // end setStateConnMethod()


    /**
     * Set the state to 'DB_CONN_LOCAL'
     */
    private void setStateDBLocal()
    {
        _state = ConnState.DB_CONN_LOCAL;

        _view.setState(_state);

        // Enable the navigation buttons
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true); // enable 'Next' button and default use

        _haveBadLogin = false; // reset invalid login count

        // Make sure that the database tab is visible
        _dbSrc.selectTab(1);

        // Set focus to the Server name
        JComponent component = _dbSrc.getServerNameField();

        if( component != null )
            component.requestFocus();
    } // end setStateDBLocal()


    /**
     * Set the state to 'DB_CONN_REMOTE'.
     */
    private void setStateDBRemote()
    {
        _state = ConnState.DB_CONN_REMOTE;

        _view.setState(_state);

        // Enable the navigation buttons
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true); // enable 'Next' button and default use

        _haveBadLogin = false; // reset invalid login count

        // Make sure that the database tab is visible
        _dbSrc.selectTab(1);

        // Set focus to the Server name
        JComponent component = _dbSrc.getServerNameField();

        if( component != null )
            component.requestFocus();
    } // end setStateDBRemote()


    /**
     * Set the state to 'DB_CONN_AUTO'.
     */
    private void setStateDBAuto()
    {
        _state = ConnState.DB_CONN_AUTO;

        _view.setState(_state);

        // Enable the navigation buttons
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true); // enable 'Next' button and default use

        _haveBadLogin = false; // reset invalid login count

        // Make sure that the database tab is visible
        _dbSrc.selectTab(1);

        // Set focus to the db file field
        JComponent component = _dbSrc.getDatabaseFileField();

        if( component != null )
            component.requestFocus();
    } // end setStateDBAuto()


    /**
     * Set the state to 'TCP_INFO_LOCAL'. Shows the network tab with TCP/IP selected and puts
     * the focus on the port field.
     */
    private void setStateTCPLocal()
    {
        // Enable back and forward
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true);

        _haveBadLogin = false; // reset invalid login count

        _dbSrc.selectTab(2);
        _dbSrc.selectTCPCheck();  // select the TCP/IP check box

        // Workaround to get text boxes selected properly.
        if( _dbSrc.getPortField() != null )
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    _dbSrc.getPortField().requestFocusInWindow();
                }
            });
        }

        _state = ConnState.TCP_INFO_LOCAL;

        _view.setState(_state);
    } // end setStateTCPLocal()


    /**
     * Set the state to 'TCP_INFO_REMOTE'. Shows the network tab with TCP/IP selected and puts
     * the focus on the host field.
     */
    private void setStateTCPRemote()
    {
        // Enable back and forward
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true);

        _haveBadLogin = false; // reset invalid login count

        _dbSrc.selectTab(2);

        _dbSrc.selectTCPCheck();  // select the TCP/IP check box

        // Workaround to get text boxes selected properly.
        if( _dbSrc.getHostField() != null )
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    _dbSrc.getHostField().requestFocusInWindow();
                }
            });
        }

        _state = ConnState.TCP_INFO_REMOTE;

        _view.setState(_state);
    } // end setStateTCPRemote()


    /**
     * Set the state to 'ENC_INFO_NEEDED'. This state is entered when the connection failed
     * because of missing or wrong encryption information. The user needs to put in the correct
     * information here.
     */
    private void setStateEncryption()
    {
        // Enable back and forward
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true);

        _haveBadLogin = false; // reset invalid login count

        _dbSrc.selectTab(2);
        JComponent component = _dbSrc.getEncTypeCombo();

        if( component != null )
            component.requestFocus();

        _state = ConnState.ENC_INFO_NEEDED;

        _view.setState(_state);
    } // end setStateEncryption()


    /**
     * Return the last database name selected from the file system dialog.
     *
     * @return last currently selected database name
     */
    String getLastDBN()
    {
        return _lastDBN;
    }


    /**
     * Set the state to 'DB_FILE_NEEDED'. This state is entered when the server could be
     * reached but the database was not found.
     */
    private void setStateDBFile()
    {
        // Enable back and forward
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true);

        _haveBadLogin = false; // reset invalid login count

        MRUComboBox mruBox = _dbSrc.getDatabaseNameField();
        _dbSrc.selectTab(1);

        // Except during Back, the name now in the combo box is captured so a later Back can
        // restore it. Without a combo box, the previous _lastDBN stays.
        if( mruBox != null )
        {
            // Make sure it takes last string or one from text box
            if( !_handlingBack )
                _lastDBN = mruBox.getStringValue();
            mruBox.requestFocus();
        }

        // Check for NULL db name
        if( _lastDBN == null )
            _lastDBN = "";

        _state = ConnState.DB_FILE_NEEDED;

        _view.setState(_state);
    } // end setStateDBFile()


    /**
     * Set the state to 'CONN_SUCCESSFUL'.
     */
    private void setStateConnSuccess()
    {
        // Only 'Back' from here; DSN and advanced settings are enabled again.
        _view.setBackEnabled(true);
        // Next stays off, so this page ends the wizard. DSN and advanced settings, disabled at
        // IS_RUNNING, come back on here.
        _view.setNextEnabled(false);
        _dbSrc.setNextDefault(false);
        _dbSrc.setDSNEnabled(true);
        _dbSrc.setAdvancedTableEnabled(true);

        _haveBadLogin = false; // reset invalid login count

        // getConnectionSuccessfulMessage calls isEmpty on these five fields, so nulls, including
        // null columns from the property query, become "".
        if( _dbName == null )
            _dbName = "";

        if( _srvName == null )
            _srvName = "";

        if( _dbHost == null )
            _dbHost = "";

        if( _dbProd == null )
            _dbProd = "";

        if( _dbVer == null )
            _dbVer = "";

        _state = ConnState.CONN_SUCCESSFUL;

        _view.setState(_state);
    } // end setStateConnSuccess()


    /**
     * Return the connection successful message for the main panel, including the database name
     * and server name if we were able to retrieve it.
     *
     * @return message indicating that the connection was successful.
     *
     */
    String getConnectionSuccessfulMessage()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_BEGIN"));
        sb.append("<br><table border=0 cellpadding=0>");

        // Relies on setStateConnSuccess having run. Each row appears only when its value is
        // non-empty, and the version only alongside a non-empty product name.
        if( !_dbName.isEmpty() )
        {
            sb.append("<tr><td><b>");
            sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_DATABASE"));
            sb.append("</b></td><td width=5px></td><td>");
            sb.append(_dbName);
            sb.append("</td></tr>");
        }

        if( !_srvName.isEmpty() )
        {
            sb.append("<tr><td><b>");
            sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_SERVER"));
            sb.append("</b></td><td width=5px></td><td>");
            sb.append(_srvName);
            sb.append("</td></tr>");
        }

        if( !_dbProd.isEmpty() )
        {
            sb.append("<tr><td><b>");
            sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_PRODUCT"));
            sb.append("</b></td><td width=5px></td><td>");
            sb.append(_dbProd);
            if( !_dbVer.isEmpty() )
                sb.append(' ').append(_dbVer);
            sb.append("</td></tr>");
        }

        if( !_dbHost.isEmpty() )
        {
            sb.append("<tr><td><b>");
            sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_HOST"));
            sb.append("</b></td><td width=5px></td><td>");
            sb.append(_dbHost);
            sb.append("</td></tr>");
        }

        sb.append("</table><br>");

        if( Platform.isWindows() )
            sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_END_WIN"));
        else
            sb.append(_res.get("CA_CONN_SUCCESSFUL_MSG_END_OTHER"));

        return sb.toString();
    } // end getConnectionSuccessfulMessage()


    /**
     * Set the state to 'ERR_UNKNOWN'.
     */
    private void setStateConnError()
    {
        // Can only go back from here
        _view.setBackEnabled(true);
        _view.setNextEnabled(false);
        _dbSrc.setNextDefault(false);

        _haveBadLogin = false; // reset invalid login count

        _state = ConnState.ERR_UNKNOWN;

        _view.setState(_state);
    } // end setStateConnError()


    /**
     * Return the error message if the connection is unknown. This is proper connection text
     * for the various types of connection errors.
     *
     * @return message to display
     */
    String getConnectionErrorMessage()
    {
        StringBuilder sb = new StringBuilder();

        // The header names the exception from the last failed test, or uses the no-explanation
        // text where _lastEx was cleared.
        if( _lastEx != null )
            sb.append(_res.getFormatted("CA_ERR_UNKNOWN_HEADER", _lastEx.getLocalizedMessage()));
        else
            sb.append(_res.get("CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION"));

        // _connType is set by the IS_RUNNING or CONN_LOCATION step, which must have run before
        // this message is built.
        switch( _connType )
        {
            case AUTO:
                sb.append(_res.get("CA_ERR_UNKNOWN_MSG"));
                break;
            case LOCAL:
                sb.append(_res.get("CA_ERR_UNKNOWN_LOCAL_MSG"));
                break;
            case REMOTE:
                sb.append(_res.get("CA_ERR_UNKNOWN_REMOTE_MSG"));
                break;
            default:
                throw new IllegalStateException("Unhandled connection type");
        }

        return sb.toString();
    } // end getConnectionErrorMessage()


    /**
     * Set the state to 'INVALID_UID_PWD', and display the invalid logon message associated with
     * the current connection type.
     */
    private void setStateInvalidLogon()
    {
        // Enable back and forward
        _view.setBackEnabled(true);
        _view.setNextEnabled(true);
        _dbSrc.setNextDefault(true);

        // Tab 0 holds the user ID field, tab 1 the database fields, tab 2 the network and
        // encryption fields.
        _dbSrc.selectTab(0);

        // This method leaves _state unchanged. The first bad login keeps the entry saveState
        // pushed, so one Back press restores the fields as they were before the attempt. Each
        // further consecutive failure pops its own entry so they do not pile up. Every other
        // setState method clears the flag.
        if( _haveBadLogin )
            _prevStates.pop();

        _haveBadLogin = true;

        JTextField tf = _dbSrc.getUseridField();
        if( tf != null )
            tf.requestFocus();

        _view.setState(ConnState.INVALID_UID_PWD);
    } // end setStateInvalidLogon()


    /**
     * Called when none of the tried connection strings worked. Moves on to the TCP/IP states,
     * or tries to find out what is wrong with the given TCP/IP information.
     */
    private void handleNoConnStringsWorked()
    {
        /*
         * The user chose a local server but left the server name field blank.
         */
        if( _state == ConnState.DB_CONN_LOCAL && !_dbSrc.validateServerNameField() )
        {
            // A local server with an empty server name goes back to the database page instead of
            // on to TCP/IP.
            _prevStates.pop();
            showInfoMsg(_res.get("CA_INFO_ENTER_SERVER"));
            setStateDBLocal();
            return;
        }

        /*
         * Try connecting with TCP, but switch panes if not already done.
         */
        if( _state == ConnState.DB_CONN_LOCAL )
        {
            // From the database pages, nothing working means the TCP/IP page comes next. The entry
            // pushed for this Next stays, so Back returns to the database page.
            setStateTCPLocal();
            return;
        }

        if( _state == ConnState.DB_CONN_REMOTE )
        {
            setStateTCPRemote();
            return;
        }

        /*
         * If _state is TCP_INFO_REMOTE, test whether the host exists.
         * If not, then that's the problem (after removing _state from stack).
         */
        if( _state == ConnState.TCP_INFO_REMOTE )
        {
            String sHost = _dbSrc.getHostField().getText();

            // A blank host fails without a lookup.
            if( sHost == null || sHost.length() < 1 )
            {
                // They entered a blank host; that won't work.
                _prevStates.pop();
                showInfoMsg(_res.get("CA_INFO_NO_HOST_FOUND"));
                setStateTCPRemote();
                return;
            }

            boolean reachable = false;
            try
            {
                // A failed lookup or ping throws a checked exception and leaves reachable false.
                // isReachable blocks for up to PING_TIMEOUT, 10000 ms, i.e. 10 s.
                InetAddress hostAddress = InetAddress.getByName(sHost);
                reachable = hostAddress.isReachable(PING_TIMEOUT);
            }
            catch( Exception e )
            {
                if( e instanceof RuntimeException )
                    throw( RuntimeException )e;
            }

            if( !reachable )
            {
                _prevStates.pop();
                showInfoMsg(_res.get("CA_INFO_NO_HOST_FOUND"));
                setStateTCPRemote();
                return;
            }
        }

        /*
         * If _state is TCP_INFO_LOCAL or TCP_INFO_REMOTE, try connecting directly to the given
         * host and port without verifying the server name. If the server answers (even with an
         * error such as a bad password), the server name must be wrong: go back to the database
         * tab and tell the user so.
         */
        if( _state == ConnState.TCP_INFO_LOCAL || _state == ConnState.TCP_INFO_REMOTE )
        {
            JTextField portTF;
            ASAConnectionInfo newInfo = null;
            ASAConnectionInfo connInfo = (ASAConnectionInfo) _dbSrc.getConnectionInfo();
            newInfo = new ASAConnectionInfo();
            newInfo.setClassLoader(_dbSrc.getClassLoader());
            newInfo.userid = connInfo.userid;
            newInfo.password = connInfo.password;
            newInfo.serverName = connInfo.serverName;
            newInfo.databaseName = connInfo.databaseName;
            StringBuilder genParms = new StringBuilder();
            int connRet = -1;

            // Example with host db1, port 5000 and other field "CPORT=6000":
            // "LINKS=TCPIP(Host=db1;PORT=5000;CPORT=6000;VERIFY=no;DOBROAD=none)".
            genParms.append(LINKS).append("=").append(TCP).append("(").
                    append("Host").append("=");

            if( _state == ConnState.TCP_INFO_LOCAL )
                genParms.append("localhost;");
            else
            {
                String host = _dbSrc.getHostField().getText();
                genParms.append(host).append(";");
            }

            portTF = _dbSrc.getPortField();
            // No checking for port needed, since it is optional
            if( portTF.getText() != null && portTF.getText().length() > 0 )
            {
                genParms.append("PORT").append("=").
                        append(portTF.getText()).append(";");
            }

            // Add the client port, if one was given.
            JTextField cpTF = _dbSrc.getNetOtherField();
            ConnectionStringTokenizer otherParmTok = new ConnectionStringTokenizer(cpTF.getText());

            while( otherParmTok.hasMoreTokens() )
            {
                String parm = otherParmTok.nextToken();
                int equalPos = parm.indexOf("=");
                String key = "";
                if( equalPos != -1 )
                    key = parm.substring(0, equalPos);

                if( "CPORT".equalsIgnoreCase(key) ||
                    "ClientPort".equalsIgnoreCase(key) )
                {
                    genParms.append(parm);
                    break;
                }
            } // end while

            genParms.append(";");
            genParms.append("VERIFY");
            genParms.append("=no;");
            genParms.append("DOBROAD").append("=none)");
            newInfo.generatedParms = genParms.toString();
            newInfo.otherParms = IGNORECACHE + ";" + IGNORESQLCONNECT;

            connRet = testConnection(newInfo);

            // These codes count as the server having answered at this host and port. Any other
            // code falls through to the error state.
            if( connRet == 0 || connRet == -83 || connRet == -1145 || connRet == -103 ||
                connRet == -140 || connRet == -205 ||  connRet == -206 || connRet == -245 ||
                connRet == -246 || connRet == -102 || connRet == -816 || connRet == -82 ||
                connRet == -77 || connRet == -75 || connRet == -76 || connRet == -840 ||
                connRet == -1074||connRet == -1003 )
            {
                // The TCP setter selects tab 2, so the database tab is selected only after it has
                // run.
                _prevStates.pop();

                if( _state == ConnState.TCP_INFO_LOCAL )
                    setStateTCPLocal();
                else
                    setStateTCPRemote();

                _dbSrc.selectTab(1);
                JComponent component = _dbSrc.getServerNameField();

                if( component != null )
                    component.requestFocus();

                showInfoMsg(_res.get("CA_INFO_SERVER_NAME_WRONG"));
                return;
            } // end if
        } // end if _state

        // Reached when the bare TCP/IP attempt also failed, or from any state not handled above.
        setStateConnError();
    } // end handleNoConnStringsWorked


    /**
     * Class for doing connection test in the background thread.
     */
    class ConnTester extends SwingWorker<Integer, Void>
    {
        private ASAConnectionInfo _info;

        /**
         * Constructor for ConnTester.
         *
         * @param info ConnectionInfo class that stores the connection settings called.
         */
        ConnTester(ASAConnectionInfo info)
        {
            // Runs on the caller's thread before execute(). done() does not re-enable Back and
            // Next, so every caller must follow with a setState call that does.
            _info = info;  // Defines _info as the passed in ConnectionInfo

            // Disable back and forward.
            _view.setBackEnabled(false);
            _view.setNextEnabled(false);
            _view.setBarVisible(true);
            _dbSrc.enableSourceComboBox(false);
            _dbSrc.setCursorBusy();
        }


        /*
         * This thread does the connection test and retrieves information from there.
         */
        @Override
        public Integer doInBackground()
        {
            // 0 means connected. Otherwise it is the SQL error code, or -810 when the driver class
            // cannot be loaded.
            int retCode = 0;
            Connection conn = null;

            try
            {
                conn = JDBCDrivers.connect(_info);
            }
            catch( SQLException e )
            {
                // Written on the worker thread and read by the caller only after done() has set
                // _testConnDone.
                _lastEx = e;
                retCode = e.getErrorCode();
            }
            catch( ClassNotFoundException e )
            {
                _lastEx = e;
                retCode = -810; /* DRIVER_NOT_FOUND */
            }

            // Attempt to get version information
            if( conn != null )
            {
                // The property query only fills the success page. If it throws, values from an
                // earlier connection stay and retCode is still 0. If it returns no row, all five
                // are cleared.
                try
                {
                    Statement stmt = conn.createStatement();
                    ResultSet rs = stmt.executeQuery(SELECT_PROP_SQL);
                    if( rs.next() )
                    {
                        _srvName = rs.getString(1);
                        _dbHost = rs.getString(2);
                        _dbProd = rs.getString(3);
                        _dbVer = rs.getString(4);
                        _dbName = rs.getString(5);
                    }
                    else
                    {
                        _srvName = "";
                        _dbHost = "";
                        _dbProd = "";
                        _dbVer = "";
                        _dbName = "";
                    }
                    rs.close();
                    conn.close();
                }
                catch( SQLException sqle )
                {
                    // Ignore exception; the properties are only shown for information.
                }
            }

            return retCode;
        } // end doInBackground()


        /*
         * Now that the background is done, no longer busy and set the done flag.
         */
        @Override
        protected void done()
        {
            _view.setBarVisible(false);
            _dbSrc.enableSourceComboBox(true);
            _dbSrc.setCursorNormal();
            _testConnDone = true;
        } // end done()
    } // end ConnTester
} // end class ASAAssistantModel
