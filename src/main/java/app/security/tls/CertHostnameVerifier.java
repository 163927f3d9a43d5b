package app.security.tls;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Hostname verifier that checks the hostname against the names in the
 * X509Certificate of the peer.
 */
public final class CertHostnameVerifier implements HostnameVerifier {

    /**
     * The class has no instance fields, so this single instance can serve every connection.
     */
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * IP/DNS type for the SubjectAlt
     */
    private static final int DNS_NAME_TYPE = 2;
    /**
     * These are the GeneralName tags in getSubjectAlternativeNames: 2 is dNSName and 7 is
     * iPAddress.
     */
    private static final int IP_ADDRESS_TYPE = 7;

    /**
     * Matches hosts that look like an IPv6 address (hex digits and ":") or an IPv4 address.
     */
    public static final Pattern HOSTNAME_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * Checks to see if the supplied hostname matches any of the valid hosts
     * from the certificate or not.
     *
     * @param host
     *            the hostname to check
     * @param cert
     *            the certificate to use for validation
     * @return true if the certificate is valid for the supplied hostname
     */
    public boolean verifyHostname(String host, X509Certificate cert) {
        // Despite the variable name, this matches both IPv4 and IPv6 literals. Such hosts are
        // compared only with IP address alternative names, never with DNS names or the CN.
        boolean ipv4 = HOSTNAME_PATTERN.matcher(host).matches();
        if (ipv4) {
            for (String cn : getSubjectAltNames(cert, IP_ADDRESS_TYPE)) {
                // IPv6 hex digits compare case-insensitively, but the texts must otherwise be
                // identical, so "::1" does not equal "0:0:0:0:0:0:0:1".
                if (host.equalsIgnoreCase(cn)) {
                    return true;
                }
            }
        } else {
            // Locale.US keeps lowercasing independent of the device locale, for example the
            // Turkish dotted and dotless i.
            host = host.toLowerCase(Locale.US);

            boolean match;
            boolean altFound = false;

            for (String cn : getSubjectAltNames(cert, DNS_NAME_TYPE)) {
                // This is set by any DNS name, matching or not, so one non-matching DNS entry is
                // enough to rule out the CN fallback.
                altFound = true;
                match = matchWildcardHost(host, cn);
                if (match) {
                    return true;
                }
            }

            // the subject CN is only used when there are no DNS subject alternative names
            if (!altFound) {
                // This is null when the subject has no CN, and matchWildcardHost then returns
                // false.
                String cn = parseCN(cert);
                match = matchWildcardHost(host, cn);
                if (match) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a list containing all {@link String}s representing the DNS and IP
     * subject alternative names from the certificate.
     *
     * @param cert
     *            the certificate to obtain the subject alternative names from
     * @return a list containing all DNS/IP subject alternative names from the
     *         certificate
     */
    public static List<String> getHostNames(X509Certificate cert) {
        List<String> ipNames = getSubjectAltNames(cert, IP_ADDRESS_TYPE);
        List<String> dnsNames = getSubjectAltNames(cert, DNS_NAME_TYPE);
        // IP names come first, then DNS names. Duplicates are kept.
        ArrayList<String> hostNames = new ArrayList<>(ipNames.size() + dnsNames.size());
        hostNames.addAll(ipNames);
        hostNames.addAll(dnsNames);
        return hostNames;
    }

    /**
     * Returns a {@link List} of {@link String}s representing the subject
     * alternative names of the given {@link X509Certificate} for the given
     * type.
     *
     * @param cert
     *            the X.509 certificate from which to obtain the subject
     *            alternative names
     * @param type
     *            type of names to obtain as defined by the {@link X509Certificate#getSubjectAlternativeNames()} method.
     * @return a {@link List} of {@link String}s representing the subject
     *         alternative names of the given {@link X509Certificate} or an
     *         empty {@link List} if this certificate has no subject
     *         alternative names for the given type.
     */
    public static List<String> getSubjectAltNames(final X509Certificate cert, int type) {
        final ArrayList<String> result = new ArrayList<String>();
        try {
            // This returns null when the extension is absent. Each entry is a list of an Integer
            // type followed by the value.
            Collection<List<?>> c = cert.getSubjectAlternativeNames();
            if (c == null) {
                return Collections.emptyList();
            }
            for (List<?> names : c) {
                // the first element is the type, the second element carries the value
                if (names == null || names.size() < 2) {
                    continue;
                }
                Integer nameType = (Integer) names.get(0);
                if (nameType == null || nameType.intValue() != type) {
                    continue;
                }
                // The cast runs only after the type filter. DNS and IP entries carry String
                // values, while other types may carry byte arrays.
                final String s = (String) names.get(1);
                if (s != null) {
                    result.add(s);
                }
            }
            return result;
        } catch (CertificateParsingException ignore) {
            // An unparsable extension counts as having no names, so DNS hosts fall through to the
            // CN comparison.
            return Collections.emptyList();
        }
    }

    /**
     * Returns the first Common Name (CN) of the certificate subject
     *
     * @param cert
     *            the certificate to parse the CN from
     * @return the Common Name (CN) of the certificate subject, or null if there is none
     */
    private static String parseCN(X509Certificate cert) {
        X500Principal principal = cert.getSubjectX500Principal();
        DistinguishedNameParser parser = new DistinguishedNameParser(principal);
        // The cursor fields start at zero, and chars is a working copy of dn that the loops below
        // overwrite as escapes are decoded.
        parser.pos = 0;
        parser.beg = 0;
        parser.end = 0;
        parser.cur = 0;
        parser.chars = parser.dn.toCharArray();

        String attributeType = parser.nextAttributeType();
        if (attributeType == null) {
            return null;
        }
        while (true) {
            if (parser.pos == parser.length) {
                return null;
            }
            String attributeValue;
            char first = parser.chars[parser.pos];
            if (first == '"') {
                // quoted value
                parser.pos++;
                parser.beg = parser.pos;
                parser.end = parser.beg;
                while (true) {
                    if (parser.pos == parser.length) {
                        throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                    }
                    if (parser.chars[parser.pos] == '"') {
                        // skip the closing quote and the spaces after it
                        do {
                            parser.pos++;
                        } while (parser.pos < parser.length && parser.chars[parser.pos] == ' ');
                        break;
                    }
                    if (parser.chars[parser.pos] == '\\') {
                        // end only advances together with pos, so the decoded value can be written
                        // back into the same array without overrunning unread input.
                        parser.chars[parser.end] = parser.readEscapedChar();
                    } else {
                        parser.chars[parser.end] = parser.chars[parser.pos];
                    }
                    parser.pos++;
                    parser.end++;
                }
                attributeValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
            } else if (first == '#') {
                // hex encoded value
                if (parser.pos + 4 >= parser.length) {
                    throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                }
                parser.beg = parser.pos;
                while (true) {
                    parser.pos++;
                    if (parser.pos == parser.length || parser.chars[parser.pos] == '+'
                            || parser.chars[parser.pos] == ',' || parser.chars[parser.pos] == ';') {
                        parser.end = parser.pos;
                        break;
                    }
                    if (parser.chars[parser.pos] == ' ') {
                        parser.end = parser.pos;
                        do {
                            parser.pos++;
                        } while (parser.pos < parser.length && parser.chars[parser.pos] == ' ');
                        break;
                    }
                    // hex digits are lowercased in place
                    if (parser.chars[parser.pos] >= 'A' && parser.chars[parser.pos] <= 'F') {
                        parser.chars[parser.pos] += 32;
                    }
                }
                int hexLength = parser.end - parser.beg;
                // hexLength counts '#' plus the digits, so it must be odd and at least 5. "#0400"
                // gives 5 and decodes to 2 bytes.
                if (hexLength < 5 || (hexLength & 1) == 0) {
                    throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                }
                // decoding the digits rejects invalid hex values
                byte[] encoded = new byte[hexLength / 2];
                int hexPos = parser.beg + 1;
                for (int i = 0; i < encoded.length; i++) {
                    encoded[i] = (byte) parser.readHexByte(hexPos);
                    hexPos += 2;
                }
                attributeValue = new String(parser.chars, parser.beg, hexLength);
            } else if (first != '+' && first != ',' && first != ';') {
                // plain value, possibly with escaped characters
                parser.beg = parser.pos;
                parser.end = parser.pos;
                while (true) {
                    if (parser.pos >= parser.length) {
                        attributeValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                        break;
                    }
                    char current = parser.chars[parser.pos];
                    if (current == '+' || current == ',' || current == ';') {
                        attributeValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                        break;
                    }
                    if (current == '\\') {
                        parser.chars[parser.end++] = parser.readEscapedChar();
                        parser.pos++;
                    } else if (current == ' ') {
                        // spaces are kept unless they are trailing
                        parser.cur = parser.end;
                        parser.pos++;
                        parser.chars[parser.end++] = ' ';
                        while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                            parser.chars[parser.end++] = ' ';
                            parser.pos++;
                        }
                        if (parser.pos == parser.length || parser.chars[parser.pos] == ','
                                || parser.chars[parser.pos] == '+' || parser.chars[parser.pos] == ';') {
                            attributeValue = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                            break;
                        }
                    } else {
                        parser.chars[parser.end++] = current;
                        parser.pos++;
                    }
                }
            } else {
                // A separator right after '=' gives an empty value.
                attributeValue = "";
            }

            if ("cn".equalsIgnoreCase(attributeType)) {
                return attributeValue;
            }
            if (parser.pos >= parser.length) {
                return null;
            }
            char separator = parser.chars[parser.pos];
            // After a value only ',', ';' or '+' may follow. '+' (a multi-valued component) is
            // stepped over like the others.
            if (separator != ',' && separator != ';' && separator != '+') {
                throw new IllegalStateException("Malformed DN: " + parser.dn);
            }
            parser.pos++;
            attributeType = parser.nextAttributeType();
            if (attributeType == null) {
                throw new IllegalStateException("Malformed DN: " + parser.dn);
            }
        }
    }

    /**
     * Performs a wildcard match against the hostname and CN
     *
     * @param hostName
     *            the hostname to check
     * @param cn
     *            the common name (CN) of the certificate
     * @return true if cn is valid for the supplied hostname; otherwise false
     */
    public final boolean matchWildcardHost(String hostName, String cn) {
        // Verify that the hosts are valid
        if (hostName == null || hostName.length() == 0 || hostName.startsWith(".") || hostName.endsWith("..")) {
            // A single trailing dot is accepted as an absolute name. A leading dot or a trailing
            // double dot is refused.
            return false;
        }
        if (cn == null || cn.length() == 0 || cn.startsWith(".") || cn.endsWith("..")) {
            return false;
        }

        // Ensure the hostName ends with a "."
        if (!hostName.endsWith(".")) {
            // Both sides end in exactly one dot, so "example.com" and "example.com." compare
            // equal.
            hostName += '.';
        }

        // Append a "." to the CN
        if (!cn.endsWith(".")) {
            cn += '.';
        }

        // Make CN all lowercase
        cn = cn.toLowerCase(Locale.US);

        if (!cn.contains("*")) {
            // not a wildcard, match entire host
            return hostName.equals(cn);
        } else if (cn.startsWith("*.") && cn.indexOf('*', 1) == -1) {
            // A host shorter than the pattern can't match, so "example.com." is never matched by
            // "*.example.com.".
            if (hostName.length() < cn.length()) {
                return false; // hostName is shorter than the wildcard pattern
            } else if ("*.".equals(cn)) {
                // After the dot is appended, a CN of "*" also becomes "*.", so both are rejected
                // here.
                return false; // '*.' can't match anything
            }
            String cnSuffix = cn.substring(1);
            if (!hostName.endsWith(cnSuffix)) {
                return false; // hostName doesn't end with the suffix after the wildcard
            }
            final int prefixLength = hostName.length() - cnSuffix.length();
            if (prefixLength > 0 && hostName.lastIndexOf('.', prefixLength - 1) != -1) {
                return false; // the wildcard only matches a single label
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        try {
            // Index 0 is the peer's own certificate. SSLPeerUnverifiedException is an
            // SSLException, so an unverified session fails verification.
            X509Certificate peerCertificate = (X509Certificate) sslSession.getPeerCertificates()[0];
            return verifyHostname(s, peerCertificate);
        } catch (SSLException e) {
            return false;
        }
    }
}
