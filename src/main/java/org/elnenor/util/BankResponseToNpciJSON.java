package org.elnenor.util;

/** The JSON form of the bank's response: {"mandateRespDoc":"<signed XML>"}. */
public class BankResponseToNpciJSON {

    private String mandateRespDoc;

    public String getMandateRespDoc() {
        return mandateRespDoc;
    }
}
