/**
 * Every element in this package is qualified by the given XML namespace.
 */
@XmlSchema(namespace = "http://elnenor.org/onmags/schema", elementFormDefault = XmlNsForm.QUALIFIED)
package org.elnenor.mms.jaxb.bank.response.npci;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
