package com.sybase.asa.logon;

public class NoServerAddressException extends LogonException
{

    private String _message = null;

    /**
     * Creates an exception indicating that not enough information was given to identify the database server.
     */
    public NoServerAddressException()
    {
    }


    @Override
    public String getMessage() {
        return getLocalizedMessage();
    }
    
    @Override
    public String getLocalizedMessage()
    {
        // Looked up once and cached. getMessage delegates here, so both return the same localized
        // text.
        if( null == _message) {
            LogonResourcesBase resources = LogonResources.getBundle();
            _message = resources.get("Not enough information was given to identify the database server.");
        }
        return _message;
    }
}
