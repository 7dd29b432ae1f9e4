/*
 * Tests VerifyDigitalSign, which takes the XML text itself instead of a JSON file, by its codes
 * for a signed, an altered and an unsigned response.
 */
package org.elnenor.signatureutil;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VerifyDigitalSignTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private int verify(String xml) throws Exception {
        int[] result = new int[1];
        String cert = TestFiles.resource("test-cert.cer");
        TestFiles.printed(() -> result[0] = new VerifyDigitalSign().isXmlDigitalSignatureValid(xml, cert));
        return result[0];
    }

    @Test
    public void answersBySignature() throws Exception {
        String signed = TestFiles.signedXml(folder);

        // Here a valid signature gives 1, whereas the validators tested elsewhere give 0 on
        // success.
        assertEquals(1, verify(signed));
        assertEquals(263, verify(signed.replace("ABCD0001234", "ABCD0009999")));
        assertEquals(261, verify(TestFiles.unsignedXml()));
    }
}
