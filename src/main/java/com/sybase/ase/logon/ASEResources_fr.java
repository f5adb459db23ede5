/*
 * Supplies the French text for the logon dialog, mapping the key constants inherited from
 * ASEResourcesBase to display strings. ResourceBundle.getBundle picks this class for a French
 * locale. Keys without a row here fall through to the parent chain and finally to get's rule of
 * returning the key itself.
 */
package com.sybase.ase.logon;

/**
 * Inheriting from ASEResourcesBase gives unqualified access to the key constants and the shared
 * get and getFormatted helpers.
 */
public class ASEResources_fr extends ASEResourcesBase
{
    /**
     * Each {key, text} row becomes one entry in the ListResourceBundle lookup map. Rows with a {0}
     * or {1} slot keep the slot count of the key they translate. For example,
     * ERR_DETAILS_SQL_STATE maps "\tSQL state={0}" to "\tEtat SQL={0}", and ABOUT_SERVER_NAME
     * keeps its single {0} before ":5000", so getFormatted with one argument fills the host part.
     */
    static final Object _contents[][] =
    {
        {   OK,         "OK"            },
        {   CANCEL,     "Annuler"       },
        {   HELP,       "Aide"          },

        {   CONNECT,    "Connecter"     },
        {   ADAPTIVE_SERVER_ENTERPRISE,  "Adaptive Server Enterprise" },

        // ************************
        // * for authentication panel *
        // ************************
        {   IDENTIFICATION,     "Identification"},
        {   ABOUT_USERID,       "Identifiez-vous auprès du serveur à l'aide de votre nom d'utilisateur et de votre mot de passe."},
        {   USER,               "Nom de l'&utilisateur :"},
        {   PASSWORD,           "Mot de &passe :"},
        {   ABOUT_SERVER_INFO,  "Indiquez le serveur auquel vous voulez vous connecter."},
        {   ABOUT_SERVER_NAME,  "Sélectionnez un nom de serveur dans la liste déroulante ou saisissez un nom d'hôte et un numéro de port en les séparant par le signe \":\" (par exemple, \"{0}:5000\"). Cliquez sur \"Rechercher...\" pour identifier les autres serveurs ASE sur votre réseau."},
        {   ABOUT_CHAR_LANG,    "Vous pouvez éventuellement spécifier le jeu de caractères et la langue utilisés par cette connexion."},
        {   SERVER_NAME,        "Nom du &serveur :"},
        {   FIND,               "&Rechercher..."},
        {   FIND_SERVERS,            "Serveurs recherchés - {0}" },
        {   FINDING_SERVERS,         "Recherche de serveurs en cours..."},
        {   TABLE_NAME_LABEL,           "Nom"},
        {   TABLE_HOST_PORT_LABEL,      "Hôte:Port"},
        {   TABLE_PLATFORM_OS_LABEL,    "Plate-forme/OS"},
        {   TABLE_STATUS_LABEL,         "Etat"},
        {   TABLE_VERSION_LABEL,        "Version"},

        {   HOST_NAME,                  "Nom d'hôte : "},
        {   PORT_NUMBER,                "Numéro de port : "},
        {   AGENT_PORT_NUMBER,          " Numéro de port de l'agent : "},

        {   CHARACTER_SET,              "Jeu de &caractères :"},
        {   LANGUAGE,                   "&Langue :"},

        // ****************************
        // * for server discovery     *
        // ****************************
        {SERVER_DISCOVERY       , "Recherche de serveurs"},
        {SETTINGS               , "Paramè&tres..."},
        {INVALID_SERVER_NAME    , "Nom de serveur incorrect."},
        {FILTERS_APPLIED        , "(Application des filtres)"},

        {   ADVANCED,           "Avancé"},

        {   ADVANCED_TEXT,      "&Entrez les paramètres de connexion, un par ligne, sous la forme \"nom=valeur\""},

        {   DEFAULT,            "(par défaut)"     },

        {   CHINESE,                    "Chinois"     },
        {   FRENCH,                     "Français"    },
        {   GERMAN,                     "Allemand"        },
        {   JAPANESE,                   "Japonais"      },
        {   KOREAN,                     "Coréen"     },
        {   POLISH,                     "Polonais"       },
        {   PORTUGESE,                  "Portugais"  },
        {   SPANISH,                    "Espagnol"       },
        {   THAI,                       "Thaï"           },
        {   ENGLISH,                    "Anglais"       },

        {   ERR_ERROR,                   "Erreur"         },
        {   ERR_MISSING_JDBC_DRIVER,    "Il manque le pilote JDBC" },
        {   ERR_CLASSPATH,              "Chemin d'accès aux classes :"     },
        {   ERR_COULD_NOT_LOAD_JDBC_DRIVER,
            "Impossible de charger le pilote JDBC." },
        {   ERR_COULD_NOT_CONNECT,      "Connexion au serveur impossible." },
        {   ERR_SERVER_NOT_FOUND_REMEDY,
            "Vérifiez que le nom indiqué dans le champ \"Nom du serveur\" est correct et que le serveur est actif." },
        {   ERR_NO_USERID,              "Vous devez indiquer un nom d'utilisateur."},
        {   ERR_CONNECTION_REFUSED,     "Connexion refusée."},
        {   ERR_DAMAGED_INSTALL,       "Cette erreur peut survenir si votre logiciel n'est pas installé correctement ou s'il est altéré." },

        {   ERR_DETAILS_ERROR_CODE, "\tCode d'erreur={0}"},
        {   ERR_DETAILS_SQL_STATE, "\tEtat SQL={0}" },
        {   ERR_DETAILS_USER, "\tUtilisateur={0}" },
        {   ERR_DETAILS_PASSWORD, "\tMot de passe={0}"},
        {   ERR_DETAILS_CONNECTION_PARM, "\t{0}={1}"},
        {   ERR_DETAILS_CONNECTION_PARMS, "Paramètres de connexion :" },
        {   ERR_HELP_NOT_INITIALIZED,   "Impossible d'afficher l'aide."},
        {   ERR_DISCOVERY_FAILED     , "Impossible de rechercher les serveurs à l'aide de '{0}'. Assurez-vous que le paramètre est correct et que le service de recherche spécifié est en cours d'exécution." }

    };

    /**
     * Returns the shared static table, which ListResourceBundle reads when it first needs a
     * lookup.
     */
    public Object[][] getContents()
    {
        return( ASEResources_fr._contents );
    }

}
