/*
 * Base for the simple list screens. A subclass's no-argument constructor passes the title, the
 * extra's suffix and the empty text, and the subclass supplies the adapter for the unwrapped list.
 * onCreate reads the package-name-plus-suffix extra, chooses between the list and the empty text,
 * and installs the adapter. The login menu comes from LoginActivity's isLoggedIn, showLoginDialog
 * and showLogoutDialog and is refreshed on each resume.
 */
package it.het.gesosport;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * A list screen: toolbar with its title and back arrow, the list passed in the intent extra of the
 * given name (or the empty text when it has no rows), and the login/logout menu.
 */
abstract class ListaActivity extends LoginActivity {

    private final String titolo;
    /**
     * Key suffix appended to the package name. For example, the package name plus ".listaAtleti"
     * names the Parceler-wrapped list in the intent.
     */
    private final String extra;
    private final String vuoto;

    ListaActivity(String titolo, String extra, String vuoto) {
        this.titolo = titolo;
        this.extra = extra;
        this.vuoto = vuoto;
    }

    /**
     * Called once in onCreate with the unwrapped list, empty or not; the returned adapter is
     * installed as it is.
     */
    abstract RecyclerView.Adapter adapter(ArrayList lista);

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_lista);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        toolbar.setTitle(titolo);

        // The extra must be present and wrap a list, because isEmpty is called on it directly.
        ArrayList lista = Parcels.unwrap(getIntent().getExtras().getParcelable(getPackageName() + extra));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        TextView emptyView = (TextView) findViewById(R.id.emptyView);
        emptyView.setText(vuoto);
        // An empty list hides the RecyclerView and shows the empty text; the adapter is still
        // installed, so the view is ready either way.
        boolean empty = lista.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter(lista));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        MenuItem login = menu.findItem(R.id.action_login);
        // Exactly one of the two items is visible, chosen by the current login state.
        login.setVisible(!isLoggedIn());
        login.setOnMenuItemClickListener(item -> {
            showLoginDialog();
            return true;
        });
        MenuItem logout = menu.findItem(R.id.action_logout);
        logout.setVisible(isLoggedIn());
        logout.setOnMenuItemClickListener(item -> {
            showLogoutDialog();
            return true;
        });
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu on each resume, so the item visibility follows a login or logout done
        // elsewhere.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the screen; the superclass still receives the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
