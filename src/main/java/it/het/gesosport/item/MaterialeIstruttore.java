/*
 * Holds one row as six strings with getters only. Values are assigned by direct field access, not
 * through setters or a constructor, and a missing value stays null.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for MaterialeIstruttore$$Parcelable.
 */
@Parcel
public class MaterialeIstruttore {
    String giacenzedescrizione;
    String giacenzetaglia;
    String data;
    String quantita;
    String nominativoatleta;
    String nota;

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

    public String getNominativoatleta() {
        return nominativoatleta;
    }

    public String getNota() {
        return nota;
    }
}
