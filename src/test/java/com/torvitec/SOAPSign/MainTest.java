/*
 * Runs the whole flow against the echo stub, which returns the signed request, so a SignatureValue
 * in target/result.xml shows that signing and sending both worked.
 */
package com.torvitec.SOAPSign;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class MainTest {

    @Test
    public void signsAndSendsTheExample() throws Exception {
        Process server = new ProcessBuilder("java", "stubs/SoapServer.java").start();
        try {
            // Blocks until the stub prints its first byte, so its port is open before Main calls
            // it.
            server.getInputStream().read();
            Main.main(new String[] {"example/app.properties", "example/factura.xml"});
            assertTrue(Files.readString(Path.of("target/result.xml")).contains("SignatureValue"));
        } finally {
            server.destroy();
        }
    }
}
