/*
 * Holds one row as six strings with getters only. quantita and countdettaglio are strings too, so
 * a caller must parse them before doing arithmetic; a null from the server stays null.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for MaterialeConsegne$$Parcelable.
 */
@Parcel
public class MaterialeConsegne {
    String id_atleta;
    String materialimateriale;
    String corsitipo;
    String corsianno;
    String quantita;
    String countdettaglio;

    public String getId_atleta() {
        return id_atleta;
    }

    public String getMaterialimateriale() {
        return materialimateriale;
    }

    public String getCorsitipo() {
        return corsitipo;
    }

    public String getCorsianno() {
        return corsianno;
    }

    public String getQuantita() {
        return quantita;
    }

    public String getCountdettaglio() {
        return countdettaglio;
    }
}
