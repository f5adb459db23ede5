/*
 * Supplies the German text for the logon dialog, pairing key constants inherited from
 * ASEResourcesBase with display strings. ResourceBundle.getBundle chooses this class when the
 * requested locale is German, and get and getFormatted then read from it. A key that has no row
 * here is looked up in the parent chain and, failing that, get returns it unchanged.
 */
package com.sybase.ase.logon;

/**
 * Extending ASEResourcesBase lets the table name the key constants without qualification. Lookups
 * also go through the shared get, with its fallback to the key.
 */
public class ASEResources_de extends ASEResourcesBase
{
    /**
     * Each row is a {key, text} pair that ListResourceBundle loads into its lookup map. Text with
     * a {0} slot, such as FIND_SERVERS "Gefundene Server - {0}", ABOUT_SERVER_NAME or
     * ERR_DISCOVERY_FAILED, is meant to go through getFormatted with one argument. The ERR_DETAILS
     * rows keep the leading tab and the same slots as their English key values, so formatted
     * detail lines stay indented and receive the same arguments.
     */
    static final Object _contents[][] =
    {
        {   OK,         "OK"                },
        {   CANCEL,     "Abbrechen"         },
        {   HELP,       "Hilfe"             },

        {   CONNECT,    "Verbinden"        },
        {   ADAPTIVE_SERVER_ENTERPRISE,   "Adaptive Server Enterprise"              },

        // ************************
        // * for authentication panel *
        // ************************
        {   IDENTIFICATION,             "Identifizierung"},
        {   ABOUT_USERID,               "Für Ihre Identifizierung auf dem Server benötigen Sie den Benutzernamen und das Kennwort."},
        {   USER,                       "&Benutzername:"},
        {   PASSWORD,                   "&Kennwort:"},
        {   ABOUT_SERVER_INFO,          "Geben Sie den Server an, mit dem verbunden werden soll."},
        {   ABOUT_SERVER_NAME,          "Wählen Sie einen Servernamen aus der Dropdown-Liste oder geben Sie einen Hostnamen und eine Portnummer, getrennt durch \":\" ein, z.B.: \"{0}:5000\". Klicken Sie auf \"Suchen...\" um andere ASE-Server in Ihrem Netzwerk zu finden."},
        {   ABOUT_CHAR_LANG,            "Zusätzlich können Sie auch den Zeichensatz und die Sprache angeben, die für diese Verbindung benutzt werden."},
        {   SERVER_NAME,                "&Servername:"},
        {   FIND,                       "S&uchen..."},
        {   FIND_SERVERS,               "Gefundene Server - {0}" },
        {   FINDING_SERVERS,            "Server werden gesucht..."},
        {   TABLE_NAME_LABEL,           "Name"},
        {   TABLE_HOST_PORT_LABEL,      "Host:Port"},
        {   TABLE_PLATFORM_OS_LABEL,    "Plattform/Betriebssystem"},
        {   TABLE_STATUS_LABEL,         "Status"},
        {   TABLE_VERSION_LABEL,        "Version"},

        {   HOST_NAME,                  "Hostname: "},
        {   PORT_NUMBER,                "Portnummer: "},
        {   AGENT_PORT_NUMBER,          " Agent-Portnummer: "},

        {   CHARACTER_SET,              "&Zeichensatz:"},
        {   LANGUAGE,                   "S&prache:"},
        // ****************************
        // * for server discovery     *
        // ****************************
        {SERVER_DISCOVERY       , "Suche nach Servern"},
        {SETTINGS               , "&Einstellungen..."},
        {INVALID_SERVER_NAME    , "Ungültiger Servername."},
        {FILTERS_APPLIED        , "(Angewendete Filte)"},

        {   ADVANCED,           "Erweitert"},

        {   ADVANCED_TEXT,      "&Geben Sie jeweils in einer Zeile die Verbindungsparameter im Format \"Name=Wert\" ein"},

        {   DEFAULT,                    "(Standard)"     },

        {   CHINESE,                    "Chinesisch"     },
        {   FRENCH,                     "Französisch"    },
        {   GERMAN,                     "Deutsch"        },
        {   JAPANESE,                   "Japanisch"      },
        {   KOREAN,                     "Koreanisch"     },
        {   POLISH,                     "Polnisch"       },
        {   PORTUGESE,                  "Portugiesisch"  },
        {   SPANISH,                    "Spanisch"       },
        {   THAI,                       "Thai"           },
        {   ENGLISH,                    "Englisch"       },

        {   ERR_ERROR,                  "Fehler"         },
        {   ERR_MISSING_JDBC_DRIVER,    "JDBC-Treiber fehlt" },
        {   ERR_CLASSPATH,              "Classpath:"     },
        {   ERR_COULD_NOT_LOAD_JDBC_DRIVER,
                                        "Der JDBC-Treiber konnte nicht geladen werden." },
        {   ERR_COULD_NOT_CONNECT,      "Die Verbindung mit dem Server konnte nicht hergestellt werden." },
        {   ERR_SERVER_NOT_FOUND_REMEDY,"Achten Sie darauf, dass der Name im Feld \"Servername\" richtig geschrieben ist und der Server hochgefahren wurde." },
        {   ERR_NO_USERID,              "Sie müssen einen Benutzernamen eingeben."},
        {   ERR_CONNECTION_REFUSED,     "Verbindung verweigert."},
        {   ERR_DAMAGED_INSTALL,        "Dieser Fehler kann auftreten, wenn die Software nicht richtig installiert wurde oder beschädigt ist." },

        {   ERR_DETAILS_ERROR_CODE,     "\tFehlercode={0}"},
        {   ERR_DETAILS_SQL_STATE,      "\tSQL State={0}" },
        {   ERR_DETAILS_USER,           "\tBenutzer={0}" },
        {   ERR_DETAILS_PASSWORD,       "\tKennwort={0}"},
        {   ERR_DETAILS_CONNECTION_PARM,"\t{0}={1}"},
        {   ERR_DETAILS_CONNECTION_PARMS, "Verbindungsparameter:" },
        {   ERR_HELP_NOT_INITIALIZED,   "Die Hilfe konnte nicht angezeigt werden."},
        {   ERR_DISCOVERY_FAILED,       "Es konnten keine Server mit '{0}' gefunden werden. Überprüfen Sie Ihre Einstellungen und ob der angegebene Dienst für die Suche nach Servern ausgeführt wird." }

    };

    /**
     * ListResourceBundle calls this when it builds its lookup. It hands back the one static table
     * shared by all instances instead of building a new array per call.
     */
    public Object[][] getContents()
    {
        return( ASEResources_de._contents );
    }
}
