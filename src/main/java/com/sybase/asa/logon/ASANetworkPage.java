/*
 * Describes the connection parameters offered on the network page as two lazily built arrays of
 * PropertyMetaData, one for TCP/IP options and one for encryption options. Each getter builds its
 * array on its first call and returns that same array afterwards. destroyUI drops both arrays
 * before handing off to the base class teardown, so the next getter call builds fresh objects with
 * their default settings.
 */
package com.sybase.asa.logon;

public class ASANetworkPage extends NetworkPageBase
{
    private PropertyMetaData[]  _tcpProps;
    private PropertyMetaData[]  _encProps;
    
    public ASANetworkPage(String name)
    {
        super(name);
    }
    
    public void destroyUI() 
    {
        _tcpProps = null;
        _encProps = null;
        super.destroyUI();
    }
    
    public PropertyMetaData[] getTCPMetaData()
    {
        if(_tcpProps == null)
            createTCPProps();
        return _tcpProps;
    }
    
    private void createTCPProps() 
    {
        // Each entry pairs a short key with a long name. The tweaks below address entries by
        // position, so inserting or reordering entries here means updating those indices too: 1 is
        // CPORT, 2 DOBROAD, 4 LDAP, 8 RCVBUFSZ, 9 SNDBUFSZ and 10 TO. The final "(other)" entry
        // uses the name that AdvancedPageBase.setInitialValue searches for when collecting
        // unrecognized keys.
        _tcpProps = new PropertyMetaData[] {
            new PropertyMetaData("BCAST",       "Broadcast",        PropertyMetaData.PropType.STRING),
            new PropertyMetaData("CPORT",       "ClientPort",       PropertyMetaData.PropType.INTEGER),
            new PropertyMetaData("DOBROAD",     "DoBroadcast",      PropertyMetaData.PropType.ENUM),
            new PropertyMetaData("IP",          "Host",             PropertyMetaData.PropType.STRING),
            new PropertyMetaData("LDAP",        "LDAP",             PropertyMetaData.PropType.ENUM),
            new PropertyMetaData("LOCAL",       "LocalOnly",        PropertyMetaData.PropType.BOOLEAN),
            new PropertyMetaData("ME",          "MyIP",             PropertyMetaData.PropType.STRING),
            new PropertyMetaData("Port",        "Port",             PropertyMetaData.PropType.INTEGER),
            new PropertyMetaData("RCVBUFSZ",    "ReceiveBufferSize",PropertyMetaData.PropType.INTEGER),
            new PropertyMetaData("SNDBUFSZ",    "SendBufferSize",   PropertyMetaData.PropType.INTEGER),
            new PropertyMetaData("TO",          "Timeout",          PropertyMetaData.PropType.INTEGER),
            new PropertyMetaData("VERIFY",      "VerifyServerName", PropertyMetaData.PropType.BOOLEAN),
            new PropertyMetaData("(other)",     "(other)",          PropertyMetaData.PropType.STRING)
        };
        _tcpProps[1].setHasUnits(false);
        // DOBROAD is held to the fixed choices in DOBROAD_VALUES, while LDAP below still accepts
        // typed values besides YES and NO.
        _tcpProps[2].setEnumAllowsEdits(false);
        _tcpProps[2].setEnumValues(DOBROAD_VALUES);
        _tcpProps[4].setEnumAllowsEdits(true);
        _tcpProps[4].setEnumValues(LDAP_VALUES);
        _tcpProps[8].setHasUnits(true);
        _tcpProps[9].setHasUnits(true);
        _tcpProps[10].setHasUnits(false);
        // Timeout accepts any non-negative long, from 0 up to Long.MAX_VALUE.
        _tcpProps[10].setValidRange(0L, Long.MAX_VALUE);
    }
    static final String[] DOBROAD_VALUES = { "ALL", "NONE", "DIRECT", "YES", "NO" };
    static final String[] LDAP_VALUES = { "YES", "NO" };
    
    public PropertyMetaData[] getEncMetaData()
    {
        if(_encProps == null)
            createEncProps();
        return _encProps;
    }
    
    private void createEncProps() 
    {
        _encProps = new PropertyMetaData[] {
            new PropertyMetaData("certificate_company",     "certificate_company",  PropertyMetaData.PropType.STRING),
            new PropertyMetaData("certificate_name",        "certificate_name",     PropertyMetaData.PropType.STRING),
            new PropertyMetaData("certificate_unit",        "certificate_unit",     PropertyMetaData.PropType.STRING),
            new PropertyMetaData("fips",                    "fips",                 PropertyMetaData.PropType.BOOLEAN),
            new PropertyMetaData("tls_type",                "tls_type",             PropertyMetaData.PropType.ENUM),
            new PropertyMetaData("trusted_certificates",    "trusted_certificates", PropertyMetaData.PropType.STRING)
        };
        // tls_type is limited to the two choices in TLS_TYPE_VALUES, with no free-form entry.
        _encProps[4].setEnumAllowsEdits(false);
        _encProps[4].setEnumValues(TLS_TYPE_VALUES);
    }
    static final String[] TLS_TYPE_VALUES = { "ECC", "RSA" };
}
