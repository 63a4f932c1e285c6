package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Team header row built by DettaglioPartitaActivity; fields stay package-private for
 * TestataConvocazione$$Parcelable.
 */
@Parcel
public class TestataConvocazione {
    String squadra;

    public TestataConvocazione() {
    }

    public TestataConvocazione(String squadra) {
        this.squadra = squadra;
    }

    public String getSquadra() {
        return squadra;
    }
}
