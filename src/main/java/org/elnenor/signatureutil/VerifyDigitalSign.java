/*
 * Checks the XML signature in a document string against a public key loaded from a certificate
 * path through PublicKeyStore, and reports the outcome as a numeric status code.
 * isXmlDigitalSignatureValid parses the string into a DOM and tests in turn: a Signature element
 * exists (261), the first SignatureMethod is RSA-SHA256 (284), the first DigestMethod is SHA-256
 * (285), and a key can be read (262). It then runs core validation, returning 1 when valid and 263
 * otherwise. main runs it once on fixed sample paths and ignores the result.
 */
package org.elnenor.signatureutil;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PublicKey;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VerifyDigitalSign {

	/**
	 * Both fields are replaced on every call, so an instance holds the store and key of the most
	 * recent call.
	 */
	private PublicKey pubKey;
	private PublicKeyStore store;

	private static final String SIGNATURE_ALGO = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
	private static final String DIGEST_ALGO = "http://www.w3.org/2001/04/xmlenc#sha256";

	public int isXmlDigitalSignatureValid(String xmlString, String certPath) throws Exception {
		
		boolean validFlag = false;
		
		this.store  = new PublicKeyStore(certPath);
		
		Document doc = getXmlDocument(xmlString);
		final NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
				
		//FOR NO SIGNATURE
		if (nl.getLength() == 0) {
			int errorCode = 261;
			System.out.println("No XML Digital Signature Found, document is discarded");
			return errorCode;
		}
		
		
		//Signature Algorithm verification
		final Node signatureMethodNode = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "SignatureMethod").item(0);
		final String signatureMethod = signatureMethodNode.getAttributes().getNamedItem("Algorithm").getNodeValue();
		if (!signatureMethod.equals(SIGNATURE_ALGO)) {
			int errorCode = 284;
			System.out.println("Different Signature Method Algorithm is Used :" + signatureMethod + " | Response Code :"
					+ errorCode);
			return errorCode;
		}
		
		//DIGEST algo
		final Node digestNode = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "DigestMethod").item(0);
		final String digestAlgo = digestNode.getAttributes().getNamedItem("Algorithm").getNodeValue();
		if (!digestAlgo.equals(DIGEST_ALGO)) {
			int errorCode = 285;
			System.out.println(
					"Different Digest Algorithm is Used :" + digestAlgo + " | Response Code :" + errorCode);
			return errorCode;
		}
		
		
		//Extract public key
		try {
			// A null key and an exception while reading it both map to 262.
			pubKey = this.store.getPublicKey();
			if (pubKey == null) {
				int errorCode = 262;
				System.out.println(
						"Key could not be read for digital signature. Please check value of signature alias and signature password, "
								+ "and restart the Auth Client");
				return errorCode;
			}

		} catch (Exception e) {
			int errorCode = 262;
			e.printStackTrace();
			return errorCode;
		}
		
		//SIGNATURE VERIFICATION
		final DOMValidateContext valContext = new DOMValidateContext(pubKey, nl.item(0));
		final XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");

		try {
			// Any exception while unmarshalling or validating is printed and leaves validFlag
			// false, so the method returns 263.
			final XMLSignature signature = fac.unmarshalXMLSignature(valContext);
			validFlag = signature.validate(valContext);
			System.out.println(validFlag);
		} catch (Exception e) {
			int errorCode = 264;
			e.printStackTrace();
		}
		
		// Success is reported as 1, not 0, unlike the inline-certificate validator.
		int errorCode = 0;
		if (validFlag) {
			errorCode = 1;
		} else {
			errorCode = 263;
		}
		
		return errorCode;

	}
	
	/**
	 * Namespace-aware parsing lets the namespace-based lookups above match, DOCTYPE declarations
	 * are rejected, and parse errors reach the caller as SAXException.
	 */
	private static Document getXmlDocument(final String xml)
			throws SAXException, IOException, ParserConfigurationException {
		Document doc = null;
		final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		final DocumentBuilder db = dbf.newDocumentBuilder();
		final InputSource is = new InputSource();
		is.setCharacterStream(new StringReader(xml));
		doc = db.parse(is);
		return doc;
	}
	
	public static void main(String[] args) {
		VerifyDigitalSign obj = new VerifyDigitalSign();
		
		String xmlString = null;
		try {
			// The bytes are decoded with the platform default charset. If reading fails, xmlString
			// stays null and the verification call then throws, which the catch below prints.
			xmlString = new String(Files.readAllBytes(Paths.get("D://Files//Mandate//SAMPLE//sample.xml")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println(xmlString);
		
		String certPath = "D://Files//Mandate//SAMPLE//sample-cer.cer";
		try {
			obj.isXmlDigitalSignatureValid(xmlString, certPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
