package com.sybase.jdbcspy;

import com.sybase.util.Dbg;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The base class of all JDBC Spy classes.
 *
 */
public class JSBase
{
    /**
     * These settings are static, so they apply to every wrapped object at once.
     */
    private static Writer _log = null;
    private static boolean _echoToConsole = false;
    private static int _delay = 0;
    private static boolean _showStackTrace = false;
    private static boolean _showThread = false;
    private static boolean _hideZeroTimeCalls = false;
    /**
     * SimpleDateFormat keeps mutable state, which is why every use is guarded by synchronized on
     * this instance.
     */
    private static SimpleDateFormat _formatter = new SimpleDateFormat("HH:mm:ss");

    /**
     * The object we are delegating method calls to.
     */
    protected Object _passthru = null;

    /**
     * Internal class used to provide lookups for constant values used in method arguments (ResultSet Type
     * and Concurrency).
     */
    static class ArgumentValueLookup
    {
        int value;
        String displayValue;

        ArgumentValueLookup(int value, String displayValue)
        {
            this.value = value;
            this.displayValue = displayValue;
        }
    }

    /**
     * Any Integer argument equal to one of these values is printed by name, whatever the parameter
     * means.
     */
    static final ArgumentValueLookup[] _argLookupTable =
            {
                    new ArgumentValueLookup(ResultSet.TYPE_FORWARD_ONLY, "TYPE_FORWARD_ONLY"),
                    new ArgumentValueLookup(ResultSet.TYPE_SCROLL_INSENSITIVE, "TYPE_SCROLL_INSENSITIVE"),
                    new ArgumentValueLookup(ResultSet.TYPE_SCROLL_SENSITIVE, "TYPE_SCROLL_SENSITIVE"),
                    new ArgumentValueLookup(ResultSet.CONCUR_READ_ONLY, "CONCUR_READ_ONLY"),
                    new ArgumentValueLookup(ResultSet.CONCUR_UPDATABLE, "CONCUR_UPDATABLE")
            };

    /**
     * Internal class used to store information about invocation.
     */
    class InvocationInfo
    {
        /**
         * As an inner class, print reads the enclosing object's _passthru for the "This:" line.
         */
        private String _className;
        private String _methodName;
        private String _signature;
        private Class _returnType;
        private Throwable _throwable = null;
        private Object[] _args;
        private long _startTime;
        private StackTraceElement[] _stackTrace;

        /**
         * Constructor that is used to store information about a method being invoked.
         *
         * @param method Method that was called.
         *
         * @param args any arguments that were passed with the call. The value will be null (or an
         * empty array) if no arguments were passed.
         */
        InvocationInfo(Method method, Object... args)
        {
            /* store time and received arguments */
            _args = args;
            // Times are in milliseconds, so a call under 1 ms measures 0 and can be hidden by
            // _hideZeroTimeCalls.
            _startTime = System.currentTimeMillis();

            /* get class name and method name */
            _className = method.getDeclaringClass().getName();
            _methodName = method.getName();

            /* get return type */
            _returnType = method.getReturnType();

            /* get arguments */
            Class[] paramTypes = method.getParameterTypes();
            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < paramTypes.length; ++i)
            {
                if (i > 0)
                    sb.append(',');

                // Trimming at the last dot turns java.lang.String into String, leaves int
                // unchanged, and turns String[] ("[Ljava.lang.String;") into "String;".
                String argClassName = paramTypes[i].getName();

                /* trim the package */
                int pos = argClassName.lastIndexOf(".");
                if (pos == -1)
                    sb.append(argClassName);
                else
                    sb.append(argClassName.substring(pos + 1));
            }
            _signature = sb.toString();

            /* store stack trace only if enabled */
            if (_showStackTrace)
                _stackTrace = Thread.currentThread().getStackTrace();
        }

        /**
         * Constructor that is used to store information about a method being invoked, taking the class and
         * method name from the call stack.
         *
         * @param args any arguments that were passed with the call. The value will be null (or an
         * empty array) if no arguments were passed.
         */
        InvocationInfo(Object... args)
        {
            /* store time and arguments */
            _args = args;
            _startTime = System.currentTimeMillis();

            /* get the stack trace */
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            // This only holds when the constructor is called directly from the traced method. For
            // example, it gives JSDriver.acceptsURL when called from there.
            StackTraceElement stackElement = stack[2]; // index 0 = getStackTrace, 1= this ctor, 2=calling method

            _className = stackElement.getClassName();
            _methodName = stackElement.getMethodName();
            // Without a return type, print writes no "Returned:" line.
            _returnType = null; // indicates we don't know return type

            // _signature stays null on this path, so print shows "..." whenever arguments were
            // passed.
            if (_showStackTrace)
                _stackTrace = stack;
        }

        /**
         * If invoked method throws, save throwable.
         *
         * @param throwable an exception or error that was thrown.
         */
        void setThrowable(Throwable throwable)
        {
            _throwable = throwable;
        }

        /**
         * Called from finally block, print out information about method invocation.
         *
         * @param returnValue the return value of the method, or null if it did not return anything.
         */
        synchronized void print(Object returnValue)
        {
            // Output order is: time, class.method(signature), optional thread, This, arguments,
            // execution time, exception or return value, optional stack trace, then a blank line.
            final String INDENT = "  ";

            /* don't print calls that are on java.lang.Object */
            if (_className.equals("java.lang.Object"))
                return;

            /* don't print anything if no log was specified */
            if ((_log == null) && !_echoToConsole)
                return;

            // The end time is taken here, so print must run right after the call for the duration
            // to be accurate.
            long nowTime = System.currentTimeMillis();

            /* check if we should suppress zero time calls */
            if (((nowTime - _startTime) == 0) && _hideZeroTimeCalls)
                return;

            StringBuilder sb = new StringBuilder();
            String nl = System.getProperty("line.separator");

            synchronized (_formatter) // shared by every instance
            {
                sb.append(_formatter.format(new Date(nowTime))); // stamp time first
            }
            sb.append(' ');

            sb.append(_className); // stamp [class name].[method name] next
            sb.append('.');
            sb.append(_methodName);
            sb.append('(');
            if (_signature != null)
                sb.append(_signature);
            else if (_args != null && _args.length > 0) // null signature but args => argument types unknown
                sb.append("...");   // indicate arguments exist
            sb.append(')');

            if (_showThread) // write thread name, if enabled
            {
                sb.append(nl);
                sb.append(INDENT);
                sb.append("Thread: ");
                // This is the thread running print, which is the calling thread because print runs
                // in the caller's finally block.
                sb.append(Thread.currentThread().getName());
            }

            /* identify the wrapped object */
            sb.append(nl);
            sb.append(INDENT);
            sb.append("This: ");
            sb.append(Dbg.getSignature(_passthru));

            /* write out arguments */
            if (_args != null && _args.length > 0)
            {
                for (int i = 0; i < _args.length; ++i)
                {
                    sb.append(nl);
                    sb.append(INDENT);
                    sb.append("[");
                    sb.append(Integer.toString(i));
                    sb.append("]=");
                    printArg(sb, _args[i], i);
                }
            }

            sb.append(nl);
            sb.append(INDENT);
            sb.append("Execution time: " + (nowTime - _startTime) + " ms");

            /* check if it threw anything */
            if (_throwable != null)
            {
                sb.append(nl);
                sb.append(INDENT);

                if (_throwable instanceof RuntimeException)
                    sb.append("Threw unchecked exception: ");
                else
                    sb.append("Threw exception: ");

                /* print out exception details */
                printException(sb, _throwable);

                /* iterate over "caused by" chain */
                Throwable cause = _throwable.getCause();
                while (cause != null)
                {
                    sb.append(nl);
                    sb.append(INDENT);
                    sb.append("Caused by: ");
                    printException(sb, cause);
                    cause = cause.getCause();
                }
            }
            else if (_returnType != null)
            {
                /* just print the return value */
                sb.append(nl);
                sb.append(INDENT);
                sb.append("Returned: ");

                if (returnValue == null)
                    sb.append("null");
                else
                {
                    if (returnValue instanceof Boolean || returnValue instanceof Number) // Boolean, byte, short, integer, etc
                        sb.append(returnValue);
                    else if (returnValue instanceof String) // use qutoes for string types
                    {
                        sb.append('"');
                        sb.append(returnValue);
                        sb.append('"');
                    }
                    else
                    {
                        sb.append(Dbg.getSignature(returnValue));
                    }
                }
            }

            /* print out stack trace if enabled */
            if (_stackTrace != null)
            {
                sb.append(nl);
                sb.append(INDENT);
                sb.append("Stack Trace:");
                sb.append(nl);
                // On the proxy path, the first four frames are getStackTrace, this constructor,
                // invoke and the proxy method. On the JSDriver path, the first caller frame is one
                // of the four skipped.
                for (int i = 4; i < _stackTrace.length; i++)
                {
                    sb.append(INDENT);
                    sb.append(INDENT);
                    sb.append(_stackTrace[i].getClassName());
                    sb.append('.');
                    sb.append(_stackTrace[i].getMethodName());
                    if (_stackTrace[i].getFileName() != null)
                    {
                        sb.append('(');
                        sb.append(_stackTrace[i].getFileName());
                        sb.append(':');
                        sb.append(_stackTrace[i].getLineNumber());
                        sb.append(')');
                    }
                    sb.append(nl);
                }
            }

            /* append carriage returns */
            sb.append(nl);
            sb.append(nl);

            /* write out the text version */
            if (_log != null)
            {
                try
                {
                    // Flushing after every entry keeps the log complete up to the last finished
                    // call.
                    _log.write(sb.toString());
                    _log.flush();
                }
                catch (IOException e)
                {
                    /* don't try to log this exception, not really possible */
                }
            }

            if (_echoToConsole)
                System.out.println(sb.toString());  // pop the message to System.out

            /* clean out state */
            _args = null;
            _throwable = null;
            _stackTrace = null;
        }

        /**
         * Print out exception details.
         *
         * @param sb the string builder used to construct output.
         *
         * @param t the throwable to print out.
         */
        private void printException(StringBuilder sb, Throwable t)
        {
            final String nl = System.getProperty("line.separator");

            /* get exception name */
            sb.append(t.getClass().getName());
            sb.append(nl);
            // A null message prints as "null" inside the quotes.
            sb.append("    Message=\"" + t.getLocalizedMessage() + "\"");

            /* In the case of a SQLException, print out some addition properties */
            if (t instanceof SQLException)
            {
                SQLException se = (SQLException) t;

                sb.append(nl);
                sb.append("    Error code=" + se.getErrorCode());

                sb.append(nl);
                sb.append("    SQLState=");
                String state = se.getSQLState();
                if (state == null)
                    sb.append("null");
                else
                {
                    sb.append('"');
                    sb.append(state);
                    sb.append('"');
                }
            }
        }

        /**
         * Print an argument.
         *
         * @param sb the string builder used to construct output.
         *
         * @param arg the argument to print.
         *
         * @param index argument index, zero based index
         */
        private void printArg(StringBuilder sb, Object arg, int index)
        {
            /* special cases */
            if (arg == null)
            {
                sb.append("null");
                return;
            }

            if (arg instanceof String)
            {
                sb.append('"');
                sb.append(arg);
                sb.append('"');
                return;
            }
            else if (arg instanceof Object[])
            {
                // Only reference arrays reach this branch. Primitive arrays are not Object[], so
                // they fall through to Dbg.getSignature.
                sb.append(Arrays.toString((Object[]) arg));
                return;
            }
            else if (arg instanceof Boolean)
            {
                sb.append(arg.toString());
                return;
            }
            else if (arg instanceof Integer)
            {
                /* Check if this is one of the special values that we do a text lookup on. */
                int intVal = ((Integer) arg).intValue();
                // An Integer not found in the table falls through to the Number branch below.
                for (int i = 0; i < _argLookupTable.length; ++i)
                {
                    if (_argLookupTable[i].value == intVal)
                    {
                        sb.append(_argLookupTable[i].displayValue);
                        return;
                    }
                }
            }

            /*
             * now, for other types, just echo to console. However, need to be careful
             * not to use toString() as calling this can lead to NPE or other unexpected behavior!
             */
            if (arg instanceof Number) // Long, Double, BigDecimal, etc
                sb.append(arg.toString());
            else
                sb.append(Dbg.getSignature(arg));
        }
    }

    /**
     * Returns whether a log is set, console echo is enabled or a delay is configured.
     */
    public static boolean isActive()
    {
        // A delay alone counts as active even though it writes nothing.
        return _log != null || _echoToConsole || _delay != 0;
    }

    /**
     * Sets the writer that the calls are logged to, or null for none.
     */
    public static void setLog(Writer log)
    {
        _log = log;
    }

    /**
     * Sets whether the calls are also written to System.out.
     */
    public static void setEchoToConsole(boolean echoToConsole)
    {
        _echoToConsole = echoToConsole;
    }

    /**
     * Sets the time in milliseconds to sleep after each call, or 0 for none.
     */
    public static void setDelay(int delay)
    {
        _delay = delay;
    }

    /**
     * Sets whether the stack trace of each call is logged.
     */
    public static void setShowStackTrace(boolean showStackTrace)
    {
        _showStackTrace = showStackTrace;
    }

    /**
     * Sets whether the name of the calling thread is logged.
     */
    public static void setShowThread(boolean showThread)
    {
        _showThread = showThread;
    }

    /**
     * Sets whether calls that took no time are left out of the log.
     */
    public static void setHideZeroTimeCalls(boolean hideZeroTimeCalls)
    {
        _hideZeroTimeCalls = hideZeroTimeCalls;
    }

    /**
     * Constructor, stores the object to delegate to.
     *
     * @param o the object that we are delegating method calls to.
     */
    protected JSBase(Object o)
    {
        _passthru = o;
    }

    /**
     * This call method is where the majority of the work is done. It handles the following tasks:
     * <p/>
     * 1- Invokes the actual method on the wrapped object
     * <p/>
     * 2- measures the elapsed time of the call
     * <p/>
     * 3- got information about the method call
     * <p/>
     * 4- calls print() method to log the call
     * <p/>
     * 5- check to see if we need to wrap any returned values
     * <p/>
     * 6- returns any return values and pass along any exceptions or errors
     *
     * @param proxy  The instance of our dynamic proxy.
     * @param method The java.lang.reflect.Method object of the method being called
     * @param args   The arguments to the method call
     *
     * @return This method could return any of the SPX wrapper classes, a SPX wrapper class for a ResultSet
     * or ResultSetMetaData object returned by the underlying JDBC driver.
     *
     * @throws Throwable Passes along whatever errors or exceptions are thrown by the underlying JDBC driver.
     */
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        Object returnValue = null;

        InvocationInfo info = new InvocationInfo(method, args);

        try
        {
            // The proxy argument is not used, and the call goes to the wrapped object with the
            // same arguments. If it fails with IllegalAccessException or IllegalArgumentException,
            // the failure is dropped, no throwable is recorded, and null is returned.
            returnValue = method.invoke(_passthru, args);
        }
        catch (IllegalAccessException iae)
        {
		    /* ignore */
        }
        catch (IllegalArgumentException ignore)
        {
		    /* ignore */
        }
        catch (InvocationTargetException ite)
        {

            /* record throwable */
            info.setThrowable(ite.getCause());

            /* pass exception up */
            throw ite.getCause();
        }
        catch (Throwable t)
        {

            /* record throwable */
            info.setThrowable(t);

            /* pass exception up */
            throw t;
        }
        finally
        {
            // This runs on every path, so each call is logged exactly once, including calls that
            // throw. Any delay happens after the log entry is written.
            info.print(returnValue);

            /* Sleep if delay is set */
            if (_delay != 0)
            {
                try
                {
                    Thread.sleep(_delay);
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt(); /* keep the interrupt for the caller */
                }
            }
        }

        /* wrap return value - must be done outside finally so returns work properly */
        return wrapObject(returnValue);
    }

    /**
     * If a spx object is being returned by invocation, the passed in object is wrapped. If not wrapping a return
     * value, the returned object is simply returned.
     *
     * @param returnValue the object returned by method invocation, not yet wrapped
     *
     * @return a spx object wrapping the returned object, or just the returned value if not wrapping return
     * value
     */
    protected Object wrapObject(Object returnValue)
    {
        // Order matters: CallableStatement extends PreparedStatement, which extends Statement. The
        // subtypes must be tested first or they would be wrapped as the plainer interface.
        if (returnValue != null)
        {
            /* use return value of invocation to build spx object of appropriate type */
            if (returnValue instanceof DatabaseMetaData)
                returnValue = JSDatabaseMetaData.newInstance((DatabaseMetaData) returnValue);
            else if (returnValue instanceof ResultSetMetaData)
                returnValue = JSResultSetMetaData.newInstance((ResultSetMetaData) returnValue);
            else if (returnValue instanceof CallableStatement)
                returnValue = JSCallableStatement.newInstance((CallableStatement) returnValue);
            else if (returnValue instanceof PreparedStatement)
                returnValue = JSPreparedStatement.newInstance((PreparedStatement) returnValue);
            else if (returnValue instanceof Statement)
                returnValue = JSStatement.newInstance((Statement) returnValue);
            else if (returnValue instanceof ResultSet)
                returnValue = JSResultSet.newInstance((ResultSet) returnValue);
            else if (returnValue instanceof Connection)
                returnValue = JSConnection.newInstance((Connection) returnValue);
            else if (returnValue instanceof Blob)
                returnValue = JSBlob.newInstance((Blob) returnValue);
            else if (returnValue instanceof Clob)
                returnValue = JSClob.newInstance((Clob) returnValue);
        }

        // Null and every other type are returned unchanged.
        return returnValue;
    }
}
