/*
 * Signs an XML file with an enveloped XML digital signature, using a private key and certificate
 * loaded from a key store file, and writes the result next to the input. The main method reads
 * three lines from standard input: the XML path, the key store path and its password. It then
 * calls generateDigitalSignature, which parses the file, has signXml add the signature in place
 * and serializes the document to a new timestamped file. Failures in parsing, signing or writing
 * are printed and reported through the string "Failed" rather than thrown.
 */
package org.elnenor.signatureutil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class SignXMLContent {

    /**
     * Set again on each signXml call from the store built by the most recent
     * generateDigitalSignature call, so generateDigitalSignature must run before signXml.
     */
    private KeyStore.PrivateKeyEntry keyEntry;

    private PrivatekeyStore store;

    public static void main(String[] args) throws Exception {
        // Set before any signing takes place; the property name belongs to the Apache XML Security
        // library, which reads it to decide whether to insert line breaks in encoded output.
        System.setProperty("org.apache.xml.security.ignoreLineBreaks", "true");
        Scanner myObj = new Scanner(System.in);
        System.out.println("Enter the Path of XML File Name(Example: C:/FILES/NPCI_PLAIN_FILE.xml)");
        String xmlFilePath = myObj.nextLine();

        System.out.println("Enter the Path of Private Certificate(Example: C:/FILES/ONMAGS_PVT_KEY.pfx)");
        String CertificatePath = myObj.nextLine();

        System.out.println("Enter the Password of Certificate");
        String privateKeyPass = myObj.nextLine();

        File f = new File(xmlFilePath);
        // Only the XML path is checked here; a bad key store path or password surfaces later,
        // inside generateDigitalSignature.
        if (f.exists() && !f.isDirectory()) {
            SignXMLContent obj = new SignXMLContent();
            String signedXMLFile = obj.generateDigitalSignature(xmlFilePath, CertificatePath, privateKeyPass);
            // "Failed" is the sentinel returned on any caught failure, and the error itself has
            // already been printed, so nothing more is shown in that case.
            if (!signedXMLFile.equals("Failed"))
                System.out.println("Signing Successful. Signed XML is placed in path::" + signedXMLFile);
        } else {
            System.err.println("Invalid File Path Entered. Please check the file Path");
        }
    }


    /**
     * Builds the key store wrapper outside any try block, so exceptions from that constructor
     * reach the caller instead of turning into "Failed". On success it returns the path of the
     * written file, which replaceLastFour derives from the input path.
     */
    public String generateDigitalSignature(String xmlFilePath, String privateCertPath, String certPass) throws SAXException, IOException,
            ParserConfigurationException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, MarshalException, XMLSignatureException, TransformerException {
        store = new PrivatekeyStore(privateCertPath, certPass);
        Document doc = null;
        DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for the DOM signature API to place its namespaced
        // elements. Both external-entity features are turned off so the parser does not load
        // outside content.
        docFactory.setNamespaceAware(true);
        docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            doc = docFactory.newDocumentBuilder().parse(new FileInputStream(xmlFilePath));
        } catch (Exception e) {
            System.err.println("Error While Parsing the XML::" + e.getMessage());
            return "Failed";
        }
        Document signDoc = null;
        String signedXMLFilePath = "";
        try {
            signDoc = signXml(doc);
        } catch (Exception e) {
            System.err.println("Error While Signing the XML::" + e.getMessage());
            return "Failed";
        }

        try {
            //Write Signed XML to File
            StringWriter stringWriter = new StringWriter();
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer trans = tf.newTransformer();
            trans.transform(new DOMSource(signDoc), new StreamResult(stringWriter));
            String signedXML = stringWriter.getBuffer().toString();
            // The timestamp goes into the output name so repeated runs on the same file give
            // distinct outputs, unless they fall within the same second.
            String curTimeStamp = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date());
            String replaceString = "-" + curTimeStamp + "-Signed.xml";
            signedXMLFilePath = replaceLastFour(xmlFilePath, replaceString);
            BufferedWriter writer = new BufferedWriter(new FileWriter(signedXMLFilePath, StandardCharsets.UTF_8));
            writer.write(signedXML);
            writer.close();
        } catch (Exception e) {
            System.err.println("Error While Writing Signed XML::" + e.getMessage());
            return "Failed";
        }
        return signedXMLFilePath;
    }

    /**
     * Drops the last four characters, assuming an extension such as ".xml", and appends the
     * suffix. For example, "C:/FILES/a.xml" (14 characters) keeps "C:/FILES/a" and gets
     * "-<timestamp>-Signed.xml". A path shorter than four characters, such as "ab", becomes
     * "ab-2.XML" and ignores the suffix.
     */
    public static String replaceLastFour(String origPath, String replaceString) {
        int length = origPath.length();
        if (length < 4)
            return origPath + "-2.XML";
        else {
            return origPath.substring(0, length - 4) + replaceString;
        }
    }

    private Document signXml(Document doc) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException, MarshalException, XMLSignatureException {
        XMLSignatureFactory xmlSigFactory = XMLSignatureFactory.getInstance("DOM");
        // An empty URI makes the reference cover the whole document. The enveloped transform
        // leaves the signature element out of its own SHA-256 digest, so the signature can sit
        // inside the data it signs.
        Reference ref = xmlSigFactory.newReference("", xmlSigFactory.newDigestMethod("http://www.w3.org/2001/04/xmlenc#sha256", null), Collections.singletonList(xmlSigFactory
                .newTransform(CanonicalizationMethod.ENVELOPED, (TransformParameterSpec) null)), null, null);
        // SignedInfo is canonicalized with inclusive C14N and signed with RSA over SHA-256, so the
        // key in the store must be an RSA key.
        SignedInfo signedInfo = xmlSigFactory.newSignedInfo(xmlSigFactory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                xmlSigFactory.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null), Collections.singletonList(ref));
        keyEntry = store.getPrivateKeyEntry();
        if (keyEntry == null) {
            throw new RuntimeException("Key could not be read for digital signature. Please check value of signature alias and signature password, and restart the Auth Client");
        }
        X509Certificate x509Cert = (X509Certificate) keyEntry.getCertificate();
        KeyInfo kInfo = getKeyInfo(x509Cert, xmlSigFactory);
        // With the document element as the parent, the Signature element is appended as its last
        // child. The document passed in is changed in place, and that same object is returned.
        DOMSignContext dsc = new DOMSignContext(keyEntry.getPrivateKey(), doc.getDocumentElement());
        // Gives the generated signature elements the "onmags" prefix instead of leaving them
        // unprefixed.
        dsc.setDefaultNamespacePrefix("onmags");
        XMLSignature signature = xmlSigFactory.newXMLSignature(signedInfo, kInfo);
        signature.sign(dsc);
        return doc;
    }

    /**
     * Puts the certificate's subject name and the certificate itself into a single X509Data entry,
     * so a verifier can read the signer's certificate from the signature.
     */
    private KeyInfo getKeyInfo(X509Certificate cert, XMLSignatureFactory fac) {
        KeyInfoFactory kif = fac.getKeyInfoFactory();
        List<Object> x509Content = new ArrayList<Object>();
        x509Content.add(cert.getSubjectX500Principal().getName());
        x509Content.add(cert);
        X509Data xd = kif.newX509Data(x509Content);
        return kif.newKeyInfo(Collections.singletonList(xd));
    }

}
