/*
 * Callback contract for SAX-style parse events: entering and leaving elements and attributes, plus
 * text content. Each callback is declared to throw SAXException.
 */
package com.sun.tools.jxc.gen.config;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface NGCCEventReceiver {
  void enterElement(String nsUri,String localName,String qName,Attributes atts) throws SAXException;
  void leaveElement(String nsUri,String localName,String qName) throws SAXException;
  void enterAttribute(String nsUri,String localName,String qName) throws SAXException;
  void leaveAttribute(String nsUri,String localName,String qName) throws SAXException;
  void text(String value) throws SAXException;
}
