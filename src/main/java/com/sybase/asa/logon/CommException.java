package com.sybase.asa.logon;

/**
 * Signals that a communication error has occurred.
 */
public class CommException extends LogonException
{

	/**
	 * CommException constructor.
	 */
	public CommException()
	{
		// Both constructors only forward to LogonException.
		super();
	}

	/**
	 * CommException constructor.
	 */
	public CommException(String msg)
	{
		super( msg );
	}

}
