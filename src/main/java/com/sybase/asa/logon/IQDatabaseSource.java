package com.sybase.asa.logon;

import com.sybase.asa.common.SAHelpManager;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * IQDatabaseSource Implements a subclass of ASADatabaseSource for use with
 *             Sybase IQ databases.
 */
public class IQDatabaseSource
    extends ASADatabaseSource
{
  @Override
  public String getDisplayName ()
  {
    // Display strings come from the inherited _res bundle, so only the keys differ from the
    // parent.
    return _res.get("SYBASE_IQ");
  }

  @Override
  public Icon getIcon ()
  {
    return new ImageIcon(LogonImages.getIq16());
  }

  @Override
  public Icon getLargeIcon ()
  {
    return new ImageIcon(LogonImages.getIq32());
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.sybase.asa.logon.ASADatabaseSource#getDatabaseTypeTitle()
   */
  @Override
  public String getDatabaseTypeTitle ()
  {
    return _res.get("CONNECT_TO_IQ");
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.sybase.asa.logon.ASADatabaseSource#getODBCDriverNamePrefixes()
   */
  @Override
  protected String[] getODBCDriverNamePrefixes ()
  {
    // A new array is returned on each call, so changes made by a caller do not reach later calls.
    // The first prefix keeps its trailing space.
    return new String[]
    { "Adaptive Server IQ ", "Sybase IQ" };
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.sybase.asa.logon.ASADatabaseSource#getODBCDriverName()
   */
  @Override
  protected String getODBCDriverName ()
  {
    return "Sybase IQ";
  }

  /* (non-Javadoc)
   * @see com.sybase.asa.logon.ASADatabaseSource#showHelp()
   */
  @Override
  public void showHelp ()
  {
    // create the help manager it if hasn't been created
    if (_helpManager == null)
    {
      // The help manager is created on the first help request and reused afterwards, built from
      // the inherited help location, prefix and suffix.
      _helpManager = new SAHelpManager(_helpJARLocation, _helpPrefix, _helpSuffix, true);
    }
    // show the help
    _helpManager.showHelpIndex(getHelpContextId(), getParentWindow());
  }
}
