/*
 * Home screen of the app. onCreate titles the toolbar from the stored selezione_societa JSON,
 * shows any push message carried by the launching intent, and wires each tile to a WsGeSoSport
 * call or a web page. The open methods take lists or items and start the matching screen, passing
 * the data wrapped with Parcels under package-prefixed extra keys, while openDocument chooses a
 * viewer by file extension. Login state inherited from LoginActivity decides which menu entries
 * appear, and onResume uses the stored user JSON to decide which role-dependent tiles are visible.
 */
package it.het.gesosport;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.dialog.AlertDialogFragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Esterno;
import it.het.gesosport.item.Istruttore;
import it.het.gesosport.item.SelezioneSocieta;
import it.het.gesosport.item.Societa;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.parceler.Parcels;

/**
 * Inherits the login, logout and session checks from LoginActivity, which the menu and tile
 * handlers below call.
 */
public class MainActivity extends LoginActivity {

    /**
     * A single fade from full to half opacity, shared by every tile and started when a tile is
     * tapped; no duration is set here.
     */
    private AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);

    /**
     * Routes by list size, and atleti must not be null. An empty list shows an error dialog.
     * Exactly one athlete opens ProfiloActivity directly with tipo "A". Two or more open
     * AtletiActivity with the whole list.
     */
    public void openAthletes(List<Atleta> atleti) {
        if (atleti.size() == 0) {
            AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Nessun profilo iscritto trovato!", false, R.drawable.error);
            dialog.show(getFragmentManager(), "dialog");
        } else if (atleti.size() == 1) {
            Intent intent = new Intent(this, ProfiloActivity.class);
            intent.putExtra(getPackageName()+".tipo", "A");
            intent.putExtra(getPackageName()+".atleta", Parcels.wrap(atleti.get(0)));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, AtletiActivity.class);
            intent.putExtra(getPackageName()+".listaAtleti", Parcels.wrap(atleti));
            startActivity(intent);
        }
    }

    /**
     * Both schede openers start SchedeActivity under the same list key and differ only in the tipo
     * extra: "B" here and "N" in openSchedeN.
     */
    public void openSchedeB(List schede) {
        Intent intent = new Intent(this, SchedeActivity.class);
        intent.putExtra(getPackageName()+".listaSchede", Parcels.wrap(schede));
        intent.putExtra(getPackageName()+".tipo", "B");
        startActivity(intent);
    }

    public void openCourses(List corsi) {
        Intent intent = new Intent(this, CorsiActivity.class);
        intent.putExtra(getPackageName()+".listaCorsi", Parcels.wrap(corsi));
        startActivity(intent);
    }

    public void openSchedeN(List schede) {
        Intent intent = new Intent(this, SchedeActivity.class);
        intent.putExtra(getPackageName()+".listaSchede", Parcels.wrap(schede));
        intent.putExtra(getPackageName()+".tipo", "N");
        startActivity(intent);
    }

    /**
     * Uses the same ProfiloActivity as a single athlete; the two cases are told apart by tipo "I"
     * and the istruttore extra.
     */
    public void openInstructorProfile(Istruttore istruttore) {
        Intent intent = new Intent(this, ProfiloActivity.class);
        intent.putExtra(getPackageName()+".tipo", "I");
        intent.putExtra(getPackageName()+".istruttore", Parcels.wrap(istruttore));
        startActivity(intent);
    }

    public void openSocietaDocument(Societa societa) {
        // Opens the attachment named by getSocietaappallegato with the title Società; a null name
        // ends in the "Dati non trovati" dialog of openDocument.
        openDocument(societa.getSocietaappallegato(), "Società");
    }

    /**
     * Chooses the viewer from the trimmed, lower-cased name. For example, " Statuto.PDF " ends
     * with ".pdf" and goes to an external PDF viewer, "info.html" opens in BrowserActivity, and
     * anything else shows the unsupported-format dialog. In both viewer branches the link is the
     * WsGeSoSport attachment namespace followed by the untrimmed name.
     */
    public void openDocument(String nomeAllegato, String title) {
        if (nomeAllegato != null) {
            if (nomeAllegato.trim().toLowerCase().endsWith(".pdf")) {
                try {
                    Uri uri = Uri.parse(WsGeSoSport.getNamespaceAllegati(this, nomeAllegato) + nomeAllegato);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "application/pdf");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // startActivity throws when no installed app handles application/pdf, and that
                    // exception sends control to the fallback below.
                    startActivity(intent);
                } catch (Exception ex1) {
                    // No PDF viewer installed: fall back to the Google Docs viewer in the in-app browser
                    try {
                        Intent intent = new Intent(this, BrowserActivity.class);
                        // The document link is URL-encoded because it travels as the url query
                        // parameter of the viewer address.
                        intent.putExtra(getPackageName() + ".link", "https://docs.google.com/viewer?url=" + URLEncoder.encode(WsGeSoSport.getNamespaceAllegati(this, nomeAllegato) + nomeAllegato, "UTF-8"));
                        intent.putExtra(getPackageName() + ".title", title);
                        startActivity(intent);
                    } catch (Exception ex2) {
                        // Reached only when building or starting the fallback also throws.
                        AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Lettore file pdf non trovato, scaricare un lettore pdf dal Google Play Store!", false, R.drawable.error);
                        dialog.show(getFragmentManager(), "dialog");
                    }
                }
            } else if (nomeAllegato.trim().toLowerCase().endsWith(".htm") || nomeAllegato.trim().toLowerCase().endsWith(".html")) {
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra(getPackageName() + ".link", WsGeSoSport.getNamespaceAllegati(this, nomeAllegato) + nomeAllegato);
                intent.putExtra(getPackageName() + ".title", title);
                startActivity(intent);
            } else {
                AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Formato file non supportato!", false, R.drawable.error);
                dialog.show(getFragmentManager(), "dialog");
            }
        } else {
            AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Dati non trovati!", false, R.drawable.error);
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        SharedPreferences prefs = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        String selectionJson = prefs.getString("selezione_societa", "");
        GsonBuilder parser = new GsonBuilder();
        Gson gson = parser.create();
        Type type = new TypeToken<SelezioneSocieta>() {
        }.getType();
        // The toolbar title is the stored club's name in both login states, so the
        // selezione_societa entry must already be stored when this screen opens.
        SelezioneSocieta selezioneSocieta = (SelezioneSocieta) gson.fromJson(selectionJson, type);
        if (isLoggedIn()) {
            toolbar.setTitle(selezioneSocieta.getNome());
        } else {
            toolbar.setTitle(selezioneSocieta.getNome());
        }
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        // Show the push notification the activity was opened from, if any
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            final String pushMessage = bundle.getString(getPackageName() + ".pushMessage");
            final String pushTitle = bundle.getString(getPackageName() + ".pushTitle");
            final String pushLink = bundle.getString(getPackageName() + ".pushLink");
            // A missing or blank link gives a plain info dialog; otherwise the dialog gets a
            // Consulta button bound to pushLink.
            if (pushLink == null || pushLink.trim().equals("")) {
                AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish(pushTitle, pushMessage, false, R.drawable.info);
                dialog.show(getFragmentManager(), "dialog");
            }
            else {
                AlertDialogFragment dialog= AlertDialogFragment.newInstanceWithUrl(pushTitle, pushMessage, "Consulta", pushLink, false, R.drawable.info);
                dialog.show(getFragmentManager(), "dialog");
            }

        }

        ImageView imageButtonLogoHET = (ImageView) findViewById(R.id.imageButtonLogoHET);
        // Tapping the logo opens an external web page through any app that handles ACTION_VIEW.
        imageButtonLogoHET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example")));
            }
        });

        ImageButton b1 = (ImageButton) findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile first plays clickAnimation and then delegates the loading and
                // navigation to WsGeSoSport, with this activity as the context.
                view.startAnimation(clickAnimation);
                WsGeSoSport.loadSocieta(MainActivity.this);
            }
        });

        ImageButton b2 = (ImageButton) findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // When nobody is logged in, the tile asks for credentials instead of loading. When
                // someone is, the stored user's flgruolo picks the call: "E" loads athletes by the
                // user's id, "I" fetches the instructor, and any other value does nothing.
                if (!isLoggedIn())
                    showLoginDialog();
                else {
                    try {
                        SharedPreferences prefs = MainActivity.this.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
                        String userJson = prefs.getString("user", "");
                        GsonBuilder parser = new GsonBuilder();
                        Gson gson = parser.create();
                        Type type = new TypeToken<Esterno>() {
                        }.getType();
                        Esterno user = (Esterno) gson.fromJson(userJson, type);
                        if (user.getFlgruolo().equals("E")) {
                            WsGeSoSport.getAtletiByExternalId(user.getId(), MainActivity.this, false);
                        } else if (user.getFlgruolo().equals("I")) {
                            WsGeSoSport.fetchIstruttore(MainActivity.this, false);
                        }
                    } catch (Exception ex) {
                        // Handles a missing or unparsable user JSON, or a null flgruolo, by
                        // recording the exception with Crashlytics and showing an error dialog.
                        FirebaseCrashlytics.getInstance().recordException(ex);
                        AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore caricamento dati!", false, R.drawable.error);
                        dialog.show(getFragmentManager(), "dialog");
                    }
                }
            }
        });

        ImageButton b3 = (ImageButton) findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                WsGeSoSport.loadCorsi(MainActivity.this, false);
            }
        });

        ImageButton b4 = (ImageButton) findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                WsGeSoSport.loadBacheche(MainActivity.this, false);
            }
        });

        ImageButton b4_2 = (ImageButton) findViewById(R.id.b4_2);
        b4_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                WsGeSoSport.loadNews(MainActivity.this, false);
            }
        });

        ImageButton b5 = (ImageButton) findViewById(R.id.b5);
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // A null URL makes the click do nothing. When isCustomTabsAvailable is true the
                // page opens in a Custom Tab with the accent-coloured toolbar; otherwise it goes to
                // any app handling ACTION_VIEW.
                String url = WsGeSoSport.buildUrl(MainActivity.this, "dashboard");
                if (url != null) {
                    if (WsGeSoSport.isCustomTabsAvailable(MainActivity.this)) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setDefaultColorSchemeParams(
                                new CustomTabColorSchemeParams.Builder()
                                        .setToolbarColor(getResources().getColor(R.color.colorAccent))
                                        .build()
                        );

                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(url));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }
        });

        ImageButton b5_2 = (ImageButton) findViewById(R.id.b5_2);
        b5_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                // Opens the page that buildUrl returns for "iscrizione", using the same null check
                // and Custom Tab fallback as the b5 tile.
                String url = WsGeSoSport.buildUrl(MainActivity.this, "iscrizione");
                if (url != null) {
                    if (WsGeSoSport.isCustomTabsAvailable(MainActivity.this)) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setDefaultColorSchemeParams(
                                new CustomTabColorSchemeParams.Builder()
                                        .setToolbarColor(getResources().getColor(R.color.colorAccent))
                                        .build()
                        );

                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(MainActivity.this, Uri.parse(url));
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }
        });

        ImageButton b6 = (ImageButton) findViewById(R.id.b6);
        b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(clickAnimation);
                try {
                    SharedPreferences prefs = MainActivity.this.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
                    String userJson = prefs.getString("user", "");
                    GsonBuilder parser = new GsonBuilder();
                    Gson gson = parser.create();
                    Type type = new TypeToken<Esterno>() {
                    }.getType();
                    Esterno user = (Esterno) gson.fromJson(userJson, type);
                    // Passes the parsed user and the stored annogestione, or an empty season if
                    // none was saved. This tile is visible only when onResume found a logged-in
                    // user with flgablpartiteapp set to "S".
                    WsGeSoSport.loadPartite(user, prefs.getString("annogestione", ""), MainActivity.this, false);
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore caricamento dati!", true, R.drawable.error);
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This method runs again after each invalidateOptionsMenu, so the login and logout entries
        // follow the current result of isLoggedIn.
        getMenuInflater().inflate(R.menu.menu_main_login, menu);
        MenuItem it = menu.findItem(R.id.action_exit);
        it.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                exitApp();
                return true;
            }
        });

        it = menu.findItem(R.id.action_info);
        it.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(MainActivity.this, InfoActivity.class);
                startActivity(intent);
                return true;
            }
        });

        it = menu.findItem(R.id.action_login);
        // Exactly one of the login and logout entries is visible, since both are set from the same
        // token check.
        it.setVisible(!isLoggedIn());
        it.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLoginDialog();
                return true;
            }
        });
        it = menu.findItem(R.id.action_logout);
        it.setVisible(isLoggedIn());
        it.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLogoutDialog();
                return true;
            }
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding the menu here means that returning from another screen, or a call from
        // showLoginSuccess, shows the correct login or logout entry.
        invalidateOptionsMenu();
        // Role-dependent buttons stay hidden unless the logged-in user is entitled to them
        ImageButton b5 = (ImageButton) findViewById(R.id.b5);
        // All three tiles start out GONE on each resume, so a tile shown for an earlier login
        // state does not stay visible.
        b5.setVisibility(View.GONE);
        ImageButton b5_2 = (ImageButton) findViewById(R.id.b5_2);
        b5_2.setVisibility(View.GONE);
        ImageButton b6 = (ImageButton) findViewById(R.id.b6);
        b6.setVisibility(View.GONE);
        if (isLoggedIn()) {
            try {
                SharedPreferences prefs = MainActivity.this.getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
                String userJson = prefs.getString("user", "");
                String selectionJson = prefs.getString("selezione_societa", "");
                GsonBuilder parser = new GsonBuilder();
                Gson gson = parser.create();
                Type type = new TypeToken<Esterno>() {
                }.getType();
                Esterno user = (Esterno) gson.fromJson(userJson, type);
                Type type2 = new TypeToken<SelezioneSocieta>() {
                }.getType();
                SelezioneSocieta selezioneSocieta = (SelezioneSocieta) gson.fromJson(selectionJson, type2);
                // b5 requires the role "I".
                if (user.getFlgruolo() != null && user.getFlgruolo().equals("I")) {
                    b5.setVisibility(View.VISIBLE);
                }
                // b5_2 requires the role "E" plus at least one of flgiscrcestivisocieta or
                // flgiscrgruppisocieta set to something other than "N". For example, a null first
                // flag with a second flag of "S" shows it, while "N" with null keeps it hidden.
                if (user.getFlgruolo() != null && user.getFlgruolo().equals("E") && ((user.getFlgiscrcestivisocieta() != null && !user.getFlgiscrcestivisocieta().equals("N")) || (user.getFlgiscrgruppisocieta() != null && !user.getFlgiscrgruppisocieta().equals("N")))) {
                    b5_2.setVisibility(View.VISIBLE);
                }
                // b6 depends only on flgablpartiteapp being "S", whatever the role.
                if (user.getFlgablpartiteapp() != null && user.getFlgablpartiteapp().equals("S")) {
                    b6.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                // Parse failures are recorded with Crashlytics, and any tile not yet made visible
                // stays hidden.
                FirebaseCrashlytics.getInstance().recordException(ex);
                AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore caricamento dati!", true, R.drawable.error);
                dialog.show(getFragmentManager(), "dialog");
            }

        }
    }

}
