/*
 * Reads a distinguished name in its RFC 2253 string form through a shared cursor.
 * nextAttributeType and readEscapedChar both move pos, and beg and end mark the last type read.
 * Both methods index chars below length, so chars must hold the name's characters before the first
 * call. Malformed input ends in IllegalStateException.
 */
package app.security.tls;

import javax.security.auth.x500.X500Principal;

/**
 * Cursor over an RFC 2253 distinguished name. CertHostnameVerifier walks the values itself and
 * uses this class for the attribute types, escaped characters and hex pairs.
 */
public class DistinguishedNameParser {

    public final String dn;
    public final int length;
    /**
     * Index of the next character to read, shared by all methods.
     */
    public int pos;
    /**
     * beg and end bound the last attribute type: beg inclusive, end exclusive.
     */
    public int beg;
    public int end;
    public int cur;
    public char[] chars;

    public DistinguishedNameParser(X500Principal principal) {
        // length is the length of this RFC 2253 string, and every index check uses it.
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = this.dn.length();
    }

    /**
     * Reads the attribute type at pos and steps over the '=' and the spaces around it.
     *
     * @return the type, or null at the end of the name
     */
    public String nextAttributeType() {
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }
        // The first character is taken without checking it, so the type is at least one character
        // long.
        beg = pos;
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        // A type that runs to the end without '=' throws.
        if (pos >= length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        end = pos;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos >= length || chars[pos] != '=') {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        pos++;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // "OID.2.5.4.3" names the same type as "2.5.4.3"
        if (end - beg > 4 && chars[beg + 3] == '.' && "oid".equalsIgnoreCase(new String(chars, beg, 3))) {
            beg += 4;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Reads the escape whose backslash is at pos and leaves pos on its last character.
     */
    public char readEscapedChar() {
        pos++;
        if (pos == length) {
            throw new IllegalStateException("Unexpected end of DN: " + dn);
        }
        char c = chars[pos];
        // These characters stand for themselves after the backslash. Anything else must begin two
        // hex digits.
        if ("\"\\,=+<>#;% *_".indexOf(c) >= 0) {
            return c;
        }
        // a hex pair; a UTF-8 sequence goes on with further "\xx" pairs
        int first = readHexByte(pos);
        // pos now sits on the pair's second digit.
        pos++;
        if (first < 0x80) {
            return (char) first;
        }
        // The lead byte gives the number of continuation pairs. Bytes 0x80 to 0xBF cannot lead and
        // give '?'.
        int count = first >= 0xf0 ? 3 : first >= 0xe0 ? 2 : first >= 0xc0 ? 1 : 0;
        if (count == 0) {
            return '?';
        }
        // The mask keeps the lead's payload bits: 0x1F, 0x0F or 0x07 for one, two or three
        // continuations. Example: \C3\A9 gives 0x03, then (0x03 << 6) | 0x29 = 0xE9.
        int value = first & (0x3f >> count);
        for (int i = 0; i < count; i++) {
            // pos+1 must be the next backslash, and pos+2 and pos+3 its two digits. Adding 3 to
            // pos keeps it on the last digit.
            if (pos + 2 >= length || chars[pos + 1] != '\\') {
                return '?';
            }
            int next = readHexByte(pos + 2);
            if ((next & 0xc0) != 0x80) {
                return '?';
            }
            pos += 3;
            value = (value << 6) | (next & 0x3f);
        }
        return (char) value;
    }

    /**
     * Decodes the two hex digits at position.
     */
    public int readHexByte(int position) {
        // Both digits must exist and be hex, so the result ranges from 0 to 255.
        if (position + 1 >= length) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        int high = Character.digit(chars[position], 16);
        int low = Character.digit(chars[position + 1], 16);
        if (high < 0 || low < 0) {
            throw new IllegalStateException("Malformed DN: " + dn);
        }
        return (high << 4) + low;
    }
}
