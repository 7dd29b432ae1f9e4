package org.elnenor.mms.jaxb.bank.response.npci;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the org.elnenor.mms.jaxb.bank.response.npci package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist
 * of schema derived interfaces and classes representing the binding of schema type
 * definitions, element declarations and model groups. Factory methods for each of
 * these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

  public BankResToNpci createDocument() {
    return new BankResToNpci();
  }

  public BankResToNpci.MndtAccptResp createDocumentMndtAccptResp() {
    return new BankResToNpci.MndtAccptResp();
  }

  public BankResToNpci.MndtAccptResp.UndrlygAccptncDtls createDocumentMndtAccptRespUndrlygAccptncDtls() {
    return new BankResToNpci.MndtAccptResp.UndrlygAccptncDtls();
  }

  public BankResToNpci.MndtAccptResp.UndrlygAccptncDtls.AccptncRslt createDocumentMndtAccptRespUndrlygAccptncDtlsAccptncRslt() {
    return new BankResToNpci.MndtAccptResp.UndrlygAccptncDtls.AccptncRslt();
  }

  public BankResToNpci.MndtAccptResp.GrpHdr createDocumentMndtAccptRespGrpHdr() {
    return new BankResToNpci.MndtAccptResp.GrpHdr();
  }

  public BankResToNpci.MndtAccptResp.UndrlygAccptncDtls.OrgnlMsgInf createDocumentMndtAccptRespUndrlygAccptncDtlsOrgnlMsgInf() {
    return new BankResToNpci.MndtAccptResp.UndrlygAccptncDtls.OrgnlMsgInf();
  }

  public BankResToNpci.MndtAccptResp.UndrlygAccptncDtls.AccptncRslt.RjctRsn createDocumentMndtAccptRespUndrlygAccptncDtlsAccptncRsltRjctRsn() {
    return new BankResToNpci.MndtAccptResp.UndrlygAccptncDtls.AccptncRslt.RjctRsn();
  }
}
