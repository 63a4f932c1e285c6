/*
 * Shows a searchable list of societa handed over by the launching screen and stores the one the
 * user picks. onCreate unwraps the list from the intent extras into allSocieta and
 * filteredSocieta. refreshList then binds filteredSocieta to the RecyclerView, or shows emptyView
 * instead. The search listeners rebuild filteredSocieta from allSocieta on each query change or
 * submit and attach a new adapter. selectSocieta saves a chosen entry, clears the stored token and
 * user, and opens MainActivity. searchQuery survives recreation in the instance-state bundle under
 * the package name plus ".search".
 */
package it.het.gesosport;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.dialog.AlertDialogFragment;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.SelezioneSocieta;

import org.parceler.Parcels;

import java.util.ArrayList;

public class SelezioneSocietaActivity extends LoginActivity {

    /**
     * Full list as received in the intent; it is assigned only in onCreate, so every filter starts
     * from the same source.
     */
    ArrayList          allSocieta;
    /**
     * List currently bound to the adapter; it is replaced by a new list on every search change or
     * submit.
     */
    ArrayList          filteredSocieta;
    TextView           emptyView;
    RecyclerView       recyclerView;
    /**
     * Latest typed or submitted query; a value restored from instance state is applied to the list
     * only when a search listener next fires.
     */
    String             searchQuery = "";

    /**
     * Matches case-insensitively by substring after trimming both the name and the query, and
     * keeps the input order. For example " Roma " matches "AS Roma Calcio", and an empty or blank
     * query keeps every item. Every element must be a SelezioneSocieta.
     */
    private ArrayList filterByName(ArrayList list,String name)
    {
        ArrayList listFiltered = new ArrayList();

        for(int i=0;i<list.size();i++)
        {
            if(((SelezioneSocieta) list.get(i)).getNome().trim().toLowerCase().contains(name.toLowerCase().trim()))
                listFiltered.add(((SelezioneSocieta) list.get(i)));
        }
        return listFiltered;
    }

    /**
     * The choice depends on the size of allSocieta, not filteredSocieta. A filter with no matches
     * therefore leaves the RecyclerView visible with zero rows rather than showing emptyView,
     * which keeps the visibility check in the search listeners passing so a later query can refill
     * the list.
     */
    public void refreshList()
    {
        // show data
        if(allSocieta.size()>0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new SocietaAdapter(filteredSocieta,this));
        }
        // show message
        else
        {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the chosen societa, resets its settings to an empty string, and removes the token and
     * user entries from the app_name preferences, so MainActivity starts without the previous
     * session's token and user. This screen is not finished, so Back returns here.
     */
    public void selectSocieta(SelezioneSocieta item)
    {
        WsGeSoSport.saveSelezioneSocieta(item, this);
        WsGeSoSport.saveSocietaSettings("",this);
        SharedPreferences pref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.remove("token");
        prefEditor.remove("user");
        // commit writes synchronously, so the removals are stored before MainActivity starts.
        prefEditor.commit();
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selezionesocieta);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Bundle extras = getIntent().getExtras();

        // Requires intent extras carrying the list wrapped with Parcels under the package name
        // plus ".listaSocieta", which is how SelezioneSportActivity.openSocietaList sends it.
        allSocieta = (ArrayList) Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaSocieta"));
        filteredSocieta = (ArrayList) Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaSocieta"));
        // A missing key yields the "" default, so searchQuery is never null after onCreate; it
        // does not filter the initial list.
        String searchFilter = extras.getString(getPackageName() + ".search","");
        if(searchFilter!=null) searchQuery = searchFilter;
        else searchQuery = "";
        myToolbar.setTitle("Selezione società");

        // status view
        emptyView = (TextView) findViewById(R.id.emptyView);

        // list view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // On first show this binds the full, unfiltered list.
        refreshList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // onResume calls invalidateOptionsMenu, so this method runs again on every resume and
        // builds a new SearchView and listener each time.
        getMenuInflater().inflate(R.menu.menu_search_login, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);

        SearchView searchView = (SearchView) searchItem.getActionView();

        ((EditText)searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setTextColor(getResources().getColor(R.color.colorAccent));
        ((EditText)searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setHintTextColor(getResources().getColor(R.color.colorAccent));
        ((ImageView)searchView.findViewById(androidx.appcompat.R.id.search_close_btn)).getDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        searchView.setQueryHint("Cerca...");

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Collapses the search field after submit. Returning false below leaves
                // SearchView's default submit handling in place.
                if(!searchView.isIconified())
                {
                    searchView.setIconified(true);
                }
                searchItem.collapseActionView();

                searchQuery = query;

                // update filtered list
                if(recyclerView!=null && recyclerView.getVisibility()==View.VISIBLE)
                {
                    try
                    {
                        // Filtering runs only while the list is visible. When allSocieta was empty
                        // the RecyclerView stays gone, and queries only update searchQuery.
                        filteredSocieta = filterByName(allSocieta, searchQuery);
                        // set filtered adapter
                        recyclerView.setAdapter(new SocietaAdapter(filteredSocieta, SelezioneSocietaActivity.this));
                        // refresh list
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    catch (Exception e)
                    {
                        // Any failure while filtering or rebinding, such as an item with a null
                        // name, is recorded in Crashlytics and reported in a dialog built with
                        // newInstanceFinish.
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error);
                        alertDialog.show(getFragmentManager(), "dialog");
                    }
                }
                return false;
            }


            @Override
            public boolean onQueryTextChange(String s)
            {
                // Fires on each keystroke and when the field is cleared. An empty string passes
                // every item through filterByName and so restores the complete list.
                searchQuery = s;

                // update filtered list
                if(recyclerView!=null && recyclerView.getVisibility()==View.VISIBLE)
                {
                    try
                    {
                        filteredSocieta = filterByName(allSocieta, searchQuery);
                        // set filtered adapter
                        recyclerView.setAdapter(new SocietaAdapter(filteredSocieta, SelezioneSocietaActivity.this));
                        // refresh list
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    catch (Exception e)
                    {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceFinish("Attenzione", "Errore aggiornamento dati!", false, R.drawable.error);
                        alertDialog.show(getFragmentManager(), "dialog");
                    }

                }
                return false;
            }

        });

        // The shared menu also holds login and logout entries, and both are hidden on this screen.
        menu.findItem(R.id.action_login).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar back arrow closes this screen; the event is still passed to super
            // afterwards.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads back the value that onSaveInstanceState stored under the same key.
        searchQuery = savedInstanceState.getString(getPackageName()+".search");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Forces onCreateOptionsMenu to run again, which reapplies item visibility and the search
        // listener.
        invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(getPackageName()+".search", searchQuery);
    }
}
