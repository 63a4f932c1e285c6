// Stand-in for the club back end that core.WsGeSoSport calls (sport and club lists, each club's rest/app/... services), data from data.json kept in memory.
package gesosport;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Listens on 127.0.0.1:8089. Every path (without the leading '/') is a key of data.json: GET returns
 * the value, an array filtered by the query parameters (a record lacking the field passes; datini
 * and datfin bound the record's "data"); "key/id" picks the record with that id. POST appends the
 * body (an id is assigned), PUT merges the body into the matching records, DELETE removes them;
 * these need the token of a login. The user routes of each club live under
 * "&lt;club&gt;/rest/app/": login, registrazione, recuperapassword, cambiopassword, eliminaaccount,
 * with the users in "&lt;club&gt;/rest/app/utenti". A string value is served as an HTML page. A file
 * under "&lt;club&gt;/allegati/", and a team logo ("...partite/logo/id_squadra/&lt;id&gt;", logo_&lt;id&gt;.png),
 * is read from files/ beside data.json unless it was uploaded.
 */
public class AppServer {
    private static HttpServer server;
    private static JsonObject data;
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Serves from this class loader; a server of another one (another Robolectric sandbox) gives the port up. */
    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        Object other = System.getProperties().get("gesosport.stop");
        if (other instanceof Runnable)
            ((Runnable) other).run();
        reset();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        } catch (BindException e) {
            return; // another process serves the port
        }
        server.createContext("/", AppServer::handle);
        server.start();
        System.getProperties().put("gesosport.stop", (Runnable) AppServer::stop);
    }

    private static synchronized void stop() {
        if (server != null)
            server.stop(0);
        server = null;
    }

    /** Reloads data.json and forgets the logins. */
    public static synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/gesosport/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        sessions.clear();
        files.clear();
    }

    private static synchronized void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        String name = path.contains("allegati/") ? path.substring(path.lastIndexOf('/') + 1) : path.contains("logo/id_squadra/") ? "logo_" + path.substring(path.lastIndexOf('/') + 1) + ".png" : "";
        Path kept = Paths.get("stubs/server/gesosport/files", name);
        byte[] file = files.containsKey(path) ? files.get(path) : !name.isEmpty() && Files.isRegularFile(kept) ? Files.readAllBytes(kept) : null;
        if (file != null) {
            x.getResponseHeaders().set("Content-Type", Objects.toString(URLConnection.guessContentTypeFromName(name), "application/octet-stream"));
            x.sendResponseHeaders(200, file.length);
            x.getResponseBody().write(file);
            x.close();
            return;
        }
        Map<String, String> q = new LinkedHashMap<>();
        if (x.getRequestURI().getRawQuery() != null)
            for (String kv : x.getRequestURI().getRawQuery().split("&"))
                q.put(URLDecoder.decode(kv.split("=", 2)[0], "UTF-8"), kv.contains("=") ? URLDecoder.decode(kv.split("=", 2)[1], "UTF-8") : "");
        String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        int code = 200;
        JsonElement out;
        try {
            out = route(x.getRequestMethod(), path, q, body.getAsJsonObject(), x.getRequestHeaders().getFirst("token"));
        } catch (Fail f) {
            code = f.code;
            out = message(f.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            out = message(e.toString());
        }
        boolean page = out.isJsonPrimitive();
        byte[] b = (page ? out.getAsString() : out.toString()).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonElement route(String method, String path, Map<String, String> q, JsonObject body, String token) {
        int i = path.indexOf("rest/app/");
        String club = i < 0 ? "" : path.substring(0, i + 9);
        String op = i < 0 ? "" : path.substring(i + 9);
        JsonArray users = i < 0 ? new JsonArray() : array(club + "utenti");
        if (op.equals("login")) {
            for (JsonElement u : users)
                if (str(u, "email").equalsIgnoreCase(str(body, "username")) && str(u, "password").equals(str(body, "password"))) {
                    String t = UUID.randomUUID().toString();
                    sessions.put(t, u.getAsJsonObject());
                    JsonObject user = u.getAsJsonObject().deepCopy(), out = new JsonObject();
                    user.remove("password");
                    out.addProperty("token", t);
                    out.add("user", user);
                    return out;
                }
            throw new Fail(401, "Utente o password non corretti!");
        }
        if (op.equals("registrazione")) {
            if (find(users, "email", str(body, "email")) != null)
                throw new Fail(409, "Email già registrata!");
            body.addProperty("flgruolo", "E");
            add(users, body);
            return message("Registrazione effettuata con successo!");
        }
        if (op.equals("recuperapassword")) {
            if (find(users, "email", str(body, "email")) == null)
                throw new Fail(404, "Email non trovata!");
            return message("Ti abbiamo inviato una email con le istruzioni per il recupero della password.");
        }
        if (!method.equals("GET") && !sessions.containsKey(token))
            throw new Fail(401, "Sessione scaduta, effettuare di nuovo il login!");
        if (op.equals("cambiopassword")) {
            sessions.get(token).addProperty("password", str(body, "password"));
            return message("Password modificata con successo!");
        }
        if (op.equals("bacheche") && method.equals("POST")) { // a posted notice: its file goes to the club's allegati/, poster and time are stamped
            JsonObject user = sessions.get(token);
            JsonArray allegati = new JsonArray();
            if (body.has("allegatobase64")) {
                JsonObject a = new JsonObject();
                a.addProperty("descrizione", str(body, "allegatonomefile"));
                a.addProperty("allegato", upload(club, body));
                a.addProperty("tipoallegato", "F");
                allegati.add(a);
            }
            body.add("allegati", allegati);
            body.addProperty("datains", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            body.addProperty("uteins", str(user, "email"));
            body.addProperty("accountscheda", str(user, "nome"));
            body.addProperty("nominativo", "");
            return add(array(path), body);
        }
        if (op.equals("eliminaaccount")) {
            users.remove(sessions.remove(token));
            return message("Account eliminato con successo!");
        }
        // lists (issues 7, 8): a new order is completed from the size it names; sent answers take
        // the place of the group's questions; the receipt page shows the paid item it names
        if (method.equals("POST") && op.equals("ordini")) {
            for (JsonElement m : array(club + "materialiordinabili"))
                for (JsonElement t : m.getAsJsonObject().getAsJsonArray("giacenze"))
                    if (str(t, "id").equals(str(body, "id_giacenza"))) {
                        body.addProperty("giacenzadescrizione", str(m, "materiale"));
                        body.addProperty("giacenzataglia", str(t, "taglia"));
                    }
            body.addProperty("dataordine", LocalDate.now().toString());
            body.addProperty("dataconsegna", "0000-00-00");
            body.addProperty("flgstato", "O");
            body.addProperty("note", "");
        }
        if (method.equals("POST") && op.equals("questionari"))
            for (JsonObject g : courseEntries(club, body)) {
                g.remove("questionariodomande");
                g.add("questionariorisposte", body);
            }
        // a presence by QR code turns the course's entry into an exit and back; a refused call-up leaves the match
        if (method.equals("POST") && op.equals("presenze") && str(body, "note").startsWith("QRCode"))
            for (JsonObject g : courseEntries(club, body))
                g.addProperty("atletapresente", str(g, "atletapresente").equals("U") ? "P" : "U");
        if (method.equals("POST") && op.equals("rifiuticonvocazione"))
            for (JsonElement m : array(club + "partite"))
                if (str(m, "id_convocazioneatleta").equals(str(body, "id")))
                    m.getAsJsonObject().remove("id_convocazioneatleta");
        if (op.equals("nexi")) { // one order per payment: its code and token name the payment
            JsonObject pag = find(array(club + "pagamenti"), "id", q.getOrDefault("id_pagamento", "")), out = data.getAsJsonObject(path).deepCopy();
            if (pag == null)
                throw new Fail(404, "Pagamento non trovato!");
            out.addProperty("orderId", "GSS-" + str(pag, "id_atleta") + "-" + str(pag, "id"));
            out.addProperty("temptoken", "TT-" + str(pag, "id_atleta") + "-" + str(pag, "id"));
            return out;
        }
        if (path.endsWith("servizi/stamparicesterno")) {
            JsonObject p = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(q.getOrDefault("data", "")), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject pag = find(array(path.replace("servizi/stamparicesterno", "rest/app/pagamenti")), "id", str(p, "id_pagamento"));
            if (pag == null || !str(pag, "id_atleta").equals(str(p, "id_atleta")) || !str(pag, "flgpagato").equals("S"))
                throw new Fail(404, "Ricevuta non trovata!");
            return new JsonPrimitive("<html><body><h1>Ricevuta " + str(p, "tiporicevuta") + "</h1><p>" + str(pag, "tipopagpagamento")
                    + " del " + str(pag, "data") + ": " + str(pag, "importo") + " EUR pagato</p></body></html>");
        }
        if (method.equals("POST") && op.equals("documenti")) {
            // an uploaded document waits for the club's check ("I"); its file goes to the club's allegati/
            upload(club, body);
            body.addProperty("flagsta", "I");
        }
        if (method.equals("POST"))
            return add(array(path), body);
        if (method.equals("GET") && data.has(path))
            return data.get(path).isJsonArray() ? toArray(matching(path, q)) : data.get(path);
        List<JsonObject> hits = matching(path, q);
        if (hits.isEmpty())
            throw new Fail(404, "Dati non trovati!");
        if (method.equals("GET"))
            return hits.get(0);
        JsonArray list = data.has(path) ? array(path) : array(path.substring(0, path.lastIndexOf('/')));
        for (JsonObject o : hits)
            if (method.equals("DELETE"))
                list.remove(o);
            else
                for (Map.Entry<String, JsonElement> e : body.entrySet())
                    o.add(e.getKey(), e.getValue());
        return toArray(hits);
    }

    /** Keeps the posted file (allegatobase64) under the club's allegati/ and puts its stored name in the body's "allegato"; returns that name. */
    private static String upload(String club, JsonObject body) {
        String name = UUID.randomUUID() + "_" + str(body, "allegatonomefile");
        files.put(club.replace("rest/app/", "allegati/") + name, Base64.getMimeDecoder().decode(str(body, "allegatobase64")));
        body.remove("allegatobase64");
        body.addProperty("allegato", name);
        return name;
    }

    /** The summer camp and group entries of the body's athlete (id_atleta) in its course (id_corso). */
    private static List<JsonObject> courseEntries(String club, JsonObject body) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : new String[]{"centriestivi", "gruppi"})
            for (JsonElement g : array(club + k))
                if (str(g, "id_atleta").equals(str(body, "id_atleta")) && str(g, "id_corso").equals(str(body, "id_corso")))
                    out.add(g.getAsJsonObject());
        return out;
    }

    private static String str(JsonElement o, String field) {
        JsonElement v = o.getAsJsonObject().get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonArray array(String key) {
        if (!data.has(key))
            data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list)
            if (str(e, field).equalsIgnoreCase(value))
                return e.getAsJsonObject();
        return null;
    }

    private static JsonObject add(JsonArray list, JsonObject o) {
        if (!o.has("id")) {
            long max = 0;
            for (JsonElement e : list)
                max = Math.max(max, str(e, "id").matches("\\d+") ? Long.parseLong(str(e, "id")) : 0);
            o.addProperty("id", String.valueOf(max + 1));
        }
        list.add(o);
        return o;
    }

    /** The records of the collection at path (filtered by q), or the one whose id ends the path. */
    private static List<JsonObject> matching(String path, Map<String, String> q) {
        Map<String, String> filter = new LinkedHashMap<>(q);
        if (!data.has(path) && path.contains("/")) {
            filter.put("id", path.substring(path.lastIndexOf('/') + 1));
            path = path.substring(0, path.lastIndexOf('/'));
        }
        List<JsonObject> out = new ArrayList<>();
        if (data.has(path) && data.get(path).isJsonArray())
            for (JsonElement e : data.getAsJsonArray(path))
                if (passes(e.getAsJsonObject(), filter))
                    out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean passes(JsonObject o, Map<String, String> filter) {
        for (Map.Entry<String, String> f : filter.entrySet()) {
            String k = f.getKey(), v = f.getValue();
            if (k.equals("datini") || k.equals("datfin")) {
                String d = str(o, "data");
                if (!d.isEmpty() && !v.isEmpty() && (k.equals("datini") ? d.compareTo(v) < 0 : d.substring(0, Math.min(10, d.length())).compareTo(v) > 0))
                    return false;
            } else if (o.has(k) && !o.get(k).isJsonNull()) {
                if (o.get(k).isJsonArray() ? !o.get(k).getAsJsonArray().toString().contains("\"" + v + "\"") : !o.get(k).getAsString().equals(v))
                    return false;
            }
        }
        return true;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }
}
