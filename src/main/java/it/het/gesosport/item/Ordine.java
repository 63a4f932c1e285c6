/*
 * Holds one record of eleven string values, including identifiers, dates, a quantity, a status
 * flag and two giacenza description fields. Getters and setters only read and assign them, with no
 * checks or conversion, and every value, quantity included, stays a String.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Ordine$$Parcelable.read creates instances with new Ordine(), so adding a constructor with
 * parameters means a no-argument one must be kept as well.
 */
@Parcel
public class Ordine {

    /**
     * Package-private so that Ordine$$Parcelable, in the same package, can set these fields
     * directly during read.
     */
    String note;
    String id_giacenza;
    String dataconsegna;
    String atletacognome;
    String atletanome;
    String id;
    String dataordine;
    String quantita;
    String flgstato;

    String giacenzadescrizione;

    public String getGiacenzadescrizione() {
        return giacenzadescrizione;
    }

    public String getGiacenzataglia() {
        return giacenzataglia;
    }

    /**
     * Declared after its getter, which Java permits; in the parcel it is the last value written
     * and read.
     */
    String giacenzataglia ;

    public String getNote() {
        return note;
    }

    public String getId_giacenza() {
        return id_giacenza;
    }

    public String getDataconsegna() {
        return dataconsegna;
    }

    public String getAtletacognome() {
        return atletacognome;
    }

    public String getAtletanome() {
        return atletanome;
    }

    public String getId() {
        return id;
    }

    public String getDataordine() {
        return dataordine;
    }

    public String getQuantita() {
        return quantita;
    }

    public String getFlgstato() {
        return flgstato;
    }


    public void setNote(String note) {
        this.note = note;
    }

    public void setId_giacenza(String id_giacenza) {
        this.id_giacenza = id_giacenza;
    }

    public void setDataconsegna(String dataconsegna) {
        this.dataconsegna = dataconsegna;
    }

    public void setAtletacognome(String atletacognome) {
        this.atletacognome = atletacognome;
    }

    public void setAtletanome(String atletanome) {
        this.atletanome = atletanome;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDataordine(String dataordine) {
        this.dataordine = dataordine;
    }

    public void setQuantita(String quantita) {
        this.quantita = quantita;
    }

    public void setFlgstato(String flgstato) {
        this.flgstato = flgstato;
    }

    public void setGiacenzadescrizione(String giacenzadescrizione) {
        this.giacenzadescrizione = giacenzadescrizione;
    }

    public void setGiacenzataglia(String giacenzataglia) {
        this.giacenzataglia = giacenzataglia;
    }
}
