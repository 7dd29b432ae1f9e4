package org.elnenor.mms.jaxb.bank.response.npci;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mndtAccptResp"
})
@XmlRootElement(name = "Document")
public class BankResToNpci {

  @XmlElement(name = "MndtAccptResp", required = true)
  protected MndtAccptResp mndtAccptResp;

  /**
   * Gets the value of the mndtAccptResp property.
   */
  public MndtAccptResp getMndtAccptResp() {
    return mndtAccptResp;
  }

  /**
   * Sets the value of the mndtAccptResp property.
   */
  public void setMndtAccptResp(MndtAccptResp value) {
    this.mndtAccptResp = value;
  }

  /**
   * <p>
   * Java class for anonymous complex type.
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {
      "grpHdr",
      "undrlygAccptncDtls"
  })
  public static class MndtAccptResp {

    @XmlElement(name = "GrpHdr", required = true)
    protected GrpHdr grpHdr;
    @XmlElement(name = "UndrlygAccptncDtls", required = true)
    protected UndrlygAccptncDtls undrlygAccptncDtls;

    /**
     * Gets the value of the grpHdr property.
     */
    public GrpHdr getGrpHdr() {
      return grpHdr;
    }

    /**
     * Sets the value of the grpHdr property.
     */
    public void setGrpHdr(GrpHdr value) {
      this.grpHdr = value;
    }

    /**
     * Gets the value of the undrlygAccptncDtls property.
     */
    public UndrlygAccptncDtls getUndrlygAccptncDtls() {
      return undrlygAccptncDtls;
    }

    /**
     * Sets the value of the undrlygAccptncDtls property.
     */
    public void setUndrlygAccptncDtls(UndrlygAccptncDtls value) {
      this.undrlygAccptncDtls = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "msgId",
        "creDtTm",
        "reqInitPty"
    })
    public static class GrpHdr {

      @XmlElement(name = "MsgId", required = true)
      protected String msgId;
      @XmlElement(name = "CreDtTm", required = true)
      protected String creDtTm;
      @XmlElement(name = "ReqInitPty", required = true)
      protected String reqInitPty;

      /**
       * Gets the value of the msgId property.
       *
       * @return possible object is {@link String }
       */
      public String getMsgId() {
        return msgId;
      }

      /**
       * Sets the value of the msgId property.
       *
       * @param value allowed object is {@link String }
       */
      public void setMsgId(String value) {
        this.msgId = value;
      }

      /**
       * Gets the value of the creDtTm property.
       *
       * @return possible object is {@link String }
       */
      public String getCreDtTm() {
        return creDtTm;
      }

      /**
       * Sets the value of the creDtTm property.
       *
       * @param value allowed object is {@link String }
       */
      public void setCreDtTm(String value) {
        this.creDtTm = value;
      }

      /**
       * Gets the value of the reqInitPty property.
       *
       * @return possible object is {@link String }
       */
      public String getReqInitPty() {
        return reqInitPty;
      }

      /**
       * Sets the value of the reqInitPty property.
       *
       * @param value allowed object is {@link String }
       */
      public void setReqInitPty(String value) {
        this.reqInitPty = value;
      }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "orgnlMsgInf",
        "accptncRslt"
    })
    public static class UndrlygAccptncDtls {

      @XmlElement(name = "OrgnlMsgInf", required = true)
      protected OrgnlMsgInf orgnlMsgInf;
      @XmlElement(name = "AccptncRslt", required = true)
      protected AccptncRslt accptncRslt;

      /**
       * Gets the value of the orgnlMsgInf property.
       *
       * @return possible object is {@link OrgnlMsgInf }
       */
      public OrgnlMsgInf getOrgnlMsgInf() {
        return orgnlMsgInf;
      }

      /**
       * Sets the value of the orgnlMsgInf property.
       *
       * @param value allowed object is {@link OrgnlMsgInf }
       */
      public void setOrgnlMsgInf(OrgnlMsgInf value) {
        this.orgnlMsgInf = value;
      }

      /**
       * Gets the value of the accptncRslt property.
       *
       * @return possible object is {@link AccptncRslt }
       */
      public AccptncRslt getAccptncRslt() {
        return accptncRslt;
      }

      /**
       * Sets the value of the accptncRslt property.
       *
       * @param value allowed object is {@link AccptncRslt }
       */
      public void setAccptncRslt(AccptncRslt value) {
        this.accptncRslt = value;
      }

      /**
       * <p>
       * Java class for anonymous complex type.
       */
      @XmlAccessorType(XmlAccessType.FIELD)
      @XmlType(name = "", propOrder = {
          "accptd",
          "accptRefNo",
          "rjctRsn",
          "dbtr"
      })
      public static class AccptncRslt {

        @XmlElement(name = "Accptd", required = true)
        protected String accptd;
        @XmlElement(name = "AccptRefNo")
        protected String accptRefNo;
        @XmlElement(name = "RjctRsn", required = true)
        protected RjctRsn rjctRsn;
        @XmlElement(name = "DBTR", required = true)
        protected Dbtr dbtr;

        /**
         * Gets the value of the dbtr property.
         */

        public Dbtr getDbtr() {
          return dbtr;
        }

        /**
         * Sets the value of the dbtr property.
         *
         * @param value allowed object is {@link Dbtr }
         */

        public void setDbtr(Dbtr value) {
          this.dbtr = value;
        }

        /**
         * Gets the value of the accptd property.
         *
         * @return possible object is {@link String }
         */
        public String getAccptd() {
          return accptd;
        }

        /**
         * Sets the value of the accptd property.
         *
         * @param value allowed object is {@link String }
         */
        public void setAccptd(String value) {
          this.accptd = value;
        }

        /**
         * Gets the value of the accptRefNo property.
         *
         * @return possible object is {@link String }
         */
        public String getAccptRefNo() {
          return accptRefNo;
        }

        /**
         * Sets the value of the accptRefNo property.
         *
         * @param value allowed object is {@link String }
         */
        public void setAccptRefNo(String value) {
          this.accptRefNo = value;
        }

        /**
         * Gets the value of the rjctRsn property.
         *
         * @return possible object is {@link RjctRsn }
         */
        public RjctRsn getRjctRsn() {
          return rjctRsn;
        }

        /**
         * Sets the value of the rjctRsn property.
         *
         * @param value allowed object is {@link RjctRsn }
         */
        public void setRjctRsn(RjctRsn value) {
          this.rjctRsn = value;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "reasonCode",
            "reasonDesc",
            "rejectBy"
        })
        public static class RjctRsn {

          @XmlElement(name = "ReasonCode")
          protected String reasonCode;
          @XmlElement(name = "ReasonDesc", required = true)
          protected String reasonDesc;
          @XmlElement(name = "RejectBy", required = true)
          protected String rejectBy;

          /**
           * Gets the value of the reasonCode property.
           *
           * @return possible object is {@link String }
           */

          public String getReasonCode() {
            return reasonCode;
          }

          /**
           * Sets the value of the reasonCode property.
           *
           * @param value allowed object is {@link String }
           */

          public void setReasonCode(String value) {
            this.reasonCode = value;
          }

          /**
           * Gets the value of the reasonDesc property.
           *
           * @return possible object is {@link String }
           */
          public String getReasonDesc() {
            return reasonDesc;
          }

          /**
           * Sets the value of the reasonDesc property.
           *
           * @param value allowed object is {@link String }
           */
          public void setReasonDesc(String value) {
            this.reasonDesc = value;
          }

          /**
           * Gets the value of the rejectBy property.
           *
           * @return possible object is {@link String }
           */
          public String getRejectBy() {
            return rejectBy;
          }

          /**
           * Sets the value of the rejectBy property.
           *
           * @param value allowed object is {@link String }
           */
          public void setRejectBy(String value) {
            this.rejectBy = value;
          }

        }


        /**
         * <p>
         * Java class for anonymous complex type.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "ifsc"
        })
        public static class Dbtr {

          @XmlElement(name = "IFSC", required = true)
          protected String ifsc;

          public void setIfsc(String ifsc) {
            this.ifsc = ifsc;
          }

          public String getIfsc() {
            return ifsc;
          }
        }

      }

      /**
       * <p>
       * Java class for anonymous complex type.
       */
      @XmlAccessorType(XmlAccessType.FIELD)
      @XmlType(name = "", propOrder = {
          "mndtReqId",
          "npciRefMsgId",
          "creDtTm",
          "msgNmId"
      })
      public static class OrgnlMsgInf {

        @XmlElement(name = "MndtReqId", required = true)
        protected String mndtReqId;
        @XmlElement(name = "NPCI_RefMsgId", required = true)
        protected String npciRefMsgId;
        @XmlElement(name = "CreDtTm", required = true)
        @XmlSchemaType(name = "dateTime")
        protected String creDtTm;
        @XmlElement(name = "MsgNmId", required = true)
        protected String msgNmId;

        /**
         * Gets the value of the mndtReqId property.
         *
         * @return possible object is {@link String }
         */
        public String getMndtReqId() {
          return mndtReqId;
        }

        /**
         * Sets the value of the mndtReqId property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMndtReqId(String value) {
          this.mndtReqId = value;
        }

        /**
         * Gets the value of the npciRefMsgId property.
         *
         * @return possible object is {@link String }
         */
        public String getNPCIRefMsgId() {
          return npciRefMsgId;
        }

        /**
         * Sets the value of the npciRefMsgId property.
         *
         * @param value allowed object is {@link String }
         */
        public void setNPCIRefMsgId(String value) {
          this.npciRefMsgId = value;
        }

        /**
         * Gets the value of the creDtTm property.
         *
         * @return possible object is {@link String }
         */
        public String getCreDtTm() {
          return creDtTm;
        }

        /**
         * Sets the value of the creDtTm property.
         *
         * @param value allowed object is {@link String }
         */
        public void setCreDtTm(String value) {
          this.creDtTm = value;
        }

        /**
         * Gets the value of the msgNmId property.
         *
         * @return possible object is {@link String }
         */
        public String getMsgNmId() {
          return msgNmId;
        }

        /**
         * Sets the value of the msgNmId property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMsgNmId(String value) {
          this.msgNmId = value;
        }

      }

    }

  }

}
