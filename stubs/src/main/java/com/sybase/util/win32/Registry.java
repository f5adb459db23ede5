/*
 * Stand-in for the maker's com.sybase.util.win32.Registry (the Windows registry): the keys and values are kept in
 * the file registry.properties of the stand-in data folder (system property standin.dir, default stubs/data).
 * Every call reads the file again, and every change writes it at once, so other programs and tests see it.
 *
 * The file is plain text, like a .reg export: a line [ROOT\key\path] opens a key, ROOT being HKLM (root 0,
 * HKEY_LOCAL_MACHINE) or HKCU (root 1, HKEY_CURRENT_USER); the lines after it are its values, name=data for a
 * string (REG_SZ) and name=dword:N, N in decimal, for a DWORD. A key with no lines is a key with no values; its
 * parent keys need no lines of their own. Key paths and value names are matched without regard to case. Blank
 * lines and lines starting with # are skipped (and not kept when the file is written). Example:
 *
 *   [HKCU\Software\ODBC\ODBC.INI\ODBC Data Sources]
 *   MyDSN=SQL Anywhere 12
 *   [HKCU\Software\ODBC\ODBC.INI\MyDSN]
 *   Driver=C:\Program Files\SQL Anywhere 12\bin64\dbodbc12.dll
 *   ServerName=demo
 *   [HKLM\SOFTWARE\Microsoft\Windows CE Services]
 *   MajorVersion=dword:5
 */
package com.sybase.util.win32;

import com.sybase.util.Platform;
import standin.StandInFolder;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.Consumer;

public class Registry
{
    private static final String DWORD = "dword:";

    /** Only where the platform is Windows. */
    public static boolean isInstalled() { return Platform.isWindows(); }

    /** A string value, or null when the key or value is missing or is a DWORD. */
    public static String getValue(int root, String key, String name)
    {
        String data = values(root, key).get(name);
        return data == null || data.startsWith(DWORD) ? null : data;
    }

    /** A DWORD value, or 0 when the key or value is missing or is a string. */
    public static int getDWORDValue(int root, String key, String name)
    {
        String data = values(root, key).get(name);
        return data == null || !data.startsWith(DWORD) ? 0 : Integer.parseInt(data.substring(DWORD.length()).trim());
    }

    public static void setValue(int root, String key, String name, String data)
    {
        update(m -> keyOf(m, root, key).put(name, data));
    }

    public static void setDWORDValue(int root, String key, String name, int data)
    {
        update(m -> keyOf(m, root, key).put(name, DWORD + data));
    }

    /** The names of the values of a key (empty when the key is missing). */
    public static Vector<String> enumerateValues(int root, String key) { return new Vector<>(values(root, key).keySet()); }

    /** The names of the sub-keys of a key. */
    public static synchronized Vector<String> enumerateKeys(int root, String key)
    {
        String prefix = path(root, key) + '\\';
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (String k : load().keySet()) {
            if (k.regionMatches(true, 0, prefix, 0, prefix.length())) names.add(k.substring(prefix.length()).split("\\\\")[0]);
        }
        return new Vector<>(names);
    }

    public static void createKey(int root, String key) { update(m -> keyOf(m, root, key)); }

    /** Deletes a key with its values and sub-keys. */
    public static void deleteKey(int root, String key)
    {
        String path = path(root, key);
        update(m -> m.keySet().removeIf(k -> k.equalsIgnoreCase(path) || k.regionMatches(true, 0, path + '\\', 0, path.length() + 1)));
    }

    public static void deleteValue(int root, String key, String name)
    {
        update(m -> { Map<String, String> v = m.get(path(root, key)); if (v != null) v.remove(name); });
    }

    // ---- the file ----

    private static Path file() { return new File(StandInFolder.dir(), "registry.properties").toPath(); }

    /** "HKLM\SOFTWARE\ODBC" from root 0 and "SOFTWARE\\ODBC\\"; doubled and outer backslashes dropped. */
    private static String path(int root, String key)
    {
        return new String[] { "HKLM", "HKCU" }[root] + '\\' + key.replaceAll("\\\\+", "\\\\").replaceAll("^\\\\|\\\\$", "");
    }

    private static TreeMap<String, String> keyOf(TreeMap<String, TreeMap<String, String>> m, int root, String key)
    {
        return m.computeIfAbsent(path(root, key), k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
    }

    private static synchronized Map<String, String> values(int root, String key)
    {
        return load().getOrDefault(path(root, key), new TreeMap<>());
    }

    private static TreeMap<String, TreeMap<String, String>> load()
    {
        TreeMap<String, TreeMap<String, String>> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (!Files.exists(file())) return m;
        try {
            TreeMap<String, String> values = null;
            for (String line : Files.readAllLines(file(), StandardCharsets.UTF_8)) {
                String t = line.trim();
                int eq = t.indexOf('=');
                if (t.startsWith("[") && t.endsWith("]")) {
                    values = m.computeIfAbsent(t.substring(1, t.length() - 1).trim(), k -> new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
                } else if (values != null && !t.startsWith("#") && eq > 0) {
                    values.put(t.substring(0, eq).trim(), t.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m;
    }

    private static synchronized void update(Consumer<TreeMap<String, TreeMap<String, String>>> change)
    {
        TreeMap<String, TreeMap<String, String>> m = load();
        change.accept(m);
        StringBuilder sb = new StringBuilder("# Windows registry stand-in; the format is described in com.sybase.util.win32.Registry\n");
        m.forEach((k, values) -> {
            sb.append('[').append(k).append("]\n");
            values.forEach((name, data) -> sb.append(name).append('=').append(data).append('\n'));
        });
        try {
            Files.write(file(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
