/*
 * Shows a list of matches received through the launching intent, either as a RecyclerView or as an
 * empty-state text, on a toolbar screen that inherits its login handling. onCreate unwraps the
 * list and an optional athlete from the intent extras and calls updateList. setPartite and
 * onRestoreInstanceState replace the list and redraw it. openMatchDetail packs a match and its
 * related lists into another activity's extras. A rejection note returned by the edit dialog
 * becomes a Convocazione sent to the web service, and the options menu toggles login and logout
 * from the current login state.
 */
package it.het.gesosport;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.AlertDialogFragment;
import app.dialog.EditValueDialog;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Convocazione;
import it.het.gesosport.item.Partita;

import org.parceler.Parcels;

import java.util.ArrayList;

public class PartiteActivity extends LoginActivity implements EditValueDialog.EditListener {

    /**
     * Stays null unless the intent carries the ".atleta" extra; showMessage and onEditResult read
     * its id, so those paths need that extra.
     */
    Atleta atleta = null;
    ArrayList partite;
    RecyclerView recyclerView;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);

        setContentView(R.layout.activity_partite);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Bundle bundle = getIntent().getExtras();
        // Extra keys are prefixed with the package name; the list extra must be present, because
        // updateList reads its size.
        partite = Parcels.unwrap(bundle.getParcelable(getPackageName() + ".listaPartite"));
        if (bundle.containsKey(getPackageName() + ".atleta")) {
            atleta = Parcels.unwrap(bundle.getParcelable(getPackageName() + ".atleta"));
        }
        toolbar.setTitle("Partite");

        emptyView = (TextView) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        updateList();

    }

    /**
     * show returns at once, so the web request for this athlete's matches starts while the notice
     * is still on screen rather than after it is dismissed.
     */
    public void showMessage(String message) {
        AlertDialogFragment.newInstanceFinish("Avviso", message, false, R.drawable.ok)
                .show(getFragmentManager(), "dialog");

        WsGeSoSport.loadPartiteByAtleta(atleta.getId(), PartiteActivity.this, true);
    }


    /**
     * Shows the list of matches, or the empty view when there are none.
     */
    public void updateList() {

        if (partite.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // A fresh layout manager and adapter are installed on every call, so each refresh
            // rebuilds the list from partite instead of notifying an existing adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new PartiteAdapter(partite, this));
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each argument is wrapped with Parcels under a package-prefixed key, and the detail activity
     * must read the same key names.
     */
    public void openMatchDetail(Partita partita,
                                ArrayList marcatori,
                                ArrayList listaAllegati,
                                ArrayList listaConvocati) {

        Intent i = new Intent(this, DettaglioPartitaActivity.class);
        i.putExtra(getPackageName() + ".partita", Parcels.wrap(partita));
        i.putExtra(getPackageName() + ".listaMarcatori", Parcels.wrap(marcatori));
        i.putExtra(getPackageName() + ".listaAllegati", Parcels.wrap(listaAllegati));
        i.putExtra(getPackageName() + ".listaConvocati", Parcels.wrap(listaConvocati));
        startActivity(i);
    }


    /**
     * Replaces the whole list and redraws it at once, including switching to the empty view when
     * the new list has no items.
     */
    public void setPartite(ArrayList partite) {
        this.partite = partite;
        updateList();
    }

    @Override
    public void onEditResult(Bundle bundle) {

        // item tells which dialog field was edited; only "note_rifiuto_convocazione" is acted on,
        // and any other value is ignored. The match itself arrives under ".object1".
        String item = bundle.getString(getPackageName() + ".item");
        String text = bundle.getString(getPackageName() + ".value");
        Partita partita = Parcels.unwrap(bundle.getParcelable(getPackageName() + ".object1"));
        if (item.equals("note_rifiuto_convocazione")) {
            // The rejection carries the entered note, the athlete's convocation id taken from the
            // match, and the match's club id.
            Convocazione convocazione = new Convocazione();
            convocazione.setNote(text);
            convocazione.setId(partita.getId_convocazioneatleta());
            convocazione.setId_societa(partita.getId_societa());
            Log.d("AAA", "setRifiutaConvocazione");
            WsGeSoSport.rejectConvocazione(atleta.getId(), convocazione, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_login, menu);
        final MenuItem login = menu.findItem(R.id.action_login);

        // Exactly one of login and logout is visible, depending on isLoggedIn when the menu is
        // built; onResume invalidates the menu so this is evaluated again on return.
        login.setVisible(!isLoggedIn());
        login.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLoginDialog();
                return true;
            }
        });

        final MenuItem logout = menu.findItem(R.id.action_logout);
        logout.setVisible(isLoggedIn());
        logout.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLogoutDialog();
                return true;
            }
        });
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home closes this screen, and the event is still passed on to the superclass
                // afterwards.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the list is saved; atleta is not, so after recreation it comes again from the
        // intent in onCreate.
        outState.putParcelable(getPackageName() + ".listaPartite", Parcels.wrap(partite));
    }

    @Override
    public void onRestoreInstanceState(Bundle saved) {
        super.onRestoreInstanceState(saved);

        partite = Parcels.unwrap(saved.getParcelable(getPackageName() + ".listaPartite"));
        // onCreate showed the launching intent's list; the restored one may be a later reload.
        updateList();
    }
}
