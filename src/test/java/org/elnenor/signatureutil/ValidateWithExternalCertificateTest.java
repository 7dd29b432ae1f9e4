/*
 * Tests ValidateWithExternalCertificate, which reads a JSON file wrapping the XML plus a separate
 * certificate path, by its integer result alone.
 */
package org.elnenor.signatureutil;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidateWithExternalCertificateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Output is captured only to keep it off the console; the returned code is the only thing
     * checked.
     */
    private int validate(String xml, String certPath) throws Exception {
        String json = TestFiles.json(folder, xml);
        int[] result = new int[1];
        TestFiles.printed(() -> result[0] = new ValidateWithExternalCertificate().isXmlDigitalSignatureValid(json, certPath));
        return result[0];
    }

    @Test
    public void answersByCertificate() throws Exception {
        String signed = TestFiles.signedXml(folder);
        String cert = TestFiles.resource("test-cert.cer");

        assertEquals(0, validate(signed, cert));
        assertEquals(1, validate(signed.replace("ABCD0001234", "ABCD0009999"), cert));
        // Passing an XML file where the certificate should be is expected to return 262 instead of
        // throwing.
        assertEquals(262, validate(signed, TestFiles.resource("mandate-response.xml")));
    }
}
