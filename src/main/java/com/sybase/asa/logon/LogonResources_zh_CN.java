/*
 * Holds the text for a database logon user interface as a fixed table of key and value pairs and
 * returns that table through getContents. The keys cover dialog labels, tooltips, connection
 * parameter descriptions, ODBC data source dialogs, proxy port editing, error messages and the
 * HTML pages of a connection assistant. The table is built once, when the class is initialized,
 * and there is no other state. Most values are written as Unicode escape sequences. Several values
 * are HTML fragments joined from literals, and one value is chosen by reading an environment
 * variable.
 */
package com.sybase.asa.logon;

/**
 * Adds nothing to LogonResourcesBase except the table and the override that returns it, so
 * changing a message means editing its row. A lookup must use the exact key text. Note that
 * "CE_PROXY_PORTS_TITLE " and "CE_PROXY_EXPLANATION " end with a space, and the error-detail keys
 * such as "\tUser={0}" begin with a tab character. The key Name appears in two rows that have
 * identical values. If one of those rows is edited, edit the other as well so that both still
 * agree.
 */
public class LogonResources_zh_CN extends LogonResourcesBase {

    /**
     * Every row holds exactly two elements: a String key and then a String value. Joined literals
     * such as the CA_ HTML pages are compile-time constants, so no concatenation happens at run
     * time. The NODE value is picked once, during static initialization. If the environment
     * variable dbcloud_admin_tools is exactly "1", the row gets the cloud text. If it is unset,
     * getenv returns null, "1".equals(null) is false, and the row gets the load-balancing text;
     * any other setting, such as "true", gives the same result. Values containing {0} or {1} use
     * java.text.MessageFormat placeholder syntax, and each $NON-NLS-n marker excludes the nth
     * literal on its line from Eclipse's string externalization checks.
     */
    static final Object[][] _contents = {
            { "ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SYBASE_IQ", "Sybase IQ" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SHOW_ADVANCED_BTTN", "\u9ad8\u7ea7(&V) >>" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "HIDE_ADVANCED_BTTN", "\u9ad8\u7ea7(&V) <<" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Tools", "\u5de5\u5177(&T)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "OK", "\u786e\u5b9a" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Cancel", "\u53d6\u6d88" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Yes", "\u662f(&Y)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "No", "\u5426(&N)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Help", "\u5e2e\u52a9" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Connect", "\u8fde\u63a5" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Back", "\u4e0a\u4e00\u6b65(&M)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Next", "\u4e0b\u4e00\u6b65(&X)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "&Browse...", "\u6d4f\u89c8(&B)..." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Browse Files", "\u6d4f\u89c8\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CHANGE_DATABASE_TYPE", "\u66f4\u6539\u6570\u636e\u5e93\u7c7b\u578b" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CONNECT_TO_DATABASE_TYPE", "\u8fde\u63a5\u5230 {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SHOW_ADVANCED_OPTIONS_TOOLTIP", "\u663e\u793a\u9ad8\u7ea7\u9009\u9879" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "HIDE_ADVANCED_OPTIONS_TOOLTIP", "\u9690\u85cf\u9ad8\u7ea7\u9009\u9879" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CONNECT_BTTN", "\u8fde\u63a5" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CONNECT_TO_SQL_ANYWHERE", "\u8fde\u63a5\u5230 SQL Anywhere \u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Identification", "\u6807\u8bc6" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "The following values are used to identify yourself to the database", //$NON-NLS-1$
                    "\u4ee5\u4e0b\u503c\u7528\u4e8e\u5411\u6570\u636e\u5e93\u6807\u8bc6\u60a8\u81ea\u5df1" }, //$NON-NLS-1$
            { "SupplyUIDAndPWD", "\u63d0\u4f9b\u7528\u6237 ID \u548c\u53e3\u4ee4(&S)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "User:", "\u7528\u6237 ID(&U):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Password:", "\u53e3\u4ee4(&P):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "UseIntegratedLogin", "\u4f7f\u7528\u96c6\u6210\u767b\u5f55(&I)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_LABEL", "\u64cd\u4f5c(&C):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_CONNECT_VIA_ODBC_DSN", "\u4f7f\u7528 ODBC \u6570\u636e\u6e90\u8fde\u63a5" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_CONNECT_LOCAL", "\u8fde\u63a5\u5230\u6b64\u8ba1\u7b97\u673a\u4e0a\u7684\u6b63\u5728\u8fd0\u884c\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_CONNECT_REMOTE", "\u8fde\u63a5\u5230\u53e6\u4e00\u53f0\u8ba1\u7b97\u673a\u4e0a\u7684\u6b63\u5728\u8fd0\u884c\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_CONNECT_CLOUD", "\u8fde\u63a5\u5230\u4e91\u4e2d\u6b63\u5728\u8fd0\u884c\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_START_LOCAL", "\u542f\u52a8\u5e76\u4e14\u8fde\u63a5\u5230\u6b64\u8ba1\u7b97\u673a\u4e0a\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_START_REMOTE", "\u542f\u52a8\u5e76\u4e14\u8fde\u63a5\u5230\u53e6\u4e00\u53f0\u8ba1\u7b97\u673a\u4e0a\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ACTION_CONNECT_VIA_STRING", "\u4f7f\u7528\u8fde\u63a5\u5b57\u7b26\u4e32\u8fdb\u884c\u8fde\u63a5" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "You can use default connection values stored in a profile.", //$NON-NLS-1$
                    "\u60a8\u53ef\u4ee5\u4f7f\u7528\u914d\u7f6e\u6587\u4ef6\u4e2d\u5b58\u50a8\u7684\u7f3a\u7701\u8fde\u63a5\u503c" }, //$NON-NLS-1$
            { "ODBC Data Source Name", "ODBC \u6570\u636e\u6e90\u540d(&D)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "FDSN_PROFILE", "ODBC \u6570\u636e\u6e90\u6587\u4ef6(&O)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ODBCAdminToolTip", "\u6253\u5f00 ODBC \u6570\u636e\u6e90\u7ba1\u7406\u5668" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "AUTHENTICATION_LABEL", "\u9a8c\u8bc1(&A):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "DATABASE_AUTHENTICATION", "\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "WINDOWS_AUTHENTICATION", "Windows \u96c6\u6210\u767b\u5f55" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PING_BTTN", "\u5f3a\u5236\u56de\u5e94(&G)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "HOST_LABEL", "\u4e3b\u673a(&H):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PORT_LABEL", "\u7aef\u53e3(&O):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CLOUD_HOST_PORT_HINT", "\u4e3a\u4e91\u4e2d\u7684\u4efb\u610f\u670d\u52a1\u5668\u6307\u5b9a\u4e3b\u673a\u548c\u7aef\u53e3\u3002\u5982\u679c\u9700\u8981\uff0c\u4e91\u5c06\u91cd\u5b9a\u5411\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PARAMETERS_LABEL", "\u53c2\u6570(&R):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SA_ERR_NO_HOST", "\u5e94\u5728\u8fde\u63a5\u5230\u53e6\u4e00\u53f0\u8ba1\u7b97\u673a\u4e0a\u7684\u6570\u636e\u5e93\u65f6\u6307\u5b9a\u4e3b\u673a\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS", "\u65e0\u6cd5\u540c\u65f6\u4f7f\u7528\u4e3b\u673a\u8fde\u63a5\u53c2\u6570\u548c\u9ad8\u7ea7\u7f51\u7edc\u53c2\u6570\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SA_QUESTION_HIDDEN_PARMS", "\u60a8\u8f93\u5165\u4e86\u5df2\u9690\u85cf\u7684\u9ad8\u7ea7\u8fde\u63a5\u53c2\u6570\u3002\u662f\u5426\u8981\u5728\u8fde\u63a5\u65f6\u4f7f\u7528\uff1f" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SA_ERR_NEED_HOST_FOR_CLOUD", "\u5fc5\u987b\u63d0\u4f9b\u4e91\u4e2d\u67d0\u4e2a\u4e3b\u673a\u7684\u540d\u79f0\u3002\n\u53ef\u4ee5\u6307\u5b9a\u4e91\u4e2d\u7684\u4efb\u610f\u4e3b\u673a\uff0c\u5373\u4f7f\u8981\u8fde\u63a5\u5230\u7684\u6570\u636e\u5e93\u4e0d\u5728\u8be5\u4e3b\u673a\u4e0a\u8fd0\u884c\u4e5f\u53ef\u4ee5\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD", "\u8fde\u63a5\u5230\u5728\u4e91\u4e2d\u8fd0\u884c\u7684\u6570\u636e\u5e93\u65f6\uff0c\u5fc5\u987b\u63d0\u4f9b\u6570\u636e\u5e93\u540d\u79f0\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE", "\u5982\u679c\u8fde\u63a5\u5230\u4e91\u6570\u636e\u5e93\u65f6\u4e5f\u6307\u5b9a\u670d\u52a1\u5668\u540d\u79f0\uff0c\u5219\u5fc5\u987b\u5c06\u8282\u70b9\u7c7b\u578b\u8bbe\u7f6e\u4e3a DIRECT\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD", "\u8fde\u63a5\u5230\u4e91\u4e2d\u7684\u6570\u636e\u5e93\u65f6\uff0c\u4e0d\u5141\u8bb8\u4f7f\u7528 \"{0}\" \u8fde\u63a5\u53c2\u6570\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Database", "\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "The following information identifies the database server", //$NON-NLS-1$
                    "\u4ee5\u4e0b\u4fe1\u606f\u53ef\u6807\u8bc6\u6570\u636e\u5e93\u670d\u52a1\u5668" }, //$NON-NLS-1$
            { "Server name:", "\u670d\u52a1\u5668\u540d(&S):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Find...", "\u67e5\u627e(&I)..." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Start line:", "\u542f\u52a8\u884c(&L):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Search network for database servers", "\u641c\u7d22\u7f51\u7edc\u4e2d\u7684\u6570\u636e\u5e93\u670d\u52a1\u5668(&E)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "The following information identifies the database", //$NON-NLS-1$
                    "\u4ee5\u4e0b\u4fe1\u606f\u53ef\u4ee5\u6807\u8bc6\u6570\u636e\u5e93" }, //$NON-NLS-1$
            { "Database name:", "\u6570\u636e\u5e93\u540d(&D):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Database file:", "\u6570\u636e\u5e93\u6587\u4ef6(&I):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Database key:", "\u52a0\u5bc6\u5bc6\u94a5(&K):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Start database automatically", "\u81ea\u52a8\u542f\u52a8\u6570\u636e\u5e93(&A)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Stop database after last disconnect", "\u6700\u540e\u4e00\u4e2a\u8fde\u63a5\u65ad\u5f00\u540e\u505c\u6b62\u6570\u636e\u5e93(&P)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ODBC Data Source File", "ODBC \u6570\u636e\u6e90\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Database File", "\u6570\u636e\u5e93\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Database Files (*.db)", "\u6570\u636e\u5e93\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "OTHER_TAB", "\u9ad8\u7ea7\u9009\u9879" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Connection name:", "\u8fde\u63a5\u540d(&C):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Enter connection parameters, one per line, in the form \"name=value\"", //$NON-NLS-1$
                    "\u8f93\u5165\u8fde\u63a5\u53c2\u6570\uff0c\u6bcf\u884c\u4e00\u4e2a\uff0c\u5f62\u5f0f\u4e3a\u201c\u540d\u79f0=\u503c\u201d(&E)" }, //$NON-NLS-1$
            { "NAME", "\u540d\u79f0" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "VALUE", "\u503c" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "APP", //$NON-NLS-1$
                    "\u7531\u5206\u53f7\u5206\u9694\u7684\u952e=\u503c\u914d\u5bf9\u7684\u5e8f\u5217\u7528\u4e8e\u5e2e\u52a9 \u7ba1\u7406\u5458\u786e\u5b9a\u7279\u5b9a\u5ba2\u6237\u7aef\u6e90 \u4e0e\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u8fde\u63a5\u3002" }, //$NON-NLS-1$
            { "CS", "\u6307\u5b9a\u8981\u5728\u6b64\u8fde\u63a5\u4e0a\u4f7f\u7528\u7684\u5b57\u7b26\u96c6\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CBSIZE", //$NON-NLS-1$
                    "\u4ee5\u5b57\u8282\u4e3a\u5355\u4f4d\u6307\u5b9a\u901a\u4fe1\u5305\u7684\u5927\u5c0f\u3002\u4f7f\u7528 k \u6765 \u6307\u5b9a\u5343\u5b57\u8282\u7684\u5355\u4f4d\u3002\u6700\u5c0f\u503c \u4e3a 500 \u4e2a\u5b57\u8282\uff0c\u6700\u5927\u503c\u4e3a 16000 \u4e2a\u5b57\u8282\u3002" }, //$NON-NLS-1$
            { "COMP", "\u4e3a\u4e00\u4e2a\u8fde\u63a5\u542f\u7528\u6216\u7981\u7528\u538b\u7f29\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "COMPTH", //$NON-NLS-1$
                    "\u8868\u793a\u8981\u538b\u7f29\u7684\u5305\u7684\u6700\u5c0f\u5927\u5c0f\uff08\u4ee5\u5b57\u8282\u4e3a\u5355\u4f4d\uff09\u3002 \u4f7f\u7528 k \u6765\u6307\u5b9a\u5343\u5b57\u8282\u7684\u5355\u4f4d\u3002\u652f\u6301\u7684\u6700\u5c0f\u503c \u4e3a 1 \u5b57\u8282\uff0c\u652f\u6301\u7684\u6700\u5927\u503c\u4e3a 32767 \u5b57\u8282\u3002\u4e0d \u5efa\u8bae\u4f7f\u7528\u5c0f\u4e8e 80 \u5b57\u8282\u7684\u503c\u3002" }, //$NON-NLS-1$
            { "CON", "\u547d\u540d\u8fde\u63a5\uff0c\u4ee5\u4fbf\u5728\u5e94\u7528\u591a\u4e2a\u8fde\u63a5\u65f6\u66f4\u6613\u4e8e\u5207\u6362\u5230\u8be5\u8fde\u63a5\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "DBS", //$NON-NLS-1$
                    "\u5728\u542f\u52a8\u6570\u636e\u5e93\u65f6\u63d0\u4f9b\u6570\u636e\u5e93\u7279\u5b9a\u7684\u9009\u9879\u3002\u60a8 \u53ea\u8981\u60f3\u4e0e\u5f53\u524d\u672a\u8fd0\u884c\u7684\u6570\u636e\u5e93\u8fde\u63a5\uff0c\u5c31\u5e94\u63d0\u4f9b \u6570\u636e\u5e93\u5f00\u5173\u3002\u5f53\u670d\u52a1\u5668\u542f\u52a8 \u6570\u636e\u5e93\u65f6\uff0c\u670d\u52a1\u5668\u4f7f\u7528\u6240\u63d0\u4f9b\u7684\u6570\u636e\u5e93\u5f00\u5173\u6765 \u786e\u5b9a\u6570\u636e\u5e93\u7684\u542f\u52a8\u9009\u9879\u3002" }, //$NON-NLS-1$
            { "DMRF", "\u542f\u7528\u6216\u7981\u7528\u7f51\u7edc\u4e0a\u7684\u591a\u884c\u8bfb\u53d6\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ENP", //$NON-NLS-1$
                    "\u5141\u8bb8\u63d0\u4f9b\u52a0\u5bc6\u5f62\u5f0f\u7684\u53e3\u4ee4\u3002 \u5982\u679c\u540c\u65f6\u6307\u5b9a\u4e86\u53e3\u4ee4 (PWD) \u8fde\u63a5\u53c2\u6570\u548c \u52a0\u5bc6\u53e3\u4ee4 (ENP) \u8fde\u63a5\u53c2\u6570\uff0c \u5219\u53e3\u4ee4 (PWD) \u4f18\u5148\u3002" }, //$NON-NLS-1$
            { "ASA_ADV_ESCAPE_DESCRIPTION", //$NON-NLS-1$
                    "\u7528\u4e8e\u6307\u5b9a\u8fd4\u56de\u8868\u6216\u5217\u7684\u5217\u8868\u65f6 ODBC \u9a71\u52a8\u7a0b\u5e8f\u751f\u6210\u7684 SQL \u8bed\u53e5\u7684 LIKE \u5b50\u53e5\u4e2d \u4f7f\u7528\u7684\u8f6c\u4e49\u5b57\u7b26\u3002" }, //$NON-NLS-1$
            { "FORCE", //$NON-NLS-1$
                    "\u65e0\u9700\u5c1d\u8bd5\u4e0e\u670d\u52a1\u5668\u8fde\u63a5\uff0c\u5373\u53ef\u542f\u52a8\u4e00\u4e2a\u670d\u52a1\u5668\u3002\u901a\u8fc7\u8bbe\u7f6e ForceStart=YES\uff0cdb_start_engine \u51fd\u6570\u5c06\u542f\u52a8\u670d\u52a1\u5668\uff0c \u5373\u4f7f\u5df2\u6709\u4e00\u4e2a\u670d\u52a1\u5668\u6b63\u5728\u8fd0\u884c\uff0c\u4e5f\u65e0\u9700\u5c1d\u8bd5 \u8fde\u63a5\u5230\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
            { "IDLE", //$NON-NLS-1$
                    "\u6307\u5b9a\u8fde\u63a5\u7684\u7a7a\u95f2\u8d85\u65f6\u5468\u671f\uff08\u5206\u949f\uff09\u3002\u6700\u5c0f\u503c\u4e3a 1 \u5206\u949f\uff0c\u652f\u6301\u7684\u6700\u5927\u503c\u4e3a 32767 \u5206\u949f\u3002\u5982\u679c\u6307\u5b9a 0\uff0c \u5219\u5173\u95ed\u8fde\u63a5\u7684\u7a7a\u95f2\u8d85\u65f6\u68c0\u67e5\u3002" }, //$NON-NLS-1$
            { "KRB", //$NON-NLS-1$
                    "\u6307\u5b9a\u5728\u4e0e\u6570\u636e\u5e93\u670d\u52a1\u5668\u8fde\u63a5\u65f6\uff0c\u662f\u5426\u4f7f\u7528 Kerberos \u9a8c\u8bc1\u3002\u6709\u6548\u503c\u4e3a YES\u3001NO\u3001SSPI \u6216\u5230 GSS API \u5e93\u6587\u4ef6\u7684\u8def\u5f84\u3002" }, //$NON-NLS-1$
            { "LANG", //$NON-NLS-1$
                    "\u6307\u5b9a\u8fde\u63a5\u7684\u8bed\u8a00\uff0c\u4f7f\u7528\u7684\u662f\u4ee3\u8868\u8bed\u8a00 \u7684\u4e24\u4e2a\u5b57\u6bcd\u7ec4\u5408\u3002\u4f8b\u5982\uff0c\u6307\u5b9a LANG=DE\uff0c\u5c06\u7f3a\u7701\u8bed\u8a00\u8bbe\u7f6e\u4e3a\u5fb7\u8bed\u3002" }, //$NON-NLS-1$
            { "LCLOSE", //$NON-NLS-1$
                    "\u5982\u679c\u5c06\u6b64\u8fde\u63a5\u53c2\u6570\u8bbe\u7f6e\u4e3a YES \u6216 AUTO\uff0c \u6e38\u6807\u76f4\u5230\u53d1\u51fa\u4e0b\u4e00\u6570\u636e\u5e93\u8bf7\u6c42\u65f6\u624d\u4f1a\u5173\u95ed\u3002 \u5982\u679c\u7f51\u7edc\u7684\u7b49\u5f85\u65f6\u95f4\u8f83\u957f\uff0c\u5219\u53ef\u4ee5\u542f\u7528\u6b64\u9009\u9879 \u4ee5\u6539\u5584\u6027\u80fd\u3002" }, //$NON-NLS-1$
            { "LTO", //$NON-NLS-1$
                    "\u5f53\u8fde\u63a5\u4e0d\u518d\u5b8c\u6574\u65f6\uff0c\u63a7\u5236\u5b83\u4eec\u7684 \u7ec8\u6b62\u3002\u6700\u5c0f\u503c\u4e3a 30 \u79d2\uff0c\u6700\u5927\u503c\u4e3a32767 \u79d2\u3002\u5982\u679c\u6307\u5b9a 0\uff0c\u5219\u5173\u95ed\u8fde\u63a5\u7684\u6d3b\u52a8\u8d85\u65f6 \u68c0\u67e5\u3002" }, //$NON-NLS-1$
            { "LOG", //$NON-NLS-1$
                    "\u5c06\u5ba2\u6237\u7aef\u9519\u8bef\u6d88\u606f\u548c\u8c03\u8bd5\u6d88\u606f\u53d1\u9001\u81f3\u6587\u4ef6\u3002 \u5982\u679c\u6587\u4ef6\u540d\u4e0d \u5305\u62ec\u8def\u5f84\uff0c\u5219\u5b83\u76f8\u5bf9\u4e8e\u5ba2\u6237\u7aef\u5e94\u7528\u7a0b\u5e8f \u7684\u5f53\u524d\u5de5\u4f5c\u76ee\u5f55\u3002" }, //$NON-NLS-1$
            { "NODE", //$NON-NLS-1$
                    "1".equals(System.getenv("dbcloud_admin_tools")) ? //$NON-NLS-1$ //$NON-NLS-2$
                            "This parameter controls the type of server you want to connect to. Use this if the database is mirrored or in a cloud. DIRECT (the default for non-cloud servers) tells the server to accept the connection without redirecting it to another server. PRIMARY (the default for cloud servers) indicates your intent to connect to the primary server. READONLY means that you will allow the connection to be redirected to any read-only server. COPY means that you will allow the connection to be redirected to the server with lightest load. MIRROR means that you want to connect to the mirror server. " //$NON-NLS-1$
                            : "This parameter indicates what type of server you want to connect to when the server is set up to do load balancing. DIRECT (the default) tells the server to accept the connection without redirecting it to another server.  PRIMARY indicates your intent to connect to the primary server. COPY means that you will allow the connection to be handled by the server with lightest load." } //$NON-NLS-1$
                                    , //$NON-NLS-1$
            { "PBUF", //$NON-NLS-1$
                    "\u6b64\u8fde\u63a5\u53c2\u6570\u63a7\u5236\u5ba2\u6237\u7aef\u4e0a\u6240\u5206\u914d\u7528\u4e8e\u5b58\u50a8\u9884\u53d6\u7684\u884c \u7684\u5185\u5b58\u3002\u7f3a\u7701\u503c\u4ee5\u5b57\u8282\u4e3a\u5355\u4f4d\uff0c \u4f46\u53ef\u5206\u522b\u4f7f\u7528 k \u6216 m \u6765\u6307\u5b9a\u5343\u5b57\u8282\u6216 \u5146\u5b57\u8282\u7684\u5355\u4f4d\u3002" }, //$NON-NLS-1$
            { "PROWS", //$NON-NLS-1$
                    "\u8bbe\u7f6e\u67e5\u8be2\u6570\u636e\u5e93\u65f6\u8981\u9884\u53d6\u7684\u6700\u5927 \u884c\u6570\u3002\u53ef\u9884\u53d6\u7684\u6700\u5c0f\u884c\u6570\u4e3a 1\uff0c\u53ef\u9884\u53d6\u7684\u6700\u5927\u884c\u6570\u4e3a 1000\u3002" }, //$NON-NLS-1$
            { "RetryConnTO", //$NON-NLS-1$
                    "\u6307\u793a\u5ba2\u6237\u7aef\u5e93\u5728\u672a\u627e\u5230\u670d\u52a1\u5668\u7684\u60c5\u51b5\u4e0b\uff0c\u4fdd\u6301\u91cd\u8bd5 \u8fde\u63a5\u5c1d\u8bd5\uff0c\u6301\u7eed\u65f6\u95f4\u4e3a\u6307\u5b9a\u7684 \u65f6\u95f4\u6bb5\uff08\u4ee5\u79d2\u4e3a\u5355\u4f4d\uff09\u3002\u96f6\u503c\u8868\u793a \u8fde\u63a5\u5c1d\u8bd5\u5e94\u4ec5\u8bd5\u4e00\u6b21\u3002" }, //$NON-NLS-1$
            { "(other)", //$NON-NLS-1$
                    "\u4efb\u4f55\u5176\u5b83\u6742\u9879\u9009\u9879\u5747\u53ef\u5728\u6b64\u6307\u5b9a\u3002\u5c5e\u6027 \u5e94\u88ab\u6307\u5b9a\u4e3a\u7531\u5206\u53f7\u5206\u9694\u7684 \u952e=\u503c\u914d\u5bf9\u7684\u5e8f\u5217\u3002" }, //$NON-NLS-1$
            { "ASA_ADV_ELEVATE_DESC", //$NON-NLS-1$
                    "\u5982\u679c\u5e0c\u671b\u81ea\u52a8\u542f\u52a8\u670d\u52a1\u5668\u5347\u7ea7\uff0c\u8bf7\u5c06\u6b64\u5c5e\u6027\u8bbe\u7f6e\u4e3a YES\u3002\u8fd9\u4ec5\u9002\u7528\u4e8e\u5728 Windows Vista \u4e0a\u542f\u52a8\u7684\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
            { "Data Source Names", "\u6570\u636e\u6e90\u540d" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Name", "\u540d\u79f0" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Driver", "\u9a71\u52a8\u7a0b\u5e8f" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ShowAllDataSources", "\u663e\u793a\u6240\u6709\u6570\u636e\u6e90(&S)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SAVE_AS_DS_TITLE", "\u53e6\u5b58\u4e3a ODBC \u6570\u636e\u6e90" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SAVE_AS_DS_SAVE_BUTTON", "\u4fdd\u5b58(&S)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_DSN", "\u8f93\u5165\u6b64\u65b0\u6570\u636e\u6e90\u7684\u540d\u79f0(&E):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_SELECT_TYPE", "\u9009\u62e9\u6570\u636e\u6e90\u7c7b\u578b:" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_USER_TYPE", "\u7528\u6237\uff08\u4ec5\u9002\u7528\u4e8e\u5f53\u524d\u7528\u6237\uff09(&U)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_SYSTEM_TYPE", "\u7cfb\u7edf\uff08\u9002\u7528\u4e8e\u6240\u6709\u7528\u6237\uff09(&Y)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_SAVE_CRED", "\u5c06\u7528\u6237 ID \u548c\u53e3\u4ee4\u4fdd\u5b58\u5728\u6570\u636e\u6e90\u4e2d(&V)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SAVE_AS_DS_SAVE_CRED_WARNING", //$NON-NLS-1$
                    "\u5c06\u7528\u6237 ID \u548c\u53e3\u4ee4\u4fdd\u5b58\u5728\u6570\u636e\u6e90\u4e2d\u53ef\u80fd\u4f1a \u6784\u6210\u4e25\u91cd\u7684\u5b89\u5168\u98ce\u9669\uff0c\u56e0\u4e3a\u7528\u6237\u5c06 \u4e0d\u5fc5\u63d0\u4f9b\u53e3\u4ee4\u5373\u53ef\u6253\u5f00\u6570\u636e\u5e93\u8fde\u63a5\u3002" }, //$NON-NLS-1$
            { "GENERATE_DS_NO_NAME_ERR", "\u9519\u8bef\u3002\u5fc5\u987b\u6307\u5b9a\u6570\u636e\u6e90\u540d\u79f0\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_DSN_EXISTS", //$NON-NLS-1$
                    "\u5177\u6709\u7ed9\u5b9a\u540d\u79f0\u7684\u6570\u636e\u6e90\u5df2\u7ecf\u5b58\u5728\u3002 \u662f\u5426\u8986\u76d6\u73b0\u6709\u6570\u636e\u6e90\uff1f" }, //$NON-NLS-1$
            { "GENERATE_DS_BAD_PARMS", "\u6240\u63d0\u4f9b\u7684\u8fde\u63a5\u53c2\u6570\u65e0\u6548\u3002\u53ef\u80fd\u65e0\u6cd5\u4f7f\u7528\u7531\u6b64\u4ea7\u751f\u7684 DSN \u6253\u5f00\u8fde\u63a5\u3002\n\n\u662f\u5426\u4ecd\u8981\u521b\u5efa DSN\uff1f" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_MAKE_32_AND_64_BIT_DSNS", "\u521b\u5efa 32 \u4f4d\u548c 64 \u4f4d\u6570\u636e\u6e90(&C)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_MAKE_32_AND_64_BIT_DSNS_EXPLANATION", "\u5982\u679c\u9700\u8981\u6570\u636e\u6e90\u5bf9 32 \u4f4d\u5e94\u7528\u7a0b\u5e8f\u53ef\u7528\uff0c\u8bf7\u9009\u62e9\u6b64\u9009\u9879\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERATE_DS_ERR_COULD_NOT_MAKE_32_64_BIT_DS", "\u7f3a\u7701\u60c5\u51b5\u4e0b\uff0c\u65b0\u6570\u636e\u6e90\u53ef\u7528\u4e8e 64 \u4f4d\u5e94\u7528\u7a0b\u5e8f\u3002\u5982\u679c\u60f3\u8981\u521b\u5efa\u53e6\u4e00\u4e2a\u53ef\u7528\u4e8e 32 \u4f4d\u5e94\u7528\u7a0b\u5e8f\u7684\u6570\u636e\u6e90\uff0c\u8bf7\u9009\u62e9\u6b64\u9009\u9879\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Find Servers", "\u67e5\u627e\u670d\u52a1\u5668" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ONLY_SHOW_LOCAL_SERVERS", "\u4ec5\u663e\u793a\u672c\u5730\u670d\u52a1\u5668(&O)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Looking for servers...", "\u6b63\u5728\u67e5\u627e\u670d\u52a1\u5668..." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Name", "\u540d\u79f0" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Address", "\u5730\u5740" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Port", "\u7aef\u53e3" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CE_PROXY_PORTS_TITLE ", "Windows Mobile \u4ee3\u7406\u7aef\u53e3" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CE_PROXY_EXPLANATION ", //$NON-NLS-1$
                    "Windows \u5c06\u53d1\u9001\u5230\u4ee5\u4e0b\u7aef\u53e3\u7684 TCP/IP \u8bf7\u6c42 \u8f6c\u53d1\u5230\u60a8\u7684 Windows Mobile \u8bbe\u5907\u3002" }, //$NON-NLS-1$
            { "CE_PROXY_NEW", "\u65b0\u5efa(&N)..." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CE_PROXY_EDIT", "\u7f16\u8f91(&E)..." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CE_PROXY_DELETE", "\u5220\u9664(&D)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NEW_PROXY_PORT_TITLE", "\u65b0\u5efa\u4ee3\u7406\u7aef\u53e3" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "EDIT_PROXY_PORT_TITLE", "\u7f16\u8f91\u4ee3\u7406\u7aef\u53e3" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "DELETE_PROXY_PORT_TITLE", "\u786e\u8ba4" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "DELETE_PROXY_PORT_TEXT", "\u786e\u5b9e\u8981\u5220\u9664\u6240\u9009\u4ee3\u7406\u7aef\u53e3\uff1f" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PROXY_PORT_COLUMN_HEADING", "\u4ee3\u7406\u7aef\u53e3" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PROXY_NAME_COLUMN_HEADING", "\u540d\u79f0" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PROXY_NAME_LABEL", "\u540d\u79f0(&N):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "PROXY_PORT_LABEL", "\u7aef\u53e3(&P):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "TestConnection", "\u6d4b\u8bd5\u8fde\u63a5(&T)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CreateCEProxyPort", "\u8bbe\u7f6e Windows Mobile \u4ee3\u7406\u7aef\u53e3(&P)..." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CopyConnectionString", "\u5c06\u8fde\u63a5\u5b57\u7b26\u4e32\u590d\u5236\u5230\u526a\u8d34\u677f(&C)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "SaveAsODBCDSN", "\u53e6\u5b58\u4e3a ODBC \u6570\u636e\u6e90(&S)..." }, //$NON-NLS-1$ //$NON-NLS-2$
            { "TestConnectionWindowTitle", "\u6d4b\u8bd5\u8fde\u63a5" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ConnectionSucceeded", "\u8fde\u63a5\u6210\u529f\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ConnectionFailed", "\u8fde\u63a5\u5931\u8d25\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ULTRALITE_DISPLAY_NAME", "UltraLite" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION", "\u6240\u6709 UltraLite \u6570\u636e\u5e93\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CONNECT_TO_UL_DATABASE", "\u8fde\u63a5\u5230 UltraLite \u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERIC_ODBC_DATABASE", "\u901a\u7528 ODBC \u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "GENERIC_DATABASE_INSTRUCTIONS", "\u9009\u62e9 ODBC \u6570\u636e\u6e90:" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CONNECT_TO_A_GENERIC_ODBC_DATABASE", "\u8fde\u63a5\u5230\u901a\u7528 ODBC \u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CONNECT_TO_IQ", "\u8fde\u63a5\u5230 IQ \u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Error", "\u9519\u8bef" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Not enough information was given to identify the database server.", //$NON-NLS-1$
                    "\u672a\u63d0\u4f9b\u8db3\u591f\u7684\u4fe1\u606f\u6765\u8fde\u63a5\u6216\u542f\u52a8\u6570\u636e\u5e93\u3002" }, //$NON-NLS-1$
            { "Missing JDBC driver", "\u7f3a\u5c11 JDBC \u9a71\u52a8\u7a0b\u5e8f" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Classpath", "\u7c7b\u8def\u5f84" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "The JDBC driver could not be loaded.", "\u65e0\u6cd5\u88c5\u8f7d iAnywhere JDBC \u9a71\u52a8\u7a0b\u5e8f\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Could not connect to the database", "\u65e0\u6cd5\u8fde\u63a5\u5230\u6570\u636e\u5e93\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NoServerAddressRemedy", //$NON-NLS-1$
                    "\u8981\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u8bf7\u5728\u201c\u670d\u52a1\u5668\u540d\u201d \u5b57\u6bb5\u4e2d\u8f93\u5165\u670d\u52a1\u5668\u7684\u540d\u79f0\uff0c\u6216\u5728\u7f51\u7edc\u9009\u9879\u5361\u4e0a\u8f93\u5165\u7f51\u7edc\u5730\u5740\u3002  \u5982\u679c\u60a8\u8981\u8fde\u63a5\u672c\u5730\u670d\u52a1\u5668\uff0c\u5219\u53ef\u5c06\u6b64 \u5b57\u6bb5\u4fdd\u7559\u4e3a\u7a7a\uff0c\u4f46\u5fc5\u987b\u6307\u5b9a\u6570\u636e\u5e93\u6587\u4ef6\uff0c\u6216\u81ea\u5df1\u5148 \u542f\u52a8\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
            { "NoServerAddressODBCRemedy", //$NON-NLS-1$
                    "\u6240\u9009\u7684\u6570\u636e\u6e90\u4e0d\u5305\u542b\u670d\u52a1\u5668 \u540d\u79f0\u3002\u5728\u201c\u670d\u52a1\u5668\u540d\u201d\u5b57\u6bb5\u4e2d\u8f93\u5165 \u670d\u52a1\u5668\u7684\u540d\u79f0\uff0c\u6216\u5728\u7f51\u7edc\u9009\u9879\u5361\u4e0a\u8f93\u5165 \u7f51\u7edc\u5730\u5740\u3002  \u5982\u679c\u60a8\u8981\u8fde\u63a5\u672c\u5730\u670d\u52a1\u5668\uff0c\u5219\u53ef\u5c06\u6b64 \u5b57\u6bb5\u4fdd\u7559\u4e3a\u7a7a\uff0c\u4f46\u5fc5\u987b\u6307\u5b9a\u6570\u636e\u5e93\u6587\u4ef6\uff0c\u6216\u81ea\u5df1\u5148 \u542f\u52a8\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
            { "ErrServerNotFound", "\u672a\u627e\u5230\u6570\u636e\u5e93\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ErrServerNotFoundRemedy", //$NON-NLS-1$
                    "\u786e\u4fdd\u201c\u670d\u52a1\u5668\u540d\u201d\u5b57\u6bb5\u4e2d\u7684\u540d\u79f0\u62fc\u5199\u6b63\u786e \u5e76\u786e\u4fdd\u7f51\u7edc\u9009\u9879\u5361\u4e0a\u7684\u7f51\u7edc\u9009\u9879\u6b63\u786e \u5e76\u4e14\u6570\u636e\u5e93\u670d\u52a1\u5668\u5df2\u7ecf\u542f\u52a8\u3002" }, //$NON-NLS-1$
            { "Could not start the database engine", "\u65e0\u6cd5\u542f\u52a8\u6570\u636e\u5e93\u5f15\u64ce" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CouldNotStartDatabaseEngineRemedy", //$NON-NLS-1$
                    "\u5982\u679c\u60a8\u8981\u8fde\u63a5\u5df2\u7ecf \u542f\u52a8\u7684\u6570\u636e\u5e93\uff0c\u8bf7\u786e\u4fdd\u201c\u6570\u636e\u5e93\u540d\u201d\u5b57\u6bb5\u4e2d\u7684\u540d\u79f0 \u62fc\u5199\u6b63\u786e\u3002\u5982\u679c\u60a8\u8981\u542f\u52a8\u65b0\u6570\u636e\u5e93\uff0c \u8bf7\u68c0\u67e5\u201c\u6570\u636e\u5e93\u6587\u4ef6\u201d\u5b57\u6bb5\uff0c\u786e\u4fdd\u6587\u4ef6\u540d\u548c \u8def\u5f84\u6b63\u786e\u3002" }, //$NON-NLS-1$
            { "CouldNotStartDatabaseRemedy", //$NON-NLS-1$
                    "\u670d\u52a1\u5668\u627e\u4e0d\u5230\u7ed9\u5b9a\u7684\u6587\u4ef6\uff0c \u6216\u8005\u5b83\u4e0d\u662f\u6570\u636e\u5e93\u6587\u4ef6\uff0c\u6216\u8005\u5b83\u5df2\u635f\u574f\uff0c \u6216\u8005\u5b83\u7684\u683c\u5f0f\u8f83\u65e7\u3002\u8bf7\u6ce8\u610f\uff0c\u6587\u4ef6\u8def\u5f84\u5728\u8fd0\u884c\u670d\u52a1\u5668\u7684\u8ba1\u7b97\u673a\u4e0a \u5fc5\u987b\u6709\u6548\u3002" }, //$NON-NLS-1$
            { "RequestStartStopDenied", //$NON-NLS-1$
                    "\u60a8\u6ca1\u6709\u5728\u670d\u52a1\u5668\u4e0a\u542f\u52a8\u6216\u505c\u6b62 \u6570\u636e\u5e93\u7684\u6743\u9650\u3002\u6240\u9700\u6743\u9650\u5728\u670d\u52a1\u5668 \u547d\u4ee4\u884c\u4e0a\u786e\u5b9a\u3002\u5982\u679c\u6570\u636e\u5e93\u5df2\u5728\u8fd0\u884c\uff0c\u5219\u6570\u636e\u5e93\u540d \u53ef\u80fd\u62fc\u5199\u4e0d\u6b63\u786e\u3002" }, //$NON-NLS-1$
            { "You must give a user name.", "\u5fc5\u987b\u6307\u5b9a\u7528\u6237\u540d\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Connection refused.", "\u8fde\u63a5\u88ab\u62d2\u7edd\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "IntegrateLoginsNotAllowedRemedy", //$NON-NLS-1$
                    "\u60a8\u6307\u5b9a\u7684\u6570\u636e\u6e90\u88ab\u914d\u7f6e\u4e3a\u4f7f\u7528\u60a8\u7684 Windows \u7528\u6237 ID \u6765\u8fde\u63a5\u6570\u636e\u5e93\u3002\u4e0d\u652f\u6301\u6b64\u6570\u636e\u6e90\u3002\u8bf7\u9009\u62e9\u4e0d \u4f7f\u7528\u96c6\u6210\u767b\u5f55\u7684\u6570\u636e\u6e90\uff0c\u7136\u540e\u91cd\u8bd5\u3002" }, //$NON-NLS-1$
            { "UnknownODBCDataSource", "ODBC \u9a71\u52a8\u7a0b\u5e8f\u7ba1\u7406\u5668\u627e\u4e0d\u5230\u6570\u636e\u6e90\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "UnknownODBCDataSourceRemedy", //$NON-NLS-1$
                    "\u8bf7\u786e\u4fdd\u6570\u636e\u6e90\u540d\uff08\u6216\u6570\u636e\u6e90\u6587\u4ef6\u540d\uff09 \u62fc\u5199\u6b63\u786e\u3002" }, //$NON-NLS-1$
            { "DamagedInstall", //$NON-NLS-1$
                    "\u5982\u679c\u6570\u636e\u5e93\u8f6f\u4ef6\u5b89\u88c5\u4e0d\u6b63\u786e \u6216\u8005\u5df2\u635f\u574f\uff0c\u5c31\u4f1a\u51fa\u73b0\u8fd9\u79cd\u9519\u8bef\u3002" }, //$NON-NLS-1$
            { "\tError code={0}", "\tSQLCODE={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "\tSQL state={0}", "\tSQLSTATE={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "\tUser={0}", "\t\u7528\u6237={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "\tPassword={0}", "\t\u53e3\u4ee4={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "\t{0}={1}", "\t{0}={1}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Connection parameters:", "\u8fde\u63a5\u53c2\u6570:" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Invalid user ID or password.", "\u65e0\u6548\u7684\u7528\u6237 ID \u6216\u53e3\u4ee4\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Help could not be displayed.", "\u672a\u5b89\u88c5\u8054\u673a\u5e2e\u52a9\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ErrMustGiveDSNOrFDSN", //$NON-NLS-1$
                    "\u4f7f\u7528 iAnywhere JDBC \u9a71\u52a8\u7a0b\u5e8f\u65f6\uff0c \u5fc5\u987b\u63d0\u4f9b\u6570\u636e\u6e90\u540d\u79f0\u6216\u6587\u4ef6\u6570\u636e\u6e90\u3002" }, //$NON-NLS-1$
            { "The ODBC data source file could not be found.", "\u627e\u4e0d\u5230 ODBC \u6570\u636e\u6e90\u6587\u4ef6\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CouldNotOpenODBCAdmin", "\u65e0\u6cd5\u6253\u5f00 ODBC \u6570\u636e\u6e90\u7ba1\u7406\u5668\u3002\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CouldNotLoadDBLIB", //$NON-NLS-1$
                    "\u9519\u8bef\uff01\u65e0\u6cd5\u88c5\u8f7d DBLIB \u5e93\u3002\n\n\u5982\u679c\u60a8\u5b89\u88c5\u7684 SQL Anywhere \u5df2\u635f\u574f\uff0c\u53ef\u80fd\u4f1a\u53d1\u751f\u8fd9\u79cd\u9519\u8bef\u3002 \u60a8\u5c06\u65e0\u6cd5\u641c\u7d22\u6570\u636e\u5e93\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
            { "CouldNotTestConnection", "\u9519\u8bef\uff01\u65e0\u6cd5\u6d4b\u8bd5\u8fde\u63a5\u3002\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CouldNotCopyConnectionString", "\u9519\u8bef\uff01\u65e0\u6cd5\u5c06\u8fde\u63a5\u5b57\u7b26\u4e32\u590d\u5236\u5230\u526a\u8d34\u677f\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NoNetworkOptionsGiven", //$NON-NLS-1$
                    "\u9519\u8bef\uff01\u672a\u6307\u5b9a\u4efb\u4f55\u7f51\u7edc\u9009\u9879\u3002\u8bf7\u786e\u4fdd\u5728\u201c\u7f51\u7edc\u201d \u9009\u9879\u5361\u4e0a\u81f3\u5c11\u9009\u62e9\u4e86\u4e00\u4e2a\u7f51\u7edc\u534f\u8bae\u3002" }, //$NON-NLS-1$
            { "ERR_BAD_CHARS_PRESENT", //$NON-NLS-1$
                    "\u60a8\u63d0\u4f9b\u7684\u8fde\u63a5\u4fe1\u606f\u5305\u542b\u65e0\u6cd5\u5728 \u7f3a\u7701\u5b57\u7b26\u96c6\u4e2d\u663e\u793a\u7684\u5b57\u7b26\u3002\u8fd9\u4f1a \u963b\u6b62\u60a8\u8fdb\u884c\u8fde\u63a5\u3002\n\n \u662f\u5426\u5e0c\u671b\u8fd4\u56de\u5e76\u89e3\u51b3\u6b64\u95ee\u9898\uff1f" }, //$NON-NLS-1$
            { "ERR_ASSISTANT_NOT_DONE", "\u201c\u8fde\u63a5\u52a9\u624b\u201d\u5c1a\u672a\u5b8c\u6210\u3002\u786e\u5b9e\u8981 \u7ee7\u7eed\uff1f" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ERR_YOUR_PASSWORD_EXPIRED", "\u60a8\u7684\u53e3\u4ee4\u5df2\u5230\u671f\u3002\u8bf7\u8f93\u5165\u65b0\u53e3\u4ee4\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ERR_PROPERTY_VALUE_OUT_OF_RANGE", "\u503c\u5fc5\u987b\u5728 {0} \u548c {1} \u4e4b\u95f4\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ERR_SA_ODBC_DRIVER_NOT_INSTALLED", "SQL Anywhere ODBC \u9a71\u52a8\u7a0b\u5e8f\u5b89\u88c5\u4e0d\u6b63\u786e\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ERR_IANYWHERE_JDBC_ODBC_DRIVER_NOT_INSTALLED", "iAnywhere JDBC-ODBC \u9a71\u52a8\u7a0b\u5e8f\u5b89\u88c5\u4e0d\u6b63\u786e\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ERR_SA_ODBC_DRIVER_NO_LOADED", "SQL Anywhere ODBC \u9a71\u52a8\u7a0b\u5e8f\u5df2\u5b89\u88c5\uff0c\u4f46\u65e0\u6cd5\u88c5\u8f7d\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "ERR_REINSTALL_THE_DRIVER", "\u91cd\u65b0\u5b89\u88c5\u9a71\u52a8\u7a0b\u5e8f\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "Network", "\u7f51\u7edc" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_TCP", "TCP/&IP" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_SECURITY", "\u6570\u636e\u5305\u52a0\u5bc6(&P):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "TCP_TITLE", "TCP \u5c5e\u6027" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_TCPIP_PROTOCOL_OPTIONS", "TCP/IP \u534f\u8bae\u9009\u9879(&T):" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_PING_TITLE", "\u5f3a\u5236\u4e3b\u673a\u56de\u5e94" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_RECENT_BUTTON", "\u6700\u8fd1(&R)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_NOTHING_TO_PING", "\u8bf7\u5728\u5c1d\u8bd5\u5f3a\u5236\u56de\u5e94\u4e4b\u524d\u63d0\u4f9b\u4e3b\u673a\u540d\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_PING_ADDRESS_MSG", "\u6b63\u5728\u5c1d\u8bd5\u5f3a\u5236 {0} \u56de\u5e94" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_PING_SUCCESS_MSG", "\u6210\u529f\u5f3a\u5236\u4e86 {0} \u56de\u5e94" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_PING_FAILURE_MSG", "\u65e0\u6cd5\u5f3a\u5236 {0} \u56de\u5e94\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_PING_UNKNOWN_HOST", "\u6b64\u4e3b\u673a\u672a\u77e5\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "NETWORK_PING_HOST_DID_NOT_RESPOND", "\u6b64\u4e3b\u673a\u4e3a\u5df2\u77e5\uff0c\u4f46\u5bf9\u5f3a\u5236\u56de\u5e94\u547d\u4ee4\u65e0\u54cd\u5e94\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_DIALOG_TITLE", "  \u8fde\u63a5\u52a9\u624b" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_BUTTON_TOOLTIP", "\u663e\u793a/\u9690\u85cf\u201c\u8fde\u63a5\u52a9\u624b\u201d" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_WELCOME_MSG", //$NON-NLS-1$
                    "<div class=heading>\u6b22\u8fce\uff01</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u6b64\u52a9\u624b\u5e2e\u52a9\u60a8\u8fde\u63a5\u5230\u6570\u636e\u5e93\uff0c \u65b9\u6cd5\u662f\u6307\u5b9a\u6570\u636e\u5e93\u6587\u4ef6\u6216\u6570\u636e\u5e93\u670d\u52a1\u5668\u540d\u79f0\u3002" + //$NON-NLS-1$
                            "<p>\u5982\u679c\u5e0c\u671b\u4f7f\u7528 ODBC \u6570\u636e\u6e90\u8fdb\u884c\u8fde\u63a5\uff0c\u5219\u5173\u95ed \u201c\u8fde\u63a5\u52a9\u624b\u201d\u5e76\u4f7f\u7528\u201cODBC \u6570\u636e\u6e90\u201d\u5b57\u6bb5\u3002</p>" + //$NON-NLS-1$
                            "<p>\u5355\u51fb<b>\u4e0b\u4e00\u6b65</b>\u6309\u94ae\u5f00\u59cb\u3002</p>" }, //$NON-NLS-1$
            { "CA_DB_RUNNING_QUESTION", //$NON-NLS-1$
                    "<div class=heading>\u6570\u636e\u5e93\u662f\u5426\u5df2\u7ecf\u8fd0\u884c\uff1f</div>" + //$NON-NLS-1$
                            "<hr>" //$NON-NLS-1$
            }, //$NON-NLS-1$
            { "CA_LOCAL_REMOTE_QUESTION", //$NON-NLS-1$
                    "<div class=heading>\u6570\u636e\u5e93\u670d\u52a1\u5668\u5728\u54ea\u91cc\uff1f</div>" + //$NON-NLS-1$
                            "<hr>" //$NON-NLS-1$
            }, //$NON-NLS-1$
            { "CA_CONN_LOCAL_TEXT", "\u5728\u6211\u7684\u8ba1\u7b97\u673a\u4e0a(&M)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_CONN_REMOTE_TEXT", "\u5728\u53e6\u4e00\u53f0\u8ba1\u7b97\u673a\u4e0a(&A)" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_CONN_METHOD_MSG_WIN", //$NON-NLS-1$
                    "<div class=heading>\u6807\u8bc6\u60a8\u81ea\u5df1</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u5982\u679c\u4f7f\u7528\u7528\u6237 ID \u548c\u53e3\u4ee4\u8fdb\u884c\u8fde\u63a5\uff0c \u8bf7\u5728\u5de6\u4fa7\u7684\u5b57\u6bb5\u4e2d\u8f93\u5165\u60a8\u7684\u7528\u6237 ID \u548c\u53e3\u4ee4\u3002 \u8bf7\u6ce8\u610f\uff0c\u53e3\u4ee4\u533a\u5206\u5927\u5c0f\u5199\u3002" + //$NON-NLS-1$
                            "<p>\u5982\u679c\u4f7f\u7528\u60a8\u7684 Windows \u7528\u6237 ID \u548c\u53e3\u4ee4\u8fdb\u884c\u8fde\u63a5\uff0c \u5219\u5355\u51fb<b>\u4f7f\u7528\u96c6\u6210\u767b\u5f55</b>\u3002 \u8981\u4f7f\u7528\u96c6\u6210\u767b\u5f55\uff0c\u60a8\u5fc5\u987b\u5bf9\u6570\u636e\u5e93\u5177\u6709 \u96c6\u6210\u767b\u5f55\u6743\u9650\u4e14\u6570\u636e\u5e93\u670d\u52a1\u5668\u5fc5\u987b \u8bbe\u7f6e\u4e3a\u63a5\u53d7\u96c6\u6210\u767b\u5f55\u3002</p>" }, //$NON-NLS-1$
            { "CA_CONN_METHOD_MSG_OTHER", //$NON-NLS-1$
                    "<div class=heading>\u6807\u8bc6\u60a8\u81ea\u5df1</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u8bf7\u5728\u5de6\u4fa7\u7684\u5b57\u6bb5\u4e2d\u8f93\u5165\u60a8\u7684\u7528\u6237 ID \u548c\u53e3\u4ee4\u3002 \u8bf7\u6ce8\u610f\uff0c\u53e3\u4ee4\u533a\u5206\u5927\u5c0f\u5199\u3002" }, //$NON-NLS-1$
            { "CA_DB_CONN_LOCAL_MSG", //$NON-NLS-1$
                    "<div class=heading>\u6570\u636e\u5e93\u540d</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u8f93\u5165\u6709\u5173\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u4fe1\u606f\u3002<dl>" + //$NON-NLS-1$
                            "  <dt>\u670d\u52a1\u5668\u540d</dt> " + //$NON-NLS-1$
                            " <dd><p>\u952e\u5165\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u540d\u79f0\u3002" + //$NON-NLS-1$
                            " \t \u5982\u679c\u5e0c\u671b\u8fde\u63a5\u5230\u7f3a\u7701\u670d\u52a1\u5668\uff0c\u8bf7\u5c06\u6b64\u7559\u7a7a\u3002</p>" + //$NON-NLS-1$
                            "\t <p>\u53ef\u4ece\u4e0b\u62c9\u5217\u8868\u4e2d\u9009\u62e9\u4e00\u4e2a\u6700\u8fd1\u4f7f\u7528\u7684\u670d\u52a1\u5668\u540d\uff0c" + //$NON-NLS-1$
                            " \t \u6216\u5355\u51fb<b>\u67e5\u627e</b>\u6765\u641c\u7d22 " + //$NON-NLS-1$
                            "\t \u670d\u52a1\u5668\u3002</p></dd> " + //$NON-NLS-1$
                            " <dt>\u6570\u636e\u5e93\u540d</dt> " + //$NON-NLS-1$
                            " <dd><p>\u952e\u5165\u8981\u8fde\u63a5\u5230\u7684\u6570\u636e\u5e93\u7684\u540d\u79f0\u3002" + //$NON-NLS-1$
                            " \t \u5982\u679c\u670d\u52a1\u5668\u4e0a\u4ec5\u6709\u4e00\u4e2a\u6570\u636e\u5e93\u5728\u8fd0\u884c\uff0c\u5219\u53ef\u5c06\u5176\u7559\u7a7a\u3002</p>" + //$NON-NLS-1$
                            "\t <p>\u4e5f\u53ef\u4ece\u4e0b\u62c9\u5217\u8868\u4e2d\u9009\u62e9\u4e00\u4e2a\u6700\u8fd1\u4f7f\u7528\u7684 " + //$NON-NLS-1$
                            "\t \u6570\u636e\u5e93\u540d\u3002</p></dd></dl>" }, //$NON-NLS-1$
            { "CA_DB_CONN_REMOTE_MSG", //$NON-NLS-1$
                    "<div class=heading>\u6570\u636e\u5e93\u540d</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u63d0\u4f9b\u6709\u5173\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u4fe1\u606f:<dl>" + //$NON-NLS-1$
                            "  <dt>\u670d\u52a1\u5668\u540d</dt> " + //$NON-NLS-1$
                            " <dd><p>\u952e\u5165\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u540d\u79f0\u3002</p>" + //$NON-NLS-1$
                            "\t <p>\u53ef\u4ece\u4e0b\u62c9\u5217\u8868\u4e2d\u9009\u62e9\u4e00\u4e2a\u6700\u8fd1\u4f7f\u7528\u7684\u670d\u52a1\u5668\u540d\uff0c" + //$NON-NLS-1$
                            " \t \u6216\u5355\u51fb<b>\u67e5\u627e</b>\u6765\u641c\u7d22 " + //$NON-NLS-1$
                            "\t \u670d\u52a1\u5668\u3002</p></dd>" + //$NON-NLS-1$
                            "\t <dt>\u6570\u636e\u5e93\u540d</dt> " + //$NON-NLS-1$
                            " <dd><p>\u952e\u5165\u8981\u8fde\u63a5\u5230\u7684\u6570\u636e\u5e93\u7684\u540d\u79f0\u3002 " + //$NON-NLS-1$
                            "  \u5982\u679c\u670d\u52a1\u5668\u4e0a\u4ec5\u6709\u4e00\u4e2a\u6570\u636e\u5e93\u5728\u8fd0\u884c\uff0c\u5219\u53ef\u5c06\u5176\u7559\u7a7a\u3002</p>" + //$NON-NLS-1$
                            "\t <p>\u4e5f\u53ef\u4ece\u4e0b\u62c9\u5217\u8868\u4e2d\u9009\u62e9\u4e00\u4e2a\u6700\u8fd1\u4f7f\u7528\u7684 " + //$NON-NLS-1$
                            "\t \u6570\u636e\u5e93\u540d\u3002</p></dd></dl>" }, //$NON-NLS-1$
            { "CA_DB_CONN_AUTO_MSG", //$NON-NLS-1$
                    "<div class=heading>\u6570\u636e\u5e93\u6587\u4ef6\u548c\u540d\u79f0</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u63d0\u4f9b\u6709\u5173\u8981\u542f\u52a8\u7684\u6570\u636e\u5e93\u7684\u4fe1\u606f\u3002<dl>" + //$NON-NLS-1$
                            "<dt>\u6570\u636e\u5e93\u6587\u4ef6</dt>" + //$NON-NLS-1$
                            "<dd><p>\u952e\u5165\u6570\u636e\u5e93\u6587\u4ef6\u7684\u5b8c\u6574\u8def\u5f84\u548c\u540d\u79f0\u3002 " + //$NON-NLS-1$
                            "   \u6570\u636e\u5e93\u6587\u4ef6\u5fc5\u987b\u5728\u6b64\u8ba1\u7b97\u673a\u4e0a\u3002 " + //$NON-NLS-1$
                            "   \u4f8b\u5982:<pre>C:\\Samples\\demo.db</pre></p></dd>" + //$NON-NLS-1$
                            "<dt>\u6570\u636e\u5e93\u540d</dt>" + //$NON-NLS-1$
                            "<dd><p>\u952e\u5165\u8981\u8fde\u63a5\u5230\u7684\u6570\u636e\u5e93\u7684\u540d\u79f0\u3002 " + //$NON-NLS-1$
                            "\u5982\u679c\u5c06\u5176\u7559\u7a7a\uff0c\u5219\u4f1a\u4f7f\u7528\u4e0d\u5e26\u8def\u5f84 " + //$NON-NLS-1$
                            "\u6216\u6269\u5c55\u540d\u7684\u6570\u636e\u5e93\u6587\u4ef6\u540d\u3002</p></dd>" + //$NON-NLS-1$
                            "<dt>\u670d\u52a1\u5668\u540d</dt>" + //$NON-NLS-1$
                            "<dd><p>\u952e\u5165\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u540d\u79f0\u3002 " + //$NON-NLS-1$
                            "\u5982\u679c\u5c06\u5176\u7559\u7a7a\uff0c\u5219\u4f1a\u4f7f\u7528\u6570\u636e\u5e93\u540d\u3002</p></dd>" + //$NON-NLS-1$
                            "</dl>" }, //$NON-NLS-1$
            { "CA_TCP_INFO_LOCAL_MSG", //$NON-NLS-1$
                    "<div class=heading>\u7f51\u7edc\u4fe1\u606f</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u60a8\u7684\u7f51\u7edc\u8fde\u63a5\u5230\u670d\u52a1\u5668\u6240\u9700\u7684\u76f8\u5173\u4fe1\u606f\u3002" + //$NON-NLS-1$
                            "<p>\u5728<b>\u7aef\u53e3</b>\u5b57\u6bb5\u4e2d\u8f93\u5165\u6570\u636e\u5e93\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\u6240\u4f7f\u7528\u7684 TCP/IP \u7aef\u53e3\u53f7\u3002 " + //$NON-NLS-1$
                            "\u5982\u679c\u670d\u52a1\u5668\u6b63\u5728\u7f3a\u7701\u7aef\u53e3 2638 \u4e0a\u8fd0\u884c\uff0c " + //$NON-NLS-1$
                            "\u5219\u53ef\u5c06\u5176\u7559\u7a7a\u3002</p>" + //$NON-NLS-1$
                            "<p>\u60a8\u7684\u6570\u636e\u5e93\u7ba1\u7406\u5458\u53ef\u4ee5\u4e3a\u60a8\u63d0\u4f9b " + //$NON-NLS-1$
                            "\u6b64\u4fe1\u606f\u3002</p>" }, //$NON-NLS-1$
            { "CA_TCP_INFO_REMOTE_MSG", //$NON-NLS-1$
                    "<div class=heading>\u7f51\u7edc\u4fe1\u606f</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u60a8\u7684\u7f51\u7edc\u8fde\u63a5\u5230\u670d\u52a1\u5668\u6240\u9700\u7684\u76f8\u5173\u4fe1\u606f\u3002" + //$NON-NLS-1$
                            "<p>\u5728<b>\u4e3b\u673a</b>\u5b57\u6bb5\u4e2d\u8f93\u5165\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\u6b63\u5728\u8fd0\u884c\u7684\u8ba1\u7b97\u673a\u7684 TCP/IP \u5730\u5740 " + //$NON-NLS-1$
                            "\uff08\u4e3b\u673a\u540d\u3001\u70b9\u5206\u9694\u7684 IP \u5730\u5740" + //$NON-NLS-1$
                            " \t\u6216 IPv6 \u5730\u5740\uff09\u3002</p>" + //$NON-NLS-1$
                            "<p>\u5728<b>\u7aef\u53e3</b>\u5b57\u6bb5\u4e2d\u8f93\u5165\u6570\u636e\u5e93\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\u6240\u4f7f\u7528\u7684 TCP/IP \u7aef\u53e3\u53f7\u3002 " + //$NON-NLS-1$
                            "\u5982\u679c\u670d\u52a1\u5668\u6b63\u5728\u7f3a\u7701\u7aef\u53e3 2638 \u4e0a\u8fd0\u884c\uff0c " + //$NON-NLS-1$
                            "\u5219\u53ef\u5c06\u5176\u7559\u7a7a\u3002</p>" + //$NON-NLS-1$
                            "<p>\u5982\u679c\u6b64\u8ba1\u7b97\u673a\u548c\u6570\u636e\u5e93\u670d\u52a1\u5668\u4e4b\u95f4 " + //$NON-NLS-1$
                            "\u7684\u9632\u706b\u5899\u4ec5\u5141\u8bb8\u67d0\u4e9b\u5ba2\u6237\u7aef\u7aef\u53e3\u8fdb\u884c\u8fde\u63a5\uff0c " + //$NON-NLS-1$
                            "\u5219\u5728<b>\u5176\u5b83</b>\u5b57\u6bb5\u4e2d\u8f93\u5165 " + //$NON-NLS-1$
                            "<b>CPORT=</b>\uff0c\u540e\u8ddf\u8981\u4f7f\u7528\u7684\u5ba2\u6237\u7aef " + //$NON-NLS-1$
                            "\u7aef\u53e3\u7684\u8303\u56f4\u3002\u5927\u591a\u6570\u914d\u7f6e\u4e0d\u9700\u8981 " + //$NON-NLS-1$
                            "\u6b64\u53c2\u6570\uff1b\u5982\u679c\u5ba2\u6237\u7aef\u7aef\u53e3\u4e3a\u5fc5\u9700\uff0c " + //$NON-NLS-1$
                            "\u5219\u53ef\u4f7f\u7528\u9017\u53f7\u5206\u9694\u7aef\u53e3\u53f7\u5e76\u4f7f\u7528 " + //$NON-NLS-1$
                            "\u7834\u6298\u53f7\u6307\u5b9a\u8303\u56f4\uff0c\u4f8b\u5982: <pre>CPORT=5040,5050-5060</pre></p><p>" + //$NON-NLS-1$
                            "\u60a8\u7684\u6570\u636e\u5e93\u7ba1\u7406\u5458\u53ef\u4ee5\u4e3a\u60a8\u63d0\u4f9b " + //$NON-NLS-1$
                            "\u6b64\u4fe1\u606f\u3002</p>" }, //$NON-NLS-1$
            { "CA_ENC_INFO_NEEDED_MSG", //$NON-NLS-1$
                    "<div class=heading>\u52a0\u5bc6\u4fe1\u606f</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u5df2\u627e\u5230\u670d\u52a1\u5668\u4f46\u9700\u8981\u9ad8\u5ea6 \u52a0\u5bc6\u7684\u8fde\u63a5\u3002" + //$NON-NLS-1$
                            "<p>\u4ece<b>\u5b89\u5168</b>\u7ec4\u5408\u6846\u4e2d\u9009\u62e9 " + //$NON-NLS-1$
                            "\u670d\u52a1\u5668\u6240\u652f\u6301\u7684\u901a\u4fe1 " + //$NON-NLS-1$
                            "\u52a0\u5bc6\u7c7b\u578b</p>" + //$NON-NLS-1$
                            "<p>\u5728\u8be5\u7ec4\u5408\u6846\u4e0b\u65b9\u7684\u8868\u4e2d\u8f93\u5165 " + //$NON-NLS-1$
                            "\u4efb\u4f55\u8bc1\u4e66\u9009\u9879</p>" + //$NON-NLS-1$
                            "<p>\u786e\u4fdd\u5df2\u5728<b>\u6570\u636e\u5e93</b>\u9009\u9879\u5361\u4e0a\u7684 " + //$NON-NLS-1$
                            "<b>\u670d\u52a1\u5668\u540d</b>\u5b57\u6bb5\u4e2d\u8f93\u5165\u670d\u52a1\u5668\u540d\uff0c\u5e76\u4e14 " + //$NON-NLS-1$
                            "\u8be5\u540d\u79f0\u6b63\u786e\u3002</p>" + //$NON-NLS-1$
                            "<p>\u60a8\u7684\u6570\u636e\u5e93\u7ba1\u7406\u5458\u53ef\u4ee5\u4e3a\u60a8\u63d0\u4f9b " + //$NON-NLS-1$
                            "\u6b64\u4fe1\u606f\u3002</p>" }, //$NON-NLS-1$
            { "CA_DB_FILE_NEEDED_LOCAL_MSG", //$NON-NLS-1$
                    "<div class=heading>\u672a\u627e\u5230\u6570\u636e\u5e93</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u5df2\u627e\u5230\u670d\u52a1\u5668\uff0c\u4f46\u6307\u5b9a\u7684\u6570\u636e\u5e93\u672a\u5728 " + //$NON-NLS-1$
                            "\u8fd0\u884c\u3002" + //$NON-NLS-1$
                            "<p>\u63d0\u4f9b\u7684\u6570\u636e\u5e93\u540d\u4e3a <b>&quot;{0}&quot;</b>\uff1b " + //$NON-NLS-1$
                            "\u5982\u679c\u8be5\u540d\u79f0\u4e0d\u6b63\u786e\uff0c\u8bf7\u7acb\u5373\u66f4\u6539\u3002</p>" + //$NON-NLS-1$
                            "<p>\u5982\u679c\u5e0c\u671b\u670d\u52a1\u5668\u4e3a\u6b64\u8fde\u63a5\u542f\u52a8\u6570\u636e\u5e93\uff0c " + //$NON-NLS-1$
                            "\u5219\u5728<b>\u6570\u636e\u5e93\u6587\u4ef6</b>\u5b57\u6bb5\u4e2d\u8f93\u5165 " + //$NON-NLS-1$
                            "\u6570\u636e\u5e93\u6587\u4ef6\u3002\u8bf7\u6ce8\u610f\uff0c\u6587\u4ef6\u5fc5\u987b\u5728\u6b64\u8ba1\u7b97\u673a\u4e0a\u3002</p>" }, //$NON-NLS-1$
            { "CA_DB_FILE_NEEDED_REMOTE_MSG", //$NON-NLS-1$
                    "<div class=heading>\u672a\u627e\u5230\u6570\u636e\u5e93</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u5df2\u627e\u5230\u670d\u52a1\u5668\uff0c\u4f46\u6307\u5b9a\u7684\u6570\u636e\u5e93\u672a\u5728 " + //$NON-NLS-1$
                            "\u8fd0\u884c\u3002" + //$NON-NLS-1$
                            "<p>\u63d0\u4f9b\u7684\u6570\u636e\u5e93\u540d\u4e3a <b>&quot;{0}&quot;</b>\uff1b " + //$NON-NLS-1$
                            "\u5982\u679c\u8be5\u540d\u79f0\u4e0d\u6b63\u786e\uff0c\u8bf7\u7acb\u5373\u66f4\u6539\u3002</p>" + //$NON-NLS-1$
                            "<p>\u5982\u679c\u5e0c\u671b\u670d\u52a1\u5668\u4e3a\u6b64\u8fde\u63a5\u542f\u52a8\u6570\u636e\u5e93\uff0c " + //$NON-NLS-1$
                            "\u5219\u5728<b>\u6570\u636e\u5e93\u6587\u4ef6</b>\u5b57\u6bb5\u4e2d\u8f93\u5165 " + //$NON-NLS-1$
                            "\u6570\u636e\u5e93\u6587\u4ef6\u3002\u8bf7\u6ce8\u610f\uff0c\u6587\u4ef6\u5fc5\u987b\u4f4d\u4e8e\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\u6b63\u5728\u8fd0\u884c\u7684\u8ba1\u7b97\u673a\u4e0a\uff0c\u5e76\u4e14\u5e94\u5305\u62ec\u60a8\u5728 " + //$NON-NLS-1$
                            "\u6b64\u8ba1\u7b97\u673a\u4e0a\u6307\u5b9a\u7684\u5b8c\u6574\u8def\u5f84\u548c " + //$NON-NLS-1$
                            "\u6587\u4ef6\u540d\u3002</p>" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_BEGIN", //$NON-NLS-1$
                    "<div class=heading>\u5df2\u5b8c\u6210\uff01</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u73b0\u5728\u5df2\u8f93\u5165\u8db3\u591f\u7684\u4fe1\u606f\uff0c\u53ef\u8fde\u63a5\u5230 " + //$NON-NLS-1$
                            "\u4ee5\u4e0b\u6570\u636e\u5e93:<br>" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_DATABASE", "\u6570\u636e\u5e93\u540d:" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_CONN_SUCCESSFUL_MSG_SERVER", "\u670d\u52a1\u5668:" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_CONN_SUCCESSFUL_MSG_PRODUCT", "\u4ea7\u54c1\u7248\u672c:" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_CONN_SUCCESSFUL_MSG_HOST", "\u4e3b\u673a:" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_CONN_SUCCESSFUL_MSG_END_WIN", //$NON-NLS-1$
                    "\u5355\u51fb<b>\u786e\u5b9a</b>\u6309\u94ae\u4ee5\u6253\u5f00\u4e0e\u6b64\u6570\u636e\u5e93\u7684\u8fde\u63a5\u3002<br><br>" + //$NON-NLS-1$
                            "\u5982\u679c\u5e0c\u671b\u590d\u5236\u5df2\u751f\u6210\u7684\u8fde\u63a5\u5b57\u7b26\u4e32\uff0c " + //$NON-NLS-1$
                            "\u5219\u4f7f\u7528<b>\u5c06\u8fde\u63a5\u5b57\u7b26\u4e32\u590d\u5236\u5230\u526a\u8d34\u677f</b>\u5de5\u5177\u3002 " + //$NON-NLS-1$
                            "\u5982\u679c\u5e0c\u671b\u5c06\u8fde\u63a5\u5b57\u7b26\u4e32\u53e6\u5b58\u4e3a ODBC \u6570\u636e\u6e90\uff0c\u8bf7\u4f7f\u7528 " + //$NON-NLS-1$
                            "<b>\u53e6\u5b58\u4e3a ODBC \u6570\u636e\u6e90</b>\u5de5\u5177 " + //$NON-NLS-1$
                            "\uff08\u8fd9\u4e24\u4e2a\u5de5\u5177\u5747\u4f4d\u4e8e<b>\u5de5\u5177</b>\u6309\u94ae\u4e0b\u9762\uff09\u3002" }, //$NON-NLS-1$
            { "CA_CONN_SUCCESSFUL_MSG_END_OTHER", //$NON-NLS-1$
                    "\u5355\u51fb<b>\u786e\u5b9a</b>\u6309\u94ae\u4ee5\u6253\u5f00\u4e0e\u6b64\u6570\u636e\u5e93\u7684\u8fde\u63a5\u3002<br><br>" + //$NON-NLS-1$
                            "\u63d0\u793a: \u5982\u679c\u5e0c\u671b\u590d\u5236\u7531\u6b64\u52a9\u624b\u751f\u6210\u7684\u8fde\u63a5\u5b57\u7b26\u4e32\uff0c " + //$NON-NLS-1$
                            "\u5219\u5355\u51fb<b>\u5de5\u5177</b>\u6309\u94ae\uff0c\u7136\u540e\u5355\u51fb " + //$NON-NLS-1$
                            "<b>\u5c06\u8fde\u63a5\u5b57\u7b26\u4e32\u590d\u5236\u5230\u526a\u8d34\u677f</b>\u3002" }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_HEADER", //$NON-NLS-1$
                    "<div class=heading>\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u65e0\u6cd5\u6253\u5f00\u5230\u6570\u636e\u5e93\u7684\u8fde\u63a5\uff0c " + //$NON-NLS-1$
                            "\u7531\u4e8e\u53d1\u751f\u4e86\u4ee5\u4e0b\u9519\u8bef:<br><br>{0}<br><br>" }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_HEADER_NO_EXPLANATION", //$NON-NLS-1$
                    "<div class=heading>\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u65e0\u6cd5\u6253\u5f00\u5230\u6570\u636e\u5e93\u7684\u8fde\u63a5\u3002" }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_LOCAL_MSG", //$NON-NLS-1$
                    "\u8bf7\u67e5\u770b\u4e0b\u5217\u5185\u5bb9\u5e76\u91cd\u8bd5:" + //$NON-NLS-1$
                            "<ul>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u670d\u52a1\u5668\u540d\u548c " + //$NON-NLS-1$
                            "\t\t\u7aef\u53e3\u53f7\u5747\u6b63\u786e</li><br>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd\u5c1d\u8bd5\u8fde\u63a5\u5230\u7684\u6570\u636e\u5e93\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\t\t\u5f53\u524d\u6b63\u5728\u8fd0\u884c</li>" + //$NON-NLS-1$
                            "</ul>" + //$NON-NLS-1$
                            "\u8bf7\u8054\u7cfb\u60a8\u7684\u6570\u636e\u5e93\u7ba1\u7406\u5458\u5bfb\u6c42\u5e2e\u52a9\u3002" }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_REMOTE_MSG", //$NON-NLS-1$
                    "\u8bf7\u67e5\u770b\u4e0b\u5217\u5185\u5bb9\u5e76\u91cd\u8bd5:" + //$NON-NLS-1$
                            "<ul>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u670d\u52a1\u5668\u540d\u3001 " + //$NON-NLS-1$
                            "\t\tTCP/IP \u5730\u5740\u548c\u7aef\u53e3\u53f7\u5747 " + //$NON-NLS-1$
                            "\t\t\u6b63\u786e</li><br>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd\u5c1d\u8bd5\u8fde\u63a5\u5230\u7684\u6570\u636e\u5e93\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\t\t\u5f53\u524d\u6b63\u5728\u8fd0\u884c</li><br>" + //$NON-NLS-1$
                            "\t\t<li>\u5982\u679c\u6570\u636e\u5e93\u670d\u52a1\u5668\u6b63\u5728\u6b64\u8ba1\u7b97\u673a " + //$NON-NLS-1$
                            "\t\t\u4e4b\u5916\u7684\u8ba1\u7b97\u673a\u4e0a\u8fd0\u884c\uff0c\u5219\u5fc5\u987b\u4f7f\u7528 " + //$NON-NLS-1$
                            "\t\t\u7f51\u7edc\u670d\u52a1\u5668 (dbsrv11)\uff0c\u800c\u975e\u4e2a\u4eba\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\t\t(dbeng11)\u3002\u5982\u679c\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u4e2a\u4eba\u670d\u52a1\u5668\uff0c " + //$NON-NLS-1$
                            "\t\t\u5219\u8bf7\u9a8c\u8bc1\u5df2\u6388\u6743\u60a8 " + //$NON-NLS-1$
                            "\t\t\u4f7f\u7528\u7f51\u7edc\u670d\u52a1\u5668</li><br>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd TCP/IP \u94fe\u63a5\u5df2\u5728 " + //$NON-NLS-1$
                            "\t\t\u6570\u636e\u5e93\u670d\u52a1\u5668\u4e0a\u6210\u529f\u542f\u52a8\u3001 " + //$NON-NLS-1$
                            "\t\t\u672a\u4f7f\u7528 LocalOnly \u53c2\u6570\uff0c\u5e76\u4e14 SQL " + //$NON-NLS-1$
                            "\t\tAnywhere \u670d\u52a1\u5668\u6b63\u5728\u63a5\u53d7 TCP/IP " + //$NON-NLS-1$
                            "\t\t\u8fde\u63a5</li><br>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd SQL Anywhere \u670d\u52a1\u5668\u7684 " + //$NON-NLS-1$
                            "\t\t\u7f51\u7edc\u8fde\u63a5\u6216\u8bbe\u7f6e\u65e0\u4efb\u4f55\u95ee\u9898\uff0c " + //$NON-NLS-1$
                            "\t\t\u5e76\u4e14\u9632\u706b\u5899\u4e0d\u62e6\u622a\u6570\u636e\u5e93\u670d\u52a1\u5668 " + //$NON-NLS-1$
                            "\t\t\u6b63\u5728\u4f7f\u7528\u7684 TCP/IP \u7aef\u53e3</li>" + //$NON-NLS-1$
                            "</ul>" + //$NON-NLS-1$
                            "\u8bf7\u8054\u7cfb\u60a8\u7684\u6570\u636e\u5e93\u7ba1\u7406\u5458\u5bfb\u6c42\u5e2e\u52a9\u3002" }, //$NON-NLS-1$
            { "CA_ERR_UNKNOWN_MSG", //$NON-NLS-1$
                    "\u8bf7\u67e5\u770b\u4e0b\u5217\u5185\u5bb9\u5e76\u91cd\u8bd5:" + //$NON-NLS-1$
                            "<ul>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd\u63d0\u4f9b\u7684\u7528\u6237 ID \u548c\u53e3\u4ee4 " + //$NON-NLS-1$
                            "\t\t\u6b63\u786e</li><br>" + //$NON-NLS-1$
                            "\t\t<li>\u786e\u4fdd\u6570\u636e\u5e93\u6587\u4ef6\u7684\u8def\u5f84\u6b63\u786e\uff0c " + //$NON-NLS-1$
                            "\t\t\u5e76\u4e14\u6587\u4ef6\u4f4d\u4e8e\u6b64\u8ba1\u7b97\u673a\u4e0a</li>" + //$NON-NLS-1$
                            "</ul>" + //$NON-NLS-1$
                            "\u8bf7\u8054\u7cfb\u60a8\u7684\u6570\u636e\u5e93\u7ba1\u7406\u5458\u5bfb\u6c42\u5e2e\u52a9\u3002" }, //$NON-NLS-1$
            { "CA_INFO_ENTER_SERVER", //$NON-NLS-1$
                    "\u65e0\u6cd5\u627e\u5230\u6570\u636e\u5e93\u670d\u52a1\u5668\u3002\u8bf7\u8f93\u5165 " + //$NON-NLS-1$
                            "\u670d\u52a1\u5668\u540d\u5e76\u91cd\u8bd5\u3002" }, //$NON-NLS-1$
            { "CA_INFO_NO_HOST_FOUND", //$NON-NLS-1$
                    "\u65e0\u6cd5\u89e3\u6790\u6240\u63d0\u4f9b\u7684\u4e3b\u673a\u540d\u3002\u8bf7\u786e\u4fdd " + //$NON-NLS-1$
                            "\u4e3b\u673a\u540d\u6b63\u786e\uff0c\u6216\u5c1d\u8bd5\u6570\u5b57 IP \u5730\u5740\u3002" }, //$NON-NLS-1$
            { "CA_INFO_SERVER_NAME_WRONG", //$NON-NLS-1$
                    "\u6570\u636e\u5e93\u670d\u52a1\u5668\u6b63\u5728\u6307\u5b9a\u7684\u4e3b\u673a\u4e0a\u8fd0\u884c\uff0c\u4f46 " + //$NON-NLS-1$
                            "\u670d\u52a1\u5668\u540d\u4e0e\u7ed9\u5b9a\u7684\u670d\u52a1\u5668\u540d\u4e0d\u5339\u914d\u3002\u8bf7\u786e\u4fdd " + //$NON-NLS-1$
                            "\u63d0\u4f9b\u7684\u670d\u52a1\u5668\u540d\u6b63\u786e\u3002" }, //$NON-NLS-1$
            { "CA_INFO_SQLCONNECT_SET", //$NON-NLS-1$
                    "SQLCONNECT \u73af\u5883\u53d8\u91cf\u5df2\u8bbe\u7f6e\uff0c\u5e76\u4e14\u5bfc\u81f4\u6b64 " + //$NON-NLS-1$
                            "\u8fde\u63a5\u5931\u8d25\u3002\u53d6\u6d88\u8bbe\u7f6e SQLCONNECT \u6216\u5411\u8fde\u63a5\u5b57\u7b26\u4e32 " + //$NON-NLS-1$
                            "\u6dfb\u52a0\u5176\u5b83\u53c2\u6570\u4ee5\u8986\u76d6 SQLCONNECT \u53c2\u6570\u3002" }, //$NON-NLS-1$
            { "CA_INFO_ENC_INCORRECT", //$NON-NLS-1$
                    "\u8f93\u5165\u7684\u8bc1\u4e66\u4fe1\u606f\u4e0d\u6b63\u786e\u3002\u8bf7\u786e\u4fdd " + //$NON-NLS-1$
                            "\u6240\u6709\u52a0\u5bc6\u4fe1\u606f\u5747\u6b63\u786e\uff0c\u7136\u540e\u91cd\u8bd5\u3002" }, //$NON-NLS-1$
            { "CA_CONN_WIN_REQ_INFO_NEEDED", //$NON-NLS-1$
                    "\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u8f93\u5165\u7528\u6237 ID \u548c\u53e3\u4ee4\uff0c" + //$NON-NLS-1$
                            "\u6216\u9009\u62e9 \u201c\u4f7f\u7528\u96c6\u6210\u767b\u5f55\u201d\u3002" }, //$NON-NLS-1$
            { "CA_CONN_OTHER_REQ_INFO_NEEDED", //$NON-NLS-1$
                    "\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u8f93\u5165\u7528\u6237 ID \u548c\u53e3\u4ee4\u3002" }, //$NON-NLS-1$
            { "CA_DB_REMOTE_REQ_INFO_NEEDED", "\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u8f93\u5165\u670d\u52a1\u5668\u540d\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_DB_AUTO_REQ_INFO_NEEDED", "\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u8f93\u5165\u6570\u636e\u5e93\u6587\u4ef6\u540d\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_TCP_REMOTE_REQ_INFO_NEEDED", "\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u8f93\u5165\u4e3b\u673a\u540d\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
            { "CA_ENC_REQ_INFO_NEEDED", //$NON-NLS-1$
                    "\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u9009\u62e9\u52a0\u5bc6\u7c7b\u578b\u5e76 " + //$NON-NLS-1$
                            "\u6307\u5b9a\u4efb\u4f55\u5fc5\u8981\u7684\u9009\u9879\u3002" }, //$NON-NLS-1$
            { "CA_DB_FILE_CORRUPT_MSG", //$NON-NLS-1$
                    "\u63d0\u4f9b\u7684\u6570\u636e\u5e93\u6587\u4ef6\u4f3c\u4e4e\u5df2\u635f\u574f\u3002\u8bf7\u9009\u62e9 " + //$NON-NLS-1$
                            "\u5176\u5b83\u6570\u636e\u5e93\u6587\u4ef6\u3002" }, //$NON-NLS-1$
            { "CA_DB_FILE_NOT_EXIST", //$NON-NLS-1$
                    "\u63d0\u4f9b\u7684\u6570\u636e\u5e93\u6587\u4ef6\u4e0d\u5b58\u5728\u3002\u8bf7\u63d0\u4f9b " + //$NON-NLS-1$
                            "\u5176\u5b83\u6570\u636e\u5e93\u6587\u4ef6\u3002" }, //$NON-NLS-1$
            { "CA_CONN_ERR_DETAILS_MSG", //$NON-NLS-1$
                    "\u65e0\u6cd5\u5efa\u7acb\u4e0e\u6570\u636e\u5e93\u7684\u8fde\u63a5\u3002\u8bf7\u67e5\u770b\u4ee5\u4e0b " + //$NON-NLS-1$
                            "\u9519\u8bef\u5e76\u8054\u7cfb\u60a8\u7684\u6570\u636e\u5e93\u7ba1\u7406\u5458\u5bfb\u6c42 " + //$NON-NLS-1$
                            "\u5e2e\u52a9:" }, //$NON-NLS-1$
            { "CA_INVALID_UID_PWD_MSG", //$NON-NLS-1$
                    "<div class=heading>\u65e0\u6548\u7684\u7528\u6237 ID \u6216\u53e3\u4ee4</div>" + //$NON-NLS-1$
                            "<hr>" + //$NON-NLS-1$
                            "\u63d0\u4f9b\u7684\u7528\u6237 ID \u548c/\u6216\u53e3\u4ee4\u65e0\u6548\u3002\u8bf7\u786e\u4fdd " + //$NON-NLS-1$
                            "\u7528\u6237 ID \u548c/\u6216\u53e3\u4ee4\u6b63\u786e\uff0c\u7136\u540e\u518d\u7ee7\u7eed\u64cd\u4f5c\u3002" }, //$NON-NLS-1$
            { "CA_AUTO_START_ENC_DB_MSG", //$NON-NLS-1$
                    "\u6b63\u5728\u5c1d\u8bd5\u542f\u52a8\u7684\u6570\u636e\u5e93\u9700\u8981 " + //$NON-NLS-1$
                            "\u52a0\u5bc6\u5bc6\u94a5\u3002\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u8f93\u5165\u52a0\u5bc6 " + //$NON-NLS-1$
                            "\u5bc6\u94a5\u3002" }, //$NON-NLS-1$
            { "CA_AUTO_START_WRONG_VER_MSG", //$NON-NLS-1$
                    "\u6307\u5b9a\u7684\u6570\u636e\u5e93\u6587\u4ef6\u7531\u8f6f\u4ef6\u7684\u5176\u5b83\u7248\u672c\u521b\u5efa\uff0c " + //$NON-NLS-1$
                            "\u56e0\u6b64\uff0c\u672c\u7248\u672c\u65e0\u6cd5\u8bfb\u53d6\u8be5\u6570\u636e\u5e93 " + //$NON-NLS-1$
                            "\u6587\u4ef6\u3002\u8bf7\u5728\u7ee7\u7eed\u64cd\u4f5c\u4e4b\u524d\u8f93\u5165\u5176\u5b83\u6570\u636e\u5e93 " + //$NON-NLS-1$
                            "\u6587\u4ef6\u540d\u3002" }, //$NON-NLS-1$
    };

    /**
     * Returns the shared table without building or copying anything, so every call hands back the
     * same array object that was created when the class was initialized. Because the NODE row was
     * resolved at initialization, this method never reads the environment itself.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static field itself rather than a new array, so repeated calls cost nothing
        // and all callers see the same rows.
        return _contents;
    }
}
