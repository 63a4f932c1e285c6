/*
 * Lists bulletin-board ("B") or news ("N") entries passed in the intent, with live text search and
 * login-dependent reloading. schede holds the full list and schedeFiltrate the subset the
 * SchedaAdapter shows; each query change rebuilds the subset from schede with filterSchede. On
 * every resume, checkLoginChange asks WsGeSoSport to reload when the login state changed or
 * reloadData was set. setSchede replaces both lists and redraws. The active query moves from
 * ricerca to lastSearch, so menu rebuilds reopen the search box with it.
 */
package it.het.gesosport;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.het.gesosport.core.DownloadUtils;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.DettaglioScheda;

import org.parceler.Parcels;

import java.util.ArrayList;

public class SchedeActivity extends LoginActivity {
    RecyclerView recyclerView;
    /**
     * The subset actually shown. It is rebuilt from schede on each query, so filtering never
     * shrinks the full list.
     */
    ArrayList schedeFiltrate;
    TextView emptyView;
    ArrayList schede;
    /**
     * Either "B" or "N". Any other value gets no toolbar title, no FAB and no reload, and its
     * search matches descriptions only.
     */
    String tipo = "";
    String ricerca = "";
    /**
     * Login state at the last check. checkLoginChange compares it with the current state to decide
     * whether to reload.
     */
    boolean loggedLast = false;
    /**
     * Forces the next checkLoginChange to reload. It is set after a login, by a FAB tap, through
     * setReloadData, and after any state restore.
     */
    boolean reloadData = false;
    /**
     * Query put back into the SearchView when the menu is rebuilt. It is copied from ricerca
     * before each invalidateOptionsMenu in onResume and setSchede.
     */
    String lastSearch = "";
    /**
     * fileUrl and fileName are read by onRequestPermissionsResult to start the download once
     * request 110 is granted.
     */
    String fileUrl;
    String fileName;

    /**
     * Case-insensitive substring match on the description, plus the name for "N" or the title for
     * "B". The query is lower-cased and trimmed, so " Calcio " matches a description containing
     * "calcio". An empty query matches every entry, because contains("") is true.
     */
    private ArrayList filterSchede(ArrayList p_list, String p_ricerca) {
        ArrayList schedeFiltro = new ArrayList();

        for (int i = 0; i < p_list.size(); i++) {

            // Utilizziamo più campi di testo per la ricerca

            String n = "";
            // For any other tipo, n stays "". A non-empty query then never matches it, so only the
            // description counts.
            if (tipo.equals("N")) {
                n = ((DettaglioScheda) p_list.get(i)).getNominativo().trim();
            } else if (tipo.equals("B")) {
                n = ((DettaglioScheda) p_list.get(i)).getTitolo().trim();
            }

            String desc = ((DettaglioScheda) p_list.get(i)).getDescrizione().trim();

            if (desc.toLowerCase().contains(p_ricerca.toLowerCase().trim()) || n.trim().toLowerCase().contains(p_ricerca.toLowerCase().trim())) {
                schedeFiltro.add(((DettaglioScheda) p_list.get(i)));
            }
        }

        return schedeFiltro;
    }

    @Override
    public void showLoginSuccess() {
        // Setting the flag makes the next onResume reload the list even if the login state matches
        // loggedLast again by then.
        reloadData = true;
        super.showLoginSuccess();
    }

    public void updateFab() {
        FloatingActionButton myFab = (FloatingActionButton) findViewById(R.id.fab);

        // The FAB shows only for the bulletin board when logged in. Its tap sets reloadData before
        // opening IBActivity, so returning here reloads the list through onResume.
        if (tipo.equals("B") && isLoggedIn()) {
            myFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloadData = true;

                    Intent p_intent = new Intent(view.getContext(), IBActivity.class);

                    startActivity(p_intent);
                }
            });
            myFab.setVisibility(View.VISIBLE);
        } else {
            myFab.setVisibility(View.GONE);
        }
    }

    public void updateList() {

        // Emptiness is checked on the full schede list, not the filtered one. A query that matches
        // nothing shows an empty list instead of emptyView.
        if (schede.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(SchedeActivity.this));
            recyclerView.setAdapter(new SchedaAdapter(schedeFiltrate, tipo, this));
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    public void checkLoginChange() {

        // Example: loggedLast is false at creation and the user logs in. On the next onResume,
        // true ≠ false triggers a reload, and the FAB is refreshed for the new state. The flag is
        // cleared first, so one request causes one reload.
        if (isLoggedIn() != loggedLast || reloadData) {
            reloadData = false;
            loggedLast = isLoggedIn();
            updateFab();
            if (tipo.equals("B")) {
                WsGeSoSport.loadBacheche(this, true);
            } else if (tipo.equals("N")) {
                WsGeSoSport.loadNews(this, true);
            }

        }
    }

    public void openDettaglio(DettaglioScheda p_dettaglio) {

        Intent p_intent = new Intent(this, DSActivity.class);

        p_intent.putExtra(getPackageName() + ".tipo", tipo);
        p_intent.putExtra(getPackageName() + ".dettaglioScheda", Parcels.wrap(p_dettaglio));

        startActivity(p_intent);
    }

    public void setSchede(ArrayList p_schede) {
        this.schede = p_schede;
        // Independent copy of the list for filtering
        this.schedeFiltrate = (ArrayList) Parcels.unwrap(Parcels.wrap(p_schede));

        updateList();

        // Keeps the current query, so the menu rebuilt after new data reopens the search box with
        // it.
        this.lastSearch = this.ricerca;
        invalidateOptionsMenu();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schede);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        // Taken before the first resume, so that resume finds no change and keeps the intent's
        // list unless reloadData is set.
        this.loggedLast = isLoggedIn();
        Bundle c = getIntent().getExtras();

        this.schede = (ArrayList) Parcels.unwrap(c.getParcelable(getPackageName() + ".listaSchede"));
        this.schedeFiltrate = (ArrayList) Parcels.unwrap(c.getParcelable(getPackageName() + ".listaSchede"));
        tipo = c.getString(getPackageName() + ".tipo");
        ricerca = c.getString(getPackageName() + ".search", "");

        if (ricerca == null) {
            ricerca = "";
        }

        if (tipo.equals("B")) {
            toolbar.setTitle("Bacheca");
        } else if (tipo.equals("N")) {
            toolbar.setTitle("News");
        }


        emptyView = (TextView) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        DividerItemDecoration dec = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dec);

        updateFab();
        // The ricerca value from the intent is not applied here. The first onResume copies it to
        // lastSearch, and the rebuilt menu puts it back into the search box.
        updateList();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_login, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        // The SearchView's inner text field and close button are found by their androidx ids so
        // they can be recoloured with the accent colour.
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.colorAccent));
        searchEditText.setHintTextColor(getResources().getColor(R.color.colorAccent));
        ImageView searchCloseIcon = (ImageView) searchView.findViewById(R.id.search_close_btn);

        searchCloseIcon.getDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        searchView.setQueryHint("Cerca...");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String p_ricerca) {

                ricerca = p_ricerca;

                // Filtering runs only while the list is visible, that is, when schede is
                // non-empty. ricerca still records the query either way, so it survives state
                // saves.
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                    try {
                        schedeFiltrate = filterSchede(schede, ricerca);
                        // A new adapter is built on each keystroke around the new subset.
                        recyclerView.setAdapter(new SchedaAdapter(schedeFiltrate, tipo, SchedeActivity.this));
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }catch (Exception e){
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error);
                        dialog.show(getFragmentManager(), "dialog");
                    }
                }

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String p_ricerca) {

                // Submitting closes and collapses the search box but still applies the submitted
                // text, so the list stays filtered after the box closes.
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }

                searchItem.collapseActionView();
                ricerca = p_ricerca;

                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                    try {
                        schedeFiltrate = filterSchede(schede, ricerca);
                        recyclerView.setAdapter(new SchedaAdapter(schedeFiltrate, tipo, SchedeActivity.this));
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }catch (Exception e){
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error);
                        dialog.show(getFragmentManager(), "dialog");
                    }
                }
                return false;
            }
        });

        // Reopens the search box with the previous query when the menu is rebuilt. A blank or
        // whitespace-only query leaves it collapsed.
        if (!lastSearch.trim().equals("")) {
            searchItem.expandActionView();
            searchView.setQuery(lastSearch, false);
        }


        MenuItem loginItem = menu.findItem(R.id.action_login);
        loginItem.setVisible(!isLoggedIn());
        loginItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showLoginDialog();

                return true;
            }
        });


        MenuItem logoutItem = menu.findItem(R.id.action_logout);
        logoutItem.setVisible(isLoggedIn());
        logoutItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                showLogoutDialog();
                return true;
            }
        });


        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString(getPackageName() + ".search", ricerca);
        savedInstanceState.putString(getPackageName() + ".tipo", tipo);
        savedInstanceState.putBoolean(getPackageName() + ".isLoggedLast", loggedLast);
        // Stored as true every time, so a recreated activity always reloads its data on the next
        // onResume through checkLoginChange.
        savedInstanceState.putBoolean(getPackageName()+".reloadData",true);

    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        this.ricerca = savedInstanceState.getString(getPackageName() + ".search");
        this.tipo = savedInstanceState.getString(getPackageName() + ".tipo");
        this.loggedLast = savedInstanceState.getBoolean(getPackageName() + ".isLoggedLast");
        this.reloadData = savedInstanceState.getBoolean(getPackageName()+".reloadData");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Order matters: lastSearch is copied before invalidating the menu so the rebuilt search
        // box shows the current query. Only after that can checkLoginChange start a reload.
        this.lastSearch = this.ricerca;
        invalidateOptionsMenu();
        checkLoginChange();
    }

    public void setReloadData(boolean p_reloadData){
        reloadData = p_reloadData;
    }

    @Override
    public void onRequestPermissionsResult(int p_code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(p_code, permissions, grantResults);

        if (p_code == 110) {
            // An empty results array, as when the request is cancelled, is handled like a denial
            // and shows the error instead of starting the download.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownloadUtils.startDownload(this, fileUrl, fileName);
            } else {
                AlertDialogFragment dialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Impossibile procedere con il download dei file permesso scrittura file negato!", false, R.drawable.error);
                dialog.show(getFragmentManager(), "dialog");
            }
        }
    }


}
