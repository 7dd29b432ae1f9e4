/*
 * Unmarshals the sample mandate response from the test resources with a fresh JAXBContext and
 * checks that nested values reach the generated getters: the debtor IFSC and the original message
 * reference ID.
 */
package org.elnenor.mms.jaxb.bank.response.npci;

import static org.junit.Assert.assertEquals;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

public class BankResToNpciTest {

    @Test
    public void unmarshalsMandateResponse() throws Exception {
        BankResToNpci response = (BankResToNpci) JAXBContext.newInstance(BankResToNpci.class).createUnmarshaller()
                .unmarshal(getClass().getResource("/mandate-response.xml"));

        BankResToNpci.MndtAccptResp.UndrlygAccptncDtls details = response.getMndtAccptResp().getUndrlygAccptncDtls();
        assertEquals("ABCD0001234", details.getAccptncRslt().getDbtr().getIfsc());
        assertEquals("NPCI0001", details.getOrgnlMsgInf().getNPCIRefMsgId());
    }
}
