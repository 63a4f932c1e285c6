package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for SelezioneSport$$Parcelable.
 */
@Parcel
public class SelezioneSport {
    String id;
    String nome;
    String icona;

    public String getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getIcona() {
        return icona;
    }
}
