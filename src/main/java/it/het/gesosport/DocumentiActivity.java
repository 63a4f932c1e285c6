/*
 * Lists an athlete's documents from the .listaDocumenti and .atleta extras and keeps that list
 * current. Refreshes go through WsGeSoSport.loadDocumenti, which calls back into setDocumenti. The
 * reloadData flag ties the steps together: the add button and a delete success set it, and
 * reloadIfNeeded clears it and sends a quiet reload, run on each resume and right after a success
 * dialog. Downloads keep fileUrl and fileName in fields so the permission result can still use
 * them.
 */
package it.het.gesosport;

import android.content.Intent;
import android.content.pm.PackageManager;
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

import app.dialog.AlertDialogFragment;

import it.het.gesosport.core.DownloadUtils;
import it.het.gesosport.core.WsGeSoSport;
import it.het.gesosport.item.Atleta;
import it.het.gesosport.item.Documento;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Lists an athlete's documents (DocumentiAdapter). A row downloads its attachment, its button
 * deletes or signs the document, and the add button opens IVActivity. reloadData makes the next
 * resume load the list again.
 */
public class DocumentiActivity extends LoginActivity {

    /**
     * The athlete whose id every load and delete request here uses.
     */
    Atleta atleta;
    /**
     * The rows shown, replaced wholesale by setDocumenti; updateList builds a new adapter over it
     * on each change.
     */
    ArrayList documenti;
    RecyclerView recyclerView;
    TextView emptyView;
    /**
     * When true, the next reloadIfNeeded sends the list request; reloadIfNeeded clears it first,
     * so it fires once per true.
     */
    boolean reloadData = false;
    /**
     * Set before permission request 110, whose grant handler downloads with them.
     */
    String fileUrl;
    /**
     * Name shown for the download: the part of the attachment path after its last slash.
     */
    String fileName;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_documenti);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        toolbar.setTitle("Documenti");

        Bundle bundle = getIntent().getExtras();
        // Both extras are Parceler-wrapped, and the list must be present, since updateList calls
        // size() on it.
        documenti = Parcels.unwrap(bundle.getParcelable(getPackageName() + ".listaDocumenti"));
        atleta = Parcels.unwrap(bundle.getParcelable(getPackageName() + ".atleta"));

        emptyView = (TextView) findViewById(R.id.emptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before IVActivity opens, so the onResume on return refreshes the
                // list with any document added there.
                reloadData = true;
                Intent intent = new Intent(DocumentiActivity.this, IVActivity.class);
                intent.putExtra(getPackageName() + ".atleta", Parcels.wrap(atleta));
                startActivity(intent);
            }
        });

        updateList();
    }

    /**
     * A non-empty list gets a fresh layout manager and adapter each time; an empty list hides the
     * RecyclerView and shows the empty text instead.
     */
    public void updateList() {
        if (documenti.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new DocumentiAdapter(documenti, this));
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setReloadData(boolean p_reloadData) {
        reloadData = p_reloadData;
    }

    /**
     * The flag is cleared before the request, so a second resume while the call is still running
     * sends no duplicate. The reload runs silently, without a progress dialog.
     */
    public void reloadIfNeeded() {
        if (reloadData) {
            reloadData = false;
            WsGeSoSport.loadDocumenti(atleta.getId(), this, true);
        }
    }

    /**
     * Called with the server's list when a loadDocumenti started here returns; it redraws at once.
     */
    public void setDocumenti(ArrayList lista) {
        documenti = lista;
        updateList();
    }

    /**
     * Called after a successful delete. It shows the message, then sets the flag and reloads right
     * away instead of waiting for the next resume.
     */
    public void showSuccessAndReload(String msg) {
        AlertDialogFragment.newInstanceFinish("Avviso", msg, false, R.drawable.ok).show(getFragmentManager(), "dialog");
        setReloadData(true);
        reloadIfNeeded();
    }

    /**
     * Downloads the attachment, once the write permission (request 110) allows it.
     */
    public void openDocument(String allegato) {
        // For example, attachment "docs/tessera.pdf" gives the name "tessera.pdf"; a path without
        // a slash is used whole.
        fileName = allegato.substring(allegato.lastIndexOf('/') + 1);
        // An absolute http or https attachment gets an empty prefix, so it is used as it is; a
        // plain name gets the club's attachment folder in front.
        fileUrl = WsGeSoSport.getNamespaceAllegati(this, allegato) + allegato;
        // When this call returns true the download starts here; otherwise
        // onRequestPermissionsResult starts it for request 110 with the saved fields.
        if (DownloadUtils.requestWritePermission(this, 110)) {
            DownloadUtils.startDownload(this, fileUrl, fileName);
        }
    }

    @Override
    public void onConfirmResult(Bundle values) {
        super.onConfirmResult(values);
        String item = values.getString(getPackageName() + ".item");
        String selected = values.getString(getPackageName() + ".selected");
        // The delete is sent only for the confirmation dialog tagged delete_documento and only
        // when the OK choice was picked. The document comes from the dialog's .object value.
        if (item.equals("delete_documento") && selected.equals("OK")) {
            Documento documento = Parcels.unwrap(values.getParcelable(getPackageName() + ".object"));
            WsGeSoSport.deleteDocumento(atleta.getId(), documento, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 110) {
            // The saved fileUrl and fileName from the last openDocument are used. A denied or
            // empty grant result shows a dialog and downloads nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DownloadUtils.startDownload(this, fileUrl, fileName);
            } else {
                AlertDialogFragment.newInstanceFinish("Attenzione", "Impossibile procedere con il download dei file permesso scrittura file negato!", false, R.drawable.error).show(getFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        MenuItem login = menu.findItem(R.id.action_login);
        // The login item shows while logged out and the logout item while logged in; onResume
        // invalidates the menu so this is recomputed after a login or logout.
        login.setVisible(!isLoggedIn());
        login.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showLoginDialog();
                return true;
            }
        });
        MenuItem logout = menu.findItem(R.id.action_logout);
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
        // The menu is rebuilt first, so the login state is current, and then any pending reload is
        // run.
        invalidateOptionsMenu();
        reloadIfNeeded();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes the activity; the superclass still handles the item afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
