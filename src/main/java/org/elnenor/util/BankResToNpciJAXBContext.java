/*
 * Creates the bank response JAXBContext once and shares it; callers must run initContext before
 * getContext, which returns null until then.
 */
package org.elnenor.util;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.elnenor.mms.jaxb.bank.response.npci.BankResToNpci;

/** BankResToNpciJAXBContext creates, once, the JAXBContext of the bank's response and shares it. */
public class BankResToNpciJAXBContext {

    private static JAXBContext context;

    /**
     * Synchronized so two first callers cannot both build a context; once it is set, later calls
     * do nothing.
     */
    public static synchronized void initContext() {
        if (context == null) {
            try {
                context = JAXBContext.newInstance(BankResToNpci.class);
            } catch (JAXBException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static JAXBContext getContext() {
        return context;
    }
}
