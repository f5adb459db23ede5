/*
 * Holds the lookup keys and the access helpers for the logon dialog's localized strings, and each
 * locale subclass supplies a table that maps these keys to translated text. Callers get an
 * instance through getBundle, which resolves the class for the JVM default locale under the base
 * name com.sybase.ase.logon.ASEResources. They then read plain text with get, or fill placeholder
 * patterns with getFormatted. Both getFormatted overloads go through get, so every lookup shares
 * one rule: when no entry is found, the key string itself comes back.
 */
package com.sybase.ase.logon;

import com.sybase.util.SybMessageFormat;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Subclasses only provide getContents. The constants below form the first column of every row in
 * those tables, and lookups use each constant's string value, so no two constants may share a
 * value or their rows would collide on one key.
 */
abstract class ASEResourcesBase extends ListResourceBundle
{
    // ***********************
    // * Main Dialog Buttons *
    // ***********************

    static final String OK      = "OK";
    /**
     * Some key values, like this one, are the English text itself. When no bundle in the chain has
     * an entry for them, get returns the key and the user still sees readable English.
     */
    static final String CANCEL  = "Cancel";
    static final String HELP    = "Help";

    // *********************************
    // * Main Dialog Frame lable names *
    // *********************************

    static final String ADAPTIVE_SERVER_ENTERPRISE  = "ADAPTIVE_SERVER_ENTERPRISE";

    // **********************
    // * Main Dialog tabs *
    // **********************

    static final String CONNECT     = "Connect";

    // **********************
    // * Connect tab labels *
    // **********************

    static final String USER                    = "User";
    static final String PASSWORD                = "Password";
    static final String ENCRYPT_PASSWORD        = "EncryptPassword";
    static final String SERVER_NAME             = "ServerName";
    static final String FIND                    = "FIND";

    static final String FIND_SERVERS            = "FIND_SERVERS";
    static final String FINDING_SERVERS         = "FINDING_SERVERS";
    /**
     * The string values of this key and of the status and version labels differ from the constant
     * names. Because the tables reference the constants, changing a value keeps lookups aligned
     * but changes the text get falls back to.
     */
    static final String TABLE_NAME_LABEL        = "getName";
    static final String TABLE_HOST_PORT_LABEL   = "TABLE_HOST_PORT_LABEL";
    static final String TABLE_PLATFORM_OS_LABEL = "TABLE_PLATFORM_OS_LABEL";
    static final String TABLE_STATUS_LABEL      = "getStatus";
    static final String TABLE_VERSION_LABEL     = "getVersionNumber";

    static final String HOST_NAME               = "HostName";
    static final String PORT_NUMBER             = "PortNumber";
    static final String AGENT_PORT_NUMBER       = "AgentPortNumber";

    static final String CHARACTER_SET           = "CharacterSet";
    static final String LANGUAGE                = "Language";
    static final String ADVANCED                = "Advanced";
    static final String ADVANCED_TEXT           = "AdvancedText";


    // *****************************
    // * About layer strings       *
    // *****************************
    static final String ABOUT_USERID            = "AboutUserid";
    static final String IDENTIFICATION          = "Identification";
    static final String ABOUT_SERVER_INFO       = "AboutServerInfo";
    static final String ABOUT_SERVER_NAME       = "AboutServerName";
    static final String ABOUT_CHAR_LANG         = "AboutCharLang";


    // *****************************
    // * server discovery storings *
    // *****************************
    static final String SERVER_DISCOVERY        = "SERVER_DISCOVERY";
    static final String SETTINGS                = "SETTINGS";
    static final String INVALID_SERVER_NAME     = "INVALID_SERVER_NAME";
    static final String FILTERS_APPLIED         = "FILTERS_APPLIED";
    static final String DISCOVERY_SETTINGS      = "DISCOVERY_SETTINGS";
    static final String FILTERS                 = "FILTERS";
    static final String HOST                    = "HOST";
    static final String PORT                    = "PORT";
    static final String SSL                     = "SSL";
    static final String DETAILS                 = "DETAILS";
    static final String SERVER_INFO             = "SERVER_INFO";
    static final String FILTER                  = "FILTER";
    static final String CONNECT_TO_ASE          = "CONNECT_TO_ASE";


    // ********************************
    // * Various strings              *
    // ********************************

    static final String DEFAULT             = "DEFAULT";

    // *************************************
    // * Names of various languages        *
    // *************************************

    static final String CHINESE             = "CHINESE";
    static final String FRENCH              = "FRENCH";
    static final String GERMAN              = "GERMAN";
    static final String JAPANESE            = "JAPANESE";
    static final String KOREAN              = "KOREAN";
    static final String POLISH              = "POLISH";
    static final String PORTUGESE           = "PORTUGESE";
    static final String SPANISH             = "SPANISH";
    static final String THAI                = "THAI";
    static final String ENGLISH             = "ENGLISH";

    // *************************************
    // * For Test connection errors        *
    // *************************************
    static final String TEST_CONNECTION                 = "TEST_CONNECTION";
    static final String TEST_CONNECTION_WINDOW_TITLE    = "TEST_CONNECTION_WINDOW_TITLE";
    static final String TEST_CONNECTION_SUCCEEDED       = "TEST_CONNECTION_SUCCEEDED";
    static final String TEST_CONNECTION_FAILED          = "TEST_CONNECTION_FAILED";
    static final String TEST_CONNECTION_USING           = "TEST_CONNECTION_USING";

    // *****************************
    // * Error message strings     *
    // *****************************

    static final String ERR_ERROR                       = "Error";
    static final String ERR_MISSING_JDBC_DRIVER         = "Missing JDBC driver";
    static final String ERR_CLASSPATH                   = "Classpath";
    static final String ERR_COULD_NOT_LOAD_JDBC_DRIVER  = "The JDBC driver could not be loaded.";
    static final String ERR_COULD_NOT_CONNECT           = "Could not connect to the database";
    static final String ERR_SERVER_NOT_FOUND_REMEDY     = "ErrServerNotFoundRemedy";
    static final String ERR_NO_USERID                   = "You must give a user name.";
    static final String ERR_CONNECTION_REFUSED          = "Connection refused.";
    static final String ERR_DAMAGED_INSTALL             = "DamagedInstall";
    /**
     * The detail keys are patterns with {0} or {1} slots, meant for getFormatted. The one-argument
     * overload fits these, and the two-argument overload fits ERR_DETAILS_CONNECTION_PARM.
     */
    static final String ERR_DETAILS_ERROR_CODE          = "\tError code={0}";
    static final String ERR_DETAILS_SQL_STATE           = "\tSQL state={0}";
    static final String ERR_DETAILS_USER                = "\tUser={0}";
    static final String ERR_DETAILS_PASSWORD            = "\tPassword={0}";
    static final String ERR_DETAILS_CONNECTION_PARM     = "\t{0}={1}";
    static final String ERR_DETAILS_CONNECTION_PARMS    = "Connection parameters:";
    static final String ERR_HELP_NOT_INITIALIZED        = "Help could not be displayed.";
    static final String ERR_DISCOVERY_FAILED            = "ERR_DISCOVERY_FAILED";
    static final String ERR_NO_SERVERS_FOUND            = "ERR_NO_SERVERS_FOUND";
    static final String ERR_NO_SERVERS_FOUND_OR_MATCH   = "ERR_NO_SERVERS_FOUND_OR_MATCH";
    static final String ERR_UNKNOWN_HOST_REMEDY         = "ERR_UNKNOWN_HOST_REMEDY";
    static final String ERR_FAILED_SSL_CONNECT_REMEDY   = "ERR_FAILED_SSL_CONNECT_REMEDY";

    /**
     * Loads the bundle for the default locale. ResourceBundle.getBundle picks the most specific
     * matching class, for example ASEResources_de under a German default locale, and chains its
     * parents toward the base name.
     */
    static ASEResourcesBase getBundle()
    {
        ASEResourcesBase base = null;

        try
        {
            // The cast needs the loaded class to extend ASEResourcesBase, as the locale classes
            // here do.
            base = (ASEResourcesBase)  ResourceBundle.getBundle("com.sybase.ase.logon.ASEResources");
        }
        catch (MissingResourceException e)
        {
            // With assertions enabled this throws an AssertionError that carries the lookup
            // message. With them disabled, execution continues and base stays null.
            assert(false) : "\nInternal Error! Could not find ASE resource bundle.\n" + e.getMessage();
        }

        // Callers receive null here when no bundle was found and assertions are off.
        return( base );
    }

    /**
     * Looks up s through the normal ResourceBundle chain: this table first, then its parents. If
     * the key is found nowhere, getString throws MissingResourceException, and s itself is
     * returned instead; for example, get(CANCEL) with no entry yields "Cancel". A null key is not
     * caught, because getString throws NullPointerException for it.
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

    /**
     * Wraps the single argument in an array and passes the translated pattern to
     * SybMessageFormat.format. For example, on the German table, getFormatted(ERR_DETAILS_USER,
     * "sa") looks up "\tUser={0}", finds "\tBenutzer={0}" and formats that pattern with {"sa"}.
     */
    String getFormatted( String s, String param1 )
    {
        String params[] = {
            param1
        };
        return( SybMessageFormat.format( get( s ), (Object[]) params ) );
    }

    /**
     * Works like the one-argument form with two arguments, for patterns that use both {0} and {1}.
     * ERR_DETAILS_CONNECTION_PARM is one example; its German and French entries are both
     * "\t{0}={1}".
     */
    String getFormatted( String s, String param1, String param2 )
    {
        String params[] = {
            param1, param2
        };

        return( SybMessageFormat.format( get( s ), (Object[]) params ) );
    }
}
