/*
 * Keeps user settings in one process-wide Properties object under keys of the form "section.key".
 * The object is loaded lazily from a per-user file on the first load, save or remove call. Changes
 * stay in memory until makePermanent writes the whole set back, which it does only when something
 * was changed.
 */
package com.sybase.asa.logon;

import com.sybase.util.Platform;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Preferences
{
    /**
     * Stays null until the first load, save or remove call; each of those entry points loads the
     * file on demand.
     */
    static Properties   _settings = null;
    static boolean      _needsSaving = false;

	private static String getKey( String section, String key )
	{
		// For example, section "Logon" with key "Host" becomes "Logon.Host".
		return section + '.' + key;
	}

	public static String load( String section, String key )
	{
		if ( _settings == null ) {
			loadSettingsFile();
		}
		return _settings.getProperty( getKey( section, key ) );
	}

	public static void save( String section, String key, String value )
	{
		if ( _settings == null ) {
			loadSettingsFile();
		}
		_settings.setProperty( getKey( section, key ), value );
		// The dirty flag is set even when the new value equals the old one.
		_needsSaving = true;
	}

	public static void remove( String section, String key )
	{
		if ( _settings == null) {
			loadSettingsFile();
		}
		_settings.remove( getKey( section, key ) );
		_needsSaving = true;
	}

	public static void makePermanent()
	{
		if ( _settings != null && _needsSaving ) {
			// Save updated properties.
			try ( FileOutputStream fos = new FileOutputStream( getSettingsFileName() ) ) {
				BufferedOutputStream bos = new BufferedOutputStream( fos );
				_settings.store( bos, "" );
				bos.close();
			} catch ( IOException e ) {
			}
			// The flag is cleared even when the write threw, so nothing is written again until the
			// next save or remove.
			_needsSaving = false;
		}
	}

	private static void loadSettingsFile()
	{
		_settings = new Properties();
		// A missing or unreadable file leaves the settings empty rather than failing.
		try ( FileInputStream fis = new FileInputStream( getSettingsFileName() ) ) {
			BufferedInputStream bis = new BufferedInputStream( fis );
			_settings.load( bis );
			bis.close();
		} catch ( FileNotFoundException e ) {
		} catch ( IOException e ) {
		}

		_needsSaving = false;
	}

	private static String getSettingsFileName()
	{
		// The name is the user configuration directory string followed directly by ".jlogon12"; no
		// separator is added here.
		return Platform.getUserConfigurationDirectory( null ) + ".jlogon" + Integer.toString( 12 );
	}
}
