// Stand-in SOAP web service: echoes each POST.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;

/**
 * Answers every request on any path at port 8089 by sending its body back unchanged, labelled as
 * XML.
 */
public class SoapServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(8089), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.getResponseHeaders().add("Content-Type", "text/xml");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Listening on 8089");
    }
}
