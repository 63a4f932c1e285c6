// Stand-in for the XPay payment gateway (hosted pages, 3-D Secure page, JSON API) on 127.0.0.1:8090: checks MACs, signs answers, never pays.
package xpay;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Merchants (alias and secret key), black list, CF/PAN pairs and contracts come from gateway.json
 * beside this file; orders, PayMail links and results are kept while it runs. Every payment ends
 * in esito KO; the hosted pages offer "Paga" (KO) and "Annulla" (ANNULLO).
 */
public class GatewayServer {
    /** Fields each API signs between apiKey and timeStamp, in order. */
    private static final Map<String, String> MAC_FIELDS = new HashMap<>();

    static {
        String[][] t = {
                {"codiceTransazione,divisa,importo", "/bo/contabilizza", "/bo/storna", "/hostedPayments/creaNonce"},
                {"codiceTransazione,periodo,canale", "/bo/reportOrdini"},
                {"codiceTransazione", "/bo/situazioneOrdine", "/sdkmobile/paymentSdkResult"},
                {"codiceTransazione,importo", "/bo/richiestaPayMail"},
                {"", "/bo/ReportPayMail"},
                {"tipo,valore,descrizione", "/blacklist/aggiungi"},
                {"tipo,valore", "/blacklist/controlla", "/blacklist/rimuovi"},
                {"tipo", "/blacklist/reportBlackList"},
                {"codiceFiscale,hashPan", "/cfpan/controllaEsistenza", "/cfpan/rimuovi"},
                {"tipo,valore,gruppo", "/cfpan/reportAssociazioni"},
                {"numeroContratto", "/contratti/abilitaContratto", "/contratti/disabilitaContratto", "/contratti/cancellaContratto", "/contratti/dettagliContratto", "/contratti/queryContratti"},
                {"numeroContratto,codiceTransazione", "/contratti/creazioneDaPosFisico"},
                {"codiceTransazione,importo,divisa", "/paga/pagaSSL", "/paga/pagaMOTO", "/paga/googlePay"},
                {"codiceTransazione,importo,divisa,xpayNonce", "/paga/pagaMPI", "/recurring/primoPagamento3DS", "/recurring/pagamentoRicorrente3DS"},
                {"numeroContratto,codiceTransazione,importo,divisa,codiceGruppo", "/recurring/creaNoncePrimo3DS", "/recurring/primoPagamentoSSL", "/recurring/primoPagamentoMOTO", "/recurring/creaNonceRico3DS"},
                {"numeroContratto,codiceTransazione,codiceGruppo", "/recurring/creaNonceVerificaCarta", "/recurring/verificaCartaSSL"},
                {"codiceTransazione,xpayNonce", "/recurring/verificaCarta3DS"},
                {"numeroContratto,codiceTransazione,importo,divisa,scadenza", "/recurring/pagamentoRicorrente", "/recurring/pagamentoRicorrenteMOTO", "/recurring/pagamentoNoShow"},
                {"pan,importo", "/etc/verificaDCC"},
                {"codiceTransazione,ticket,tassoDiCambioAccettato", "/etc/pagaDCC"}};
        for (String[] row : t)
            for (int i = 1; i < row.length; i++)
                MAC_FIELDS.put(row[i], row[0]);
    }

    private static final List<String> NONCE_SIGNED = Arrays.asList("/hostedPayments/creaNonce", "/recurring/creaNonceVerificaCarta",
            "/recurring/creaNoncePrimo3DS", "/recurring/creaNonceRico3DS");
    private static final List<String> QP_KEYS = Arrays.asList("clientType", "alias", "codTrans", "divisa", "importo", "mac", "url", "url_back");
    private static final List<String> XP_KEYS = Arrays.asList("clientType", "TERMINAL_ID", "TRANSACTION_ID", "CURRENCY", "AMOUNT", "MAC", "ACTION_CODE",
            "LANGUAGE", "NOTIFICATION_URL", "VERSION_CODE", "EMAIL", "CO_PLATFORM", "ORDER_DESC", "MESSAGE_TYPE", "CHROME_RESULT_URL", "ANNULMENT_URL", "ERROR_URL");

    private static final int PORT = 8090;
    private static final String ADDRESS = "http://127.0.0.1:" + PORT;
    private final JsonObject data;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final JsonArray paymail = new JsonArray();
    private final Map<String, JsonObject> results = new HashMap<>();
    private final Map<String, Map<String, String>> pages = new HashMap<>();
    private int seq;

    private static GatewayServer instance;

    private GatewayServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/xpay/gateway.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            s.createContext("/", this::handle);
            s.start();
        } catch (BindException e) {
            // already serving from another class loader (another Robolectric sandbox)
        }
    }

    /** Starts the gateway on 127.0.0.1:8090 once, and points the SDK at it (property xpay.domain). */
    public static synchronized GatewayServer start() throws IOException {
        if (instance == null)
            instance = new GatewayServer();
        System.setProperty("xpay.domain", ADDRESS);
        return instance;
    }

    public String url() {
        return ADDRESS;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = read(ex.getRequestBody());
            if (path.equals("/ecomm/ecomm/DispatcherServlet"))
                send(ex, 200, "text/html", hostedPage(parse(ex.getRequestURI().getRawQuery())));
            else if (path.equals("/ecomm/ecomm/esito"))
                redirect(ex, hostedResult(parse(body)));
            else if (path.equals("/ecomm/3ds"))
                redirect(ex, secureResult(parse(body)));
            else if (path.startsWith("/ecomm/api/") && MAC_FIELDS.containsKey(path.substring(10)))
                send(ex, 200, "application/json", api(path.substring(10), JsonParser.parseString(body).getAsJsonObject()).toString());
            else
                send(ex, 404, "text/plain", "Not found");
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e));
        }
    }

    // ---- hosted pages -------------------------------------------------------------------------

    private String hostedPage(Map<String, String> q) {
        boolean qp = q.containsKey("codTrans");
        String alias = qp ? q.get("alias") : q.get("TERMINAL_ID");
        String secret = secret(alias);
        String mac = qp ? sha1("codTrans=" + q.get("codTrans") + "divisa=" + q.get("divisa") + "importo=" + q.get("importo") + secret)
                : sha1("TERMINAL_ID=" + alias + "TRANSACTION_ID=" + q.get("TRANSACTION_ID") + "AMOUNT=" + q.get("AMOUNT") + "CURRENCY=" + q.get("CURRENCY")
                + "VERSION_CODE=" + q.get("VERSION_CODE") + "CO_PLATFORM=" + q.get("CO_PLATFORM") + "ACTION_CODE=" + q.get("ACTION_CODE") + "EMAIL=" + q.get("EMAIL") + secret);
        if (secret == null || !mac.equals(qp ? q.get("mac") : q.get("MAC")))
            return "<html><body><h3>Errore: MAC non valido, pagamento non avviato</h3></body></html>";
        String codTrans = qp ? q.get("codTrans") : q.get("TRANSACTION_ID");
        long amount = Long.parseLong(qp ? q.get("importo") : q.get("AMOUNT"));
        order(alias, codTrans, amount, qp ? q.get("divisa") : q.get("CURRENCY"), "IN CORSO", qp ? "QP" : "XP");
        String id = "P" + (++seq);
        pages.put(id, q);
        return "<html><body><h3>Ordine " + esc(codTrans) + ": " + String.format("%d,%02d", amount / 100, amount % 100) + " " + esc(qp ? q.get("divisa") : "")
                + "</h3>" + form("/ecomm/ecomm/esito", id, "<button name=\"azione\" value=\"paga\">Paga</button> <button name=\"azione\" value=\"annulla\">Annulla</button>") + "</body></html>";
    }

    private String hostedResult(Map<String, String> form) {
        Map<String, String> q = pages.remove(form.get("id"));
        boolean cancel = "annulla".equals(form.get("azione"));
        String esito = cancel ? "ANNULLO" : "KO";
        Map<String, String> r = new LinkedHashMap<>();
        JsonObject stored = new JsonObject();
        if (q.containsKey("codTrans")) {
            String now = new SimpleDateFormat("yyyyMMdd HHmmss").format(new Date());
            String[] p = {"alias", q.get("alias"), "importo", q.get("importo"), "divisa", q.get("divisa"), "codTrans", q.get("codTrans"), "esito", esito,
                    "data", now.substring(0, 8), "orario", now.substring(9), "codAut", "",
                    "mac", sha1("codTrans=" + q.get("codTrans") + "esito=" + esito + "importo=" + q.get("importo") + "divisa=" + q.get("divisa")
                    + "data=" + now.substring(0, 8) + "orario=" + now.substring(9) + "codAut=" + secret(q.get("alias")))};
            for (int i = 0; i < p.length; i += 2)
                r.put(p[i], p[i + 1]);
            r.forEach(stored::addProperty);
            stored.addProperty("importo", Long.parseLong(q.get("importo")));
            r.put("codiceEsito", cancel ? "0" : "116");
            r.put("messaggio", cancel ? "Pagamento annullato" : "Pagamento non eseguito");
            q.forEach((k, v) -> { if (!QP_KEYS.contains(k)) r.put(k, v); });
            orders.get(q.get("codTrans")).addProperty("stato", cancel ? "ANNULLATO" : "NEGATO");
            results.put(q.get("codTrans"), stored);
            return (cancel ? q.get("url_back") : q.get("url")) + "?" + query(r);
        }
        String[] p = {"TERMINAL_ID", q.get("TERMINAL_ID"), "TRANSACTION_ID", q.get("TRANSACTION_ID"), "RESPONSE", esito, "AMOUNT", q.get("AMOUNT"),
                "CURRENCY", q.get("CURRENCY"), "MAC", sha1("TERMINAL_ID=" + q.get("TERMINAL_ID") + "TRANSACTION_ID=" + q.get("TRANSACTION_ID") + "RESPONSE=" + esito
                + "AMOUNT=" + q.get("AMOUNT") + "CURRENCY=" + q.get("CURRENCY") + secret(q.get("TERMINAL_ID"))), "EMAIL", q.get("EMAIL"), "LANGUAGE", q.get("LANGUAGE")};
        for (int i = 0; i < p.length; i += 2)
            r.put(p[i], p[i + 1]);
        r.forEach(stored::addProperty);
        stored.add("mac", stored.remove("MAC"));
        q.forEach((k, v) -> { if (!XP_KEYS.contains(k)) r.put(k, v); });
        orders.get(q.get("TRANSACTION_ID")).addProperty("stato", cancel ? "ANNULLATO" : "NEGATO");
        results.put(q.get("TRANSACTION_ID"), stored);
        return (cancel ? q.get("ANNULMENT_URL") : q.get("CHROME_RESULT_URL")) + "?" + query(r);
    }

    /** The 3-D Secure page always authenticates: the nonce is issued (payments with it still end KO). */
    private String secureResult(Map<String, String> form) {
        Map<String, String> p = pages.remove(form.get("id"));
        JsonObject out = new JsonObject();
        out.addProperty("esito", "OK");
        out.addProperty("xpayNonce", "NONCE-" + UUID.randomUUID());
        sign(out, p.get("path"), secret(p.get("alias")));
        Map<String, String> r = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : out.entrySet())
            r.put(e.getKey(), e.getValue().getAsString());
        return p.get("urlRisposta") + "?" + query(r);
    }

    // ---- JSON API -----------------------------------------------------------------------------

    private JsonObject api(String path, JsonObject req) {
        String alias = str(req, "apiKey");
        String secret = secret(alias);
        JsonObject out;
        if (secret == null) {
            out = ko("99", "apiKey sconosciuto");
            out.addProperty("idOperazione", String.valueOf(++seq));
            out.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
            out.addProperty("mac", " ");
            return out;
        }
        StringBuilder m = new StringBuilder("apiKey=" + alias);
        for (String f : MAC_FIELDS.get(path).split(","))
            if (!f.isEmpty())
                m.append(f).append('=').append(str(req, f));
        m.append("timeStamp=").append(str(req, "timeStamp")).append(secret);
        out = sha1(m.toString()).equals(str(req, "mac")) ? operation(path, req, alias) : ko("3", "MAC errato");
        return sign(out, path, secret);
    }

    private JsonObject operation(String path, JsonObject req, String alias) {
        String codTrans = str(req, "codiceTransazione");
        JsonObject out = ok();
        switch (path) {
            case "/bo/situazioneOrdine":
            case "/bo/reportOrdini":
                JsonArray report = new JsonArray();
                for (JsonObject o : orders.values())
                    if (alias.equals(str(o, "numeroMerchant")) && (codTrans.isEmpty() || codTrans.equals(str(o, "codiceTransazione"))))
                        report.add(o);
                out.add("report", report);
                return out;
            case "/bo/contabilizza":
            case "/bo/storna":
                // Capture and refund are always refused here, whatever the transaction, because no
                // order in this stub is ever authorized; the real gateway accepts them for an
                // authorized transaction.
                return ko("2", "Operazione non consentita: la transazione non risulta autorizzata");
            case "/bo/richiestaPayMail":
                String q = "alias=" + enc(alias) + "&codTrans=" + enc(codTrans) + "&divisa=EUR&importo=" + str(req, "importo") + "&mac="
                        + sha1("codTrans=" + codTrans + "divisa=EURimporto=" + str(req, "importo") + secret(alias)) + "&url=" + enc(str(req, "url")) + "&url_back=" + enc(str(req, "url"));
                JsonObject link = new JsonObject();
                link.addProperty("codiceTransazione", codTrans);
                link.addProperty("importo", str(req, "importo"));
                link.addProperty("divisa", "EUR");
                link.addProperty("stato", 0);
                link.addProperty("dataCreazioneLink", dateTime());
                paymail.add(link);
                out.addProperty("payMailUrl", url() + "/ecomm/ecomm/DispatcherServlet?" + q);
                return out;
            case "/bo/ReportPayMail":
                out.add("paymail", paymail);
                return out;
            case "/blacklist/aggiungi":
                JsonObject e = new JsonObject();
                e.addProperty("numeroMerchant", alias);
                e.addProperty("tipoDato", str(req, "tipo"));
                e.addProperty("valoreListato", str(req, "valore"));
                e.addProperty("descrizione", str(req, "descrizione"));
                e.addProperty("dataCreazione", dateTime());
                data.getAsJsonArray("blackList").add(e);
                return out;
            case "/blacklist/controlla":
            case "/blacklist/reportBlackList":
            case "/blacklist/rimuovi":
                return select(out, path.endsWith("rimuovi"), "blackList", "blackList", alias, "numeroMerchant", "tipoDato", str(req, "tipo"), "valoreListato", str(req, "valore"));
            case "/cfpan/controllaEsistenza":
            case "/cfpan/rimuovi":
                return select(out, path.endsWith("rimuovi"), "cfpan", "cfpan", alias, "merchant", "cf", str(req, "codiceFiscale"), "hashPan", str(req, "hashPan"));
            case "/cfpan/reportAssociazioni":
                return select(out, false, "cfpan", "cfpan", alias, "merchant", "CF".equals(str(req, "tipo")) ? "cf" : "hashPan", str(req, "valore"), "stato", "");
            case "/contratti/dettagliContratto":
            case "/contratti/queryContratti":
            case "/contratti/cancellaContratto":
                return select(out, path.endsWith("cancellaContratto"), "contratti", "contratti", alias, "numeroMerchant", "numeroContratto", str(req, "numeroContratto"), "stato", "");
            case "/contratti/abilitaContratto":
            case "/contratti/disabilitaContratto":
                select(out, false, "contratti", "contratti", alias, "numeroMerchant", "numeroContratto", str(req, "numeroContratto"), "stato", "");
                if (out.getAsJsonArray("contratti").size() == 0)
                    return ko("4", "Contratto non trovato");
                out.getAsJsonArray("contratti").get(0).getAsJsonObject().addProperty("stato", path.contains("disabilita") ? "DISABILITATO" : "ABILITATO");
                out.remove("contratti");
                return out;
            case "/contratti/creazioneDaPosFisico":
                // Creating a contract from a physical POS transaction always fails here with "not
                // found", since this stub keeps no POS transactions; the real gateway looks the
                // transaction up.
                return ko("4", "Transazione POS non trovata");
            case "/hostedPayments/creaNonce":
            case "/recurring/creaNoncePrimo3DS":
            case "/recurring/creaNonceVerificaCarta":
            case "/recurring/creaNonceRico3DS":
                String id = "N" + (++seq);
                Map<String, String> p = new HashMap<>();
                p.put("path", path);
                p.put("alias", alias);
                p.put("urlRisposta", str(req, "urlRisposta"));
                pages.put(id, p);
                out.addProperty("html", "<html><body><h3>Verifica 3-D Secure</h3>" + form(url() + "/ecomm/3ds", id, "<button>Conferma</button>") + "</body></html>");
                return out;
            case "/etc/verificaDCC":
                // The currency-conversion check refuses every card here, whatever the PAN and
                // amount, unlike the real service, which answers for the card it is given.
                return ko("5", "Carta non abilitata al DCC");
            case "/sdkmobile/paymentSdkResult":
                if (!results.containsKey(codTrans))
                    return ko("4", "Transazione non trovata");
                out.addProperty("queryString", results.get(codTrans).toString());
                return out;
            default:
                if (!codTrans.isEmpty())
                    order(alias, codTrans, req.has("importo") ? req.get("importo").getAsLong() : 0, str(req, "divisa"), "NEGATO", path);
                return ko("116", "Pagamento non eseguito");
        }
    }

    /** Puts in out[key] the entries of data[list] of this merchant whose fields match (empty matches all); removes them when remove is set. */
    private JsonObject select(JsonObject out, boolean remove, String list, String key, String alias, String merchantField, String f1, String v1, String f2, String v2) {
        JsonArray found = new JsonArray();
        for (Iterator<JsonElement> it = data.getAsJsonArray(list).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (alias.equals(str(o, merchantField)) && (v1.isEmpty() || v1.equals(str(o, f1))) && (v2.isEmpty() || v2.equals(str(o, f2)))) {
                found.add(o);
                if (remove)
                    it.remove();
            }
        }
        if (remove)
            return found.size() > 0 ? out : ko("4", "Dato non presente");
        out.add(key, found);
        return out;
    }

    private void order(String alias, String codTrans, long amount, String currency, String status, String service) {
        JsonObject o = new JsonObject();
        o.addProperty("numeroMerchant", alias);
        o.addProperty("codiceTransazione", codTrans);
        o.addProperty("importo", amount);
        o.addProperty("divisa", currency);
        o.addProperty("stato", status);
        o.addProperty("tipoServizio", service);
        o.addProperty("dataTransazione", dateTime());
        orders.put(codTrans, o);
    }

    private JsonObject sign(JsonObject out, String path, String secret) {
        out.addProperty("idOperazione", String.valueOf(++seq));
        out.addProperty("timeStamp", String.valueOf(System.currentTimeMillis()));
        String nonce = NONCE_SIGNED.contains(path) && out.has("xpayNonce") ? "xpayNonce=" + str(out, "xpayNonce") : "";
        out.addProperty("mac", sha1("esito=" + str(out, "esito") + "idOperazione=" + str(out, "idOperazione") + nonce + "timeStamp=" + str(out, "timeStamp") + secret));
        return out;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("esito", "OK");
        return o;
    }

    private static JsonObject ko(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("esito", "KO");
        JsonObject e = new JsonObject();
        e.addProperty("codice", code);
        e.addProperty("messaggio", message);
        o.add("errore", e);
        return o;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private String secret(String alias) {
        JsonElement s = alias == null ? null : data.getAsJsonObject("merchants").get(alias);
        return s == null ? null : s.getAsString();
    }

    private static String str(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA1").digest(s.getBytes("ISO-8859-15")))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String form(String action, String id, String buttons) {
        return "<form method=\"post\" action=\"" + action + "\"><input type=\"hidden\" name=\"id\" value=\"" + id + "\">" + buttons + "</form>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String query(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        p.forEach((k, v) -> b.append(b.length() > 0 ? "&" : "").append(k).append('=').append(enc(v)));
        return b.toString();
    }

    private static Map<String, String> parse(String q) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (q != null && !q.isEmpty())
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        return m;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Now, as the gateway writes dates in its reports. */
    private static String dateTime() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    // ---- what a browser does with these pages (for tests) -------------------------------------

    public static String get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return read(in);
        }
    }

    /** Submits the page's form, pressing the button with this value (null: the only button), and returns where the answer redirects. */
    public String submit(String html, String button) throws IOException {
        Matcher a = Pattern.compile("action=\"([^\"]+)\"").matcher(html);
        Matcher id = Pattern.compile("name=\"id\" value=\"([^\"]+)\"").matcher(html);
        if (!a.find() || !id.find())
            throw new IOException("no form in page: " + html);
        String action = a.group(1).startsWith("/") ? url() + a.group(1) : a.group(1);
        HttpURLConnection c = (HttpURLConnection) new URL(action).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write(("id=" + id.group(1) + (button == null ? "" : "&azione=" + button)).getBytes(StandardCharsets.UTF_8));
        return c.getHeaderField("Location");
    }
}
