package com.sybase.asa.logon;

/**
 * Class to record something about a charset/language/ that was not entirely successfully converted to
 * the DBMS's charset/collation.
 */
public class CharLangWarning
{
	private String	_message;

	/**
	 * With the empty message, toString prints just the class name.
	 */
	public CharLangWarning()
	{
		_message = "";
	}

	public CharLangWarning(String message)
	{
		_message = message;
	}

	/**
	 * Method for getting the message describing the nature of the warning
	 *
	 * @return java.lang.String the warning message
	 */
	public String getMessage()
	{
		return _message;
	}

	/**
	 * Method used for diagnostic purposes
	 *
	 * @return java.lang.String class name, plus the message's text
	 */
	@Override
	public String toString()
	{
		String message = getMessage();
		// A null or empty message gives the bare class name with no colon.
		if( message == null || message.equals( "" ) )
			return getClass().getName();
		return ( getClass().getName() + ": " + message );
	}
}
