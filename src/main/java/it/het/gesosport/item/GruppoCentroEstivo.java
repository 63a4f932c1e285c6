/*
 * Holds one group record made of forty-six String fields and two nested questionnaire objects.
 * Each field has a public getter. Only flggita and atletapresente also have setters, so those two
 * are the values other packages can change after the object is filled. The field order here is the
 * order the Parcel wrapper in this package writes and reads. A new field is not carried through a
 * Parcel unless it is added to both of the wrapper's read and write at the same position.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for GruppoCentroEstivo$$Parcelable.
 */
@Parcel
public class GruppoCentroEstivo {
    /**
     * All fields are package-private so the Parcel wrapper can assign them directly. Every one of
     * them may be null.
     */
    String id_corso;
    String corsianno;
    String corsidescrizione;
    String corsigiorni;
    String corsiorario;
    String corsidatainizio;
    String corsidatafine;
    String gruppo;
    String fasciecodice;
    String fasciedescrizione;
    String stadicampo;
    String allergie;
    String flgpranzo;
    String corsiflggita;
    String flggita;
    String notecorso;
    String categoriedescrizione;
    String is1nominativo;
    String is2nominativo;
    String is3nominativo;
    String corsiflgpresenze;
    String atletapresente;
    String societatipoletturaqrcode;
    String corsiflgmedia;
    String ungg;
    /**
     * Seven fields whose names end lun through dom form one set. The corsicampo and
     * corsispogliatoio fields below follow the same seven suffixes in the same order, and the
     * wrapper keeps that order.
     */
    String corsiflglun;
    String corsiflgmar;
    String corsiflgmer;
    String corsiflggio;
    String corsiflgven;
    String corsiflgsab;
    String corsiflgdom;
    String corsicampolun;
    String corsicampomar;
    String corsicampomer;
    String corsicampogio;
    String corsicampoven;
    String corsicamposab;
    String corsicampodom;
    String corsispogliatoiolun;
    String corsispogliatoiomar;
    String corsispogliatoiomer;
    String corsispogliatoiogio;
    String corsispogliatoioven;
    String corsispogliatoiosab;
    String corsispogliatoiodom;
    /**
     * The two nested objects are parceled by their own wrappers through a shared identity
     * collection. A reference held by more than one parent in one parcel therefore comes back as a
     * single instance.
     */
    QuestionarioDomande questionariodomande;
    QuestionarioRisposte questionariorisposte;

    /**
     * Getters return the stored references unchanged. The two nested getters hand out the live
     * objects, so changes made through them affect this group too.
     */
    public String getId_corso() {
        return id_corso;
    }

    public String getCorsianno() {
        return corsianno;
    }

    public String getCorsidescrizione() {
        return corsidescrizione;
    }

    public String getCorsigiorni() {
        return corsigiorni;
    }

    public String getCorsiorario() {
        return corsiorario;
    }

    public String getCorsidatainizio() {
        return corsidatainizio;
    }

    public String getCorsidatafine() {
        return corsidatafine;
    }

    public String getGruppo() {
        return gruppo;
    }

    public String getFasciecodice() {
        return fasciecodice;
    }

    public String getFasciedescrizione() {
        return fasciedescrizione;
    }

    public String getStadicampo() {
        return stadicampo;
    }

    public String getAllergie() {
        return allergie;
    }

    public String getFlgpranzo() {
        return flgpranzo;
    }

    public String getCorsiflggita() {
        return corsiflggita;
    }

    public String getFlggita() {
        return flggita;
    }

    public String getNotecorso() {
        return notecorso;
    }

    public String getCategoriedescrizione() {
        return categoriedescrizione;
    }

    public String getIs1nominativo() {
        return is1nominativo;
    }

    public String getIs2nominativo() {
        return is2nominativo;
    }

    public String getIs3nominativo() {
        return is3nominativo;
    }

    public String getCorsiflgpresenze() {
        return corsiflgpresenze;
    }

    public String getAtletapresente() {
        return atletapresente;
    }

    public String getSocietatipoletturaqrcode() {
        return societatipoletturaqrcode;
    }

    public String getCorsiflgmedia() {
        return corsiflgmedia;
    }

    public String getUngg() {
        return ungg;
    }

    public String getCorsiflglun() {
        return corsiflglun;
    }

    public String getCorsiflgmar() {
        return corsiflgmar;
    }

    public String getCorsiflgmer() {
        return corsiflgmer;
    }

    public String getCorsiflggio() {
        return corsiflggio;
    }

    public String getCorsiflgven() {
        return corsiflgven;
    }

    public String getCorsiflgsab() {
        return corsiflgsab;
    }

    public String getCorsiflgdom() {
        return corsiflgdom;
    }

    public String getCorsicampolun() {
        return corsicampolun;
    }

    public String getCorsicampomar() {
        return corsicampomar;
    }

    public String getCorsicampomer() {
        return corsicampomer;
    }

    public String getCorsicampogio() {
        return corsicampogio;
    }

    public String getCorsicampoven() {
        return corsicampoven;
    }

    public String getCorsicamposab() {
        return corsicamposab;
    }

    public String getCorsicampodom() {
        return corsicampodom;
    }

    public String getCorsispogliatoiolun() {
        return corsispogliatoiolun;
    }

    public String getCorsispogliatoiomar() {
        return corsispogliatoiomar;
    }

    public String getCorsispogliatoiomer() {
        return corsispogliatoiomer;
    }

    public String getCorsispogliatoiogio() {
        return corsispogliatoiogio;
    }

    public String getCorsispogliatoioven() {
        return corsispogliatoioven;
    }

    public String getCorsispogliatoiosab() {
        return corsispogliatoiosab;
    }

    public String getCorsispogliatoiodom() {
        return corsispogliatoiodom;
    }

    /**
     * Returns the nested questionnaire object itself, not a copy.
     */
    public QuestionarioDomande getQuestionariodomande() {
        return questionariodomande;
    }

    public QuestionarioRisposte getQuestionariorisposte() {
        return questionariorisposte;
    }

    /**
     * Replaces flggita in place. Parceling the object afterwards carries the new value, because
     * the wrapper reads the field at write time.
     */
    public void setFlggita(String flggita) {
        this.flggita = flggita;
    }

    /**
     * Replaces atletapresente in place; like flggita, it is the only other field that code outside
     * this package can change.
     */
    public void setAtletapresente(String atletapresente) {
        this.atletapresente = atletapresente;
    }
}
