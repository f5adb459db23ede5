/* Stand-in for the maker's com.sybase.util.ds.ldap.LDAPSetting: whether the ASE page lists the servers of the LDAP
 * directory, and the LDAP timeout in seconds; saved as ldap.include and ldap.timeout in the settings file
 * (see com.sybase.util.ds.Settings). */
package com.sybase.util.ds.ldap;

import com.sybase.util.ds.Settings;

import java.util.Properties;

public class LDAPSetting {
    public int timeout = 180;
    private boolean _include = true;

    public LDAPSetting() {
    }

    public LDAPSetting(Boolean include, Integer timeout) {
        _include = include;
        this.timeout = timeout;
    }

    /** The saved setting. */
    public LDAPSetting getLDAPSetting() {
        Properties p = Settings.load();
        return new LDAPSetting(Boolean.valueOf(p.getProperty("ldap.include", "true")),
                Integer.valueOf(p.getProperty("ldap.timeout", "180").trim()));
    }

    public boolean includeLDAP() {
        return _include;
    }

    public void save() {
        Properties p = Settings.load();
        p.setProperty("ldap.include", String.valueOf(_include));
        p.setProperty("ldap.timeout", String.valueOf(timeout));
        Settings.store(p);
    }
}
