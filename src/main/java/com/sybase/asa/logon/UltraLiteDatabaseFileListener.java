/*
 * Passes each document change, whether an insert, a removal or an attribute change, to
 * enableDatabaseKeyField on the UltraLiteDatabaseSource given at construction. That field is
 * checked again after every edit.
 */
package com.sybase.asa.logon;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class UltraLiteDatabaseFileListener implements DocumentListener
{
    
    UltraLiteDatabaseFileListener( UltraLiteDatabaseSource source)
    {
        _source = source;
    }

    public void changedUpdate( DocumentEvent e)
    {
        _source.enableDatabaseKeyField();
    }

    public void insertUpdate( DocumentEvent e)
    {
        _source.enableDatabaseKeyField();
    }

    public void removeUpdate( DocumentEvent e)
    {
        _source.enableDatabaseKeyField();
    }
        
    final UltraLiteDatabaseSource _source;

}
