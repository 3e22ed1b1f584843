package com.app.uikit.widget.statusbar;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import calendar.app.core.base.StringDecryptor;

public class Base64Codec {
    private static final String logTag = StringDecryptor.decrypt("");
    private static final byte[] encodeTable = {
            (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G',
            (byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N',
            (byte)'O', (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U',
            (byte)'V', (byte)'W', (byte)'X', (byte)'Y', (byte)'Z', (byte)'a', (byte)'b',
            (byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i',
            (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p',
            (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w',
            (byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3',
            (byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'+',
            (byte)'/'
    };

    // lookup table of Base64 char codes to Base64 binary values
    private static final byte[] decodeTable;

    static {
        // initialize Base64 lookup byte code lookup table
        decodeTable = new byte[128];
        for( int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for( int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) (i-'A');
        }

        for( int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (26 + i-'a');
        }

        for( int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (52 + i-'0');
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    /**
     * Decodes Base64 text into a string using the given charset, or the platform default
     * when the charset is null or unsupported.
     *
     * @param src Base64 encoded data to decode.
     * @param charset charset of the decoded bytes, may be null.
     * @return decoded string.
     */
    public static String decodeToString(String src, String charset) {
        if (charset == null) {
            return new String(decodeToBytes(src));
        }
        try {
            return new String(decodeToBytes(src), charset);
        } catch (UnsupportedEncodingException e) {
            return new String(decodeToBytes(src));
        }
    }

    /**
     * Decodes a Base64 byte array into a string using the given charset, or the platform default
     * when the charset is null or unsupported.
     *
     * @param src4Byte Base64 encoded byte array to decode.
     * @param charset charset of the decoded bytes, may be null.
     * @return decoded string.
     */
    public static String decodeBytesToString(byte[] src4Byte, String charset) {
        if (charset == null) {
            return new String(decodeBytes(src4Byte));
        }
        try {
            return new String(decodeBytes(src4Byte), charset);
        } catch (UnsupportedEncodingException e) {
            return new String(decodeBytes(src4Byte));
        }
    }

    /**
     * Returns a raw byte array for the passed in Base64 encoded string.
     *
     * @param src Base64 encoded data to decode.
     * @return  raw byte array from Base64 encoded string.
     */
    public static byte[] decodeToBytes( String src) {
        src = stripNonBase64(src);
        if (src.length() == 0) {
            return new byte[0];
        }
        while (src.length() % 4 != 0) {
            src = src + '=';
        }
        byte[] result;
        int dataSize = 0;

        if( src.charAt( src.length() - 2) == '=') {
            result = new byte[ (src.length() / 4 - 1) * 3 + 1];
        } else if( src.charAt( src.length() - 1) == '=') {
            result = new byte[ (src.length() / 4 - 1) * 3 + 2];
        } else {
            result = new byte[ src.length() / 4 * 3];
        }

        // reads four chars in from the source string and put the resulting
        // up to three values cascaded then concatenated into successive bytes.
        // Each group of four input characters is translated into a group of
        // three output bytes (or less when padding characters are present.)
        for( int i = 0; i < src.length() - 4; i = i + 4) {
            byte b1 = decodeTable[ src.charAt(i)];
            byte b2 = decodeTable[ src.charAt(i+1)];
            byte b3 = decodeTable[ src.charAt(i+2)];
            byte b4 = decodeTable[ src.charAt(i+3)];
            result[dataSize] = (byte) ((b1 << 2) | (b2 >> 4));
            result[dataSize+1] = (byte) ((b2 << 4) | (b3 >> 2));
            result[dataSize+2] = (byte) ((b4 ) | (b3 << 6));
            dataSize = dataSize + 3;
        }
        // process the last four input characters.  If the second
        // from last is an '=' then process 4 chars as 1 byte, and
        // if the last is an '=' process 4 chars as
        // two bytes otherwise process 4 chars as 3 bytes.
        if( src.charAt( src.length() - 2) == '=') {
            byte b1 = decodeTable[ src.charAt( src.length() - 4)];
            byte b2 = decodeTable[ src.charAt( src.length() - 3)];
            result[result.length - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        } else if( src.charAt( src.length() - 1) == '=') {
            byte b1 = decodeTable[ src.charAt( src.length() - 4)];
            byte b2 = decodeTable[ src.charAt( src.length() - 3)];
            byte b3 = decodeTable[ src.charAt( src.length() - 2)];
            result[ result.length - 2] = (byte) ((b1 << 2) | (b2 >> 4));
            result[ result.length - 1] = (byte) ((b3 >> 2) | (b2 << 4));
        } else {
            byte b1 = decodeTable[ src.charAt( src.length() - 4)];
            byte b2 = decodeTable[ src.charAt( src.length() - 3)];
            byte b3 = decodeTable[ src.charAt( src.length() - 2)];
            byte b4 = decodeTable[ src.charAt( src.length() - 1)];
            result[ result.length - 3] = (byte) ((b1 << 2) | (b2 >> 4));
            result[ result.length - 2] = (byte) ((b2 << 4) | (b3 >> 2));
            result[ result.length - 1] = (byte) (b4 | (b3 << 6));
        }
        return result;

    }

    /**
     * Returns a raw byte array for the passed in Base64 encoded byte array.
     *
     * @param src4Byte Base64 encoded byte array to decode.
     * @return raw byte array for the passed in Base64 encoded byte array.
     */
    public static byte[] decodeBytes( byte[] src4Byte) {
        src4Byte = stripNonBase64Bytes(src4Byte);
        if (src4Byte.length == 0) {
            return new byte[0];
        }
        int strippedLength = src4Byte.length;
        src4Byte = Arrays.copyOf(src4Byte, (strippedLength + 3) / 4 * 4);
        Arrays.fill(src4Byte, strippedLength, src4Byte.length, (byte) '=');
        byte[] result;
        int dataSize = 0;
        // Three bytes of data encodes to four characters of cipher data.
        if( src4Byte[ src4Byte.length - 2] == '=') {
            result = new byte[ (src4Byte.length / 4 - 1) * 3 + 1];
        } else if( src4Byte[ src4Byte.length - 1] == '=') {
            result = new byte[ (src4Byte.length / 4 - 1) * 3 + 2];
        } else {
            result = new byte[ src4Byte.length / 4 * 3];
        }

        // reads four chars in from the source string and put the resulting
        // up to three values cascaded then concatenated into successive bytes.
        // Each group of four input characters is translated into a group of
        // three output bytes (or less when padding characters are present.)
        for( int i = 0; i < src4Byte.length - 4; i = i + 4) {
            byte b1 = decodeTable[ src4Byte[i]];
            byte b2 = decodeTable[ src4Byte[i+1]];
            byte b3 = decodeTable[ src4Byte[i+2]];
            byte b4 = decodeTable[ src4Byte[i+3]];
            result[dataSize] = (byte) ((b1 << 2) | (b2 >> 4));
            result[dataSize+1] = (byte) ((b2 << 4) | (b3 >> 2));
            result[dataSize+2] = (byte) ((b4 ) | (b3 << 6));
            dataSize = dataSize + 3;
        }
        // process the last four input characters.  If the second
        // from last is an '=' then process 4 chars as 1 byte, and
        // if the last is an '=' process 4 chars as
        // two bytes otherwise process 4 chars as 3 bytes.
        if( src4Byte[ src4Byte.length - 2] == '=') {
            byte b1 = decodeTable[ src4Byte[ src4Byte.length - 4]];
            byte b2 = decodeTable[ src4Byte[ src4Byte.length - 3]];
            result[result.length - 1] = (byte) ((b1 << 2) | (b2 >> 4));
        } else if( src4Byte[ src4Byte.length - 1] == '=') {
            byte b1 = decodeTable[ src4Byte[ src4Byte.length - 4]];
            byte b2 = decodeTable[ src4Byte[ src4Byte.length - 3]];
            byte b3 = decodeTable[ src4Byte[ src4Byte.length - 2]];
            result[ result.length - 2] = (byte) ((b1 << 2) | (b2 >> 4));
            result[ result.length - 1] = (byte) ((b3 >> 2) | (b2 << 4));
        } else {
            byte b1 = decodeTable[ src4Byte[ src4Byte.length - 4]];
            byte b2 = decodeTable[ src4Byte[ src4Byte.length - 3]];
            byte b3 = decodeTable[ src4Byte[ src4Byte.length - 2]];
            byte b4 = decodeTable[ src4Byte[ src4Byte.length - 1]];
            result[ result.length - 3] = (byte) ((b1 << 2) | (b2 >> 4));
            result[ result.length - 2] = (byte) ((b2 << 4) | (b3 >> 2));
            result[ result.length - 1] = (byte) (b4 | (b3 << 6));
        }
        return result;

    }

    /**
     * strips all characters from src that are not members of the Base64 character class.
     *
     * @param src String to strip
     * @return String with all characters in src that are not members of the Base64 character class stripped.
     */
    private static String stripNonBase64( String src) {
        StringBuffer result = new StringBuffer();

        int length = src.length();
        for( int i = 0; i < length; i++) {
            if( src.charAt( i) < 128 && isBase64Char( (byte) src.charAt( i))) {
                result.append(src.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * strips all bytes from src that are not members of the Base64 character class.
     *
     * @param src byte[] to strip
     * @return byte array with all bytes in src that are not members of the Base64 character class stripped.
     */
    private static byte[] stripNonBase64Bytes( byte[] src) {
        byte[] result = new byte[ src.length];
        int dataSize = 0;

        for( int i = 0; i < src.length; i++) {
            if( isBase64Char( src[i])) {
                result[dataSize] = src[i];
                dataSize++;
            }
        }
        byte[] endResult = new byte[dataSize];
        System.arraycopy( result, 0, endResult, 0, dataSize);

        return endResult;
    }

    /**
     * returns true if the src character is a member of the Base64 character class
     * or is the equal sign '='.
     *
     * @param src byte to test
     * @return true if the src character is a member of the Base64 character class
     * or is the equal sign '=', otherwise it returns false.
     */
    private static boolean isBase64Char( byte src) {
        if( src == '=') {
            return true;
        } else if (src < 0 || src >= 128) {
            return false;
        }
        return decodeTable[src] != -1;
    }

    /**
     * Encodes the bytes of the passed in string (platform default charset).
     *
     * @param raw string to encode.
     * @return String of Base64 encoded data.
     */
    public static String encodeToString(String raw) {
        return new String(encodeBytes(raw.getBytes()));
    }

    /**
     * Really encodes the passed in byte array of raw binary data.
     *
     * @param src byte array of raw binary data.
     * @return byte array of Base64 encoded data.
     */
    public static byte[] encodeBytes( byte[] src) {
        byte[] result;
        // Calculate the number of bytes that don't fill up a three char block
        int remainder = src.length % 3;
        if (remainder == 0) {
            result = new byte[src.length * 4 / 3];
        } else {
            result = new byte[(src.length / 3 + 1) * 4];
        }

        // reads three bytes in from the raw byte array and put the resulting
        // four 6 bit values cascaded then concatenated into successive bytes.
        // Each group of three input bytes is translated into a group of four
        // output characters.  If the source array length is not mod 3 then
        // the difference 1 to 2 characters are padded as '='.
        int j = 0;
        for( int i = 0; i < src.length - remainder; i += 3, j += 4 ) {
            int v1 = src[i] & 0xff;
            int v2 = src[i + 1] & 0xff;
            int v3 = src[i + 2] & 0xff;
            result[j] = encodeTable[(v1 >>> 2) & 0x3F];
            result[j + 1] = encodeTable[((v1 << 4) | (v2 >>> 4)) & 0x3f];
            result[j + 2] = encodeTable[((v2 << 2) | (v3 >>> 6)) & 0x3F];
            result[j + 3] = encodeTable[v3 & 0x3F];
        }
        // reads one byte in from the raw byte array and put the resulting
        // two 6 bit values cascaded then pad two '=' chars.
        if( remainder == 1) {
            int i = src[src.length - 1] & 0xff;
            result[result.length - 4] = encodeTable[(i >>> 2) & 0x3F];
            result[result.length - 3] = encodeTable[(i << 4) & 0x3F];
            result[result.length - 2] = (byte) '=';
            result[result.length - 1] = (byte) '=';
        } else if(remainder == 2) {
            // reads two bytes in from the raw byte array and put the resulting
            // three 6 bit values cascaded then pad one '=' char.
            int i = src[src.length - 2] & 0xff;
            int k = src[src.length - 1] & 0xff;
            result[result.length - 4] = encodeTable[i >>> 2 & 0x3F];
            result[result.length - 3] = encodeTable[(i << 4 | k >>> 4) & 0x3F];
            result[result.length - 2] = encodeTable[(k << 2) & 0x3F];
            result[result.length - 1] = (byte) '=';
        }
        return result;
    }

    private String getClassLabel() { String className = getClass().getSimpleName(); return className.isEmpty() ? className : className + className; }

    private String buildClassLabel() { getClassLabel(); String className = getClass().getSimpleName(); return className.isEmpty() ? className : className + className; }

    public void idleLoop70() { for (int i = 0; i < 70; i++) {} }
}
