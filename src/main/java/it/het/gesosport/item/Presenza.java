/*
 * Holds ten string values with plain accessors and is marked @Parcel so Presenza$$Parcelable can
 * move it through an Android Parcel. That wrapper reads and writes the package-private fields
 * directly, so any new field here must be added to both its write and its read in matching
 * positions.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Presenza$$Parcelable.read creates instances through the implicit no-argument constructor.
 */
@Parcel
public class Presenza {
    /**
     * Every field starts as null, and the setters accept any value, null included, without checks.
     */
    String ctrltoken;
    String data;
    String flgstato;
    String id;
    String id_atleta;
    String id_corso;
    String note;
    String orafine;
    String orainizio;
    String tokenqrcodesocieta;

    public String getCtrltoken() {
        return ctrltoken;
    }

    public String getData() {
        return data;
    }

    public String getFlgstato() {
        return flgstato;
    }

    public String getId() {
        return id;
    }

    public String getId_atleta() {
        return id_atleta;
    }

    public String getId_corso() {
        return id_corso;
    }

    public String getNote() {
        return note;
    }

    public String getOrafine() {
        return orafine;
    }

    public String getOrainizio() {
        return orainizio;
    }

    public String getTokenqrcodesocieta() {
        return tokenqrcodesocieta;
    }

    public void setCtrltoken(String ctrltoken) {
        this.ctrltoken = ctrltoken;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFlgstato(String flgstato) {
        this.flgstato = flgstato;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_atleta(String id_atleta) {
        this.id_atleta = id_atleta;
    }

    public void setId_corso(String id_corso) {
        this.id_corso = id_corso;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrafine(String orafine) {
        this.orafine = orafine;
    }

    public void setOrainizio(String orainizio) {
        this.orainizio = orainizio;
    }

    public void setTokenqrcodesocieta(String tokenqrcodesocieta) {
        this.tokenqrcodesocieta = tokenqrcodesocieta;
    }
}
