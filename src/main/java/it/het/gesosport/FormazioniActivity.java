package it.het.gesosport;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Line-ups of a match: team headers (TestataConvocazione) followed by their call-ups
 * (Convocazione), as built by DettaglioPartitaActivity.
 */
public class FormazioniActivity extends ListaActivity {

    public FormazioniActivity() {
        super("Formazioni", ".listaConvocazioni", "Nessuna formazione presente");
    }

    @Override
    RecyclerView.Adapter adapter(ArrayList convocazioni) {
        return new FormazioneAdapter(convocazioni, this);
    }
}
