/*
 * Loads a properties file named by the first argument, copies its values and the second argument
 * into a SOAPClientSample, then runs that object's steps in a fixed order, each step taking the
 * previous one's result and printing a progress line after it.
 */
package com.torvitec.SOAPSign;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Properties;

import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;

public class Main {

    public static void main(String[] args) throws Exception {
        // These system properties are set before any SOAP or JAXB factory is looked up, so later
        // lookups in this run resolve to these class names.
        System.setProperty("javax.xml.soap.MessageFactory", "com.sun.xml.messaging.saaj.soap.ver1_1.SOAPMessageFactory1_1Impl");
        System.setProperty("javax.xml.bind.JAXBContext", "com.sun.xml.internal.bind.v1.ContextFactory");
        
        String usageMsg="usage : java Main properties file_to_sign";
        Properties prop=new Properties();

        // Exactly two arguments are required: the properties path and the path of the file to
        // process.
        if(args.length!=2) throw new Exception(usageMsg);
        
        try (FileInputStream in=new FileInputStream(args[0])) {
            prop.load(in);
        } catch (FileNotFoundException e) {
            // Only a missing properties file is turned into the usage error; other read errors
            // propagate unchanged.
            throw new Exception(usageMsg);
        } 
        
       SOAPClientSample SOAPObj = new SOAPClientSample();
       
       SOAPObj.fileMessage=args[1];
       // getProperty returns null for an absent key, so a missing entry leaves its field null.
       SOAPObj.fileSOAP=prop.getProperty("soapFile");
       SOAPObj.soapServiceUrl=prop.getProperty("soapServiceUrl");
       SOAPObj.certP12Path=prop.getProperty("certP12Path");
       SOAPObj.aliasCert=prop.getProperty("aliasCert");
       SOAPObj.certPwd=prop.getProperty("certPwd");
       SOAPObj.fileResult=prop.getProperty("fileResult");
       
        System.out.println("Ya tengo los properties");
        Document document = SOAPObj.readInXMLFile();
        System.out.println("Ya he leido el archivo");
        SOAPMessage soapMessage = SOAPObj.createSOAPEnvelope(document);
        System.out.println("Ya he creado el SOAP");
        SOAPMessage signedSOAPMessage = SOAPObj.signSOAPMessage(soapMessage);
        System.out.println("Ya he firmado el SOAP");
        SOAPObj.outputSOAPMessageToFile(signedSOAPMessage);
        System.out.println("Ya he grabado el fichero soap.xml");
        
        SOAPObj.callTheWebServiceFromFile();
        
        System.out.println("Hemos obtenido respuesta");
     }
}
