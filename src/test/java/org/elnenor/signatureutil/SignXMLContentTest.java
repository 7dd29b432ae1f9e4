/*
 * Tests SignXMLContent through generateDigitalSignature. A good key and XML give the path of a
 * signed copy written beside the input, while a wrong password or an input that is not XML give
 * the string Failed and a printed error.
 */
package org.elnenor.signatureutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SignXMLContentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesSignedFileBesideInput() throws Exception {
        String signed = TestFiles.signedFile(folder);

        // The expected name is the input's base name, six groups of digits, then -Signed.xml; the
        // pattern checks only the digit counts.
        assertTrue(signed, signed.matches(".*response-\\d\\d-\\d\\d-\\d{4}-\\d\\d-\\d\\d-\\d\\d-Signed\\.xml"));
        assertEquals(folder.getRoot(), new File(signed).getParentFile());
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new File(signed));
        // The lookup uses the XML Signature namespace, so the element is found whatever prefix the
        // signer chose; the next assertion then pins that prefix.
        Element signature = (Element) doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0);
        assertEquals("onmags:Signature", signature.getTagName());
        assertTrue(signature.getElementsByTagNameNS(XMLSignature.XMLNS, "SignatureValue").item(0).getTextContent().trim().length() > 0);
        // Exactly one X509Certificate element means the signed document carries a single embedded
        // certificate.
        assertEquals(1, signature.getElementsByTagNameNS(XMLSignature.XMLNS, "X509Certificate").getLength());
    }

    @Test
    public void failsOnWrongPasswordOrNonXml() throws Exception {
        String key = TestFiles.resource("test-key.p12");
        SignXMLContent signer = new SignXMLContent();

        String[] result = new String[1];

        // A one-element array lets the lambda hand back its result, because a lambda cannot assign
        // a local variable.
        String printed = TestFiles.printed(() -> result[0] = signer.generateDigitalSignature(TestFiles.resource("mandate-response.xml"), key, "wrong"));
        assertEquals("Failed", result[0]);
        assertTrue(printed, printed.contains("Error While Signing the XML::Key could not be read"));

        printed = TestFiles.printed(() -> result[0] = signer.generateDigitalSignature(TestFiles.resource("test-cert.cer"), key, TestFiles.KEY_PASS));
        assertEquals("Failed", result[0]);
        assertTrue(printed, printed.contains("Error While Parsing the XML::"));
    }
}
