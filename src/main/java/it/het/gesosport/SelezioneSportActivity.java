/*
 * Shows a searchable list of sports handed over by the launching screen, and on selection asks
 * WsGeSoSport for the societa of that sport. onCreate unwraps the list into allSport and
 * filteredSport and binds it through refreshList. When the intent carries a push message, onCreate
 * also shows it in a dialog. The search listeners rebuild filteredSport from allSport on each
 * change or submit and attach a new SportAdapter. openSocietaList passes a societa list on to
 * SelezioneSocietaActivity under the extra key that activity reads. searchQuery is kept across
 * recreation in the instance-state bundle.
 */
package it.het.gesosport;

import android.content.Intent;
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
import it.het.gesosport.item.SelezioneSport;

import org.parceler.Parcels;

import java.util.ArrayList;

public class SelezioneSportActivity extends LoginActivity {

    /**
     * Full sport list from the intent; it is assigned only in onCreate and is the source of every
     * filter.
     */
    ArrayList             allSport;
    /**
     * List bound to the adapter; it is replaced with a fresh filtered list on every search event.
     */
    ArrayList             filteredSport;
    TextView              emptyView;
    RecyclerView          recyclerView;
    /**
     * Latest query; a value restored from instance state reaches the list only when a search
     * listener fires.
     */
    String                searchQuery       = "";

    /**
     * Keeps items whose trimmed, lower-cased name contains the trimmed, lower-cased query, in
     * input order. For example "calcio" matches "Calcio a 5", and a blank query keeps all items.
     * Every element must be a SelezioneSport.
     */
    private ArrayList filterByName(ArrayList list,String name)
    {
        ArrayList listFiltered = new ArrayList();

        for(int i=0;i<list.size();i++)
        {
            if(((SelezioneSport) list.get(i)).getNome().trim().toLowerCase().contains(name.toLowerCase().trim()))
                listFiltered.add(((SelezioneSport) list.get(i)));
        }
        return listFiltered;
    }


    /**
     * The empty check uses allSport, so a query that matches nothing leaves the RecyclerView
     * visible with no rows instead of showing emptyView. This keeps the search listeners'
     * visibility check passing, so a later query can refill the list.
     */
    public void refreshList()
    {
        // show data
        if(allSport.size()>0)
        {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new SportAdapter(filteredSport,this));
        }

        // show message
        else
        {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sport id goes in the second argument with null in the first, while SplashActivity puts a
     * club or societa id first and null second. The fourth argument is false here, where the
     * splash passes true.
     */
    public void selectSport(String id)
    {
        WsGeSoSport.loadSocietaList(null,id,this,false,isLoggedIn());
    }

    /**
     * Wraps the list with Parcels under the package name plus ".listaSocieta", the key
     * SelezioneSocietaActivity unwraps. This screen is not finished, so Back from the societa list
     * returns here.
     */
    public void openSocietaList(ArrayList list)
    {
        Intent i = new Intent(this,SelezioneSocietaActivity.class);
        i.putExtra(getPackageName()+".listaSocieta",Parcels.wrap(list));
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_selezionesport);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        myToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);

        Bundle extras = getIntent().getExtras();

        // Requires intent extras carrying the sport list wrapped under the package name plus
        // ".listaSport", which is how SplashActivity.openSportSelection sends it.
        allSport = (ArrayList) Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaSport"));
        filteredSport = (ArrayList) Parcels.unwrap(extras.getParcelable(getPackageName() + ".listaSport"));

        // A missing key yields "", so searchQuery is never null after onCreate; it does not filter
        // the initial list.
        String searchFilter = extras.getString(getPackageName() + ".search","");
        if(searchFilter!=null) searchQuery = searchFilter;
        else searchQuery = "";

        myToolbar.setTitle("Selezione sport");

        // status view
        emptyView = (TextView) findViewById(R.id.emptyView);

        // list view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // On first show this binds the full, unfiltered list.
        refreshList();



        // SplashActivity forwards these extras only when it had a push message, and the title and
        // link may still be null.
        if(extras.containsKey(getPackageName()+".pushMessage"))
        {
            String message = extras.getString(getPackageName()+".pushMessage");
            String pushtitle = extras.getString(getPackageName()+".pushTitle");
            String link = extras.getString(getPackageName()+".pushLink");

            // A null or blank link gives a plain info dialog; any other link adds a "Consulta"
            // action carrying it. For example, a link of "  " trims to empty and takes the first
            // branch.
            if ((link == null) || link.trim().equals(""))
            {
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceFinish(pushtitle, message, false, R.drawable.info);
                alertDialog.show(getFragmentManager(), "dialog");
            }
            else {
                AlertDialogFragment alertDialog = AlertDialogFragment.newInstanceWithUrl(pushtitle, message, "Consulta", link, false, R.drawable.info);
                alertDialog.show(getFragmentManager(), "dialog");
            }

        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // onResume invalidates the menu, so this runs again on each resume and builds a new
        // SearchView with a new listener.
        getMenuInflater().inflate(R.menu.menu_search_login, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(true);

        final SearchView searchView = (SearchView) searchItem.getActionView();

        ((EditText)searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setTextColor(getResources().getColor(R.color.colorAccent));
        ((EditText)searchView.findViewById(androidx.appcompat.R.id.search_src_text)).setHintTextColor(getResources().getColor(R.color.colorAccent));
        ((ImageView)searchView.findViewById(androidx.appcompat.R.id.search_close_btn)).getDrawable().setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        searchView.setQueryHint("Cerca...");

        // listener to filter list
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Collapses the search field on submit. Returning false leaves SearchView's
                // default submit handling in place.
                if(!searchView.isIconified()) searchView.setIconified(true);
                searchItem.collapseActionView();

                searchQuery = query;

                    // update filtered list
                    if(recyclerView!=null && recyclerView.getVisibility()==View.VISIBLE)
                    {
                        try
                        {
                            // Filtering runs only while the RecyclerView is visible, which holds
                            // whenever allSport had items in refreshList. With an empty source
                            // list, queries only update searchQuery.
                            filteredSport = filterByName(allSport, searchQuery);
                            // set filtered adapter
                            recyclerView.setAdapter(new SportAdapter(filteredSport, SelezioneSportActivity.this));
                            // refresh list
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        catch (Exception e)
                        {
                            // Any failure while filtering or rebinding, such as a SelezioneSport
                            // with a null name, is recorded in Crashlytics and reported in a
                            // dialog.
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
                // Fires on each keystroke and on clearing, so an empty field rebinds the complete
                // list.
                searchQuery = s;

                    // update filtered list
                    if(recyclerView!=null && recyclerView.getVisibility()==View.VISIBLE)
                    {
                        try
                        {
                            filteredSport = filterByName(allSport, searchQuery);
                            // set filtered adapter
                            recyclerView.setAdapter(new SportAdapter(filteredSport, SelezioneSportActivity.this));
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

        // Login and logout entries of the shared menu are hidden here.
        menu.findItem(R.id.action_login).setVisible(false);
        menu.findItem(R.id.action_logout).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar back arrow finishes this screen, and the event still reaches super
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
        // Reads back what onSaveInstanceState stored under the same key.
        searchQuery = savedInstanceState.getString(getPackageName()+".search");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Makes onCreateOptionsMenu run again, so item visibility and the search listener are
        // reapplied.
        invalidateOptionsMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(getPackageName()+".search", searchQuery);
    }
}
