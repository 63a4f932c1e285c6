/*
 * Holds eight string values for one record behind plain getters and setters, with no checks or
 * derived values. The @Parcel annotation marks it for Parceler, and Convocazione$$Parcelable moves
 * it through an Android Parcel.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class Convocazione {
    /**
     * Fields are package-private so Convocazione$$Parcelable, in the same package, reads and
     * writes them directly without the setters. Adding or renaming a field means changing both its
     * read and its write there, at the same position.
     */
    String annonascita;
    String cognome;
    String flgstato;
    String id;
    String id_societa;
    String nome;
    String note;
    String numeromaglia;

    public String getAnnonascita() {
        return annonascita;
    }

    public String getCognome() {
        return cognome;
    }

    public String getFlgstato() {
        return flgstato;
    }

    public String getId() {
        return id;
    }

    public String getId_societa() {
        return id_societa;
    }

    public String getNome() {
        return nome;
    }

    public String getNote() {
        return note;
    }

    public String getNumeromaglia() {
        return numeromaglia;
    }

    public void setAnnonascita(String annonascita) {
        this.annonascita = annonascita;
    }

    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    public void setFlgstato(String flgstato) {
        this.flgstato = flgstato;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_societa(String id_societa) {
        this.id_societa = id_societa;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumeromaglia(String numeromaglia) {
        this.numeromaglia = numeromaglia;
    }
}
