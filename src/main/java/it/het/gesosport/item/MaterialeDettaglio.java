package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for MaterialeDettaglio$$Parcelable.
 */
@Parcel
public class MaterialeDettaglio {
    String giacenzedescrizione;
    String giacenzetaglia;
    String data;
    String quantita;

    public String getGiacenzedescrizione() {
        return giacenzedescrizione;
    }

    public String getGiacenzetaglia() {
        return giacenzetaglia;
    }

    public String getData() {
        return data;
    }

    public String getQuantita() {
        return quantita;
    }
}
