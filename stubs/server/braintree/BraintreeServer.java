// Stand-in for the Braintree gateway and the PayPal approval page on 127.0.0.1:8091: answers the SDK's configuration and PayPal calls, never pays.
package braintree;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The client token of the app server's "braintree" record (base64 of {"version":2,"configUrl":
 * ".../merchants/gesosport/client_api/v1/configuration","authorizationFingerprint":...}) points here. PayPal is enabled for the
 * merchant; its approval page only lets the payer go back (cancel_url): no payment is approved.
 */
public class BraintreeServer {
    public static final String URL = "http://127.0.0.1:8091";
    private static final String API = URL + "/merchants/gesosport/client_api";
    private static boolean started;

    public static synchronized void start() throws IOException {
        if (started)
            return;
        started = true;
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 8091), 0);
            s.createContext("/", BraintreeServer::handle);
            s.start();
        } catch (BindException e) {
            // already serving from another class loader (another Robolectric sandbox)
        }
    }

    /**
     * Neither the method nor the authorization fingerprint is checked, where the Braintree gateway
     * refuses requests without valid authorization; paths are matched by their ending.
     */
    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.endsWith("/v1/configuration"))
            send(ex, 200, "application/json", "{\"clientApiUrl\":\"" + API + "\",\"environment\":\"development\",\"merchantId\":\"gesosport\",\"challenges\":[],"
                    + "\"paypalEnabled\":true,\"paypal\":{\"displayName\":\"GeSoSport\",\"clientId\":\"stand-in\",\"environment\":\"offline\",\"currencyIsoCode\":\"EUR\","
                    + "\"privacyUrl\":\"" + URL + "/privacy\",\"userAgreementUrl\":\"" + URL + "/tos\"}}");
        else if (path.endsWith("/v1/paypal_hermes/create_payment_resource")) {
            // The cancel URL is pulled from the body by pattern and carried in the redirect's
            // query for the checkout page; without one the page's link is empty.
            Matcher cancel = Pattern.compile("\"cancel_url\"\\s*:\\s*\"([^\"]+)\"").matcher(body);
            String token = "EC-" + UUID.randomUUID().toString().substring(0, 8);
            send(ex, 201, "application/json", "{\"paymentResource\":{\"paymentToken\":\"" + token + "\",\"redirectUrl\":\"" + URL + "/checkout?token=" + token
                    + "&cancel=" + java.net.URLEncoder.encode(cancel.find() ? cancel.group(1).replace("\\/", "/") : "", "UTF-8") + "\"}}");
        } else if (path.equals("/checkout")) {
            Matcher q = Pattern.compile("(?:^|&)cancel=([^&]*)").matcher(ex.getRequestURI().getRawQuery());
            String cancel = q.find() ? URLDecoder.decode(q.group(1), "UTF-8") : "";
            send(ex, 200, "text/html", "<html><body><h3>PayPal non disponibile</h3><a href=\"" + cancel + "\">Torna al negozio</a></body></html>");
        } else
            send(ex, 404, "application/json", "{\"error\":{\"message\":\"Not found\"}}");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }
}
