/*
 * Holds one record of eighteen string values plus an ArrayList of Allegato, behind plain getters
 * and setters with no checks or derived values. The @Parcel annotation marks it for Parceler.
 * DettaglioScheda$$Parcelable, in the same package, moves it through an Android Parcel by touching
 * the fields directly.
 */
package it.het.gesosport.item;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class DettaglioScheda {
    /**
     * May be null. The wrapper keeps null apart from an empty list by writing -1 instead of a
     * size.
     */
    ArrayList<Allegato> allegati;
    /**
     * Package-private like every field here, so the wrapper reads and writes them without the
     * accessors. A new field needs both a read and a write there, at matching positions, or every
     * later value shifts by one.
     */
    String coordinate;
    String datafine;
    String datainizio;
    String datains;
    String descrizione;
    String email;
    String facebook;
    String flagsta;
    String gruppowa;
    String id;
    String id_societa;
    String indirizzo;
    String nominativo;
    String note;
    String sitoweb;
    String telefono;
    String titolo;
    String uteins;

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public ArrayList<Allegato> getAllegati() {
        return allegati;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getDatafine() {
        return datafine;
    }

    public String getDatainizio() {
        return datainizio;
    }

    public String getDatains() {
        return datains;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFlagsta() {
        return flagsta;
    }

    public String getGruppowa() {
        return gruppowa;
    }

    public String getId() {
        return id;
    }

    public String getId_societa() {
        return id_societa;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public String getNominativo() {
        return nominativo;
    }

    public String getNote() {
        return note;
    }

    public String getSitoweb() {
        return sitoweb;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getTitolo() {
        return titolo;
    }

    public String getUteins() {
        return uteins;
    }

    /**
     * Keeps the caller's list by reference; passing null leaves allegati null, which parcels as
     * -1.
     */
    public void setAllegati(ArrayList<Allegato> allegati) {
        this.allegati = allegati;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setDatafine(String datafine) {
        this.datafine = datafine;
    }

    public void setDatainizio(String datainizio) {
        this.datainizio = datainizio;
    }

    public void setDatains(String datains) {
        this.datains = datains;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFlagsta(String flagsta) {
        this.flagsta = flagsta;
    }

    public void setGruppowa(String gruppowa) {
        this.gruppowa = gruppowa;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_societa(String id_societa) {
        this.id_societa = id_societa;
    }

    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    public void setNominativo(String nominativo) {
        this.nominativo = nominativo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSitoweb(String sitoweb) {
        this.sitoweb = sitoweb;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public void setUteins(String uteins) {
        this.uteins = uteins;
    }
}
