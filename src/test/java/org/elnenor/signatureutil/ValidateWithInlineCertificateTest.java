/*
 * Tests ValidateWithInlineCertificate, which checks the signature against the certificate carried
 * inside the signed XML. Each response is wrapped in JSON, validated, and both the return code and
 * the printed report are asserted.
 */
package org.elnenor.signatureutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidateWithInlineCertificateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A field rather than a local, so the lambda in validate can store the code and each test can
     * read it after validate returns the printed output.
     */
    private final int[] result = new int[1];

    private String validate(String xml) throws Exception {
        String json = TestFiles.json(folder, xml);
        return TestFiles.printed(() -> result[0] = new ValidateWithInlineCertificate().verifyXMLSignature(json));
    }

    @Test
    public void passesSignedResponse() throws Exception {
        String printed = validate(TestFiles.signedXml(folder));

        assertEquals(0, result[0]);
        assertTrue(printed, printed.contains("Signature Passed Core Validation"));
        assertTrue(printed, printed.contains("Reference[0] Validity Status: TRUE"));
    }

    @Test
    public void failsResponseChangedAfterSigning() throws Exception {
        // Changing the debtor IFSC after signing leaves the signature element intact but breaks
        // the digest checked by the first reference.
        String printed = validate(TestFiles.signedXml(folder).replace("ABCD0001234", "ABCD0009999"));

        assertEquals(1, result[0]);
        assertTrue(printed, printed.contains("Signature Failed Core Validation"));
        assertTrue(printed, printed.contains("Reference[0] Validity Status: FALSE"));
    }

    @Test
    public void returnsOneWithoutSignature() throws Exception {
        String printed = validate(TestFiles.unsignedXml());

        assertEquals(1, result[0]);
        assertTrue(printed, printed.contains("Cannot find Signature element"));
    }
}
