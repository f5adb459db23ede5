package com.sybase.asa.logon;

import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * This class works like StringTokenizer in java.util except that its delimiter is semicolon and quotes,
 * parentheses and braces protect against breaking up at semicolons.
 */

public class ConnectionStringTokenizer
{
	/**
	 * Tokens are built up front in the constructor; _tokens is null when the string yields none.
	 */
	Object[]	_tokens;
	int			_currentToken;

	/**
	 * Example: a='x;y';b=(1;2) gives the tokens a=x;y and b=(1;2). Empty segments such as ";;" are
	 * dropped, and 'it''s' yields it's.
	 */
	public ConnectionStringTokenizer(String str)
	{
		ArrayList<String>	tokenList	= new ArrayList<String>();
		StringBuilder		aToken		= new StringBuilder();
		int					length		= str.length();
		int					leftParen	= 0;
		int					leftCurly   = 0;
		boolean				inQuotes	= false;
		char				startQuote	= '\'';

		for( int i=0; i<length; ++i )
		{
			char c = str.charAt( i );

			// Deal with quotes first. The quote characters themselves are
			// not added to aToken unless a quote is doubled inside a
			// quoted string.

			if(( c == '\'' || c == '\"' ) && ( !inQuotes || c == startQuote ))
			{
				if( inQuotes )
				{
					if( i < length - 1 &&  str.charAt( i+1 ) == startQuote )
					{
						// If the next character is another quote - we're still in the quoted string
						// add the quote to the token and increment the position because we don't
						// want to re-process the 2nd quote.
						aToken.append( c );
						++i;
						continue;
					} 
					inQuotes = false;
				}		
				else
				{
					inQuotes = true;
					startQuote = c;
				}
				continue;
			}

			if(( !inQuotes )
				&& c == ';'
				&& (leftParen == 0) // don't break apart tokens within parens
				&& (leftCurly == 0) // don't break apart tokens within curly brackets {}
				)
			{
				if( aToken.length() > 0 )
				{
					tokenList.add( aToken.toString() );
					aToken.setLength( 0 );
				}
				continue;
			}

			if( inQuotes )
			{
				aToken.append( c );
				continue;
			}

			// OK, we are allowed to look at parens and curly braces
			// because we are not in quotes.

			if( c == '(' )
			{
				aToken.append( c );
				++leftParen;
			}
			else if( c == ')' )
			{
				aToken.append( c );
				--leftParen;
			} 
			else if ( c == '{')
			{
				aToken.append( c );
				++leftCurly;
			}
			else if ( c == '}')
			{
				aToken.append( c );
				--leftCurly;
			}
			else
			{
				aToken.append( c );
			}
		}

		if( aToken.length() > 0 )
		{
			tokenList.add( aToken.toString() );
		}

		// Starts at -1 so the first nextToken returns index 0.
		_currentToken = -1;
		if( tokenList.size() == 0 )
		{
			_tokens = null;
		}
		else
		{
			_tokens = tokenList.toArray();
		}
	}

	public boolean hasMoreTokens()
	{
		return (_tokens != null && _currentToken+1 < _tokens.length);
	}

	public String nextToken()
	{
		if( _tokens == null || _currentToken + 1 >= _tokens.length )
		{
			throw new NoSuchElementException();
		}
		else
		{
			return _tokens[++_currentToken].toString();
		}
	}
}
