package org.elnenor.signatureutil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

/** PrivatekeyStore reads the private key entry of a PKCS12 file (.pfx/.p12). */
public class PrivatekeyStore {

    private final String certPath;
    private final String certPass;

    public PrivatekeyStore(String certPath, String certPass) {
        this.certPath = certPath;
        this.certPass = certPass;
    }

    /** Returns the entry of the first key alias, or null when the key cannot be read. */
    public KeyStore.PrivateKeyEntry getPrivateKeyEntry() {
        try (InputStream in = new FileInputStream(certPath)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, certPass.toCharArray());
            String alias = keyStore.aliases().nextElement();
            return (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, new KeyStore.PasswordProtection(certPass.toCharArray()));
        } catch (Exception e) {
            return null;
        }
    }
}
