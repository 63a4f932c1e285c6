package it.het.gesosport;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The club's courses (Corso); a row opens the match calendar of that course
 * (CorsoAdapter -> WsGeSoSport.loadPartiteByCorso).
 */
public class CorsiActivity extends ListaActivity {

    public CorsiActivity() {
        super("Corsi", ".listaCorsi", "Nessun corso presente");
    }

    @Override
    RecyclerView.Adapter adapter(ArrayList corsi) {
        return new CorsoAdapter(corsi, this);
    }
}
