/*
 * Plain holder for one course record: six String fields, each with a getter and none with a
 * setter.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for Corso$$Parcelable.
 */
@Parcel
public class Corso {
    /**
     * Fields are package-private so the Parcel wrapper in this package can read and assign them
     * directly, and every one may be null.
     */
    String id;
    String descrizione;
    String descrizionecategoria;
    String i1;
    String i2;
    String i3;

    public String getId() {
        return id;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getDescrizionecategoria() {
        return descrizionecategoria;
    }

    public String getI1() {
        return i1;
    }

    public String getI2() {
        return i2;
    }

    public String getI3() {
        return i3;
    }
}
