package org.elnenor.signatureutil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;

/** PublicKeyStore reads the public key of an X.509 certificate file (.cer, PEM or DER). */
public class PublicKeyStore {

    private final String certPath;

    public PublicKeyStore(String certPath) {
        this.certPath = certPath;
    }

    public PublicKey getPublicKey() throws Exception {
        try (InputStream in = new FileInputStream(certPath)) {
            return CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
        }
    }
}
