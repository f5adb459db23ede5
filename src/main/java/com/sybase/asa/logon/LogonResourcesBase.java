package com.sybase.asa.logon;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the logon resource bundles (LogonResources and its translations).
 */
abstract class LogonResourcesBase extends ListResourceBundle
{
    /**
     * Returns the logon resource bundle for the default locale.
     */
    static LogonResourcesBase getBundle()
    {
        LogonResourcesBase base = null;

        try
        {
            base = (LogonResourcesBase) ResourceBundle.getBundle("com.sybase.asa.logon.LogonResources");
        }
        catch (MissingResourceException e)
        {
            assert(false) : "\nInternal Error! Could not find logon resource bundle.\n" + e.getMessage();
        }

        return( base );
    }

    /**
     * Returns the text for the key, or the key itself if there is none.
     */
    String get( String s )
    {
        String sResult;

        try
        {
            sResult = super.getString( s );
        }
        catch (MissingResourceException mre)
        {
            sResult = s;
        }

        return( sResult );
    }

    String getFormatted( String s, String param1 )
    {
        String params[] = {
            param1
        };
        return( SybMessageFormat.format( get( s ), (Object[]) params ) );
    }

    String getFormatted( String s, String param1, String param2 )
    {
        String params[] = {
            param1, param2
        };

        return( SybMessageFormat.format( get( s ), (Object[]) params ) );
    }
}
