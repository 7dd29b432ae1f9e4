/*
 * Console menu that dispatches to three tools. Option 1 signs a plain XML file with a
 * password-protected private key file via SignXMLContent, option 2 validates using the key inside
 * the signature via ValidateWithInlineCertificate, and option 3 validates against a separate
 * public certificate via ValidateWithExternalCertificate. Each branch reads its inputs from
 * standard input and checks that the XML path names an existing file that is not a directory.
 * Errors from the tools are printed rather than propagated.
 */
package org.elnenor.signatureutil;

import java.io.File;
import java.util.Scanner;

public class XMLSignerVerifier {
	
	public static void main(String[] args)
	{
	Scanner entryScan = new Scanner(System.in);
	System.out.println("Select any One of the Option below::");
	System.out.println("Enter 1 for Signing the XML");
	System.out.println("Enter 2 for Signature Validation with Inline Certificate");
	System.out.println("Enter 3 for Signature Validation with External Certificate");
	String choice = entryScan.nextLine();
	if(choice.equals("1"))
	{
		// Apache XML Security reads this property to leave line breaks out of Base64 text; it is
		// set before SignXMLContent is created so that it is in place before any signing code
		// runs.
		System.setProperty("org.apache.xml.security.ignoreLineBreaks", "true");
		Scanner myObj = new Scanner(System.in);
		System.out.println("Enter the Path of XML File Name(Example: C:/FILES/NPCI_PLAIN_FILE.xml)");
		String xmlFilePath = myObj.nextLine();

		System.out.println("Enter the Path of Private Certificate(Example: C:/FILES/ONMAGS_PVT_KEY.pfx)");
		String CertificatePath = myObj.nextLine();

		System.out.println("Enter the Password of Certificate");
		String privateKeyPass = myObj.nextLine();

		File f = new File(xmlFilePath);
		if (f.exists() && !f.isDirectory()) {
			SignXMLContent obj = new SignXMLContent();
			try {
				String signedXMLFile = obj.generateDigitalSignature(xmlFilePath, CertificatePath, privateKeyPass);
				// generateDigitalSignature returns the signed file's path, or "Failed", in which
				// case nothing is printed here.
				if(!(signedXMLFile.equals("Failed")))
				{
					System.out.println("Signing Successful. Signed XML is placed in path::"+signedXMLFile);
				}
			} catch (Exception e) {
				System.err.println("Error Encountered while Signing::"+e.getMessage());
			}
		} else {
			System.err.println("Invalid File Path Entered. Please check the file Path");
		}
	} else if(choice.equals("2"))
	{
		Scanner myObj = new Scanner(System.in);
		System.out.println("Enter the Path of Signed XML File Name(Example: C:/FILES/NPCI_FILE1.xml)");
		String FilePath = myObj.nextLine();

		File f = new File(FilePath);
		if (f.exists() && !f.isDirectory()) {
			try {
				ValidateWithInlineCertificate obj = new ValidateWithInlineCertificate();
				// The returned code is ignored; the outcome shows only in the validator's own
				// printed output.
				obj.verifyXMLSignature(FilePath);
			} catch (Exception e) {
				System.err.println("Error Encountered while Validating Signature::"+e.getMessage());
			}
		} else {
			System.err.println("Invalid File Path Entered. Please check the file Path");
		}
	} else if(choice.equals("3"))
	{
		Scanner myObj = new Scanner(System.in);
		System.out.println("Enter the Path of Signed XML File(Example: C:/FILES/NPCI_SIGNED_FILE2.xml)");
		String xmlFilePath = myObj.nextLine();

		System.out.println("Enter the Path of public Certificate(Example: C:/FILES/ONMAGS_PVT_KEY.pfx)");
		String pubCertPath = myObj.nextLine();

		File f = new File(xmlFilePath);
		if (f.exists() && !f.isDirectory()) {
			File certFile = new File(pubCertPath);
			// Unlike option 1, this branch also checks that the certificate path names an existing
			// file that is not a directory.
			if (certFile.exists() && !certFile.isDirectory()) {
				try {
					ValidateWithExternalCertificate obj = new ValidateWithExternalCertificate();
					// The returned status code is ignored; the outcome is visible only in what the
					// validator prints.
					obj.isXmlDigitalSignatureValid(xmlFilePath, pubCertPath);
					
				} catch (Exception e) {
					System.err.println("Error Encountered while Validating Signature::"+e.getMessage());
				}
			} else {
				System.err.println("Invalid Certificate File Path Entered. Please check the file Path");
			}
		} else {
			System.err.println("Invalid XML File Path Entered. Please check the file Path");
		}
	} else
	{
		// Choices are matched exactly, so input such as " 1" or "1 " also lands here.
		System.err.println("Invalid Choice. Enter either 1 or 2. Exiting...");
	}
	
}
}
