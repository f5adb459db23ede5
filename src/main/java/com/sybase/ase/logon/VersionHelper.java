package com.sybase.ase.logon;

import java.util.StringTokenizer;

/**
 * Splits a slash-separated version string and finds each attribute by its position relative to the
 * token equal to the server name.
 */
public class VersionHelper
{
    public static final String VERSION_15 = "15";
    public static final String VERSION_12503 = "12.5.0.3";
    public static final String VERSION_12501 = "12.5.0.1";
    public static final String VERSION_1251 = "12.5.1";
    public static final String VERSION_1252 = "12.5.2";
    public static final String VERSION_125 = "12.5";
    public static final String VERSION_120 = "12.0";
    public static final String VERSION_1193 = "11.9.3";
    public static final String VERSION_1192 = "11.9.2";
    /*offset in the version string array where we start seeing the server attributes*/
    private short _offset = -1;
    /*the index's of the various server attributes in our array which will be set once we find the
    * server offset*/
    private int _serverTypeIndx = -1;
    /**
     * These indexes are relative to _offset. An index equal to size points at the empty trailing
     * entry.
     */
    private int _serverVersionIndx;
    private int _serverReleaseIndx;
    private int _serverPlatformIndx;
    private int _serverOSIndx;
    private int _serverBuild1Indx;
    private int _serverBuild2Indx;
    private int _serverBuild3Indx;
    private int _serverDateIndx;
    private int _serverCodelineIndx;
    private int _serverArchitectureIndx;

    /*version string as shown in the error log*/
    String _versionString;

    /*The tokens of the version string, followed by one extra empty entry that
    * missing attributes point to*/
    String[] _serverAttributes;

    /**
     * Constructor
     */
    public VersionHelper(String versionString)
    {
        _versionString = versionString;

        init();
    }

    /**
     * We have the version string, now break it into its components
     */
    private void init()
    {
        final String SERVER_NAME = "Adaptive Server Enterprise";

        short i = 0;
        StringTokenizer tokenizer = new StringTokenizer(_versionString, "/");
        // The tokens are counted before any are read, so the array can hold every token plus one
        // empty entry.
        short size = (short) tokenizer.countTokens();
        /*size + 1, so there is an empty entry for attributes the version string
        * does not contain*/
        _serverAttributes = new String[size + 1];
        _serverAttributes[size] = "";

        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            /*if the name says SERVER_NAME, we know our version strings starts there*/
            if (token.equals(SERVER_NAME))
            {
                // If several tokens match, the last one wins. If none matches, _offset stays -1.
                _offset = i;
            }
            _serverAttributes[i++] = token;
        }

        /*set the attribute indexes relative to the offset*/
        if (_serverTypeIndx == -1)
        {
            _serverTypeIndx = 0;
            _serverVersionIndx = 1;

            /*since there are varying number of elements, use the fact that the build type
            * is the longest of the arrays and if it is greater than 2 elements from the offset
            * we know that the build 2 is the releaseType*/
            String str = _serverAttributes[_offset + 2];
            // The longer of the two tokens is taken as build 1. For example, with lengths 3 at +2
            // and 12 at +3, +2 is the release and +3 is build 1.
            if (_serverAttributes[_offset + 3].length() > str.length())
            {
                _serverReleaseIndx = 2;
                _serverBuild1Indx = 3;
            }
            else
            {
                _serverBuild1Indx = 2;
                _serverReleaseIndx = 3;
            }
            // getVersion reads _serverVersionIndx, so that index must be assigned before this
            // line. The comparison is lexicographic on strings, so "15.0" counts as at least
            // "12.5" and "12.0" does not.
            if ((getVersion().compareTo(VERSION_125) >= 0) && (size > 10))
            {
                _serverPlatformIndx = 4;
                _serverOSIndx = 5;
                _serverCodelineIndx = 6;
                _serverBuild2Indx = 7;
                _serverArchitectureIndx = 8;
                _serverBuild3Indx = 9;
                // The date is always taken as the last token.
                _serverDateIndx = size - 1;
            }
            else if (size == 10)
            {
                _serverPlatformIndx = 4;
                _serverOSIndx = 5;
                // There is no codeline token in this layout. Index size is the empty trailing
                // entry when _offset is 0.
                _serverCodelineIndx = size;
                _serverBuild2Indx = 6;
                _serverArchitectureIndx = 7;
                _serverBuild3Indx = 8;
                _serverDateIndx = size - 1;
            }
            /*Fewer tokens, e.g. for versions 11.9.2 or 11.9.3. Attributes that are not present
            * point at the empty entry so that no exception is thrown*/
            else
            {
                // This overrides the build 1 index chosen above, so getBuild1 returns the empty
                // entry when _offset is 0.
                _serverBuild1Indx = size;
                _serverPlatformIndx = 3;
                _serverOSIndx = 4;
                _serverCodelineIndx = size;
                _serverBuild2Indx = 5;
                _serverArchitectureIndx = 6;
                _serverBuild3Indx = 7;
                _serverDateIndx = size - 1;
            }
        }
    }

    public String getType()
    {
        return (_serverAttributes[_offset + _serverTypeIndx]);
    }

    public String getPlatform()
    {
        // Formatted as "platform (architecture)".
        return (_serverAttributes[_offset + _serverPlatformIndx]
                        + " (" + _serverAttributes[_offset + _serverArchitectureIndx] + ")");
    }

    public String getOperatingSystem()
    {
        return (_serverAttributes[_offset + _serverOSIndx]);
    }

    public String getBuild1()
    {
        return (_serverAttributes[_offset + _serverBuild1Indx]);
    }

    public String getBuild2()
    {
        return (_serverAttributes[_offset + _serverBuild2Indx]);
    }

    public String getBuildDate()
    {
        return (_serverAttributes[_offset + _serverDateIndx]);
    }

    public String getVersion()
    {
        return (_serverAttributes[_offset + _serverVersionIndx]);
    }

    public String getReleaseType()
    {
        return (_serverAttributes[_offset + _serverReleaseIndx]);
    }
}
