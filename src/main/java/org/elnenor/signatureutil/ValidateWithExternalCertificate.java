/*
 * Checks the XML digital signature carried inside a JSON file against a public key loaded from a
 * separate certificate file. The file is read whole and parsed as JSON. The XML string from
 * getMandateRespDoc is entity-decoded and parsed, and the first XMLDSig Signature element is
 * validated with that key. isXmlDigitalSignatureValid prints each step and returns a status code:
 * 0 if core validation passes, 1 for validation failures or errors, 262 if the key cannot be
 * loaded, and 301 if the signature cannot be unmarshalled. A document without a Signature element
 * raises an exception instead. main takes the certificate path and the file path as arguments and
 * discards the returned code.
 */
package org.elnenor.signatureutil;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.Iterator;

import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang3.StringEscapeUtils;
import org.elnenor.util.BankResponseToNpciJSON;
import org.elnenor.util.GsonInstance;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ValidateWithExternalCertificate {

    private PublicKey pubKey;
    private PublicKeyStore store;

    /**
     * Each call builds a new key store wrapper for certPath and overwrites the store and pubKey
     * fields, so an instance holds the state of its latest call only.
     */
    public int isXmlDigitalSignatureValid(String FilePath, String certPath) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        this.store = new PublicKeyStore(certPath);

        String xml2String = null;
        File xmlFile = new File(FilePath);

        try {
            Reader fileReader = new FileReader(xmlFile, StandardCharsets.UTF_8);
            BufferedReader bufReader = new BufferedReader(fileReader);
            StringBuilder sb = new StringBuilder();
            String line = bufReader.readLine();
            while (line != null) {
                // Lines are rejoined with "\n", so the original line endings are normalized before
                // the JSON is parsed.
                sb.append(line).append("\n");
                line = bufReader.readLine();
            }
            xml2String = sb.toString();
            bufReader.close();
        } catch (Exception e) {
            System.err.println("Error while Reading from File::" + e.getMessage());
        }

        // Stays an empty string if both JSON attempts fail; those errors are only printed and
        // processing continues.
        String xmlInput = "";
        try {
            Gson instance = GsonInstance.getInstance();
            BankResponseToNpciJSON bankResponse = instance.fromJson(xml2String, BankResponseToNpciJSON.class);
            xmlInput = bankResponse.getMandateRespDoc();
        } catch (Exception e) {
            try {
                // Escape the quotes inside the embedded XML value and retry parsing the JSON
                int startIndex = xml2String.indexOf("\"", 25) - 2;
                int lastIndex = xml2String.lastIndexOf("\"");
                String xmlRepString = xml2String.substring(startIndex + 1, lastIndex);
                xmlRepString = xmlRepString.replace("\"", "\\\"");
                xml2String = xml2String.substring(0, startIndex + 1) + xmlRepString + xml2String.substring(lastIndex, xml2String.length());

                Gson instance = GsonInstance.getInstance();
                BankResponseToNpciJSON bankResponse = instance.fromJson(xml2String, BankResponseToNpciJSON.class);
                xmlInput = bankResponse.getMandateRespDoc();

            } catch (Exception e1) {
                System.err.println("Error while Parsing JSON::" + e1.getMessage());
            }
        }

        // Turning "&amp;" into "&" before HTML4 unescaping decodes two levels of escaping. For
        // example, "&amp;lt;" first becomes "&lt;" and then "<".
        xmlInput = xmlInput.replace("&amp;", "&");
        xmlInput = StringEscapeUtils.unescapeHtml4(xmlInput.trim());
        xmlInput = xmlInput.replace("%2C", ",");

        Document doc = null;
        try {
            doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xmlInput)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the first match is validated, even if the document holds more than one Signature
        // element.
        NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");

        if (nl.getLength() == 0) {
            throw new Exception("Cannot find Signature element");
        }

        XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
        // Stays 0 unless a failure path sets it, so 0 is what a passing core validation returns.
        int errorCode = 0;

        try {
            //Read Key From Certificate File and Load
            pubKey = this.store.getPublicKey();
            if (pubKey == null) {
                errorCode = 262;
                System.err.println("Key could not be read for digital signature. Please check value of signature alias and signature password, and restart the Auth Client");
                return errorCode;
            }
        } catch (Exception e) {
            errorCode = 262;
            System.err.println("Key could not be read for digital signature. Please check value of signature alias and signature password, and restart the Auth Client");
            return errorCode;
        }

        // The context pairs the loaded public key with the Signature node. Using the node as the
        // context gives it the document, which the empty-URI reference needs to resolve.
        DOMValidateContext valContext = new DOMValidateContext(pubKey, nl.item(0));

        //Unmarshall the XMLSignature
        XMLSignature signature = null;
        try {
            signature = fac.unmarshalXMLSignature(valContext);
        } catch (Exception e) {
            System.out.println("Error While Unmarshalling of XML Signature");
            return errorCode = 301;
        }

        // When core validation fails, the signature value and each reference are then checked on
        // their own. This is only to print which part failed; the result is 1 either way.
        Boolean coreValidity = false;

        //Core Validation
        try {
            coreValidity = signature.validate(valContext);
        } catch (XMLSignatureException e) {
            System.err.println("Error while Validating Signature::" + e.getMessage());
            return errorCode = 1;
        }

        // Check core validation status
        if (coreValidity == false) {
            System.err.println("Signature Failed Core Validation");
            XMLSignature.SignatureValue signVal = signature.getSignatureValue();
            try {
                Boolean signValueValidate = signVal.validate(valContext);
                System.out.println("Signature Value Validation Result::" + signValueValidate.toString().toUpperCase());
            } catch (XMLSignatureException e) {
                //Return Error
                System.err.println("Signature Value Validation Failed::" + e.getMessage());
                return errorCode = 1;
            }

            // check the validation status of each Reference
            Iterator i = signature.getSignedInfo().getReferences().iterator();
            // Counts references for the printed "Reference[j]" labels; it starts at 0 in the order
            // given in SignedInfo.
            int j = 0;
            while (i.hasNext()) {
                try {
                    Boolean refValid = ((Reference) i.next()).validate(valContext);
                    System.out.println("Reference[" + j + "] Validity Status: " + refValid.toString().toUpperCase());
                    j++;
                } catch (Exception e) {
                    //Return Error
                    System.err.println("Error while Validating Reference::" + e.getMessage());
                    return errorCode = 1;
                }
            }
            // Reached when every separate check ran without an exception but core validation had
            // already failed.
            errorCode = 1;
        } else {
            System.out.println("Signature Passed Core Validation");
            // check the validation status of each Reference
            Iterator i = signature.getSignedInfo().getReferences().iterator();
            int j = 0;
            while (i.hasNext()) {
                try {
                    Boolean refValid = ((Reference) i.next()).validate(valContext);
                    System.out.println("Reference[" + j + "] Validity Status: " + refValid.toString().toUpperCase());
                    j++;

                } catch (Exception e) {
                    //Return Error
                    System.err.println("Error while Validating Reference::" + e.getMessage());
                    return errorCode = 1;
                }
            }
        }
        return errorCode;
    }


    /**
     * Returns the index of the n-th occurrence of c, -1 if there are fewer than n, or -1 if n is
     * zero or negative. For example, "a,b,c" with ',' and n = 2 finds index 1 first. The loop then
     * runs once, from index 2, and returns 3.
     */
    public static int nthOccurrence(String str, char c, int n) {
        if (n <= 0) {
            return -1;
        }
        int pos = str.indexOf(c, 0);
        while (n-- > 1 && pos != -1)
            pos = str.indexOf(c, pos + 1);
        return pos;
    }


    public static void main(String[] args) throws Exception {


        // Arguments are positional: the certificate path first, then the file path. A wrong count
        // prints usage and exits with status 0.
        if (args.length != 2) {
            System.out.println("Missing Input Parameters. Please run with following parameters <certPath> <FilePath>");
            System.out.println("Example... java -jar OnmagSignatureValidation.jar <certPath> <FilePath>");
            System.out.println("Exiting..");
            System.exit(0);
        }

        String certPath = args[0];
        String FilePath = args[1];
        System.out.println("Certificate Path: " + certPath);
        System.out.println("File Path: " + FilePath);

        ValidateWithExternalCertificate obj = new ValidateWithExternalCertificate();
        obj.isXmlDigitalSignatureValid(FilePath, certPath);
    }
}
