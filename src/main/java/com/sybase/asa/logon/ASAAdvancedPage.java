/*
 * Builds and caches the advanced connection properties shown on this page, one metadata entry per
 * property. getPropertyMetaData calls createProps the first time it is asked and keeps the array
 * in _props. destroyUI clears that cache, so the next request rebuilds it. Each entry pairs a
 * short key, a long name, a description from the resource bundle and a type, plus enum choices or
 * numeric limits where they apply.
 */
package com.sybase.asa.logon;

import java.util.ArrayList;

/**
 * Advanced page for the ASA connection category UI.
 */
public class ASAAdvancedPage extends AdvancedPageBase
{
 /**
  *  The set of properties this class supports.
  */
    private PropertyMetaData[]  _props;
    /**
     * Read by createProps: when false, the CON entry is left out and the array holds one entry
     * fewer.
     */
    private boolean             _showConnName;

    /**
     * Choices for KRB; createProps also allows edits, so a value not listed here can be typed.
     */
    private static final String[] KRB_VALUES = new String[]
    {
        "YES",
        "NO",
        "SSPI"
    };

    /**
     * Choices for LCLOSE; no setEnumAllowsEdits call is made for it, unlike KRB and CS.
     */
    private static final String[] LCLOSE_VALUES = new String[]
    {
        "YES",
        "NO",
        "AUTO",
    };

    /**
     * Character set choices for CS, editable so that a set missing from this list can still be
     * entered.
     */
    private static final String[] CS_VALUES = new String[]
    {
        "none",
        "Big5",
        "cp874",
        "cp932",
        "cp936",
        "cp949",
        "cp950",
        "cp1250",
        "cp1251",
        "cp1252",
        "cp1253",
        "cp1254",
        "cp1255",
        "cp1256",
        "cp1257",
        "EUC-JP",
        "EUC-KR",
        "GB2312",
        "ISO-8859-15",
        "UTF-8",
    };

    /**
     * Choices for the Nodetype entry, with no setEnumAllowsEdits call.
     */
    private static final String[]   NODETYPE_VALUES = new String[]
    {
        "copy",
        "direct",
        "mirror",
        "primary",
        "readonly"
    };

  /**
   * Constructor.
   * @param title the title of the page.
   * @param showConnName whether the connection name property is shown.
   */
    public ASAAdvancedPage(String title, boolean showConnName)
    {
        super(title);
        // Stored before init() runs, so the flag is already set for anything that follows.
        _showConnName = showConnName;
        init();
    }

   /**
    *  Get property data for this object.
    */
    public PropertyMetaData[] getPropertyMetaData()
    {
        // On the first call the array is built; later calls return the same array until destroyUI
        // clears it.
        if(_props == null)
           createProps();
        return _props;
    }

   /**
    *  Release resources associated with our UI.
    */
    public void destroyUI()
    {
        // After this, a later getPropertyMetaData call builds a fresh array from the resource
        // bundle.
        _props = null;
        super.destroyUI();
    }

   /** Create our property values. */
    private void createProps()
    {
        LogonResourcesBase  res;
        ArrayList           list;
        PropertyMetaData    pmd;
        res = LogonResourcesBase.getBundle();
        // 22 is only the starting capacity: the list ends with 23 entries when CON is shown and 22
        // otherwise, and ArrayList grows as needed.
        list = new ArrayList(22);
        list.add(new PropertyMetaData("APP", "AppInfo", res.get("APP"), PropertyMetaData.PropType.STRING));
        pmd = new PropertyMetaData("CS", "CharSet", res.get("CS"), PropertyMetaData.PropType.ENUM);
        pmd.setEnumAllowsEdits(true);
        pmd.setEnumValues(CS_VALUES);
        list.add(pmd);
        pmd = new PropertyMetaData("CBSIZE", "CommBufferSize", res.get("CBSIZE"), PropertyMetaData.PropType.INTEGER);
        pmd.setHasUnits(true);
        // Limits the buffer size entry to values from 500 to 16000.
        pmd.setValidRange(500, 16000);
        list.add(pmd);
        list.add(new PropertyMetaData("COMP", "Compress", res.get("COMP"), PropertyMetaData.PropType.BOOLEAN));
        pmd = new PropertyMetaData("COMPTH", "CompressionThreshold", res.get("COMPTH"), PropertyMetaData.PropType.INTEGER);
        pmd.setHasUnits(true);
        pmd.setValidRange(1, 32767);
        list.add(pmd);
        if(_showConnName)
            list.add(new PropertyMetaData("CON", "ConnectionName", res.get("CON"), PropertyMetaData.PropType.STRING));
        list.add(new PropertyMetaData("DBS", "DatabaseSwitches", res.get("DBS"), PropertyMetaData.PropType.STRING));
        list.add(new PropertyMetaData("DMRF", "DisableMultiRowFetch", res.get("DMRF"), PropertyMetaData.PropType.BOOLEAN));
        // Elevate and Escape take their descriptions from keys that differ from their property
        // keys.
        list.add(new PropertyMetaData("Elevate", "Elevate", res.get("ASA_ADV_ELEVATE_DESC"), PropertyMetaData.PropType.BOOLEAN));
        list.add(new PropertyMetaData("ENP", "EncryptedPassword", res.get("ENP"), PropertyMetaData.PropType.PASSWORD));
        list.add(new PropertyMetaData("Escape", "Escape", res.get("ASA_ADV_ESCAPE_DESCRIPTION"), PropertyMetaData.PropType.STRING));
        list.add(new PropertyMetaData("FORCE", "ForceStart", res.get("FORCE"), PropertyMetaData.PropType.BOOLEAN));

		pmd = new PropertyMetaData("IDLE", "Idle", res.get("IDLE"), PropertyMetaData.PropType.INTEGER);
        pmd.setHasUnits(false);
		pmd.setValidRange(0, 32767);
        list.add(pmd);

        pmd = new PropertyMetaData("KRB", "Kerberos", res.get("KRB"), PropertyMetaData.PropType.ENUM);
        pmd.setEnumAllowsEdits(true);
        pmd.setEnumValues(KRB_VALUES);
        list.add(pmd);

        list.add(new PropertyMetaData("LANG", "Language", res.get("LANG"), PropertyMetaData.PropType.STRING));

        pmd = new PropertyMetaData("LCLOSE", "LazyClose", res.get("LCLOSE"), PropertyMetaData.PropType.ENUM);
        pmd.setEnumValues(LCLOSE_VALUES);
        list.add(pmd);

        pmd = new PropertyMetaData("LTO", "LivenessTimeout", res.get("LTO"), PropertyMetaData.PropType.INTEGER);
        pmd.setHasUnits(false);
        pmd.setValidRange(0, 32767);
        list.add(pmd);

        list.add(new PropertyMetaData("LOG", "LogFile", res.get("LOG"), PropertyMetaData.PropType.FILE));

        pmd = new PropertyMetaData("Node", "Nodetype", res.get("NODE"), PropertyMetaData.PropType.ENUM);
        pmd.setEnumValues(NODETYPE_VALUES);
        list.add(pmd);

        pmd = new PropertyMetaData("PBUF", "PrefetchBuffer", res.get("PBUF"), PropertyMetaData.PropType.INTEGER);
        pmd.setHasUnits(true);
        // Limits range from 65536 (64 × 1024) to 8388608 (8 × 1024 × 1024).
        pmd.setValidRange(65536, 8388608);
        list.add(pmd);

        pmd = new PropertyMetaData("PROWS", "PrefetchRows", res.get("PROWS"), PropertyMetaData.PropType.INTEGER);
        pmd.setHasUnits(false);
        pmd.setValidRange(1, 1000);
        list.add(pmd);

        // The only integer entry here with no setValidRange call.
        pmd = new PropertyMetaData("RetryConnTO", "RetryConnectionTimeout", res.get("RetryConnTO"), PropertyMetaData.PropType.INTEGER);
        pmd.setHasUnits(false);
        list.add(pmd);
        
        // Catch-all entry, added last so it ends the list.
        list.add(new PropertyMetaData("(other)","(other)",res.get("(other)"), PropertyMetaData.PropType.STRING));
        // Sized to the list so toArray fills this array; the cast is needed because the raw
        // ArrayList's toArray returns Object[].
        _props = new PropertyMetaData[list.size()];
        _props = (PropertyMetaData[])list.toArray(_props);
    }
}
