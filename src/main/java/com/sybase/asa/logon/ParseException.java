package com.sybase.asa.logon;

/**
 *  This class represents an exception overridden ParseException type.
 */
public class ParseException extends LogonException
{
/**
 * ParseException constructor.
 * 
 */
public ParseException()
{
    // Extends LogonException, so handlers for that type also catch parse failures.
    super();
}

/**
 * ParseException constructor.
 * 
 * @param s
 *            a string associated with the exception
 */
public ParseException( String s )
{
    super( s );
}

}
