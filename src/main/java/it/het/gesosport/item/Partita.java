/*
 * Holds 23 string values with one plain getter and setter for each, and no logic or checks. The
 * @Parcel mark pairs it with Partita$$Parcelable. That class reads and writes the package-private
 * fields directly, bypassing these accessors, so a parcel round trip never runs a setter. A field
 * added here must also be written and read, in the same position, in Partita$$Parcelable, or its
 * value is dropped whenever the object passes through a Parcel.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * The class relies on the implicit no-argument constructor, because Partita$$Parcelable.read
 * creates instances with new Partita(). Declaring only a constructor that takes arguments would
 * stop that call from compiling.
 */
@Parcel
public class Partita {
    /**
     * The fields are package-private rather than private so the wrapper in the same package can
     * reach them. Every one is a String that starts as null, and nulls survive a parcel round trip
     * unchanged.
     */
    String arnome;
    String arsezione;
    String as1nome;
    String as1sezione;
    String as2nome;
    String as2sezione;
    String campionato;
    String coordinate;
    String corsidescrizione;
    String data;
    String descrizione;
    String descrizionesocieta_squadra1;
    String descrizionesocieta_squadra2;
    /**
     * The id and the other id_ fields are kept as strings; nothing in this class parses or
     * compares them.
     */
    String id;
    String id_avversario;
    String id_convocazioneatleta;
    String id_corso;
    String id_societa;
    String noteapp;
    String numerogiornata;
    String orario;
    String risultato;
    String tipologia;

    /**
     * Each getter returns the stored reference as it is, which can be null if nothing was set or
     * restored for it.
     */
    public String getArnome() {
        return arnome;
    }

    public String getArsezione() {
        return arsezione;
    }

    public String getAs1nome() {
        return as1nome;
    }

    public String getAs1sezione() {
        return as1sezione;
    }

    public String getAs2nome() {
        return as2nome;
    }

    public String getAs2sezione() {
        return as2sezione;
    }

    public String getCampionato() {
        return campionato;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public String getCorsidescrizione() {
        return corsidescrizione;
    }

    public String getData() {
        return data;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getDescrizionesocieta_squadra1() {
        return descrizionesocieta_squadra1;
    }

    public String getDescrizionesocieta_squadra2() {
        return descrizionesocieta_squadra2;
    }

    public String getId() {
        return id;
    }

    public String getId_avversario() {
        return id_avversario;
    }

    public String getId_convocazioneatleta() {
        return id_convocazioneatleta;
    }

    public String getId_corso() {
        return id_corso;
    }

    public String getId_societa() {
        return id_societa;
    }

    public String getNoteapp() {
        return noteapp;
    }

    public String getNumerogiornata() {
        return numerogiornata;
    }

    public String getOrario() {
        return orario;
    }

    public String getRisultato() {
        return risultato;
    }

    public String getTipologia() {
        return tipologia;
    }

    /**
     * Each setter stores any value, null or empty included, without checks. Whatever is stored is
     * what Partita$$Parcelable.write later copies into a parcel.
     */
    public void setArnome(String arnome) {
        this.arnome = arnome;
    }

    public void setArsezione(String arsezione) {
        this.arsezione = arsezione;
    }

    public void setAs1nome(String as1nome) {
        this.as1nome = as1nome;
    }

    public void setAs1sezione(String as1sezione) {
        this.as1sezione = as1sezione;
    }

    public void setAs2nome(String as2nome) {
        this.as2nome = as2nome;
    }

    public void setAs2sezione(String as2sezione) {
        this.as2sezione = as2sezione;
    }

    public void setCampionato(String campionato) {
        this.campionato = campionato;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setCorsidescrizione(String corsidescrizione) {
        this.corsidescrizione = corsidescrizione;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setDescrizionesocieta_squadra1(String descrizionesocieta_squadra1) {
        this.descrizionesocieta_squadra1 = descrizionesocieta_squadra1;
    }

    public void setDescrizionesocieta_squadra2(String descrizionesocieta_squadra2) {
        this.descrizionesocieta_squadra2 = descrizionesocieta_squadra2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_avversario(String id_avversario) {
        this.id_avversario = id_avversario;
    }

    public void setId_convocazioneatleta(String id_convocazioneatleta) {
        this.id_convocazioneatleta = id_convocazioneatleta;
    }

    public void setId_corso(String id_corso) {
        this.id_corso = id_corso;
    }

    public void setId_societa(String id_societa) {
        this.id_societa = id_societa;
    }

    public void setNoteapp(String noteapp) {
        this.noteapp = noteapp;
    }

    public void setNumerogiornata(String numerogiornata) {
        this.numerogiornata = numerogiornata;
    }

    public void setOrario(String orario) {
        this.orario = orario;
    }

    public void setRisultato(String risultato) {
        this.risultato = risultato;
    }

    public void setTipologia(String tipologia) {
        this.tipologia = tipologia;
    }
}
