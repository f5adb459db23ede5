package com.sybase.asa.logon;

/**
 * A LogonException subtype for engine start failures, so callers can catch it separately from
 * other logon errors.
 */
public class EngineStartException extends LogonException
{
    /**
     * Creates a new <code>EngineStartException</code> instance.
     */
    public EngineStartException()
    {
    }

    /**
     * Creates a new <code>EngineStartException</code> instance.
     *
     * @param message description of the error
     */
    public EngineStartException(String message)
    {
        super(message);
    }
}
