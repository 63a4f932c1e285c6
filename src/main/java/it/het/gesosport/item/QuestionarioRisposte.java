/*
 * Holds four string fields and a list of QuestionarioRisposteDettaglio objects, each read and
 * replaced through a plain getter and setter with no checks or defaults.
 */
package it.het.gesosport.item;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * QuestionarioRisposte$$Parcelable sets these fields directly and builds instances
 * with the implicit no-argument constructor, so both must stay as they are.
 */
@Parcel
public class QuestionarioRisposte {

    String id_corso;
    String id_questionariodomande;
    /**
     * Public, unlike the other fields, and may be null; the Parcelable wrapper writes a null list
     * as size -1 and reads it back as null, while an empty list comes back empty.
     */
    public ArrayList<QuestionarioRisposteDettaglio> questionariorispostedettaglio;
    String tipo;
    String titolo;

    public String getId_corso() {
        return id_corso;
    }

    public String getId_questionariodomande() {
        return id_questionariodomande;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object and
     * in any later write to a Parcel.
     */
    public ArrayList<QuestionarioRisposteDettaglio> getQuestionariorispostedettaglio() {
        return questionariorispostedettaglio;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setId_corso(String id_corso) {
        this.id_corso = id_corso;
    }

    public void setId_questionariodomande(String id_questionariodomande) {
        this.id_questionariodomande = id_questionariodomande;
    }

    public void setQuestionariorispostedettaglio(ArrayList<QuestionarioRisposteDettaglio> questionariorispostedettaglio) {
        this.questionariorispostedettaglio = questionariorispostedettaglio;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }
}
