/*
 * Plain holder for one Gara record: five String fields and a nullable Double costo, each with a
 * getter and none with a setter.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for Gara$$Parcelable.
 */
@Parcel
public class Gara {
    String id;
    String descrizione;
    String data;
    String dataiscrizioni;
    String iscrizioneatleta;
    /**
     * costo is a boxed Double, so it can be null; the wrapper writes an int marker before it to
     * carry that case.
     */
    Double costo;

    public String getId() {
        return id;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getData() {
        return data;
    }

    public String getDataiscrizioni() {
        return dataiscrizioni;
    }

    public String getIscrizioneatleta() {
        return iscrizioneatleta;
    }

    public Double getCosto() {
        return costo;
    }
}
