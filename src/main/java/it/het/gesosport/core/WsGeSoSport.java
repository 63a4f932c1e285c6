/*
 * Only static members: the shared preferences hold the chosen club's namespace and attachment
 * folder, the session token and the saved user, and every URL builder reads them at call time.
 * Requests go through send(), which owns one Volley queue, shows a progress dialog unless silent,
 * adds the token header and the JSON body, and on success passes the parsed JSON to a Done lambda.
 * Most lambdas check the activity's type before calling back, so an activity of any other type
 * gets nothing. saveSelezioneSocieta has to run before any rest/app call, since app() prefixes the
 * stored namespace, and login before calls that need userId or the token.
 */
package it.het.gesosport.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.parceler.Parcels;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import app.dialog.AlertDialogFragment;
import app.dialog.ProgressDialogFragment;
import it.het.gesosport.CalendarioActivity;
import it.het.gesosport.CalendarioPresenzeActivity;
import it.het.gesosport.DSActivity;
import it.het.gesosport.DettaglioPartitaActivity;
import it.het.gesosport.DocumentiActivity;
import it.het.gesosport.GenericListActivity;
import it.het.gesosport.IBActivity;
import it.het.gesosport.IVActivity;
import it.het.gesosport.LoginActivity;
import it.het.gesosport.MainActivity;
import it.het.gesosport.MediaGenericActivity;
import it.het.gesosport.PartiteActivity;
import it.het.gesosport.ProfiloActivity;
import it.het.gesosport.QuestionarioActivity;
import it.het.gesosport.R;
import it.het.gesosport.SchedeActivity;
import it.het.gesosport.SelezioneSportActivity;
import it.het.gesosport.SplashActivity;
import it.het.gesosport.item.*;

/**
 * Client of the club back end (Volley + Gson, JSON both ways, the login token sent in the "token"
 * header). The sport and club lists come from the base address in the string resource
 * ws_base_url; all the rest from the chosen club's namespace + "rest/app/...". Each call hands its
 * result to the activity passed in through the callback of that activity's type. A true last
 * boolean reloads quietly, without the progress dialog. Errors are shown in a dialog with the
 * server's "message" when it sends one.
 */
public class WsGeSoSport {

    /**
     * Written as a side effect of base(), so it stays empty until a sport or club list has been
     * requested.
     */
    public static String appPrivacyPolicyUrl = "";

    /**
     * One shared Gson serializes request bodies and parses every response.
     */
    private static final Gson gson = new Gson();
    /**
     * The queue is created by the first send and replaced only when the application context it
     * belongs to changes.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    /**
     * Receives the parsed response body, JsonNull.INSTANCE when the body is empty, and never null.
     */
    private interface Done {
        void on(JsonElement result);
    }

    // ---- settings kept in the preferences ----

    private static SharedPreferences prefs(Context c) {
        // The preferences file is named after the app_name string resource, so every key here
        // lives in that one private file.
        return c.getSharedPreferences(c.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    private static String base(Context c) {
        String base = c.getString(R.string.ws_base_url);
        // Every call recomputes the privacy address from the current base URL.
        appPrivacyPolicyUrl = base + "privacy/app.html";
        return base;
    }

    /** Season as the starting year; a season starts in September. */
    public static String getCurrentSeason() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and SEPTEMBER is 8. From January to August the previous
        // calendar year is returned, and from September on the current one.
        return String.valueOf(c.get(Calendar.YEAR) - (c.get(Calendar.MONTH) < Calendar.SEPTEMBER ? 1 : 0));
    }

    public static String getNamespace(Context c) {
        // Empty until a club has been saved; the build*Url helpers return null in that case.
        return prefs(c).getString("namespace", "");
    }

    /** Absolute addresses pass as they are; plain file names get the club's attachment folder. */
    public static String getNamespaceAllegati(Context c, String fileName) {
        // The case-insensitive match means an absolute http or https address gets an empty prefix.
        // A plain name, or null, gets the stored attachment folder, which is empty before a club
        // is chosen.
        return fileName != null && fileName.matches("(?i)https?://.*") ? "" : prefs(c).getString("namespace_allegati", "");
    }

    public static String getIdSocietaFixed(Context c) {
        return prefs(c).getString("id_societa_fixed", "");
    }

    public static String getPrivacyPolicyUrl(Context c) {
        return prefs(c).getString("url_privacy_policy", "");
    }

    public static String getNexiConfirmPayUrl(Context c) {
        // The result is the club's rest/app/nexi/conferma address with no query parameters.
        return app(c, "nexi/conferma");
    }

    public static String buildUrl(Context c, String page) {
        // For example, namespace N, page p and token t give N p?token=t joined with no separator;
        // the page must carry its own leading path. With no token stored, the value is empty but
        // still appended.
        return getNamespace(c).isEmpty() ? null : q(getNamespace(c) + page, "token", prefs(c).getString("token", ""));
    }

    public static String buildGestioneUrl(Context c, String page, String data) {
        // Adds the gestione/ folder and two parameters. A null data is left out by q.
        return getNamespace(c).isEmpty() ? null : q(getNamespace(c) + "gestione/" + page, "token", prefs(c).getString("token", ""), "data", data);
    }

    public static String buildServiceUrl(Context c, String page, String data) {
        // Service pages get no token, only the optional data parameter.
        return getNamespace(c).isEmpty() ? null : q(getNamespace(c) + "servizi/" + page, "data", data);
    }

    /** True when a browser offering Custom Tabs is installed. */
    public static boolean isCustomTabsAvailable(Context c) {
        // CustomTabsClient.getPackageName with no package list returns a browser package that
        // supports Custom Tabs, or null when there is none.
        return CustomTabsClient.getPackageName(c, null) != null;
    }

    public static void saveSelezioneSocieta(SelezioneSocieta s, Context c) {
        // The whole selection is saved as JSON, next to the values derived from it. The attachment
        // folder is always the production namespace plus allegati/. commit writes synchronously,
        // so the next app() call already sees the new namespace.
        prefs(c).edit().putString("selezione_societa", gson.toJson(s))
                .putString("namespace", s.getNamespace_prod())
                .putString("namespace_allegati", s.getNamespace_prod() + "allegati/")
                .putString("url_privacy_policy", s.getUrl_privacy_policy())
                .putString("id_societa_fixed", s.getId_societa_fixed()).commit();
    }

    public static void saveSocietaSettings(String settings, Context c) {
        // The raw settings string is saved unparsed under societa_settings.
        prefs(c).edit().putString("societa_settings", settings).commit();
    }

    // ---- transport ----

    private static String q(String url, String... kv) {
        // kv holds key and value pairs. A pair with a null value is skipped, and values are
        // Uri.encode'd while keys are not. For example, q(u, a, "1 2", b, null) gives u?a=1%202,
        // and a URL that already has a ? gets & instead.
        StringBuilder b = new StringBuilder(url);
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null)
                b.append(b.indexOf("?") < 0 ? '?' : '&').append(kv[i]).append('=').append(Uri.encode(kv[i + 1]));
        return b.toString();
    }

    private static String app(Context c, String path, String... kv) {
        // For example, app(c, partite, id_atleta, 7) gives the namespace plus
        // rest/app/partite?id_atleta=7; the namespace must end with a slash for the path to join
        // cleanly.
        return q(getNamespace(c) + "rest/app/" + path, kv);
    }

    private static String userId(Context c) {
        // The user saved at login is parsed back from JSON. Before any login the stored value is
        // empty, Gson returns null, and the id is null, so q then drops the id_esterno parameter.
        Esterno u = gson.fromJson(prefs(c).getString("user", ""), Esterno.class);
        return u == null ? null : u.getId();
    }

    private static JsonObject with(Object o, String... kv) {
        // The object is serialized to a JSON object and the pairs are added as string properties,
        // replacing any field of the same name. A null object starts from an empty object.
        JsonObject j = o == null ? new JsonObject() : gson.toJsonTree(o).getAsJsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.addProperty(kv[i], kv[i + 1]);
        return j;
    }

    private static <T> ArrayList<T> list(JsonElement r, Class<T> c) {
        // A null or non-array response, including JsonNull from an empty body, gives an empty list
        // instead of failing; TypeToken builds the ArrayList of the given element class for Gson.
        return r == null || !r.isJsonArray() ? new ArrayList<T>() : gson.<ArrayList<T>>fromJson(r, TypeToken.getParameterized(ArrayList.class, c).getType());
    }

    private static String msg(JsonElement r, String otherwise) {
        // Returns the server's message field when the response is an object that has one,
        // otherwise the caller's default text.
        return r != null && r.isJsonObject() && r.getAsJsonObject().has("message") ? r.getAsJsonObject().get("message").getAsString() : otherwise;
    }

    private static void dialog(Activity a, String title, String message, int icon) {
        AlertDialogFragment.newInstanceFinish(title, message, false, icon).show(a.getFragmentManager(), "dialog");
    }

    private static void get(Activity a, String url, boolean silent, Done done) {
        // GET requests carry no body, so getBody below returns null for them.
        send(a, Request.Method.GET, url, null, silent, done);
    }

    private static void send(final Activity a, int method, String url, Object body, boolean silent, final Done done) {
        // The application context is compared by identity. On the first call queueContext is null,
        // so the queue is built and started here; an old queue is stopped before it is replaced.
        if (queueContext != a.getApplicationContext()) {
            if (queue != null)
                queue.stop();
            queueContext = a.getApplicationContext();
            // NoCache means no response is ever served from a cache, so every call reaches the
            // server.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        // A silent call shows no dialog, so its callbacks have none to dismiss.
        final ProgressDialogFragment progress = silent ? null : new ProgressDialogFragment();
        if (progress != null) {
            Bundle args = new Bundle();
            args.putString(a.getPackageName() + ".message", "Caricamento in corso...");
            progress.setArguments(args);
            progress.show(a.getFragmentManager(), "progress");
        }
        // The splash screen also shows its own indicator, silent or not, and it is hidden in both
        // outcome paths.
        if (a instanceof SplashActivity)
            ((SplashActivity) a).setProgressVisibility(View.VISIBLE);
        // The body is serialized once, before the request is queued. The token is read now and
        // captured, so a later login does not change a request that is already queued.
        final String json = body == null ? null : gson.toJson(body);
        final String token = prefs(a).getString("token", "");
        // The dialog and indicator are hidden first. The callback is skipped when the activity is
        // finishing, so a closed screen is never updated.
        StringRequest request = new StringRequest(method, url, response -> {
            if (progress != null)
                progress.dismissAllowingStateLoss();
            if (a instanceof SplashActivity)
                ((SplashActivity) a).setProgressVisibility(View.GONE);
            if (!a.isFinishing())
                done.on(response.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(response));
        }, error -> {
            if (progress != null)
                progress.dismissAllowingStateLoss();
            if (!a.isFinishing())
                dialog(a, "Attenzione", errorMessage(error), R.drawable.error);
            // A failed call, e.g. a refused saved login: Splash goes on as without credentials.
            if (a instanceof SplashActivity) {
                ((SplashActivity) a).setProgressVisibility(View.GONE);
                ((SplashActivity) a).scheduleDelayedStart();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The token is the only custom header, and an empty token is still sent.
                return Collections.singletonMap("token", token);
            }

            @Override
            public String getBodyContentType() {
                // Every request declares a JSON UTF-8 body type, GETs included.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // The body is sent as the UTF-8 bytes of the JSON computed above.
                return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
            }
        };
        // 15 seconds timeout, 0 retries and backoff multiplier 1, so a slow call fails once and is
        // not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1));
        queue.add(request);
    }

    private static String errorMessage(VolleyError e) {
        try {
            // A missing network response, as on a timeout or no connection, throws inside the try
            // and gives the connection text; a parsed body without message gives the communication
            // text.
            return msg(JsonParser.parseString(new String(e.networkResponse.data, StandardCharsets.UTF_8)), "Errore di comunicazione con il server!");
        } catch (Exception ex) {
            return "Errore di connessione al server!";
        }
    }

    // ---- sport and club choice, login ----

    public static void loadSportList(Activity a, boolean silent) {
        get(a, base(a) + "sport", silent, r -> {
            // Only the splash screen reacts to the sport list.
            if (a instanceof SplashActivity)
                ((SplashActivity) a).openSportSelection(list(r, SelezioneSport.class));
        });
    }

    public static void loadSocietaList(String id, String idSport, Activity a, boolean silent, boolean loggedIn) {
        get(a, q(base(a) + "societa", "id", id, "id_sport", idSport), silent, r -> {
            ArrayList<SelezioneSocieta> l = list(r, SelezioneSocieta.class);
            // The splash screen with saved credentials goes on to log in with the list; without
            // them it goes to club selection, and SelezioneSportActivity opens the list.
            if (a instanceof SplashActivity && loggedIn)
                ((SplashActivity) a).loginSavedCredentials(l);
            else if (a instanceof SplashActivity)
                ((SplashActivity) a).handleSocietaList(l);
            else if (a instanceof SelezioneSportActivity)
                ((SelezioneSportActivity) a).openSocietaList(l);
        });
    }

    public static void login(Boolean remember, String user, String password, String annogestione, Activity a) {
        // The credentials go in a JSON body built by with, never in the URL.
        send(a, Request.Method.POST, app(a, "login"), with(null, "username", user, "password", password, "annogestione", annogestione), false, r -> {
            // The response must hold token and user; the user is stored as raw JSON text, and
            // userId parses it back later.
            SharedPreferences.Editor e = prefs(a).edit().putString("token", r.getAsJsonObject().get("token").getAsString())
                    .putString("user", r.getAsJsonObject().get("user").toString()).putString("annogestione", annogestione);
            // Boolean.TRUE.equals treats a null remember as false. Only then are the credentials
            // saved for the splash screen's automatic login.
            if (Boolean.TRUE.equals(remember))
                e.putString("userCred", user).putString("passwordCred", password).putString("annogestioneCred", annogestione);
            // The commit comes before registerDevice, so the device request, which reads the token
            // when it is sent, carries the new one.
            e.commit();
            registerDevice(a);
            if (a instanceof SplashActivity)
                ((SplashActivity) a).proceed();
            else if (a instanceof LoginActivity)
                ((LoginActivity) a).showLoginSuccess();
        });
    }

    /** Sends this device's push token to the club; skipped where Firebase is not set up. */
    private static void registerDevice(Activity a) {
        try {
            // FirebaseMessaging.getInstance throws IllegalStateException when no default Firebase
            // app is set up. The token request is asynchronous and its result is sent silently,
            // with its response ignored.
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(t ->
                    send(a, Request.Method.POST, app(a, "devicepush"), new DevicePush("android", t, a.getPackageName()), true, r -> {}));
        } catch (IllegalStateException e) {
            // no Firebase app in this build
        }
    }

    public static void registerUser(String nome, String email, String password, String note, String acpgdprapp, String flgruolo_originale, Activity a) {
        // Registration needs no token or user id. The server's message, or a default text, is
        // shown on success.
        send(a, Request.Method.POST, app(a, "registrazione"), with(null, "nome", nome, "email", email, "password", password, "note", note, "acpgdprapp", acpgdprapp, "flgruolo_originale", flgruolo_originale), false,
                r -> dialog(a, "Avviso", msg(r, "Registrazione inviata con successo!"), R.drawable.ok));
    }

    public static void recoverPassword(String email, Activity a) {
        send(a, Request.Method.POST, app(a, "recuperapassword"), with(null, "email", email), false,
                r -> dialog(a, "Avviso", msg(r, "Richiesta inviata, controlla la tua email!"), R.drawable.ok));
    }

    public static void changePassword(String password, Activity a) {
        send(a, Request.Method.POST, app(a, "cambiopassword"), with(null, "password", password), false, r -> {
            // The remembered password is updated only when one was remembered, so the automatic
            // login keeps working after the change.
            if (!prefs(a).getString("passwordCred", "").isEmpty())
                prefs(a).edit().putString("passwordCred", password).commit();
            dialog(a, "Avviso", msg(r, "Password modificata con successo!"), R.drawable.ok);
        });
    }

    public static void deleteAccount(Activity a) {
        send(a, Request.Method.POST, app(a, "eliminaaccount"), null, false, r -> {
            // The session and saved credentials are cleared, while the chosen club stays in the
            // preferences.
            prefs(a).edit().remove("token").remove("user").remove("annogestione").remove("userCred").remove("passwordCred").remove("annogestioneCred").commit();
            AlertDialogFragment.newInstanceFinishRestart("Avviso", msg(r, "Account eliminato!"), false, false, true, R.drawable.ok).show(a.getFragmentManager(), "dialog");
        });
    }

    // ---- home ----

    public static void loadSocieta(Activity a) {
        get(a, app(a, "societa"), false, r -> {
            // Only the home screen reacts; any other activity just sees the progress dialog close.
            if (a instanceof MainActivity)
                ((MainActivity) a).openSocietaDocument(gson.fromJson(r, Societa.class));
        });
    }

    public static void getAtletiByExternalId(String idEsterno, Activity a, boolean silent) {
        get(a, app(a, "atleti", "id_esterno", idEsterno), silent, r -> {
            // The athletes linked to the given external id open as a list on the home screen.
            if (a instanceof MainActivity)
                ((MainActivity) a).openAthletes(list(r, Atleta.class));
        });
    }

    public static void fetchIstruttore(Activity a, boolean silent) {
        get(a, app(a, "istruttori", "id_esterno", userId(a)), silent, r -> {
            ArrayList<Istruttore> l = list(r, Istruttore.class);
            // Only the first match is used, and an empty result shows a not-found dialog on any
            // activity.
            if (l.isEmpty())
                dialog(a, "Attenzione", "Dati non trovati!", R.drawable.error);
            else if (a instanceof MainActivity)
                ((MainActivity) a).openInstructorProfile(l.get(0));
        });
    }

    public static void loadCorsi(Activity a, boolean silent) {
        get(a, app(a, "corsi"), silent, r -> {
            if (a instanceof MainActivity)
                ((MainActivity) a).openCourses(list(r, Corso.class));
        });
    }

    public static void loadBacheche(Activity a, boolean silent) {
        get(a, app(a, "bacheche"), silent, r -> {
            // One call serves two screens: an open board list is refreshed in place, and the home
            // screen opens a new one.
            if (a instanceof SchedeActivity)
                ((SchedeActivity) a).setSchede(list(r, Bacheca.class));
            else if (a instanceof MainActivity)
                ((MainActivity) a).openSchedeB(list(r, Bacheca.class));
        });
    }

    public static void loadNews(Activity a, boolean silent) {
        get(a, app(a, "news"), silent, r -> {
            // Same split as the boards, with News elements.
            if (a instanceof SchedeActivity)
                ((SchedeActivity) a).setSchede(list(r, News.class));
            else if (a instanceof MainActivity)
                ((MainActivity) a).openSchedeN(list(r, News.class));
        });
    }

    public static void loadBacheca(String id, Activity a, boolean silent) {
        get(a, app(a, "bacheche/" + id), silent, r -> {
            // One record is fetched by id and either opened as a detail or shown in the already
            // open detail screen.
            if (a instanceof SchedeActivity)
                ((SchedeActivity) a).openDettaglio(gson.fromJson(r, Bacheca.class));
            else if (a instanceof DSActivity)
                ((DSActivity) a).setDettaglio(gson.fromJson(r, Bacheca.class));
        });
    }

    public static void loadNews(String id, Activity a, boolean silent) {
        get(a, app(a, "news/" + id), silent, r -> {
            if (a instanceof SchedeActivity)
                ((SchedeActivity) a).openDettaglio(gson.fromJson(r, News.class));
            else if (a instanceof DSActivity)
                ((DSActivity) a).setDettaglio(gson.fromJson(r, News.class));
        });
    }

    public static void postBacheca(Bacheca b, Activity a) {
        // The board object is sent as the JSON body unchanged.
        send(a, Request.Method.POST, app(a, "bacheche"), b, false, r -> {
            if (a instanceof IBActivity)
                ((IBActivity) a).showAnnouncementSentDialog();
        });
    }

    // ---- matches ----

    /** Opens the match calendar on the current month. */
    private static void openCalendario(Activity a, ArrayList<Partita> l) {
        // Both date extras get the same day in yyyy-MM-dd form; the calendar screen receives the
        // list and that one date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        a.startActivity(new Intent(a, CalendarioActivity.class)
                .putExtra(a.getPackageName() + ".listaPartite", Parcels.wrap(l))
                .putExtra(a.getPackageName() + ".datini", today).putExtra(a.getPackageName() + ".datfin", today));
    }

    public static void loadPartite(Esterno user, String annogestione, Activity a, boolean silent) {
        get(a, app(a, "partite", "id_esterno", user.getId(), "annogestione", annogestione), silent, r -> openCalendario(a, list(r, Partita.class)));
    }

    public static void loadPartiteByCorso(String idCorso, String datini, String datfin, Activity a, boolean silent) {
        get(a, app(a, "partite", "id_corso", idCorso, "datini", datini, "datfin", datfin), silent, r -> openCalendario(a, list(r, Partita.class)));
    }

    public static void loadPartiteByAtleta(String idAtleta, Activity a, boolean silent) {
        get(a, app(a, "partite", "id_atleta", idAtleta), silent, r -> {
            // The profile opens a new match list, and an already open match list is refreshed.
            if (a instanceof ProfiloActivity)
                ((ProfiloActivity) a).openMatchList(list(r, Partita.class));
            else if (a instanceof PartiteActivity)
                ((PartiteActivity) a).setPartite(list(r, Partita.class));
        });
    }

    /** The match record carries its scorers, attachments and called-up players. */
    public static void loadPartita(Partita p, Activity a, boolean silent) {
        get(a, app(a, "partite/" + p.getId()), silent, r -> {
            // The same object is parsed as the match and read for its nested marcatori, allegati
            // and convocati arrays. A missing array gives an empty list through list.
            JsonObject o = r.getAsJsonObject();
            if (a instanceof PartiteActivity)
                ((PartiteActivity) a).openMatchDetail(gson.fromJson(o, Partita.class), list(o.get("marcatori"), Marcatore.class),
                        list(o.get("allegati"), Allegato.class), list(o.get("convocati"), Convocazione.class));
        });
    }

    public static void loadTabellino(Partita p, Activity a, boolean silent) {
        get(a, app(a, "partite/" + p.getId()), silent, r -> {
            // Uses the same match endpoint as loadPartita. A missing or null tabellino shows a
            // dialog on any activity; otherwise the file name is resolved through
            // getNamespaceAllegati.
            JsonElement f = r.getAsJsonObject().get("tabellino");
            if (f == null || f.isJsonNull())
                dialog(a, "Attenzione", "Tabellino non disponibile!", R.drawable.attention);
            else if (a instanceof DettaglioPartitaActivity)
                ((DettaglioPartitaActivity) a).openPdf(getNamespaceAllegati(a, f.getAsString()) + f.getAsString());
        });
    }

    public static void rejectConvocazione(String idAtleta, Convocazione c, Activity a) {
        // The call-up is sent with the athlete id added to its JSON.
        send(a, Request.Method.POST, app(a, "rifiuticonvocazione"), with(c, "id_atleta", idAtleta), false,
                r -> {
                    if (a instanceof PartiteActivity)
                        ((PartiteActivity) a).showMessage("Convocazione rifiutata con successo!");
                });
    }

    // ---- athlete lists ----

    private static void genericList(Activity a, ArrayList<?> l, String tipo) {
        // The tipo letter is passed only when a new list opens; a refresh just replaces the rows.
        if (a instanceof ProfiloActivity)
            ((ProfiloActivity) a).openGenericList(l, tipo);
        else if (a instanceof GenericListActivity)
            ((GenericListActivity) a).setItems(l);
    }

    /** Refreshes the open list, or opens a new list screen of that type on the item. */
    private static void items(Activity a, boolean refresh, ArrayList<?> l, String tipo, Object item) {
        // refresh true replaces the rows of the open list; false opens a new list screen of type
        // tipo for the given item.
        if (a instanceof GenericListActivity && refresh)
            ((GenericListActivity) a).setItems(l);
        else if (a instanceof GenericListActivity)
            ((GenericListActivity) a).startGenericList(l, tipo, item);
    }

    private static void showSuccessAndReload(Activity a, String message) {
        // Only the two screens that can reload themselves react; from any other activity the
        // success goes unnoticed.
        if (a instanceof GenericListActivity)
            ((GenericListActivity) a).showSuccessAndReload(message);
        else if (a instanceof DocumentiActivity)
            ((DocumentiActivity) a).showSuccessAndReload(message);
    }

    /**
     * Shared by the per-athlete lists: the path and element class vary, and tipo marks the list
     * type, for example O for orders.
     */
    private static void byAtleta(Activity a, String path, String idAtleta, Class<?> c, String tipo, boolean silent) {
        get(a, app(a, path, "id_atleta", idAtleta), silent, r -> genericList(a, list(r, c), tipo));
    }

    public static void fetchMaterialeList(String idAtleta, String tipo, Activity a, boolean silent) {
        // A means the athlete's delivered materials. Any other value loads the logged-in
        // instructor's materials; both lists use type M.
        if ("A".equals(tipo))
            byAtleta(a, "materiali", idAtleta, MaterialeConsegne.class, "M", silent);
        else
            get(a, app(a, "materialiistruttore", "id_esterno", userId(a)), silent, r -> genericList(a, list(r, MaterialeIstruttore.class), "M"));
    }

    public static void loadOrders(String idAtleta, Activity a, boolean silent) {
        byAtleta(a, "ordini", idAtleta, Ordine.class, "O", silent);
    }

    public static void loadCentriEstivi(String idAtleta, Activity a, boolean silent) {
        byAtleta(a, "centriestivi", idAtleta, GruppoCentroEstivo.class, "C", silent);
    }

    public static void loadGruppi(String idAtleta, Activity a, boolean silent) {
        byAtleta(a, "gruppi", idAtleta, GruppoCentroEstivo.class, "G", silent);
    }

    public static void loadPayments(String idAtleta, Activity a, boolean silent) {
        byAtleta(a, "pagamenti", idAtleta, Pagamento.class, "P", silent);
    }

    public static void loadNutritionPlans(String idAtleta, Activity a, boolean silent) {
        byAtleta(a, "schedenutrizionali", idAtleta, SchedaNutrizionale.class, "Z", silent);
    }

    public static void loadGare(String idAtleta, Activity a, boolean silent) {
        byAtleta(a, "gare", idAtleta, Gara.class, "Q", silent);
    }

    public static void loadDocumenti(String idAtleta, Activity a, boolean silent) {
        get(a, app(a, "documenti", "id_atleta", idAtleta), silent, r -> {
            if (a instanceof ProfiloActivity)
                ((ProfiloActivity) a).openDocumentList(list(r, Documento.class));
            else if (a instanceof DocumentiActivity)
                ((DocumentiActivity) a).setDocumenti(list(r, Documento.class));
        });
    }

    public static void deleteDocumento(String idAtleta, Documento d, Activity a) {
        // The delete goes to the document's own path with the athlete id in the query; success
        // shows the message and triggers a reload.
        send(a, Request.Method.DELETE, app(a, "documenti/" + d.getId(), "id_atleta", idAtleta), null, false,
                r -> showSuccessAndReload(a, "Documento eliminato con successo!"));
    }

    public static void loadAllegati(Activity a, boolean silent) {
        get(a, app(a, "allegatiistruttore", "id_esterno", userId(a)), silent, r -> {
            if (a instanceof ProfiloActivity)
                ((ProfiloActivity) a).openAttachments(list(r, Allegato.class));
        });
    }

    public static void fetchMaterialiOnline(Atleta atleta, boolean refresh, Activity a, boolean silent) {
        get(a, app(a, "materialiordinabili", "id_atleta", atleta.getId()), silent, r -> items(a, refresh, list(r, MaterialeOrdini.class), "W", atleta));
    }

    public static void loadDettaglioMateriale(String idAtleta, MaterialeConsegne mc, Activity a, boolean refresh, boolean silent) {
        get(a, app(a, "materialidettaglio", "id_atleta", idAtleta, "materialimateriale", mc.getMaterialimateriale(), "corsianno", mc.getCorsianno()), silent, r -> items(a, refresh, list(r, MaterialeDettaglio.class), "D", mc));
    }

    public static void showOrdineMateriale(MaterialeOrdini mo, Activity a, boolean silent) {
        get(a, app(a, "allegatimateriale", "sigla", mo.getSigla()), silent, r -> {
            if (a instanceof GenericListActivity)
                ((GenericListActivity) a).openAllegatiOrdine(list(r, Allegato.class), mo);
        });
    }

    public static void sendOrdine(Ordine o, MaterialeTaglie taglia, Atleta atleta, Activity a) {
        // The order goes with the athlete id added. The size is not sent; it only fills the
        // confirmation.
        send(a, Request.Method.POST, app(a, "ordini"), with(o, "id_atleta", atleta.getId()), false, r -> {
            if (a instanceof MediaGenericActivity)
                ((MediaGenericActivity) a).showOrderConfirmation(taglia);
        });
    }

    public static void deleteOrdine(String idAtleta, Ordine o, Activity a) {
        send(a, Request.Method.DELETE, app(a, "ordini/" + o.getId(), "id_atleta", idAtleta), null, false,
                r -> showSuccessAndReload(a, "Ordine eliminato con successo!"));
    }

    public static void registerForGara(String idAtleta, Gara g, Activity a) {
        // The gara and athlete ids go in the query; the body carries only iscrizioneatleta I.
        send(a, Request.Method.PUT, app(a, "gare", "id", g.getId(), "id_atleta", idAtleta), with(null, "iscrizioneatleta", "I"), false,
                r -> showSuccessAndReload(a, "Iscrizione alla gara inviata con successo!"));
    }

    public static void loadMediaGara(Gara g, Activity a, boolean silent) {
        get(a, app(a, "allegatigara", "id_gara", g.getId()), silent, r -> {
            if (a instanceof GenericListActivity)
                ((GenericListActivity) a).openAllegatiGara(list(r, Allegato.class), g);
        });
    }

    public static void loadMediaCentroEstivo(GruppoCentroEstivo g, Activity a, boolean silent) {
        get(a, app(a, "allegaticorso", "id_corso", g.getId_corso()), silent, r -> {
            if (a instanceof GenericListActivity)
                ((GenericListActivity) a).openAllegatiCentro(list(r, Allegato.class), g);
        });
    }

    public static void loadMediaGruppo(GruppoCentroEstivo g, Activity a, boolean silent) {
        // Groups use the course-attachment endpoint too, so the result opens through
        // openAllegatiCentro.
        loadMediaCentroEstivo(g, a, silent);
    }

    public static void updateGitaCentroEstivo(String idAtleta, GruppoCentroEstivo g, Activity a) {
        // Sends the group's current flggita value as a PUT for the athlete and course.
        send(a, Request.Method.PUT, app(a, "centriestivi", "id_atleta", idAtleta, "id_corso", g.getId_corso()), with(null, "flggita", g.getFlggita()), false,
                r -> showSuccessAndReload(a, "Richiesta gita inviata con successo!"));
    }

    // ---- attendance, questionnaires, documents ----

    public static void loadPresenze(Atleta atleta, GruppoCentroEstivo g, String datini, String datfin, int diff, Activity a, boolean silent) {
        get(a, app(a, "presenze", "id_atleta", atleta.getId(), "id_corso", g.getId_corso(), "datini", datini, "datfin", datfin), silent, r -> {
            // The open calendar receives the new month with the diff value passed through
            // unchanged; from a generic list a new calendar opens starting at datini.
            if (a instanceof CalendarioPresenzeActivity)
                ((CalendarioPresenzeActivity) a).onPresenzeLoaded(list(r, Presenza.class), diff);
            else if (a instanceof GenericListActivity)
                ((GenericListActivity) a).openCalendarioPresenze(list(r, Presenza.class), g, atleta, datini);
        });
    }

    /** A presence without id is new; one with id updates that record. */
    public static void sendPresenza(String idAtleta, Presenza p, Activity a) {
        boolean isNew = p.getId() == null || p.getId().isEmpty();
        // An empty id counts as new, just like null. The athlete id is added to the body either
        // way.
        send(a, isNew ? Request.Method.POST : Request.Method.PUT, app(a, isNew ? "presenze" : "presenze/" + p.getId()), with(p, "id_atleta", idAtleta), false, r -> {
            // After saving, a generic list toggles its presence, the calendar refreshes, and the
            // profile shows an empty result message.
            if (a instanceof GenericListActivity)
                ((GenericListActivity) a).togglePresenza();
            else if (a instanceof CalendarioPresenzeActivity)
                ((CalendarioPresenzeActivity) a).refresh();
            else if (a instanceof ProfiloActivity)
                ((ProfiloActivity) a).showPresenzaResult("");
        });
    }

    /** The club's attendance page (HTML with the athlete's QR code) for that course. */
    public static void insertPresenza(String idAtleta, String idCorso, Activity a, boolean silent) {
        get(a, app(a, "qrpresenza", "id_atleta", idAtleta, "id_corso", idCorso), silent, r -> {
            // JsonNull from an empty body is not an array, so it gets the not-found dialog as
            // well. Only the first element's html field is used.
            if (!r.isJsonArray() || r.getAsJsonArray().size() == 0)
                dialog(a, "Attenzione", "Dati non trovati!", R.drawable.error);
            else if (a instanceof GenericListActivity)
                ((GenericListActivity) a).openQrPresenza(r.getAsJsonArray().get(0).getAsJsonObject().get("html").getAsString());
        });
    }

    public static void sendQuestionarioRisposte(String idAtleta, QuestionarioRisposte qr, Activity a) {
        // The answers go with the athlete id added; only the questionnaire screen shows a
        // confirmation.
        send(a, Request.Method.POST, app(a, "questionari"), with(qr, "id_atleta", idAtleta), false, r -> {
            if (a instanceof QuestionarioActivity)
                ((QuestionarioActivity) a).showSuccessDialog();
        });
    }

    public static void saveDocumento(String idAtleta, Documento d, Activity a) {
        // The new document goes with the athlete id added, and the form screen confirms; the
        // document list refreshes on its next resume.
        send(a, Request.Method.POST, app(a, "documenti"), with(d, "id_atleta", idAtleta), false, r -> {
            if (a instanceof IVActivity)
                ((IVActivity) a).showSuccessDialog();
        });
    }

    // ---- payments ----

    public static void requestPaymentToken(Pagamento p, Activity a, boolean silent) {
        get(a, app(a, "braintree", "id_pagamento", p.getId()), silent, r -> {
            // The response must be an object with clienttoken, which is handed to the generic list
            // with the payment.
            if (a instanceof GenericListActivity)
                ((GenericListActivity) a).startPayPalPayment(r.getAsJsonObject().get("clienttoken").getAsString(), p);
        });
    }

    public static void sendBraintreeNonce(String idAtleta, Pagamento p, Activity a) {
        // The payment object, with the nonce it carries, goes with the athlete id; the server's
        // message is shown before the reload.
        send(a, Request.Method.POST, app(a, "pagamentibraintree"), with(p, "id_atleta", idAtleta), false,
                r -> showSuccessAndReload(a, msg(r, "Pagamento inviato!")));
    }

    public static void startPayment(Pagamento p, Activity a, boolean silent) {
        get(a, app(a, "nexi", "id_pagamento", p.getId()), silent, r -> {
            if (a instanceof GenericListActivity)
                ((GenericListActivity) a).startNexiPayment(gson.fromJson(r, Nexi.class), p);
        });
    }
}
