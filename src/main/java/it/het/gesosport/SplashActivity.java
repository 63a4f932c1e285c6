/*
 * Decides where the app goes at startup and carries any push message along. onCreate always drops
 * the saved token, then branches on the saved credentials. With both a user and a password stored,
 * it reloads the saved societa through WsGeSoSport and, under GESOSPORT branding, shows that
 * societa's logo. Without them, it waits for a tap or three seconds and calls proceed. proceed
 * acts at most once per instance and either opens MainActivity, showing the user's notices first
 * if there are any, or loads a societa list by club code or the full sport list. handleSocietaList
 * and openSportSelection finish the splash after starting the next screen.
 */
package it.het.gesosport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;

import app.dialog.AlertDialogFragment;
import it.het.gesosport.core.AppBranding;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Esterno;
import it.het.gesosport.item.SelezioneSocieta;

import java.util.ArrayList;

import com.google.gson.GsonBuilder;

import com.facebook.drawee.drawable.ScalingUtils;

public class SplashActivity extends Activity
{
    /**
     * Push payload copied from the launch intent in onCreate; each value stays null when the
     * intent has no extras or lacks that key. pushMessage alone decides whether all three are
     * forwarded.
     */
    String pushMessage;
    String pushTitle;
    String pushLink;
    /**
     * One-shot guard: the tap listener and the timer both call proceed on the UI thread, and only
     * the first call gets past this flag.
     */
    boolean canStart        = true;
    /**
     * True when both saved credentials are non-empty. It is set once in onCreate and does not
     * depend on the token that isLoggedIn checks.
     */
    boolean loggedIn        = false;


    /**
     * A token counts only if it is non-blank and not the literal text "null". Because onCreate
     * removes the token, this returns true only if a token was stored again after that.
     */
    public boolean isLoggedIn()
    {
        boolean logged = false;
        SharedPreferences pref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String token = pref.getString("token", "");
        if(token!=null && !token.trim().equals("") && !token.trim().equals("null"))
            logged = true;

        return logged;
    }

    public void setProgressVisibility(int visibility)
    {
        // The spinner is tinted with the accent colour on every call, before its visibility
        // changes; the layout must contain progressBar.
        ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
        progress.setVisibility(visibility);
    }


    public void proceed() {

        if (canStart) {
            canStart = false;
            if (isLoggedIn()) {
                // Each notice is joined with a leading newline, so ["A", "B"] becomes "\nA\nB". A
                // null or empty list leaves "" and skips the dialog.
                String avvisi = "";

                try
                {
                    SharedPreferences pref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                    String userJson = pref.getString("user", "");
                    Esterno esterno = (Esterno) new GsonBuilder().create().fromJson(userJson, new TypeToken<Esterno>() {
                    }.getType());


                    if(esterno.getAvvisi() != null)
                    {
                        for (String avviso : esterno.getAvvisi()) {
                            avvisi += "\n" + avviso;
                        }

                    }
                }
                catch (Exception e)
                {
                    // unreadable user data: show the notices collected so far
                }

                if(!avvisi.equals(""))
                {
                    // MainActivity is opened only after the notices dialog is confirmed. The
                    // listener repeats the push forwarding done in the direct branch below.
                    AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceWithListener("", avvisi, true, R.drawable.attention);
                    alertDialog.setListener(new AlertDialogFragment.Listener() {
                        @Override
                        public void onConfirm() {
                            Intent i = new Intent(SplashActivity.this,MainActivity.class);
                            if(pushMessage!=null)
                            {
                                i.putExtra(getPackageName()+".pushMessage",pushMessage);
                                i.putExtra(getPackageName()+".pushTitle",pushTitle);
                                i.putExtra(getPackageName()+".pushLink",pushLink);
                            }
                            startActivity(i);
                            finish();
                        }
                    }).show(getFragmentManager(),"dialog");


                } else {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    if (pushMessage != null) {
                        i.putExtra(getPackageName() + ".pushMessage", pushMessage);
                        i.putExtra(getPackageName() + ".pushTitle", pushTitle);
                        i.putExtra(getPackageName() + ".pushLink", pushLink);
                    }
                    startActivity(i);
                    finish();
                }
            } else {
                // a configured club code loads that club's societa directly
                String codCustomClub = AppBranding.getClubCode(this);
                if (!codCustomClub.isEmpty())
                {
                    // In this branch isLoggedIn() has just returned false, so false is passed. The
                    // club code takes the first argument and the second is null.
                    WsGeSoSport.loadSocietaList(codCustomClub, null, this, true, isLoggedIn());
                }
                else
                {
                    // Without a club code, the user starts from the full sport list.
                    WsGeSoSport.loadSportList(this, true);
                }
            }
        }
    }

    /**
     * With a non-empty list, the first societa is saved as the selection before login is called
     * with the saved user, the saved password and the season from WsGeSoSport. An empty list falls
     * back to loading the sport list.
     */
    public void loginSavedCredentials(ArrayList societaList)
    {
        SharedPreferences pref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String userCred = pref.getString("userCred", "");
        String passwordCred = pref.getString("passwordCred", "");
        if(societaList.size() > 0){
            WsGeSoSport.saveSelezioneSocieta((SelezioneSocieta)societaList.get(0),this);
            String season = WsGeSoSport.getCurrentSeason();
            WsGeSoSport.login(Boolean.TRUE, userCred, passwordCred, season, this);
        }
        else{
            WsGeSoSport.loadSportList(this, true);
        }
    }

    /**
     * Takes the first societa as the selection, resets its settings to "", opens MainActivity and
     * finishes the splash. An empty list shows an error dialog instead, and no screen is started.
     */
    public void handleSocietaList(ArrayList list) {
        if(list.size()>0)
        {
            WsGeSoSport.saveSelezioneSocieta(((SelezioneSocieta)list.get(0)),this);
            WsGeSoSport.saveSocietaSettings("",this);
            Intent i = new Intent(this,MainActivity.class);
            startActivity(i);
            finish();
        }
        else
        {
            AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore dati società sportiva non trovati!", true, R.drawable.error);
            alertDialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Sends the list under the package name plus ".listaSport", the key SelezioneSportActivity
     * reads, and forwards push extras only when pushMessage is set. The splash is finished so that
     * Back does not return to it.
     */
    public void openSportSelection(ArrayList list)
    {
        Intent i = new Intent(this, SelezioneSportActivity.class);
        i.putExtra(getPackageName() + ".listaSport", org.parceler.Parcels.wrap(list));

        if(pushMessage!=null)
        {
            i.putExtra(getPackageName()+".pushMessage",pushMessage);
            i.putExtra(getPackageName()+".pushTitle",pushTitle);
            i.putExtra(getPackageName()+".pushLink",pushLink);
        }
        startActivity(i);
        finish();
    }

    /**
     * Arms both ways out of the splash: a tap on the splash image, or a background thread that
     * sleeps 3000 ms. Whichever reaches proceed first wins through canStart.
     */
    public void scheduleDelayedStart() {
        ImageView splash = (ImageView) findViewById(R.id.splash);
        splash.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                proceed();
            }
        });

        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is swallowed, so the wait simply ends early and proceed
                    // is still posted.
                    Thread.sleep(3000L);
                } catch (Exception e) {
                }

                // proceed() starts activities and dialogs, so it must run on the UI thread, and
                // not once the user has left the splash.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            proceed();
                    }
                });
            }
        };

        Thread splashThread = new Thread(r);
        splashThread.start();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calls onResume directly, and onResume here does nothing beyond calling super.
        onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            pushMessage = extras.getString(getPackageName() + ".pushMessage");
            pushTitle = extras.getString(getPackageName() + ".pushTitle");
            pushLink = extras.getString(getPackageName() + ".pushLink");

        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        AppBranding.Branding branding = AppBranding.resolveBranding(this);

        // Any branding other than GESOSPORT replaces the layout's splash image with the launcher
        // foreground, scaled to fit.
        if(branding!=AppBranding.Branding.GESOSPORT)
        {
            SimpleDraweeView splash = (SimpleDraweeView) findViewById(R.id.splash);
            splash.setImageResource(R.mipmap.ic_launcher_foreground);
            splash.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        }

        SharedPreferences pref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        String userCred = pref.getString("userCred", "");
        String passwordCred = pref.getString("passwordCred", "");

        // remove saved token
        SharedPreferences.Editor prefEditor = pref.edit();
        // The token is cleared on every start, while the saved credentials are kept. loggedIn is
        // decided by the credentials, and isLoggedIn in proceed sees no token unless one is stored
        // again.
        prefEditor.remove("token");
        prefEditor.commit();

        // Both credentials must be non-empty; a missing user or a missing password counts as
        // logged out.
        loggedIn = !userCred.equals("") && !passwordCred.equals("");
        // Only the logged-out path arms the tap and the timer, so on the logged-in path onCreate
        // never calls proceed.
        if(!loggedIn) {
            scheduleDelayedStart();
        }
        if (loggedIn) {
            // get societa saved in preferences
            String societaJson = pref.getString("selezione_societa", "");
            // Reads the last selected societa from the "selezione_societa" preference; its logo
            // and id are used below.
            SelezioneSocieta societa = (SelezioneSocieta) new GsonBuilder().create().fromJson(societaJson, new TypeToken<SelezioneSocieta>() {}.getType());

            // Only GESOSPORT branding shows the saved societa's logo, loaded from the URI getLogo
            // returns. Other brandings keep the launcher image set above.
            if(AppBranding.resolveBranding(this)==AppBranding.Branding.GESOSPORT) {
                SimpleDraweeView splash = (SimpleDraweeView) findViewById(R.id.splash);
                splash.setImageURI(societa.getLogo());
                splash.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }
            // The saved societa id takes the first argument, with null in the second and loggedIn,
            // true here, as the last.
            WsGeSoSport.loadSocietaList(societa.getId(), null, this, true, loggedIn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
