/*
 * Reads an XML message from a file into a DOM, makes it the body of a new SOAP message, adds a
 * WS-Security header signed with a key from a PKCS#12 keystore, and saves that envelope to a file.
 * It then posts the saved file to a service URL and saves the reply. The public fields supply
 * every path, the URL and the credentials, and must be set first; callTheWebServiceFromFile reads
 * back the file that outputSOAPMessageToFile wrote.
 */
package com.torvitec.SOAPSign;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPMessage;

import org.apache.wss4j.common.crypto.Merlin;
import org.apache.wss4j.dom.message.WSSecHeader;
import org.apache.wss4j.dom.message.WSSecSignature;
import org.w3c.dom.Document;

public class SOAPClientSample {

    public String fileMessage, fileSOAP, soapServiceUrl, certP12Path, aliasCert, certPwd, fileResult;

    public Document readInXMLFile() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Keeps the namespaces of the parsed elements when they are copied into the SOAP body.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new File(fileMessage));
    }

    public SOAPMessage createSOAPEnvelope(Document document) throws Exception {
        SOAPMessage soapMessage = MessageFactory.newInstance().createMessage();
        soapMessage.getSOAPBody().addDocument(document);
        return soapMessage;
    }

    public SOAPMessage signSOAPMessage(SOAPMessage soapMessage) throws Exception {
        WSSecHeader secHeader = new WSSecHeader(soapMessage.getSOAPPart());
        secHeader.insertSecurityHeader();
        WSSecSignature signature = new WSSecSignature(secHeader);
        // The keystore password is reused as the private key password, so the key under aliasCert
        // must use the same password.
        signature.setUserInfo(aliasCert, certPwd);
        Merlin crypto = new Merlin();
        crypto.setKeyStore(KeyStore.getInstance(new File(certP12Path), certPwd.toCharArray()));
        // Writes the signature into the header inserted above, changing soapMessage in place, so
        // the same object is returned.
        signature.build(crypto);
        return soapMessage;
    }

    public void outputSOAPMessageToFile(SOAPMessage soapMessage) throws Exception {
        soapMessage.writeTo(new FileOutputStream(fileSOAP));
    }

    public void callTheWebServiceFromFile() throws Exception {
        SOAPMessage request = MessageFactory.newInstance().createMessage(null, new FileInputStream(fileSOAP));
        SOAPConnectionFactory.newInstance().createConnection().call(request, soapServiceUrl).writeTo(new FileOutputStream(fileResult));
    }
}
