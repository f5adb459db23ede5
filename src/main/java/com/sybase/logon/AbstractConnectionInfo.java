package com.sybase.logon;

import java.util.ArrayList;

/**
 * <p>
 * Encapsulates all login parameters used by Sybase databases.
 * </p>
 * <p>
 * Instances of this class can be serialized into a string via
 * {@link #serialize()} and re-created from that string via {@link #deserialize}.
 * The serialized string reflects not only login information set explicitly via
 * {@link #setUserName} and {@link #setPassword}, but
 * also any properties that have been merged into this object via {@link #mergeConnectionString}
 * such as via a UI.
 * </p>
 */
public abstract class AbstractConnectionInfo
{
    // Array of hex digits indexed by integer of that digit's value
    private static char[] HexDigits = { '0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f' };

    // Seeds used for obscuring the password when serialized
    private static int[] EncryptionSeeds = { 0,0,0,0,0,0,0,0,
                                             0,0,0,0,0,0,0,0 };

    /** Reference to ClassLoader to use when loading driver-implementation classes. */
    protected ClassLoader _classLoader = null;

    /**
     * <p>Initializes a new default instance.
     */
    public AbstractConnectionInfo()    { }


    /** @return the user name for the database connection */
    public abstract String getUserName();

    /**
     * Sets the user name for the database connection; a null value indicates
     * that no user name is set.
     * 
     * @param name    user name to set.
     */
    public abstract void setUserName(String name);
    

    /** @return the password for the database connection */
    public abstract String getPassword();

    /**
     * Sets the password for the database connection; a null value indicates that
     * no password is set.
     * 
     * @param password  password to set.
     */
    public abstract void setPassword(String password);

    /** @return the database connection's URL */
    public abstract String getURL();

    /**
     * Return a copy of this object, with all setting values copied.
     */
    @Override
    public abstract Object clone();


    /**
     * Serialize the attributes of this object to a string.
     * <p>
     *   The passwords are encrypted by XOR'ing the characters in the password against hard-coded
     *   integers and converting into hex digits, so the generated (and serialized) password can be
     *   reversed (or decrypted).  In particular, every character of a password of length n
     *   is XOR'd against the <code>(n % 16)th</code> seed, where 16 is the length of the seeds
     *   array and "%" is the modulus/remainder operator, and against a mask built from the low
     *   four bits of the character's position.
     * </p>
     * @return the serialized string representation of this object
     */
    public abstract String serialize();


    /**
     * Deserialize a string into the attributes of this object.
     *
     * @param connectionString  the serialized string to read
     */
    public abstract void deserialize( String connectionString );


    /**
     * @return a code indicating the type of database to which this object's connection string
     *          connects
     */
    public abstract int getDatabaseType();


    /**
     * Get the connection string for this object.
     *
     * @return the connection string for this object
     */
    public abstract String getConnectionString();


    /**
     *  Merge the keywords of a connection string from another source.
     */
    public abstract void mergeConnectionString( String connStr );


    /**
     * @return true if a connection attempt is possible with the current settings
     */
    public abstract boolean canAttemptConnection();


    //--------------------------------------------
    // PROTECTED METHODS

    /**
     * Encrypt a string.
     *
     * Use an XOR cypher. Each character in result will be represented
     * by four hex digits.
     *
     * @return the encrypted string
     */
    protected String encryptPassword(String s) {
        // Output is always four times the input length, and an empty password gives an empty
        // string; decryptPassword relies on both.
        int length = s.length();
        char[] result = new char[4 * length];
        for (int j = 0; j < length; j++) {
            char c = s.charAt(j);
            int lowerNibble = j & 0x0f;
            // The position's low four bits are repeated in every nibble, so position 5 gives
            // 0x5555 and position 21 gives the same 0x5555.
            int mask = (lowerNibble << 12) + (lowerNibble << 8) + (lowerNibble << 4) + lowerNibble;
            // The seed depends on the total length, not the position, so every character of one
            // password uses the same seed.
            int randNum = EncryptionSeeds[length % EncryptionSeeds.length];
            int newC = c ^ randNum ^ mask;
            // Only the low 16 bits of newC are written, which is exactly one Java char, most
            // significant digit first.
            result[4 * j + 0] = HexDigits[(newC >>> 12) & 0x0f];
            result[4 * j + 1] = HexDigits[(newC >>> 8) & 0x0f];
            result[4 * j + 2] = HexDigits[(newC >>> 4) & 0x0f];
            result[4 * j + 3] = HexDigits[(newC >>> 0) & 0x0f];
        }
        return new String(result);
    }

    /**
     * Decrypt a string that was encrypted by encryptPassword.
     *
     * @return the decrypted string, or null if the string's length is not a multiple of four
     */
    protected String decryptPassword(String s) {
        // A length that is not a multiple of four cannot have come from encryptPassword; an empty
        // string passes and decrypts to an empty string.
        if ((s.length() & 0x03) != 0) {
            return null;
        }
        // This is the plaintext length, so the seed index matches the one encryptPassword used.
        int length = s.length() / 4;
        char[] chars = new char[length];
        for (int j = 0; j < length; j++) {
            int value = 0;
            for (int i = 0; i < 4; i++) {
                int next = Character.digit(s.charAt(j * 4 + i), 16);
                value = (value << 4) + next;
            }
            int lowerNibble = j & 0x0f;
            int mask = (lowerNibble << 12) + (lowerNibble << 8) + (lowerNibble << 4) + lowerNibble;
            int randNum = EncryptionSeeds[length % EncryptionSeeds.length];
            int newC = value ^ randNum ^ mask;
            // The cast keeps the low 16 bits, undoing the XOR with the same seed and mask.
            chars[j] = (char) newC;
        }
        return new String(chars);
    }

    /**
     * Creates a serialized string of a matching
     * array of keys and data attributes for this object.
     *
     *  @param keys MUST NOT be null
     *  @param values MUST NOT be null; if an individual value is null, then it is dropped and
     *              does not appear in the serialized string.
     */
    protected String defaultSerializer(String[] keys, String[] values) {
        if (keys == null) {
            throw new IllegalArgumentException("keys cannot be null");
        }
        if (values == null) {
            throw new IllegalArgumentException("values cannot be null");
        }
        if (keys.length != values.length) {
            throw new IllegalArgumentException("must provide same number of keys and values");
        }
        StringBuffer result = new StringBuffer( 64 );
        for (int i = 0; i < keys.length; i++) {
            // A null value skips the pair before the key is checked, so a null key paired with a
            // null value is accepted.
            if (values[i] != null) {
                if (keys[i] == null) {
                    throw new IllegalArgumentException("null keys are not allowed");
                }
                // The separator goes only between pairs, so empty arrays or all-null values yield
                // an empty string.
                if (result.length() > 0) {
                    result.append(';');
                }
                // Escaping removes any literal '=' or ';' from keys and values, so the split in
                // defaultDeserializer stays unambiguous.
                result.append(escape(keys[i]));
                result.append('=');
                result.append(escape(values[i]));
            }
        }
        return result.toString();
    }

    /**
     *  Deserializes properties into a String array in the form {key, value, key, value, ...}
     *
     *  @return a String array containing the keys and values of the name-value properties
     *          in the given string
     */
    protected String[] defaultDeserializer(String s) {
        // String.split drops trailing empty pieces, so a trailing ';' adds no entry, and an empty
        // input yields an empty array.
        String[] properties = s.split(";");
        ArrayList propList = new ArrayList(properties.length);
        for (int i = 0; i < properties.length; i++) {
            // Escaped text never holds a literal '=', so the first one separates the key from the
            // value.
            int equal = properties[i].indexOf("=");
            // Pieces without '=' are skipped, so the result always holds an even number of
            // strings.
            if (equal != -1) {
                String keyword = unescape(properties[i].substring(0, equal));
                String value = unescape(properties[i].substring(equal + 1));
                propList.add(keyword);
                propList.add(value);
            }
        }
        return (String []) propList.toArray(new String[propList.size()]);
    }

    // Character that introduces an escape sequence in serialized strings
    private char EscapeChar = '^';

    /**
     * Escape the escape character, delimiters, white space, control characters and
     * non-ASCII characters in the given string.  Use Unicode hex values.  The result will
     * contain only ASCII characters.
     *
     * @param s - string to escape
     * @return - escaped string
     */
    private String escape(String s)
    {
        StringBuffer result = new StringBuffer(s.length() + 8);
        for (int j = 0; j < s.length(); j++) {
            char c = s.charAt(j);
            // The escape character is doubled, so "^" becomes "^^".
            if (c == EscapeChar) {
                result.append(c);
                result.append(c);
            }
            else if (c > ' ' && c <= 0x7f && c != '=' && c != ';') {
                result.append(c);
            }
            else {
                // Everything else becomes '^' and four lowercase hex digits, so ';' becomes
                // "^003b" and a space becomes "^0020".
                result.append(EscapeChar);
                result.append(HexDigits[(c >>> 12) & 0x0f]);
                result.append(HexDigits[(c >>> 8) & 0x0f]);
                result.append(HexDigits[(c >>> 4) & 0x0f]);
                result.append(HexDigits[(c >>> 0) & 0x0f]);
            }
        }
        return result.toString();
    }

    /**
     * Reverses the <code>escape()</code> method.
     *
     * @param s - escaped string
     * @return unescaped string
     */
    private String unescape(String s)
    {
        StringBuffer result = new StringBuffer(s.length());
        for (int j = 0; j < s.length(); j++) {
            char c = s.charAt(j);
            if (c == EscapeChar) {
                // Any character that follows '^' is consumed here, so a trailing lone '^' is
                // dropped.
                j++;
                if (j < s.length()) {
                    char c2 = s.charAt(j);
                    if (c2 == EscapeChar) {
                        result.append(c2);
                    }
                    else if (j <= s.length() - 4) {
                        try {
                            String uni = s.substring(j, j + 4);
                            c = (char) Integer.parseInt(uni, 16);
                            result.append(c);
                            // Together with the loop increment, this skips all four hex digits. If
                            // they do not parse, only the '^' and the first digit are dropped.
                            j += 3;
                        } catch (NumberFormatException ex) {
                        }
                    }
                }
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }


    /**
     * <p>
     * Sets the class loader specified by the app for data access to this data source.
     * </p>
     * 
     * @param classLoader The class loader specified by the app for data access to this data source.
     */
    public void setClassLoader(ClassLoader classLoader) {
        _classLoader = classLoader;
    }


    
    /**
     * <p>
     * Obtains the class loader preferred by the app for data access to this data source.
     * </p>
     * 
     * @return The class loader specified by the app for data access to this data source.
     */
    public ClassLoader getClassLoader() {
        return _classLoader;
    }

    

}
