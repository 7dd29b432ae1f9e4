/*
 * Reads a signed file named on the console, pulls an XML document out of a string field of a JSON
 * object, and checks that document's XML digital signature using the key carried in the
 * signature's own KeyInfo. verifyXMLSignature reads the file into text and parses it with Gson
 * into BankResponseToNpciJSON. If that parse throws, it escapes inner quotes and tries once more.
 * It then unescapes the extracted text, builds a namespace-aware DOM and validates the first
 * Signature element through the JDK XML signature API. KeyValueKeySelector supplies the key during
 * validation, wrapped in SimpleKeySelectorResult. The method returns 0 when core validation passes
 * and no reference check throws, and 1 otherwise.
 */
package org.elnenor.signatureutil;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import javax.xml.crypto.AlgorithmMethod;
import javax.xml.crypto.KeySelector;
import javax.xml.crypto.KeySelectorException;
import javax.xml.crypto.KeySelectorResult;
import javax.xml.crypto.XMLCryptoContext;
import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureException;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyValue;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.elnenor.util.BankResToNpciJAXBContext;
import org.elnenor.util.BankResponseToNpciJSON;
import org.elnenor.util.GsonInstance;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ValidateWithInlineCertificate {

	
/**
 * Calls verifyXMLSignature only when the typed path names an existing file that is not a
 * directory, and ignores its return code.
 */
public static void main(String[] args) throws Exception
{
	Scanner myObj = new Scanner(System.in);
	System.out.println("Enter the Path of Signed XML File Name(Example: C:\\FILES\\NPCI_FILE1.xml)");
	String FilePath = myObj.nextLine();

	System.out.println("Entered File Path Is: " + FilePath);
	File f = new File(FilePath);
	if (f.exists() && !f.isDirectory()) {
		ValidateWithInlineCertificate obj = new ValidateWithInlineCertificate();
		obj.verifyXMLSignature(FilePath);
	} else {
		System.err.println("Invalid File Path Entered. Please check the file Path");
	}
}

	@SuppressWarnings("rawtypes")
	public int verifyXMLSignature(String FilePath)
	{
		// Namespace awareness is required because the Signature element is later found by
		// namespace URI and local name, which matches nothing on a non-namespace-aware DOM.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		try {
			// This feature makes the parser reject any input containing a DOCTYPE declaration; if
			// the parser does not support it, the exception is printed and parsing goes on without
			// it.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		File xmlFile = new File(FilePath);
		
		String xml2String = null;
		try {
			Reader fileReader = new FileReader(xmlFile, StandardCharsets.UTF_8);
			BufferedReader bufReader = new BufferedReader(fileReader);
			StringBuilder sb = new StringBuilder();
			String line = bufReader.readLine();
			while (line != null) {
				// Each line gets "\n" appended, so CRLF endings become LF and a final newline is
				// added even if the file had none.
				sb.append(line).append("\n");
				line = bufReader.readLine();
			}
			xml2String = sb.toString();
			bufReader.close();
		} catch (Exception e) {
			System.err.println("Error while Reading from File::" + e.getMessage());
		}

		String xmlInput = "";
		try {
			Gson instance = GsonInstance.getInstance();
			BankResponseToNpciJSON bankResponse = instance.fromJson(xml2String,
					BankResponseToNpciJSON.class);
			// First attempt: the whole file is taken as JSON, and the mandate response document is
			// the string to be verified.
			xmlInput = bankResponse.getMandateRespDoc();
		} catch (Exception e) {
			try {
				// Fallback for JSON whose embedded XML holds unescaped double quotes. For example,
				// if the first quote at or after index 25 is at 40, startIndex is 38. Every quote
				// from index 39 up to, but not including, the last quote in the text is then
				// backslash-escaped, and the text is spliced back together before parsing again.
				int startIndex = xml2String.indexOf("\"", 25) - 2;
				int lastIndex = xml2String.lastIndexOf("\"");
				String xmlRepString = xml2String.substring(startIndex + 1,
						lastIndex);
				xmlRepString = xmlRepString.replace("\"", "\\\"");
				xml2String = xml2String.substring(0, startIndex + 1)
						+ xmlRepString
						+ xml2String.substring(lastIndex,
								xml2String.length());
				Gson instance = GsonInstance.getInstance();
				BankResponseToNpciJSON bankResponse = instance.fromJson(
						xml2String, BankResponseToNpciJSON.class);
				xmlInput = bankResponse.getMandateRespDoc();
			} catch (Exception e1) {
				System.err.println("Error while Parsing JSON::" + e1.getMessage());
			}
		}

		// Order matters: "&amp;" is turned into "&" first, so doubly escaped text such as
		// "&amp;lt;" becomes "&lt;" and then "<" in the HTML4 unescape. Encoded commas are
		// restored last.
		xmlInput = xmlInput.replace("&amp;", "&");
		xmlInput = StringEscapeUtils.unescapeHtml4(xmlInput.trim());
		xmlInput = xmlInput.replace("%2C", ",");
		Document doc = null;
		try {
			doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xmlInput)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the first match, item(0), is validated; a document with no Signature element in the
		// XML signature namespace returns 1.
		NodeList nl = doc.getElementsByTagNameNS(XMLSignature.XMLNS,
				"Signature");
		if (nl.getLength() == 0) {
			System.err.println("Cannot find Signature element");
			return 1;
		}

		BankResToNpciJAXBContext.initContext();

		// The same context, holding the key selector and the Signature element, serves
		// unmarshalling, core validation and the per-part checks below.
		DOMValidateContext valContext = new DOMValidateContext(
				new KeyValueKeySelector(), nl.item(0));

		XMLSignature signature = null;
		XMLSignatureFactory xmlSigfac = XMLSignatureFactory.getInstance("DOM");

		boolean coreValidity = false;

		try {
			// Turns the DOM Signature element into an XMLSignature; malformed signature markup
			// ends here with 1.
			signature = xmlSigfac.unmarshalXMLSignature(valContext);
		} catch (Exception e) {
			System.err.println("Error Encountered while Unmarshalling XML Signature::"+e.getMessage());
			return 1;
		}
		try {
			// Core validation checks the SignatureValue with the key chosen by KeyValueKeySelector
			// and the digest of every Reference. A mismatch gives false, while a key selection
			// failure surfaces as the caught exception.
			coreValidity = signature.validate(valContext);
		} catch (XMLSignatureException e) {
			System.err.println("Error while Validating Signature::" + e.getMessage());
			return 1;
		}

		// On failure, the SignatureValue and then each Reference are checked separately only to
		// print which part failed; this branch returns 1 in every case.
		if(!coreValidity)
		{
			System.err.println("Signature Failed Core Validation");
			XMLSignature.SignatureValue signVal = signature.getSignatureValue();
			try {
				Boolean signValueValidate = signVal.validate(valContext);
				System.out.println("Signature Value Validation Result::" + signValueValidate.toString().toUpperCase());
			} catch (XMLSignatureException e1) {
				System.err.println("Signature Value Validation Failed::" + e1.getMessage());
				return 1;
			}

			Iterator i = signature.getSignedInfo().getReferences().iterator();
			// j counts references from 0 in SignedInfo order, so the printed index matches their
			// order in the document.
			for (int j = 0; i.hasNext(); j++) {
				try {
					Boolean refValid = ((Reference) i.next())
							.validate(valContext);
					System.out.println("Reference[" + j + "] Validity Status: "
							+ refValid.toString().toUpperCase());
				} catch (Exception e) {
					System.err.println("Error while Validating Reference::"+e.getMessage());
					return 1;
				}
			}
			return 1;
		} else 
		{
			System.out.println("Signature Passed Core Validation");

			// On success, the references are checked again only to print their status; a false
			// result still leads to 0, and only an exception changes the result to 1.
			Iterator i = signature.getSignedInfo().getReferences().iterator();

			for (int j = 0; i.hasNext(); j++) {
				try {
					Boolean refValid = ((Reference) i.next())
							.validate(valContext);
					System.out.println("Reference[" + j + "] Validity Status: "
							+ refValid.toString().toUpperCase());
				} catch (Exception e) {
					System.err.println("Error while Validating Reference::"+e.getMessage());
					return 1;
				}
			}
		}
		return 0;

	}

	/**
	 * Walks the KeyInfo children in document order and returns the first usable key. That is
	 * either a KeyValue's public key or the public key of the first X509Certificate inside an
	 * X509Data. An X509Data without a certificate falls through to later children, and finding
	 * nothing throws, which makes validation fail.
	 */
	private static class KeyValueKeySelector extends KeySelector {
		@SuppressWarnings("unchecked")
		public KeySelectorResult select(KeyInfo keyInfo,
				KeySelector.Purpose purpose, AlgorithmMethod method,
				XMLCryptoContext context) throws KeySelectorException {
			if (keyInfo == null) {
				throw new KeySelectorException("Null KeyInfo object!");
			}
			List list = keyInfo.getContent();

			for (int i = 0; i < list.size(); i++) {
				XMLStructure xmlStructure = (XMLStructure) list.get(i);
				if (xmlStructure instanceof KeyValue) {
					PublicKey pk = null;
					try {
						pk = ((KeyValue) xmlStructure).getPublicKey();
					} catch (KeyException ke) {
						throw new KeySelectorException(ke);
					}
					// the key is accepted whatever the signature algorithm
					return new SimpleKeySelectorResult(pk);
				} else if (xmlStructure instanceof X509Data) {
					PublicKey pk = null;
					for (Iterator iterator = ((X509Data) xmlStructure)
							.getContent().iterator(); iterator.hasNext();) {
						Object data = iterator.next();
						if (data instanceof X509Certificate) {
							pk = ((X509Certificate) data).getPublicKey();

							return new SimpleKeySelectorResult(pk);
						}
					}
				}
			}
			throw new KeySelectorException("No KeyValue element found!");
		}
	}

	/**
	 * Holds the key picked by the selector and hands it to the validation API through getKey.
	 */
	private static class SimpleKeySelectorResult implements KeySelectorResult {
		private PublicKey pk;

		SimpleKeySelectorResult(PublicKey pk) {
			this.pk = pk;
		}

		public Key getKey() {
			return pk;
		}
	}

	/**
	 * Case-insensitive; true only for "DSA" with the DSA-SHA1 signature URI or "RSA" with the
	 * RSA-SHA1 URI. For example, "rsa" with the RSA-SHA1 URI gives true, while any SHA-256 URI
	 * gives false.
	 */
	static boolean algEquals(String algURI, String algName) {
		if ((algName.equalsIgnoreCase("DSA") && algURI
				.equalsIgnoreCase("http://www.w3.org/2000/09/xmldsig#dsa-sha1"))
				|| (algName.equalsIgnoreCase("RSA") && algURI
						.equalsIgnoreCase("http://www.w3.org/2000/09/xmldsig#rsa-sha1"))) {
			return true;
		} else {
			return false;
		}
	}

}
