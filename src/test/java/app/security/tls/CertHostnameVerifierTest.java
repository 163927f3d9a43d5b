/*
 * Tests CertHostnameVerifier.INSTANCE against real certificates made at run time. The certificate
 * helper runs the current JDK's keytool to write a self-signed RSA key pair into a temporary
 * PKCS12 store, optionally with subject alternative names, then loads the store and returns the
 * certificate. One test checks matching against the alternative names. The other checks the
 * fallback to the subject's common name when no alternative names are given.
 */
package app.security.tls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

public class CertHostnameVerifierTest {

    /** Makes a self-signed certificate with the JDK's keytool. */
    private static X509Certificate certificate(String dname, String san) throws Exception {
        File dir = Files.createTempDirectory("cert").toFile();
        File store = new File(dir, "ks.p12");
        // keytool comes from java.home, so it matches the JVM running the test. The certificate is
        // valid for 2 days, and the store password is the same one load uses below.
        ProcessBuilder keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "a", "-keyalg", "RSA", "-keysize", "2048", "-dname", dname, "-validity", "2",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
        // Without the extension, the certificate carries only the subject's name.
        if (san != null) {
            keytool.command().addAll(java.util.List.of("-ext", "SAN=" + san));
        }
        // A non-zero exit fails the test here, and inheritIO shows keytool's own output.
        assertTrue(keytool.inheritIO().start().waitFor() == 0);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        return (X509Certificate) ks.getCertificate("a");
    }

    @Test
    public void acceptsTheHostsACertificateNamesAndRefusesOthers() throws Exception {
        // The CN is set to a name that is also among the refused hosts, which shows the subject is
        // not consulted when DNS names are present.
        X509Certificate withNames = certificate("CN=ignored.example, O=Test", "dns:www.portal.example,dns:*.beta.example,ip:10.1.2.3");
        CertHostnameVerifier verifier = CertHostnameVerifier.INSTANCE;
        // Host names match without regard to case.
        assertTrue(verifier.verifyHostname("WWW.portal.example", withNames));
        assertTrue(verifier.verifyHostname("api.beta.example", withNames));
        assertTrue(verifier.verifyHostname("10.1.2.3", withNames));
        // The wildcard covers exactly one label, so a host with two labels before the suffix is
        // refused.
        assertFalse(verifier.verifyHostname("a.b.beta.example", withNames));
        assertFalse(verifier.verifyHostname("ignored.example", withNames));
        // IP entries match exactly, so a neighbouring address is refused.
        assertFalse(verifier.verifyHostname("10.1.2.4", withNames));
    }

    @Test
    public void withoutDnsNamesTheCommonNameIsParsedFromTheSubject() throws Exception {
        // escaped and quoted values before the CN go through the name parser
        X509Certificate cnOnly = certificate("OU=Solar\\, Plants + L=\"Stuttgart, DE\", CN=legacy.portal.example", null);
        assertTrue(CertHostnameVerifier.INSTANCE.verifyHostname("legacy.portal.example", cnOnly));
        assertFalse(CertHostnameVerifier.INSTANCE.verifyHostname("other.portal.example", cnOnly));
    }
}
