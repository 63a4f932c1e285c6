/*
 * Holds six string fields, each read and replaced through a plain getter and setter with no
 * checks; QuestionarioRisposteDettaglio$$Parcelable builds instances through the implicit
 * no-argument constructor.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class QuestionarioRisposteDettaglio {

    /**
     * Fields stay package-private with no initial values because
     * QuestionarioRisposteDettaglio$$Parcelable assigns them directly; a field added here is not
     * carried through a Parcel unless read and write are both extended in the same order.
     */
    String domanda;
    String id_questionariodomande;
    String id_tipodomanda;
    String ordinamento;
    String risposta;
    String voto;

    public String getDomanda() {
        return domanda;
    }

    public String getId_questionariodomande() {
        return id_questionariodomande;
    }

    public String getId_tipodomanda() {
        return id_tipodomanda;
    }

    public String getOrdinamento() {
        return ordinamento;
    }

    public String getRisposta() {
        return risposta;
    }

    public String getVoto() {
        return voto;
    }

    public void setDomanda(String domanda) {
        this.domanda = domanda;
    }

    public void setId_questionariodomande(String id_questionariodomande) {
        this.id_questionariodomande = id_questionariodomande;
    }

    public void setId_tipodomanda(String id_tipodomanda) {
        this.id_tipodomanda = id_tipodomanda;
    }

    public void setOrdinamento(String ordinamento) {
        this.ordinamento = ordinamento;
    }

    public void setRisposta(String risposta) {
        this.risposta = risposta;
    }

    public void setVoto(String voto) {
        this.voto = voto;
    }
}
