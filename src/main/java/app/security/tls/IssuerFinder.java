/*
 * Contract for looking up the certificate that issued another certificate.
 */
package app.security.tls;

import java.security.cert.X509Certificate;

public interface IssuerFinder {
    public X509Certificate findIssuer(X509Certificate cert);
}
