/*
 * Holds one athlete record as nineteen String fields, each with a public getter and none with a
 * setter or other logic. Code outside this package can only read the values, while code in the
 * same package can assign the package-private fields directly.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for Atleta$$Parcelable.
 */
@Parcel
public class Atleta {
    /**
     * Every field is a plain String, including those that look like dates, codes or flg-prefixed
     * flags, so an absent value stays null and callers must parse or compare the text themselves.
     */
    String id;
    String id_societa;
    String nome;
    String cognome;
    String nascita;
    String luogo;
    String email;
    String telefono;
    String cellulare;
    String indirizzo;
    String cap;
    String citta;
    String provincia;
    String scadenza;
    String certificato;
    String flg_validazione;
    String flggenitoresec;
    String flgablpartiteatletaapp;
    String flgablgareatletaapp;

    /**
     * Each getter returns the stored reference as is, with no defaulting, trimming or copying, so
     * a null field comes back as null.
     */
    public String getId() {
        return id;
    }

    public String getId_societa() {
        return id_societa;
    }

    public String getNome() {
        return nome;
    }

    public String getCognome() {
        return cognome;
    }

    public String getNascita() {
        return nascita;
    }

    public String getLuogo() {
        return luogo;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getCellulare() {
        return cellulare;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public String getCap() {
        return cap;
    }

    public String getCitta() {
        return citta;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getScadenza() {
        return scadenza;
    }

    public String getCertificato() {
        return certificato;
    }

    public String getFlg_validazione() {
        return flg_validazione;
    }

    public String getFlggenitoresec() {
        return flggenitoresec;
    }

    public String getFlgablpartiteatletaapp() {
        return flgablpartiteatletaapp;
    }

    public String getFlgablgareatletaapp() {
        return flgablgareatletaapp;
    }
}
