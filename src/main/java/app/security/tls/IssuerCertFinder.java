/*
 * Finds the certificate that signed a given one among root certificates supplied at construction.
 * findIssuer picks the roots whose subject equals the certificate's issuer name, then returns the
 * first whose public key verifies the signature, or null.
 */
package app.security.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertFinder implements IssuerFinder {
    /**
     * Keyed by subject name, so roots sharing one subject sit together in a list, in the order
     * they were passed in.
     */
    public final Map<X500Principal, List<X509Certificate>> issuersByPrincipal = new LinkedHashMap<>();

    public IssuerCertFinder(X509Certificate... roots) {
        for (X509Certificate root : roots) {
            X500Principal subjectPrincipal = root.getSubjectX500Principal();
            List<X509Certificate> principalCerts = issuersByPrincipal.get(subjectPrincipal);
            if (principalCerts == null) {
                principalCerts = new ArrayList<>(1);
                issuersByPrincipal.put(subjectPrincipal, principalCerts);
            }
            principalCerts.add(root);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuerDN = cert.getIssuerX500Principal();
        List<X509Certificate> principalCerts = issuersByPrincipal.get(issuerDN);
        if (principalCerts == null) {
            return null;
        }

        for (X509Certificate principalCert : principalCerts) {
            PublicKey publicKey = principalCert.getPublicKey();
            try {
                // Any failure here, such as a signature mismatch, is swallowed so the next root
                // with the same subject is tried.
                cert.verify(publicKey);
                return principalCert;
            } catch (Exception ignore) {
            }
        }
        return null;
    }
}
