package it.het.gesosport;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the athletes linked to the logged-in user. Tapping a row (AtletaAdapter) opens that
 * athlete's profile.
 */
public class AtletiActivity extends ListaActivity {

    public AtletiActivity() {
        super("Iscritti", ".listaAtleti", "Nessun iscritto trovato");
    }

    @Override
    RecyclerView.Adapter adapter(ArrayList atleti) {
        return new AtletaAdapter(atleti, this);
    }
}
