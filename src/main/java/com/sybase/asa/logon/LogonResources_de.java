/*
 * Holds a fixed table of German user-interface text for the logon dialog and its connection
 * assistant, keyed by lookup strings. The only data lives in one static two-column array that is
 * filled once when the class initializes. The one method hands that same array to whatever calls
 * it through the inherited contract. One entry is chosen at initialization from an environment
 * variable; every other value is built from string literals.
 */
package com.sybase.asa.logon;

/**
 * Supplies the German table by overriding a single accessor declared in LogonResourcesBase. It
 * adds no state of its own beyond the static array, so every instance returns the same data.
 */
public class LogonResources_de extends LogonResourcesBase {
    static final Object[][] _contents = {
        {"ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere"},
        {"SYBASE_IQ", "Sybase IQ"},
        {"SHOW_ADVANCED_BTTN", "Er&weitert >>"},
        {"HIDE_ADVANCED_BTTN", "Er&weitert <<"},
        {"Tools", "E&xtras"},
        {"OK", "OK"},
        {"Cancel", "Abbrechen"},
        {"Yes", "&Ja"},
        {"No", "&Nein"},
        {"Help", "Hilfe"},
        {"Connect", "Verbinden"},
        {"Back", "&Zur\u00fcck"},
        {"Next","&Weiter"},
        {"&Browse...","D&urchsuchen..."},
        {"Browse Files","Dateien suchen"},
        {"CHANGE_DATABASE_TYPE","Datenbanktyp \u00e4ndern"},
        {"CONNECT_TO_DATABASE_TYPE","Verbindung mit {0} herstellen"},
        {"SHOW_ADVANCED_OPTIONS_TOOLTIP","Erweiterte Optionen anzeigen"},
        {"HIDE_ADVANCED_OPTIONS_TOOLTIP","Erweiterte Optionen ausblenden"},
        {"CONNECT_BTTN","Verbinden"},
        {"CONNECT_TO_SQL_ANYWHERE","Mit einer SQL Anywhere-Datenbank verbinden"},
    
        // Identification tab
        {"Identification", "Identifizierung"},
        {"The following values are used to identify yourself to the database", "Folgende Werte werden f\u00fcr Ihre Identifikation in der Datenbank benutzt:"},
        {"SupplyUIDAndPWD", "&Benutzer-ID und Kennwort eingeben"},
        {"User:","Benut&zer-ID:"},
        {"Password:","&Kennwort:"},
        {"UseIntegratedLogin", "&Integriertes Login verwenden"},

        // Action
        {"ACTION_LABEL", "A&ktion:"},
        {"ACTION_CONNECT_VIA_ODBC_DSN", "Mit einer ODBC-Datenquelle verbinden"},
        {"ACTION_CONNECT_LOCAL", "Mit einer laufenden Datenbank auf diesem Computer verbinden"},
        {"ACTION_CONNECT_REMOTE", "Mit einer laufenden Datenbank auf einem anderen Computer verbinden"},
        {"ACTION_CONNECT_CLOUD", "Mit einer laufenden Datenbank in einer Cloud verbinden"},
        {"ACTION_START_LOCAL", "Eine Datenbank auf diesem Computer starten und eine Verbindung herstellen"},
        {"ACTION_START_REMOTE", "Eine Datenbank auf einem anderen Computer starten und eine Verbindung herstellen"},
        {"ACTION_CONNECT_VIA_STRING", "Mithilfe einer Verbindungszeichenfolge verbinden"},

        {"You can use default connection values stored in a profile.", "Sie k\u00f6nnen die in einem Profil gespeicherten Verbindungswerte benutzen"},
        {"ODBC Data Source Name", "&ODBC-Datenquellenname"},
        {"FDSN_PROFILE", "&ODBC-Datenquellendatei"},
        {"ODBCAdminToolTip", "ODBC-Datenquellen-Administrator \u00f6ffnen"},
        {"AUTHENTICATION_LABEL", "&Authentifizierung:"},
        {"DATABASE_AUTHENTICATION", "Datenbank"},
        {"WINDOWS_AUTHENTICATION", "Integriertes Windows-Login"},
        {"PING_BTTN", "Pin&g"},
        {"HOST_LABEL", "&Host:"},
        {"PORT_LABEL", "P&ort:"},
        {"CLOUD_HOST_PORT_HINT", "Geben Sie Host und Port f\u00fcr einen beliebigen Server in der Cloud an. Sie werden ggf. von der Cloud weitergeleitet."},
        {"PARAMETERS_LABEL", "Pa&rameter:"},
        
        {"SA_ERR_NO_HOST", "Sie m\u00fcssen bei der Herstellung einer Verbindung mit einer Datenbank auf einem anderen Computer den Host angeben."},
        {"SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS", "Es ist nicht m\u00f6glich, gleichzeitig den Host-Verbindungsparameter und erweiterte Netzwerkparameter zu verwenden."},
        {"SA_QUESTION_HIDDEN_PARMS", "Sie haben erweitere Verbindungsparameter verwendet, die nun ausgeblendet sind.  Wollten Sie sie bei der Verbindung verwenden?"},
        {"SA_ERR_NEED_HOST_FOR_CLOUD", 
                "Sie m\u00fcssen den Namen f\u00fcr einen der Hosts in der Cloud angeben.\n" +
                "Sie k\u00f6nnen jeden beliebigen Host in der Cloud benennen, auch wenn die " +
                "Datenbank, mit der Sie sich verbinden, auf einem anderen Host l\u00e4uft."},
        {"SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD", "Beim Verbinden mit einer in einer Cloud laufenden Datenkbank m\u00fcssen Sie einen Datenbanknamen angeben."},
        {"SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE", "Beim Verbinden mit einer Cloud-Datenbank m\u00fcssen Sie den Knotentyp auf DIRECT setzen, wenn Sie auch den Servernamen angeben."},
        {"SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD", "Der Verbindungsparameter \"{0}\" ist beim Herstellen einer Verbindung zu einer Datenbank in einer Cloud nicht zul\u00e4ssig."},

        // Database tab
        {"Database", "Datenbank"},
        {"The following information identifies the database server", "Die folgenden Informationen identifizieren den Datenbankserver"},
        {"Server name:", "&Servername:"},
        {"Find...", "Su&chen..."},
        {"Start line:", "S&tartzeile:"},
        {"Search network for database servers", "N&etzwerk nach Datenbankservern durchsuchen"},
        {"The following information identifies the database", "Die folgenden Informationen identifizieren die Datenbank"},
        {"Database name:", "&Datenbankname:"},
        {"Database file:", "Daten&bankdatei:"},
        {"Database key:", "Chi&ffrierschl\u00fcssel:"},
        {"Start database automatically", "Datenban&k automatisch starten"},
        {"Stop database after last disconnect", "Datenbank nach der letzten &getrennten Verbindung herunterfahren"},
        {"ODBC Data Source File", "ODBC-Datenquellendatei"},
        {"Database File", "Datenbankdatei"},
        {"Database Files (*.db)", "Datenbankdateien"},
        
        // Other tab
        {"OTHER_TAB", "Erweiterte Optionen"},
        {"Connection name:", "&Verbindungsname:"},
        {"Enter connection parameters, one per line, in the form \"name=value\"", "&Geben Sie jeweils in einer neuen Zeile einen Verbindungsparameter im Format \"Name=Wert\" ein"},
        {"NAME", "Name"},
        {"VALUE", "Wert"},

        {"APP", "Eine Sequenz von durch Semikolons getrennten Schl\u00fcssel=Wert-Paaren, die Administratoren dabei hilft, den Ursprung von bestimmten Clientverbindungen von einem Datenbankserver zu identifizieren."},
        {"CS", "Legt den f\u00fcr diese Verbindung zu verwendenden Zeichensatz fest."},
        {"CBSIZE", "Legt die Gr\u00f6\u00dfe der Kommunikationspakete in Byte fest. Kilobyte werden mit \"k\" angegeben. Der Mindestwert ist 500 Byte, der H\u00f6chstwert 16000 Byte."},
        {"COMP", "Aktiviert bzw. deaktiviert die Komprimierung f\u00fcr eine Verbindung."},
        {"COMPTH", "Gibt die Mindestgr\u00f6\u00dfe (in Byte) von Paketen an, die komprimiert werden sollen. Kilobyte werden mit \"k\" angegeben. Der Mindestwert ist 1 Byte, der H\u00f6chstwert 32767 Byte. Werte unter 80 Byte werden nicht empfohlen."},
        {"CON", "Benennt eine Verbindung, um einen Verbindungswechsel in Anwendungen mit mehreren Verbindungen zu vereinfachen."},
        {"DBS", "Stellt datenbankspezifische Optionen f\u00fcr den Start einer Datenbank bereit. Sie sollten DatabaseSwitches nur angeben, wenn Sie eine Verbindung mit einer Datenbank herstellen, die aktuell nicht ausgef\u00fchrt wird. Wenn der Server die Datenbank startet, zieht der Server DatabaseSwitches heran, um die Startoptionen f\u00fcr die Datenbank zu ermitteln."},
        {"DMRF", "Aktiviert bzw. deaktiviert Mehrzeilenabrufe f\u00fcr das gesamte Netzwerk."},
        {"ENP", "Erm\u00f6glicht Ihnen das Bereitstellen eines Kennworts in verschl\u00fcsselter Form. Wenn sowohl der Kennwort-Verbindungsparameter Password (PWD) als auch der Verbindungsparameter EncryptedPassword (ENP) angegeben wurde, hat Password (PWD) Priorit\u00e4t."},
        {"ASA_ADV_ESCAPE_DESCRIPTION", "Erm\u00f6glicht Ihnen die Angabe des Escape-Zeichens, das in der LIKE-Klausel von SQL-Anweisungen verwendet wird, die vom ODBC-Treiber generiert werden, wenn eine Liste von Tabellen oder Spalten zur\u00fcckgegeben wird."},
        {"FORCE", "Startet einen Server, ohne zu versuchen, eine Verbindung herzustellen. Bei der Angabe ForceStart=YES startet die Funktion db_start_engine einen Server, ohne zu versuchen, eine Verbindung mit einem Server herzustellen, selbst wenn bereits einer l\u00e4uft."},
        {"IDLE", "Legt den Zeitraum (in Minuten) fest, nach dem eine Verbindung bei Leerlauf getrennt wird. Der Mindestwert betr\u00e4gt 1 Minute, der H\u00f6chstwert 32767 Minuten. Wenn Sie 0 angeben, wird die Leerlaufpr\u00fcfung f\u00fcr die Verbindung deaktiviert."},
        {"KRB", "Legt fest, ob beim Herstellen einer Verbindung mit dem Datenbankserver die Kerberos-Authentifizierung verwendet wird. G\u00fcltige Werte sind YES, NO, SSPI oder der Pfad zu einer GSS API-Bibliotheksdatei."},
        {"LANG", "Legt die Sprache der Verbindung mithilfe einer Sprachangabe mit zwei Zeichen fest. Die Angabe LANG=DE legt z.B. als Standardsprache Deutsch fest."},
        {"LCLOSE", "Wenn dieser Verbindungsparameter auf YES oder AUTO gesetzt wird, werden Cursor erst bei der n\u00e4chsten Datenbankabfrage geschlossen. Damit wird die Performance verbessert, wenn Ihr Netzwerk langsam reagiert."},
        {"LTO", "Steuert das Beenden von Verbindungen, wenn sie nicht mehr intakt sind. Der Mindestwert ist 30 Sekunden, der H\u00f6chstwert ist 32767 Sekunden. Wenn Sie 0 angeben, wird die Pr\u00fcfung der Verf\u00fcgbarkeits\u00fcberschreitung f\u00fcr die Verbindung deaktiviert."},
        {"LOG", "Sendet Client-Fehlermeldungen und Fehlerbehebungsmeldungen an eine Datei. Wenn der Dateiname keinen Pfad umfasst, ist er relativ zum aktuellen Arbeitsverzeichnis der Clientanwendung."},
        {"NODE", "1".equals(System.getenv("dbcloud_admin_tools")) ? "This parameter controls the type of server you want to connect to. Use this if the database is mirrored or in a cloud. DIRECT (the default for non-cloud servers) tells the server to accept the connection without redirecting it to another server. PRIMARY (the default for cloud servers) indicates your intent to connect to the primary server. READONLY means that you will allow the connection to be redirected to any read-only server. COPY means that you will allow the connection to be redirected to the server with lightest load. MIRROR means that you want to connect to the mirror server. " : "This parameter indicates what type of server you want to connect to when the server is set up to do load balancing. DIRECT (the default) tells the server to accept the connection without redirecting it to another server.  PRIMARY indicates your intent to connect to the primary server. COPY means that you will allow the connection to be handled by the server with lightest load."},
        {"PBUF", "Dieser Verbindungsparameter steuert, wie viel Speicherplatz auf dem Client zum Speichern von abgerufenen Zeilen zugeordnet wird. Der Standardwert wird in Byte angegeben, Sie k\u00f6nnen jedoch auch \"k\" oder \"m\" verwenden, um Kilobyte bzw. Megabyte anzugeben."},
        {"PROWS", "Legt die maximale Anzahl von Zeilen fest, die bei der Datenbankabfrage abgerufen werden. Die Mindestzahl der abzurufenden Zeilen ist 1, die H\u00f6chstzahl 1000 Zeilen."},
        {"RetryConnTO", "Weist die Clientbibliothek an, in dem in Sekunden angegebenen Zeitraum weiter zu versuchen, eine Verbindung herzustellen, so lange der Server nicht gefunden ist. Der Wert Null legt fest, dass nur ein Verbindungsversuch unternommen werden soll."},
        {"(other)", "Alle anderen sonstigen Optionen k\u00f6nnen hier angegeben werden. Eigenschaften m\u00fcssen als Sequenz von durch Semikola getrennten Schl\u00fcssel=Wert-Paaren angegeben werden."},
        {"ASA_ADV_ELEVATE_DESC","Legen Sie diese Eigenschaft auf YES fest, wenn ein automatisch gestarteter Server mit erh\u00f6hten Rechten ausgef\u00fchrt werden soll. Dies gilt nur f\u00fcr Server, die auf Windows Vista gestartet werden."},

        // ODBC Data Sources
        {"Data Source Names", "Datenquellennamen"},
        {"Name", "Name"},
        {"Driver", "Treiber"},
        {"ShowAllDataSources", "&Alle Datenquellen anzeigen"},
        {"SAVE_AS_DS_TITLE","Als ODBC-Datenquelle speichern"},
        {"SAVE_AS_DS_SAVE_BUTTON","&Speichern"},
        {"GENERATE_DS_DSN","&Geben Sie den Namen f\u00fcr diese neue Datenquelle ein:"},
        {"GENERATE_DS_SELECT_TYPE","W\u00e4hlen Sie den Datenquellentyp aus:"},
        {"GENERATE_DS_USER_TYPE","&Benutzer (nur f\u00fcr aktuellen Benutzer verf\u00fcgbar)"},
        {"GENERATE_DS_SYSTEM_TYPE","S&ystem (f\u00fcr alle Benutzer verf\u00fcgbar)"},
        {"GENERATE_DS_SAVE_CRED","Benutzer-ID und Kennwort in der Datenquelle s&peichern"},
        {"SAVE_AS_DS_SAVE_CRED_WARNING", "Das Speichern der Benutzer-ID und des Kennworts in der Datenquelle kann ein erhebliches Sicherheitsrisiko darstellen, da Benutzer zum \u00d6ffnen einer Datenbankverbindung kein Kennwort eingeben m\u00fcssen."},
        {"GENERATE_DS_NO_NAME_ERR", "Fehler. Sie m\u00fcssen einen Datenquellennamen angeben."},
        {"GENERATE_DS_DSN_EXISTS", "Eine Datenquelle mit dem angegebenen Namen existiert bereits. Vorhandene Datenquelle \u00fcberschreiben?"},
        {"GENERATE_DS_BAD_PARMS", "Es wurden ung\u00fcltige Verbindungsparameter angegeben. Sie sind m\u00f6glicherweise nicht in der Lage, den DSN zum \u00d6ffnen einer Verbindung zu verwenden.\n\nWollen Sie trotzdem den DSN erstellen?"},
        {"GENERATE_DS_MAKE_32_AND_64_BIT_DSNS","&32-Bit- und 64-Bit-Datenquellen erstellen"},
        {"GENERATE_DS_MAKE_32_AND_64_BIT_DSNS_EXPLANATION","W\u00e4hlen Sie diese Option, wenn die Datenquelle f\u00fcr 32-Bit-Anwendungen verf\u00fcgbar sein soll."},

        {"GENERATE_DS_ERR_COULD_NOT_MAKE_32_64_BIT_DS","Standardm\u00e4\u00dfig kann die neue Datenquelle von 64-Bit-Anwendungen verwendet werden. W\u00e4hlen Sie diese Option, wenn Sie eine zus\u00e4tzliche Datenquelle erstellen m\u00f6chten, die von 32-Bit-Anwendungen verwendet werden kann."},
        
        // Find Servers
        {"Find Servers",  "Server suchen"},
        {"ONLY_SHOW_LOCAL_SERVERS", "&Nur lokale Server anzeigen"},
        {"Looking for servers...", "Suche nach Servern l\u00e4uft..."},
        {"Name", "Name"},
        {"Address", "Adresse"},
        {"Port", "Port"},
        
        // Windows Mobile Proxy Ports
        {"CE_PROXY_PORTS_TITLE ",       "Windows Mobile Proxy-Ports"},
        {"CE_PROXY_EXPLANATION ",       "Windows leitet TCP/IP-Anforderungen, die an die folgenden Ports gesendet wurden, an Ihr Windows Mobile-Ger\u00e4t weiter."},
        {"CE_PROXY_NEW",                "&Neu..."},
        {"CE_PROXY_EDIT",               "&Bearbeiten..."},
        {"CE_PROXY_DELETE",             "L\u00f6s&chen"},
        {"NEW_PROXY_PORT_TITLE",        "Neuer Proxy-Port"},
        {"EDIT_PROXY_PORT_TITLE",       "Proxy-Port bearbeiten"},
        {"DELETE_PROXY_PORT_TITLE",     "Best\u00e4tigen"},
        {"DELETE_PROXY_PORT_TEXT",      "Wollen Sie den ausgew\u00e4hlten Proxy-Port wirklich l\u00f6schen?"},
        {"PROXY_PORT_COLUMN_HEADING",   "Proxy-Port"},
        {"PROXY_NAME_COLUMN_HEADING",   "Name"},
        {"PROXY_NAME_LABEL",            "&Name:"},
        {"PROXY_PORT_LABEL",            "&Port:"},

        // Extras button
        {"TestConnection", "&Verbindung testen"},
        {"CreateCEProxyPort","Windows Mobile &Proxy-Port einrichten..."},
        {"CopyConnectionString", "V&erbindungszeichenfolge in Zwischenablage kopieren"},
        {"SaveAsODBCDSN", "Als ODBC-Datenquelle &speichern..."},

        // Test Connection
        {"TestConnectionWindowTitle", "Verbindung testen"},
        {"ConnectionSucceeded", "Verbindung erfolgreich"},
        {"ConnectionFailed", "Verbindung fehlgeschlagen."},

        // Ultralite
        {"ULTRALITE_DISPLAY_NAME","UltraLite"},
        {"ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION","Alle UltraLite-Datenbankdateien"},
        {"CONNECT_TO_UL_DATABASE","Mit einer UltraLite-Datenbank verbinden"},

        // Generic ODBC database
        {"GENERIC_ODBC_DATABASE","Allgemeine ODBC-Datenbank"},
        {"GENERIC_DATABASE_INSTRUCTIONS","ODBC-Datenquelle ausw\u00e4hlen:"},
        {"CONNECT_TO_A_GENERIC_ODBC_DATABASE","Mit einer allgemeinen ODBC-Datenbank verbinden"},

        // Sybase IQ
        {"CONNECT_TO_IQ","Mit einer SQL Anywhere-Datenbank verbinden"},

        // Error strings
        {"Error", "Fehler"},
        {"Not enough information was given to identify the database server.", "Es wurden nicht gen\u00fcgend Informationen eingegeben, um die Verbindung mit der Datenbank herzustellen oder sie zu starten."},
        {"Missing JDBC driver", "Fehlender JDBC-Treiber"},
        {"Classpath", "Classpath"},
        {"The JDBC driver could not be loaded.", "Der iAnywhere JDBC-Treiber konnte nicht geladen werden."},
        {"Could not connect to the database", "Verbindung mit der Datenbank war nicht m\u00f6glich."},

        {"NoServerAddressRemedy", "Um sich mit einem Server zu verbinden, den Namen des Servers im Feld \"Servername\" oder die Netzwerkadresse im Netzwerkregister eingeben. Bei einer Verbindung mit einem lokalen Server k\u00f6nnen Sie dieses Feld leer lassen, m\u00fcssen aber eine Datenbankdatei angeben bzw. den Server zuerst selbst starten."},
        {"NoServerAddressODBCRemedy", "Die gew\u00e4hlte Datenquelle enth\u00e4lt keinen Servernamen. Geben Sie den Namen des Servers im Feld \"Servername\" oder die Netzwerkadresse im Netzwerkregister ein.  Bei einer Verbindung mit einem lokalen Server k\u00f6nnen Sie dieses Feld leer lassen, m\u00fcssen aber eine Datenbankdatei angeben bzw. den Server zuerst selbst starten."},
        {"ErrServerNotFound", "Der Datenbankserver wurde nicht gefunden."},
        {"ErrServerNotFoundRemedy", "Vergewissern Sie sich, dass der \"Servername\" richtig geschrieben ist, die Netzwerkoptionen im Netzwerkregister richtig sind und der Datenbankserver gestartet wurde."},
        {"Could not start the database engine", "Es konnte keine Datenbank-Engine gestartet werden"},
        {"CouldNotStartDatabaseEngineRemedy", "Wenn Sie mit einer bereits gestarteten Datenbank verbunden sind, achten Sie auf die richtige Schreibweise des \"Datenbanknamens\" im gleichnamigen Feld. Wenn Sie eine neue Datenbank starten, pr\u00fcfen Sie das Feld \"Datenbankdatei\", um sicherzustellen, dass der Dateiname und der Pfad richtig sind."},
        {"CouldNotStartDatabaseRemedy", "Entweder konnte der Server die angegebene Datei nicht finden oder sie ist keine Datenbankdatei, besch\u00e4digt, bzw. in einem \u00e4lteren Format. Dateipfade m\u00fcssen auf dem Computer g\u00fcltig sein, auf dem der Server l\u00e4uft."},
        {"RequestStartStopDenied", "Sie haben keine Berechtigung, eine Datenbank auf dem Server zu starten oder zu stoppen. Die Berechtigung wird in der Befehlszeile erteilt. Wenn die Datenbank bereits l\u00e4uft, haben Sie vielleicht den Namen nicht richtig geschrieben."},
        {"You must give a user name.", "Sie m\u00fcssen einen Benutzernamen eingeben."},
        {"Connection refused.", "Verbindung abgelehnt."},
        {"IntegrateLoginsNotAllowedRemedy", "Die angegebene Datenquelle ist so konfiguriert, dass sie Ihre Windows-Benutzer-ID f\u00fcr die Verbindung mit der Datenbank benutzt. Dies wird nicht unterst\u00fctzt. W\u00e4hlen Sie eine Datenquelle, die keine integrierten Logins verwendet und versuchen Sie es nochmals."},
        {"UnknownODBCDataSource", "Der ODBC-Treibermanager konnte die Datenquelle nicht finden."},
        {"UnknownODBCDataSourceRemedy", "Achten Sie darauf, dass der Datenquellenname (oder der Name der Datenquellendatei) richtig geschrieben sind."},

        {"DamagedInstall", "Dieser Fehler kann auftreten, wenn Ihre Datenbanksoftware nicht richtig installiert wurde oder besch\u00e4digt ist."},
        {"\tError code={0}", "\tSQLCODE={0}"},
        {"\tSQL state={0}", "\tSQLSTATE={0}"},
        {"\tUser={0}", "\tBenutzer={0}"},
        {"\tPassword={0}", "\tKennwort={0}"},
        {"\t{0}={1}", "\t{0}={1}"},
        {"Connection parameters:", "Verbindungsparameter:"},
        {"Invalid user ID or password.", "Benutzer-ID oder Kennwort ung\u00fcltig."},
        {"Help could not be displayed.", "Online-Hilfe ist nicht installiert."},
        {"ErrMustGiveDSNOrFDSN","Sie m\u00fcssen einen Datenquellennamen oder eine " +
                "Dateidatenquelle angeben, wenn Sie den JDBC-Treiber verwenden."},
        {"The ODBC data source file could not be found.","Die ODBC-Datenquellendatei konnte nicht gefunden werden."},
        {"CouldNotOpenODBCAdmin","ODBC-Datenquellen-Administrator konnte nicht ge\u00f6ffnet werden.\n{0}"},
        {"CouldNotLoadDBLIB","Fehler! Die DBLIB-Bibliothek konnte nicht geladen werden.\n\nDies kann vorkommen, wenn die Installation von SQL Anywhere besch\u00e4digt wurde. Sie k\u00f6nnen nicht nach Datenbankservern suchen."},
        {"CouldNotTestConnection","Fehler! Die Verbindung konnte nicht getestet werden.\n{0}"},
        {"CouldNotCopyConnectionString","Fehler! Die Verbindungszeichenfolge konnte nicht in die Zwischenablage kopiert werden."},
        {"NoNetworkOptionsGiven","Fehler! Es wurden keine Netzwerkoptionen angegeben. Es muss mindestens ein " +
            "Netzwerkprotokoll auf der Registerkarte \"Netzwerk\" ausgew\u00e4hlt werden."},
        {"ERR_BAD_CHARS_PRESENT",
            "Die bereitgestellten Verbindungsinformationen enthalten Zeichen, die in " +
            "Ihrem Standardzeichensatz nicht dargestellt werden k\u00f6nnen. Dies k\u00f6nnte " +
            "das Herstellen einer Verbindung verhindern.\n\n" +
            "M\u00f6chten Sie zur\u00fcckgehen, um das Problem zu beheben?"},
        {"ERR_ASSISTANT_NOT_DONE", "Der Verbindungsassistent ist noch nicht fertig. Fortfahren?"},
        {"ERR_YOUR_PASSWORD_EXPIRED", "Ihr Kennwort ist abgelaufen. Geben Sie ein neues Kennwort ein."},
        {"ERR_PROPERTY_VALUE_OUT_OF_RANGE", "Der Wert muss zwischen {0} und {1} liegen."},
        {"ERR_SA_ODBC_DRIVER_NOT_INSTALLED", "Der SQL Anywhere ODBC-Treiber ist nicht richtig installiert."},
        {"ERR_IANYWHERE_JDBC_ODBC_DRIVER_NOT_INSTALLED", "Der iAnywhere JDBC-ODBC-Treiber ist nicht richtig installiert."},
        {"ERR_SA_ODBC_DRIVER_NO_LOADED", "Der SQL Anywhere ODBC-Treiber ist installiert, konnte aber nicht geladen werden."},
        {"ERR_REINSTALL_THE_DRIVER", "Installieren Sie den Treiber neu."},

        // network settings
        {"Network", "Netzwerk"},
        {"NETWORK_TCP", "TCP/&IP"},
        {"NETWORK_SECURITY", "&Paketverschl\u00fcsselung:"},
        {"TCP_TITLE", "TCP-Eigenschaften"},
        {"NETWORK_TCPIP_PROTOCOL_OPTIONS", "&TCP/IP-Protokolloptionen:"},
        {"NETWORK_PING_TITLE", "Host pingen"},
        {"NETWORK_RECENT_BUTTON", "&Zuletzt"},
        {"NETWORK_NOTHING_TO_PING", "Geben Sie vor einem Ping-Versuch einen Hostnamen an."},
        {"NETWORK_PING_ADDRESS_MSG", "Ping von {0} wird versucht"},
        {"NETWORK_PING_SUCCESS_MSG", "Ping von {0} erfolgreich"},
        {"NETWORK_PING_FAILURE_MSG", "Ping von {0} nicht m\u00f6glich."},
        {"NETWORK_PING_UNKNOWN_HOST", "Dieser Host ist unbekannt."},
        {"NETWORK_PING_HOST_DID_NOT_RESPOND",
            "Dieser Host ist bekannt, hat aber auf einen Ping nicht reagiert."},

        // Connection assistant
        {"CA_DIALOG_TITLE", "  Verbindungsassistent"},
        {"CA_BUTTON_TOOLTIP", "Verbindungsassistenten ein-/ausblenden"},
        {"CA_WELCOME_MSG",
            "<div class=heading>Willkommen!</div><hr>" +
            "Dieser Assistent hilft Ihnen dabei, eine Verbindung mit einer " +
            "Datenbank herzustellen, indem Sie den Namen einer Datenbankdatei oder " +
            "eines Datenbankservers angeben." +
            "<p>Wenn Sie eine Verbindung mit einer ODBC-Datenquelle herstellen " +
            "wollen, schlie\u00dfen Sie den Verbindungsassistenten und verwenden die " +
            "ODBC-Datenquellen-Felder.</p>" +
            "<p>Klicken Sie zum Starten auf die Schaltfl\u00e4che <b>Weiter</b>.</p>"},
        {"CA_DB_RUNNING_QUESTION",
            "<div class=heading>L\u00e4uft die Datenbank bereits?" +
            "</div><hr>"},
        {"CA_LOCAL_REMOTE_QUESTION",
            "<div class=heading>Wo befindet sich der Datenbankserver?" +
            "</div><hr>"},
        {"CA_CONN_LOCAL_TEXT", "Auf &meinem Computer"},
        {"CA_CONN_REMOTE_TEXT", "Auf einem &anderen Computer"},
        {"CA_CONN_METHOD_MSG_WIN",
            "<div class=heading>Identifikation</div>" +
            "<hr>Wenn Sie eine Verbindung mit Hilfe einer Benutzer-ID und eines " +
            "Kennworts herstellen, geben Sie Ihre Benutzer-ID und Ihr Kennwort " +
            "in die Felder links ein. Beachten Sie, dass die Kennw\u00f6rter " +
            "zwischen Gro\u00df- und Kleinschreibung unterscheiden." +
            "<p>Wenn Sie Ihre Windows-Benutzer-ID und Ihr Windows-Kennwort f\u00fcr " +
            "die Verbindung verwenden, klicken Sie auf <b>Integriertes Login " +
            "verwenden</b>. Zum Verwenden eines integrierten Logins m\u00fcssen " +
            "Sie integrierte Loginberechtigungen f\u00fcr die Datenbank besitzen, " +
            "und der Datenbankserver muss so eingerichtet sein, dass er " +
            "integrierte Logins akzeptiert.</p>"},
        {"CA_CONN_METHOD_MSG_OTHER",
            "<div class=heading>Identifikation</div>" +
            "<hr>Geben Sie Ihre Benutzer-ID und Ihr Kennwort in die Felder links " +
            "ein. Beachten Sie, dass Kennw\u00f6rter zwischen Gro\u00df- und " +
            "Kleinschreibung unterscheiden."},
        {"CA_DB_CONN_LOCAL_MSG",
            "<div class=heading>Datenbankname</div>" +
            "<hr>Geben Sie Informationen \u00fcber den Datenbankserver ein." +
            "<dl>" +
            "  <dt>Servername</dt>" +
            "  <dd><p>Geben Sie den Namen des Datenbankservers ein. " +
            "\t Lassen Sie das Feld leer, wenn Sie eine Verbindung mit dem " +
            "Standardserver herstellen wollen.</p>" +
            "\t <p>Sie k\u00f6nnen einen der zuletzt verwendeten  Servernamen aus der " +
            "\t Dropdown-Liste ausw\u00e4hlen oder auf <b>Suchen</b> klicken, um einen " +
            "\t Server zu suchen.</p></dd>" +
            "  <dt>Datenbankname</dt>" +
            "  <dd><p>Geben Sie den Namen der Datenbank an, mit der Sie eine Verbindung " +
            "herstellen wollen. " +
            "\t Sie k\u00f6nnen das Feld leer lassen, wenn auf dem Server nur eine " +
            "Datenbank ausgef\u00fchrt wird.</p>" +
            "\t <p>Sie k\u00f6nnen auch einen der zuletzt verwendeten Datenbanknamen " +
            "\t aus der Dropdown-Liste ausw\u00e4hlen.</p></dd>" +
            "</dl>"},
        {"CA_DB_CONN_REMOTE_MSG",
            "<div class=heading>Datenbankname</div>" +
            "<hr>Geben Sie Informationen \u00fcber den Datenbankserver ein:" +

            "<dl>" +
            "  <dt>Servername</dt>" +
            "  <dd><p>Geben Sie den Namen des Datenbankservers ein.</p>" +
            "\t <p>Sie k\u00f6nnen einen der zuletzt verwendeten Servernamen aus der " +
            "\t Dropdown-Liste ausw\u00e4hlen oder auf <b>Suchen</b> klicken, um einen " +
            "\t Server zu suchen.</p></dd>" +
            "\t <dt>Datenbankname</dt>" +
            "  <dd><p>Geben Sie den Namen der Datenbank ein, mit der Sie eine Verbindung " +
            "herstellen wollen. Sie k\u00f6nnen das Feld leer lassen, wenn auf dem " +
            "Server nur eine Datenbank ausgef\u00fchrt wird.</p>" +
            "\t <p>Sie k\u00f6nnen auch einen der zuletzt verwendeten Datenbanknamen " +
            "\t aus der Dropdown-Liste ausw\u00e4hlen.</p></dd>" +
            "</dl>"},
        {"CA_DB_CONN_AUTO_MSG",
            "<div class=heading>Datenbankdatei und -name</div>" +
            "<hr>Geben Sie Informationen \u00fcber die Datenbank ein, die gestartet " +
            "werden soll." +
            "<dl>" +
            "<dt>Datenbankdatei</dt>" +
            "<dd><p>Geben Sie den vollst\u00e4ndigen Pfadnamen der Datenbankdatei ein. " +
            "Die Datenbankdatei muss sich auf diesem Computer befinden. Beispiel: " +
            "<pre>C:\\Samples\\demo.db</pre></p></dd>" +
            "<dt>Datenbankname</dt>" +
            "<dd><p>Geben Sie den Namen der Datenbank ein, mit der Sie eine " +
            "Verbindung herstellen. Wenn Sie dieses Feld leer lassen, " +
            "wird der Datenbankdateiname ohne Erweiterung verwendet." +
            "</p></dd>" +
            "<dt>Servername</dt>" +
            "<dd><p>Geben Sie den Namen des Datenbankservers ein. Wenn Sie dieses Feld " +
            "leer lassen, wird der Datenbankname verwendet." +
            "</p></dd>" +
            "</dl>"},
        {"CA_TCP_INFO_LOCAL_MSG",
            "<div class=heading>Netzwerkinformationen</div>" +
            "<hr>F\u00fcr eine Verbindung mit dem Server sind Informationen \u00fcber " +
            "das Netzwerk erforderlich." +
            "<p>Geben Sie im Feld <b>Port</b> die vom Datenbankserver verwendete " +
            "TCP/IP-Portnummer ein. Sie k\u00f6nnen dieses Feld leer lassen, wenn " +
            "der Server den Standardport 2638 verwendet.</p>" +
            "<p>Sie erhalten diese Informationen von Ihrem Datenbankadministrator.</p>"},
        {"CA_TCP_INFO_REMOTE_MSG",
            "<div class=heading>Netzwerkinformationen</div>" +
            "<hr>F\u00fcr eine Verbindung mit dem Server sind Informationen \u00fcber " +
            "das Netzwerk erforderlich." +
            "<p>Geben Sie im Feld <b>Host</b> die TCP/IP-Adresse (Hostname, durch " +
            "Punkte getrennte IP-Adresse oder IPv6-Adresse) " +
            "\ttdes Computers ein, auf dem der Server l\u00e4uft.</p>"+
            "<p>Geben Sie im Feld <b>Port</b> die vom Datenbankserver verwendete " +
            "TCP/IP-Portnummer ein. Sie k\u00f6nnen dieses Feld leer lassen, wenn " +
            "der Server den Standardport 2638 verwendet.</p>" +
            "<p>Wenn eine Firewall zwischen diesem Computer und dem Datenbankserver " +
            "nur bestimmte Clientports f\u00fcr Verbindungen zul\u00e4sst, geben Sie " +
            "<b>CPORT=</b> gefolgt von dem Bereich der Clientports im Feld " +
            "<b>Andere</b> an.  Die meisten Konfigurationen erfordern " +
            "dies nicht. Wenn Clientports erforderlich sind, k\u00f6nnen " +
            "Portnummern durch Kommas getrennt sein und Bereiche mit " +
            "einem Bindestrich angegeben werden. Beispiel: " +
            "<pre>CPORT=5040,5050-5060</pre></p>" +
            "<p>Sie erhalten diese Informationen von Ihrem Datenbankadministrator.</p>"},
        {"CA_ENC_INFO_NEEDED_MSG",
            "<div class=heading>Verschl\u00fcsselungsinformationen</div>" +
            "<hr>Der Server wurde gefunden, doch er ben\u00f6tigt eine stark verschl\u00fcsselte Verbindung." +
            "<p>W\u00e4hlen Sie im Kombinationsfeld <b>Sicherheit</b> den vom Server unterst\u00fctzten Verschl\u00fcsselungstyp f\u00fcr " +
            "die Kommunikation.</p>" +
            "<p>Geben Sie in der Tabelle unter dem Feld beliebige Zertifikatsoptionen ein.</p>" +
            "<p>Stellen Sie sicher, dass im Feld <b>Servername</b> auf der Registerkarte " +
            "<b>Datenbank</b> ein richtiger Servername eingegeben wurde.</p>" +
            "<p>Sie erhalten diese Informationen von Ihrem Datenbankadministrator.</p>"},
        {"CA_DB_FILE_NEEDED_LOCAL_MSG",
            "<div class=heading>Datenbank wurde nicht gefunden</div>" +
            "<hr>Der Server wurde gefunden, doch die angegebene Datenbank lief nicht." +
            "<p>Der angegebene Datenbankname war <b>&quot;{0}&quot;</b>. Wenn " +
            "dieser Name falsch ist, \u00e4ndern Sie ihn.</p>" +
            "<p>Wenn der Server die Datenbank f\u00fcr diese " +
            "Verbindung starten soll, geben Sie in Feld <b>Datenbankdatei</b> " +
            "den Namen der Datenbankdatei ein. Beachten Sie, dass sich " +
            "die Datei auf diesem Computer befinden muss.</p>"},
        {"CA_DB_FILE_NEEDED_REMOTE_MSG",
            "<div class=heading>Datenbank wurde nicht gefunden</div>" +
            "<hr>Der Server wurde gefunden, doch die angegebene Datenbank lief nicht." +
            "<p>Der angegebene Datenbankname war <b>&quot;{0}&quot;</b>. Wenn " +
            "dieser Name falsch ist, \u00e4ndern Sie ihn.</p>" +
            "<p>Wenn der Server die Datenbank f\u00fcr diese " +
            "Verbindung starten soll, geben Sie in Feld <b>Datenbankdatei</b> " +
            "den Namen der Datenbankdatei ein. Beachten Sie, dass sich die " +
            "Datei auf dem Computer befinden muss, auf dem der Server l\u00e4uft. " +
            "Sie muss den gesamten Pfad- und Dateinamen enthalten, so wie bei der " +
            "Angabe des Namens auf diesem Computer.</p>"},
        {"CA_CONN_SUCCESSFUL_MSG_BEGIN",
            "<div class=heading>Fertig!</div>" +
            "<hr>Sie haben nun gen\u00fcgend Informationen zum Herstellen einer " +
            "Verbindung mit der folgenden Datenbank eingegeben:<br>"},
        {"CA_CONN_SUCCESSFUL_MSG_DATABASE", "Datenbankname:"},
        {"CA_CONN_SUCCESSFUL_MSG_SERVER", "Server:"},
        {"CA_CONN_SUCCESSFUL_MSG_PRODUCT", "Produktversion:"},
        {"CA_CONN_SUCCESSFUL_MSG_HOST", "Host:"},
        {"CA_CONN_SUCCESSFUL_MSG_END_WIN",
            "Klicken Sie zum \u00d6ffnen einer Verbindung mit dieser Datenbank " +
            "auf die Schaltfl\u00e4che <b>OK</b>." +
            "<br><br>Wenn Sie die generierte Verbindungszeichenfolge kopieren " +
            "wollen, verwenden Sie unter <b>Extras</b> die Option <b>Verbindungszeichenfolge " +
            "in Zwischenablage kopieren</b>. Wenn Sie die Verbindungszeichenfolge als ODBC-Datenquelle " +
            "speichern wollen, verwenden Sie die Option <b>Als ODBC-Datenquelle speichern</b> (beide " +
            "Optionen k\u00f6nnen \u00fcber die Schaltfl\u00e4che <b>Extras</b> aufgerufen werden)."},
        {"CA_CONN_SUCCESSFUL_MSG_END_OTHER",
            "Klicken Sie zum \u00d6ffnen einer Verbindung mit dieser Datenbank " +
            "auf die Schaltfl\u00e4che <b>OK</b>." +
            "<br><br>Tipp: Wenn Sie die von diesem Assistenten generierte " +
            "Verbindungszeichenfolge kopieren wollen, klicken Sie auf " +
            "<b>Extras</b> und dann auf <b>Verbindungszeichenfolge " +
            "in Zwischenablage kopieren</b>."},
        {"CA_ERR_UNKNOWN_HEADER",
            "<div class=heading>Verbindung mit Server nicht m\u00f6glich</div>" +
            "<hr>Es konnte keine Verbindung zur Datenbank ge\u00f6ffnet werden, da " +
            "der folgende Fehler aufgetreten ist:<br><br>{0}<br><br>"},
        {"CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION",
            "<div class=heading>Verbindung mit Server nicht m\u00f6glich</div>" +
            "<hr>Es konnte keine Verbindung zur Datenbank ge\u00f6ffnet werden."},
        {"CA_ERR_UNKNOWN_LOCAL_MSG",
            "Pr\u00fcfen Sie Folgendes, und versuchen Sie es erneut:" +
            "<ul>" +
            "\t\t<li>Stellen Sie sicher, dass der Servername und die Portnummer(n) " +
            "\t\tf\u00fcr den Datenbankserver richtig sind.</li><br>" +
            "\t\t<li>Stellen Sie sicher, dass der Datenbankserver, " +
            "\t\tmit dem die Verbindung hergestellt werden soll, derzeit l\u00e4uft.</li>" +
            "</ul>"+
            "Wenn Sie Unterst\u00fctzung ben\u00f6tigen, wenden Sie sich an Ihren " +
            "Datenbankadministrator."},
        {"CA_ERR_UNKNOWN_REMOTE_MSG",
            "Pr\u00fcfen Sie Folgendes, und versuchen Sie es erneut:" +
            "<ul>" +
            "\t\t<li>Stellen Sie sicher, dass der Servername, die TCP/IP-Adresse " +
            "\t\tund die Portnummer(n) f\u00fcr den Datenbankserver " +
            "\t\trichtig sind.</li><br>" +
            "\t\t<li>Stellen Sie sicher, dass der Datenbankserver, mit dem Sie " +
            "\t\teine Verbindung herstellen wollen, derzeit l\u00e4uft.</li><br>" +
            "\t\t<li>Wenn der Datenbankserver auf einem anderen " +
            "\t\tComputer l\u00e4uft, muss der Netzwerkserver " +
            "\t\t(dbsrv11) verwendet werden, und nicht Personal Server " +
            "\t\t(dbeng11).  Wenn Personal Server aktuell verwendet " +
            "\t\twird, \u00fcberpr\u00fcfen Sie, ob Sie \u00fcber die Lizenz " +
            "\t\tzur Verwendung des Netzwerkservers verf\u00fcgen.</li><br>" +
            "\t\t<li>Stellen Sie sicher, dass die TCP/IP-Verbindung " +
            "\t\terfolgreich auf dem Datenbankserver gestartet wurde, dass " +
            "\t\tder Parameter LocalOnly nicht verwendet wird und dass der SQL " +
            "\t\tAnywhere-Server TCP/IP-Verbindungen " +
            "\t\takzeptiert.</li><br>" +
            "\t\t<li>Stellen Sie sicher, dass keine Probleme mit der Netzwerkverbindung oder dem Setup des SQL " +
            "\t\tAnywhere-Servers vorliegen und dass " +
            "\t\tkeine Firewall die Verwendung des TCP/IP-Ports " +
            "\t\tdurch den Datenbankserver blockiert.</li>" +
            "</ul>"+
            "Wenn Sie Unterst\u00fctzung ben\u00f6tigen, wenden Sie sich an Ihren " +
            "Datenbankadministrator."},
        {"CA_ERR_UNKNOWN_MSG",
            "Pr\u00fcfen Sie Folgendes, und versuchen Sie es erneut:" +
            "<ul>" +
            "\t\t<li>Stellen Sie sicher, dass die angegebene Benutzer-ID und das Kennwort " +
            "\t\trichtig sind.</li><br>" +
            "\t\t<li>Stellen Sie sicher, dass die richtige Datenbankdatei " +
            "\t\tangegeben wurde und die Datei sich auf diesem Computer befindet.</li>" +
            "</ul>"+
            "Wenn Sie Unterst\u00fctzung ben\u00f6tigen, wenden Sie sich an Ihren " +
            "Datenbankadministrator."},

        {"CA_INFO_ENTER_SERVER",
            "Datenbankserver konnte nicht gefunden werden. Geben Sie einen " +
            "Servernamen ein, und versuchen Sie es erneut."},
        {"CA_INFO_NO_HOST_FOUND",
            "Der angegebene Hostname konnte nicht aufgel\u00f6st werden. Stellen Sie " +
            "sicher, dass der Hostname richtig ist, oder versuchen Sie es mit der " +
            "nummerischen IP-Adresse."},
        {"CA_INFO_SERVER_NAME_WRONG",
            "Auf dem angegebenen Host l\u00e4uft ein Datenbankserver, doch der " +
            "Servername stimmt nicht mit dem angegebenen Servernamen \u00fcberein. " +
            "Stellen Sie sicher, dass der angegebene Servername richtig ist."},
        {"CA_INFO_SQLCONNECT_SET",
            "Die Umgebungsvariable SQLCONNECT ist festgelegt und bewirkt, dass " +
            "diese Verbindung fehlschl\u00e4gt. Entfernen Sie die Einstellung von " +
            "SQLCONNECT, oder f\u00fcgen Sie der Verbindungszeichenfolge weitere " +
            "Parameter hinzu, um die SQLCONNECT-Parameter aufzuheben."},
        {"CA_INFO_ENC_INCORRECT",
            "Die eingegebenen Zertifikatinformationen sind falsch. Stellen " +
            "Sie sicher, dass alle Verschl\u00fcsselungsinformationen richtig sind, " +
            "und versuchen Sie es erneut."},
        {"CA_CONN_WIN_REQ_INFO_NEEDED",
            "Geben Sie eine Benutzer-ID und ein Kennwort ein, oder w\u00e4hlen " +
            "Sie \"Integriertes Login verwenden\", bevor Sie fortfahren."},
        {"CA_CONN_OTHER_REQ_INFO_NEEDED",
            "Geben Sie eine Benutzer-ID und ein Kennwort ein, bevor Sie fortfahren."},
        {"CA_DB_REMOTE_REQ_INFO_NEEDED",
            "Geben Sie einen Servernamen ein, bevor Sie fortfahren."},
        {"CA_DB_AUTO_REQ_INFO_NEEDED",
            "Geben Sie einen Datenbankdateinamen ein, bevor Sie fortfahren."},
        {"CA_TCP_REMOTE_REQ_INFO_NEEDED",
            "Geben Sie einen Hostnamen ein, bevor Sie fortfahren."},
        {"CA_ENC_REQ_INFO_NEEDED",
            "W\u00e4hlen Sie einen Verschl\u00fcsselungstyp aus, und geben Sie alle " +
            "erforderlichen Optionen an, bevor Sie fortfahren."},
        {"CA_DB_FILE_CORRUPT_MSG",
            "Die angegebene Datenbankdatei scheint besch\u00e4digt zu sein. " +
            "W\u00e4hlen Sie eine andere Datenbankdatei aus."},
        {"CA_DB_FILE_NOT_EXIST",
            "Die angegebene Datenbankdatei ist nicht vorhanden. W\u00e4hlen Sie " +
            "eine andere Datenbankdatei aus."},
        {"CA_CONN_ERR_DETAILS_MSG",
            "Es konnte keine Verbindung mit der Datenbank hergestellt werden. " +
            "Pr\u00fcfen Sie den folgenden Fehler. Wenn Sie Unterst\u00fctzung " +
            "ben\u00f6tigen, wenden Sie sich an Ihren Datenbankadministrator:"},
        {"CA_INVALID_UID_PWD_MSG",
            "<div class=heading>Benutzer-ID oder Kennwort ung\u00fcltig</div>" +
            "<hr>Die angegebene Benutzer-ID und/oder das angegebene " +
            "Kennwort sind ung\u00fcltig. Stellen Sie sicher, dass die Benutzer-ID " +
            "und das Kennwort richtig sind, bevor Sie fortfahren."},
        {"CA_AUTO_START_ENC_DB_MSG",
            "Die Datenbank, die gestartet werden soll, ben\u00f6tigt einen " +
            "Chiffrierschl\u00fcssel. Geben Sie den Chiffrierschl\u00fcssel ein, bevor " +
            "Sie fortfahren."},
        {"CA_AUTO_START_WRONG_VER_MSG",
            "Die angegebene Datenbankdatei wurde mit einer anderen Version der Software " +
            "erstellt und kann von dieser Version nicht gelesen werden. Geben Sie einen " +
            "anderen Datenbankdateinamen ein, bevor Sie fortfahren."},
    };

    /**
     * Overrides the superclass accessor, so any code written against LogonResourcesBase reaches
     * this German table when it holds an instance of this class.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy. Only the reference is final, so a
        // change any caller makes to a row or element is seen by every later call and every other
        // instance.
        return _contents;
    }
}
