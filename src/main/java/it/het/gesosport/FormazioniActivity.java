package it.het.gesosport;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Line-ups of a match: team headers (TestataConvocazione) followed by their call-ups
 * (Convocazione), as built by DettaglioPartitaActivity.
 */
public class FormazioniActivity extends LoginActivity {

    ArrayList convocazioni;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);

        setContentView(R.layout.activity_formazioni);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        toolbar.setTitle("Formazioni");

        convocazioni = Parcels.unwrap(getIntent().getExtras().getParcelable(getPackageName() + ".listaConvocazioni"));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        boolean empty = convocazioni.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.emptyView)).setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FormazioneAdapter(convocazioni, this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        MenuItem login = menu.findItem(R.id.action_login);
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
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
