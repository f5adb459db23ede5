package com.sybase.asa.logon;

/**
 * Signals that an error has occurred in the command sequence.
 */
public class CmdSeqException extends LogonException
{

	/**
	 * Both constructors only forward to LogonException.
	 */
	public CmdSeqException()
	{
		super();
	}

	public CmdSeqException(String msg)
	{
		super( msg );
	}
}
