package com.sybase.asa.logon;

import com.sybase.util.NumericTextField;

/**
 * Class used to describe a single server property.
 */
class PropertyMetaData
{
    // values used to identify the datatype of a field
    static public enum PropType
    {
        /**
         * STRING, PASSWORD and FILE values are stored trimmed with no further check. BOOLEAN,
         * INTEGER and ENUM values are validated in setValue.
         */
        STRING,
        BOOLEAN,
        INTEGER,
        ENUM,
        FILE,
        PASSWORD
    }
    
    //
    // constants
    //
    // string values associated with boolean types
    static public final String BOOLEAN_YES = "YES";
    static public final String BOOLEAN_NO = "NO";
    static public final String BLANK_VALUE = "";
    // constants used in representing memory usage
    static public final String INT_K = "k";
    static public final String INT_M = "m";
    static public final String INT_G = "g";
    /**
     * Multipliers for the k, m and g unit suffixes: 1k = 1024, 1m = 1,048,576 and 1g =
     * 1,073,741,824. Using long keeps the g value from overflowing int arithmetic.
     */
    public static final long KB_CONVERT = 1024;
    public static final long MB_CONVERT = KB_CONVERT * KB_CONVERT;
    public static final long GB_CONVERT = MB_CONVERT * KB_CONVERT;
    
    //
    // private data
    //
    private String _name;
    private String _longName;
    private String _value;
    private String _descr;
    private PropType _type;
    
    // used for only those properties of type int
    private boolean _hasUnits;
    /**
     * Bounds are inclusive. The defaults leave an INTEGER unrestricted until setValidRange is
     * called.
     */
    private long _minVal;
    private long _maxVal;
    
    // used only for those properties of type enum
    private String [] _enumValues;
    private boolean _enumAllowsEdits;
    
    

    public PropertyMetaData( String name, 
                        String longName,
                        PropType type)
    {
        this( name, longName, "", type);
    }
    
    public PropertyMetaData( String name, 
                        String longName,
                        String description,
                        PropType type)
    {
        this( name, longName, description, "", type);
    }    
    
    /**
     * Every property starts as "" (not set), with no units, no range limit and no enum values.
     * Each of these is only changed by the setters below.
     */
    private PropertyMetaData( String name, 
                        String longName, 
                        String description,
                        String value,
                        PropType type)
    {
        _name = name;
        _longName = longName;
        _descr = description;
        _value = value;
        _type = type;
        // default characteristics are set here
        _hasUnits = false;
        _minVal = Long.MIN_VALUE;
        _maxVal = Long.MAX_VALUE;
        _enumValues = null;
        _enumAllowsEdits = false;
    }
        
    public String 
    getName()
    {
        return _name;
    }
    
    public String 
    getLongName()
    {
        return _longName;
    }
    
    public String 
    getValue()
    {
        return _value;
    }
    
    public String 
    getDescription()
    {
        return _descr;
    }
    
    public PropType
    getType()
    {
        return _type;
    }
    
    public void
    setValue( String value) throws IllegalArgumentException
    {
        // With assertions disabled, a null value fails at trim() with a NullPointerException
        // instead.
        assert value != null;
        
        /* Trim "value" for processing. */
        String newval = value.trim();
        if ("".equals(newval) )
        {
            /* Set an empty string value directly.  Don't try to check .. */
            /* Like NULL, it means "Not Set".                             */
            _value = newval; /* get "" right -- no surprises! */
            return; // Done. No need further checks..
        }
        
        switch( _type)
        {

            case BOOLEAN :
                // Matching ignores case, and each accepted spelling is stored in canonical form,
                // e.g. " on " becomes "YES" and "0" becomes "NO".
                if ("Y".equalsIgnoreCase( newval) || 
                    "YES".equalsIgnoreCase( newval) ||
                    "ON".equalsIgnoreCase( newval) ||
                    "TRUE".equalsIgnoreCase( newval) ||
                    "T".equalsIgnoreCase( newval) ||
                    "1".equalsIgnoreCase( newval))
                {
                    newval = BOOLEAN_YES;
                    break; 
                }
                if ("N".equalsIgnoreCase( newval) || 
                        "NO".equalsIgnoreCase( newval) ||
                        "OFF".equalsIgnoreCase( newval) ||
                        "FALSE".equalsIgnoreCase( newval) ||
                        "F".equalsIgnoreCase( newval) ||
                        "0".equalsIgnoreCase( newval))
                {
                    newval = BOOLEAN_NO;
                    break;
                }
                
                // unrecognized boolean values are blanked
                newval = PropertyMetaData.BLANK_VALUE;
                break;
                
            case INTEGER:
                // The parsed number is used only for validation. The stored value is the trimmed
                // text, so "2k" stays "2k".
                long tmpval = -1;
                if ( _hasUnits)
                {
                    // validate the integer value
                    try
                    {
                        // The range check applies to the number returned here, not to the text
                        // that was typed.
                        tmpval = NumericTextField.decodeWithUnit( newval);
                    }
                    catch (NumberFormatException e)
                    {
                        // A value that cannot be parsed gets the same message as an out-of-range
                        // one, quoting the current bounds.
                        String fmt = "ERR_PROPERTY_VALUE_OUT_OF_RANGE";
                        String msg = LogonResourcesBase.getBundle().getFormatted( 
                                fmt, Long.toString( _minVal), Long.toString( _maxVal));
                        throw new IllegalArgumentException( msg);
                    }
                    if ( tmpval < _minVal || tmpval > _maxVal)
                    {
                        String fmt = "ERR_PROPERTY_VALUE_OUT_OF_RANGE";
                        String msg = LogonResourcesBase.getBundle().getFormatted( 
                                fmt, Long.toString( _minVal), Long.toString( _maxVal));
                        throw new IllegalArgumentException( msg);
                    }
                }
                else
                {
                    try
                    {
                        // Without units, only a plain long is accepted. "2k", or a number beyond
                        // the long range, ends up in the catch below.
                        tmpval = Long.parseLong( newval);
                    }
                    catch ( NumberFormatException e)
                    {
                        String fmt = "ERR_PROPERTY_VALUE_OUT_OF_RANGE";
                        String msg = LogonResourcesBase.getBundle().getFormatted( 
                                fmt, Long.toString( _minVal), Long.toString( _maxVal));
                        throw new IllegalArgumentException( msg);
                    }
                    
                    if ( tmpval < _minVal || tmpval > _maxVal)
                    {
                        String fmt = "ERR_PROPERTY_VALUE_OUT_OF_RANGE";
                        String msg = LogonResourcesBase.getBundle().getFormatted( 
                                fmt, Long.toString( _minVal), Long.toString( _maxVal));
                        throw new IllegalArgumentException( msg);                                       
                    }
                }
                break;
                
            // When edits are allowed, any non-empty text is accepted without checking the list.
            case ENUM:
                // assume value is o.k. if enum values can be edited
                if ( _enumAllowsEdits)
                    break;
                // Ensure the value is one of the allowed enumeration values
                if ( _enumValues == null)
                {
                    // This is not an IllegalArgumentException, so PropertyTable's handler does not
                    // catch it and no dialog is shown.
                    throw new IllegalStateException( "Enum datatype specified with no associated values.");
                }
                
                boolean enumMatched = false;
                // Matching ignores case, but the text is stored as typed, not in the spelling from
                // the list.
                for ( int i = 0; ! enumMatched && i < _enumValues.length; i++)
                    if ( _enumValues[ i].equalsIgnoreCase( newval))
                    {
                        enumMatched = true;
                        break;
                    }
                if ( ! enumMatched)
                {
                    throw new IllegalArgumentException( "Value supplied to property does not match any allowable value.");
                }
                break;
                
            case STRING:
            case PASSWORD:
            case FILE:
            default:
                break;
        }
        
        // Reached only when no check threw, so a rejected value leaves the previous value in
        // place.
        _value = newval;
        return;
    }
    
    /**
     * Called before a value for the property is set so that a value can be converted or
     * verified.
     * @param hasUnits
     */
    public void 
    setHasUnits( boolean hasUnits)
    {
        // Like the other setters below, this is silently ignored for other types. It must be
        // called before setValue, because the current value is not re-validated.
        if ( _type == PropType.INTEGER)
            _hasUnits = hasUnits;
    }
    
    public boolean
    getHasUnits()
    {
        return _hasUnits;
    }
    
    /**
     * Sets the allowable values for this property object if it is an integer.
     * @param minVal
     * @param maxVal
     */
    public void 
    setValidRange( long minVal, long maxVal)
    {
        // No check is made that minVal <= maxVal. If the bounds are reversed, every non-empty
        // value is rejected.
        if( _type == PropType.INTEGER)
        {
            _minVal = minVal;
            _maxVal = maxVal;
        }
    }
    
    /**
     * Sets the allowable values for this property object if it is an enumeration.
     * @param enums ignored if <code>null</code>
     */
    public void 
    setEnumValues( String [] enums)
    {
        // don't bother with nonsense
        if( enums == null)
            return;
        
        // The array is kept as passed, not copied, so later changes by the caller affect
        // validation.
        if( _type == PropType.ENUM)
            _enumValues = enums;
    }
    
    public String []
    getEnumValues()
    {
        // Null when no values were set or the type is not ENUM.
        return _enumValues;
    }
    
    /**
     * Sets the flag indicating whether it is acceptable to allow the property to have
     *  a value that is not one of the pre-specified values for this enumeration field.
     * @param flag
     */
    public void 
    setEnumAllowsEdits( boolean flag)
    {
        if( _type == PropType.ENUM)
            _enumAllowsEdits = flag;
    }
    
    public boolean
    isEnumAllowsEdits()
    {
        return _enumAllowsEdits;
    }

}
