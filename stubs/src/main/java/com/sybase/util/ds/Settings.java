/* Stand-in for the maker's com.sybase.util.ds.Settings: the directory-services settings of the ASE page, kept in
 * <standin.dir>/ds-settings.properties (standin.dir: system property, default "stubs/data"). Keys, all optional:
 *   saveServers=true          remember the servers connected to (Settings)
 *   savedServers=1            how many of them, 1..20 (Settings)
 *   serverDiscovery=true      offer Find (Utils.getEnableServerDiscovery)
 *   loginTimeout.enabled=false, loginTimeout=30   login timeout in seconds (Settings)
 *   ldap.include=true, ldap.timeout=180           list the LDAP servers, and the LDAP timeout (ldap.LDAPSetting)
 *   discovery.1=UDP::         discovery settings service:host:port, numbered from 1 (uaf.DiscoverySetting)
 *   filter.1=name=ASE*        discovery filters [#]attribute=pattern, numbered from 1 (uaf.DiscoveryFilter)
 * They are changed with ui.SettingsDialog or by editing the file. */
package com.sybase.util.ds;

import standin.StandInFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Settings {
    public static final String FILE = "ds-settings.properties";

    private final Properties _props = load();

    public Settings() {
    }

    public boolean getEnableSaveServers() {
        return Boolean.parseBoolean(_props.getProperty("saveServers", "true"));
    }

    public int getNumberOfSavedServers() {
        return Integer.parseInt(_props.getProperty("savedServers", "1").trim());
    }

    public boolean getEnableLoginTimeout() {
        return Boolean.parseBoolean(_props.getProperty("loginTimeout.enabled", "false"));
    }

    public int getLoginTimeout() {
        return Integer.parseInt(_props.getProperty("loginTimeout", "30").trim());
    }


    /** The saved settings; empty when the file is not there. */
    public static Properties load() {
        Properties p = new Properties();
        File f = new File(StandInFolder.dir(), FILE);
        if (f.exists()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + f + ": " + e, e);
            }
        }
        return p;
    }

    public static void store(Properties p) {
        File f = new File(StandInFolder.dir(), FILE);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, "directory-services settings (stand-in)");
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + f + ": " + e, e);
        }
    }

    /** The values of prefix1, prefix2, ... up to the first one missing. */
    public static List<String> getList(Properties p, String prefix) {
        List<String> list = new ArrayList<>();
        for (int i = 1; p.getProperty(prefix + i) != null; i++) {
            list.add(p.getProperty(prefix + i));
        }
        return list;
    }

    /** Replaces the numbered values prefix1, prefix2, ... with the given ones. */
    public static void setList(Properties p, String prefix, List<String> values) {
        for (int i = 1; p.remove(prefix + i) != null; i++) {
        }
        for (int i = 0; i < values.size(); i++) {
            p.setProperty(prefix + (i + 1), values.get(i));
        }
    }
}
