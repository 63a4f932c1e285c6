/*
 * Holds thirteen string values for one record behind plain getters and setters, with no checks or
 * derived values. The @Parcel annotation marks it for Parceler. Documento$$Parcelable, in the same
 * package, copies the fields directly in its own fixed order.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class Documento {
    /**
     * Fields are package-private so the wrapper reaches them without the accessors. A new field
     * must be added to both its read and its write, at the same position.
     */
    String allegato;
    String allegatobase64;
    String allegatonomefile;
    String datafine;
    String datainizio;
    String descrizione;
    String flagcons;
    String flagsta;
    String id;
    String id_atleta;
    String id_societa;
    String note;
    String tipo;

    /**
     * Each getter returns its field unchanged, null included; the default constructor leaves all
     * thirteen fields null until a setter or the wrapper's read fills them.
     */
    public String getAllegato() {
        return allegato;
    }

    public String getAllegatobase64() {
        return allegatobase64;
    }

    public String getAllegatonomefile() {
        return allegatonomefile;
    }

    public String getDatafine() {
        return datafine;
    }

    public String getDatainizio() {
        return datainizio;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getFlagcons() {
        return flagcons;
    }

    public String getFlagsta() {
        return flagsta;
    }

    public String getId() {
        return id;
    }

    public String getId_atleta() {
        return id_atleta;
    }

    public String getId_societa() {
        return id_societa;
    }

    public String getNote() {
        return note;
    }

    public String getTipo() {
        return tipo;
    }

    /**
     * Each setter stores the value as given, with no check or conversion, so null and empty
     * strings pass through to the parcel unchanged.
     */
    public void setAllegato(String allegato) {
        this.allegato = allegato;
    }

    public void setAllegatobase64(String allegatobase64) {
        this.allegatobase64 = allegatobase64;
    }

    public void setAllegatonomefile(String allegatonomefile) {
        this.allegatonomefile = allegatonomefile;
    }

    public void setDatafine(String datafine) {
        this.datafine = datafine;
    }

    public void setDatainizio(String datainizio) {
        this.datainizio = datainizio;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setFlagcons(String flagcons) {
        this.flagcons = flagcons;
    }

    public void setFlagsta(String flagsta) {
        this.flagsta = flagsta;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_atleta(String id_atleta) {
        this.id_atleta = id_atleta;
    }

    public void setId_societa(String id_societa) {
        this.id_societa = id_societa;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
