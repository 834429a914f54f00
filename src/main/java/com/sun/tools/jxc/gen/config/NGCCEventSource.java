/*
 * Sends the same parse events as NGCCEventReceiver declares, each with an extra int cookie ahead
 * of the event data. replace takes an old receiver and a new one and returns an int. Every method
 * except replace is declared to throw SAXException.
 */
package com.sun.tools.jxc.gen.config;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public interface NGCCEventSource {
  int replace(NGCCEventReceiver oldHandler, NGCCEventReceiver newHandler);

  void sendEnterElement(int cookie,String nsUri,String localName,String qName,Attributes atts) throws SAXException;
  void sendLeaveElement(int cookie,String nsUri,String localName,String qName) throws SAXException;

  void sendEnterAttribute(int cookie,String nsUri,String localName,String qName) throws SAXException;
  void sendLeaveAttribute(int cookie,String nsUri,String localName,String qName) throws SAXException;

  void sendText(int cookie,String value) throws SAXException;
}
