/*
 * Holds a titolo, an id and an ArrayList of QuestionarioDomandeDettaglio. It is marked @Parcel so
 * QuestionarioDomande$$Parcelable can parcel it together with its list.
 */
package it.het.gesosport.item;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class QuestionarioDomande {
    String id;

    ArrayList<QuestionarioDomandeDettaglio> questionariodomande;
    String titolo;

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so a caller's changes show in this object; it may be null.
     */
    public ArrayList<QuestionarioDomandeDettaglio> getQuestionariodomande() {
        return questionariodomande;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionariodomande(ArrayList<QuestionarioDomandeDettaglio> questionariodomande) {
        this.questionariodomande = questionariodomande;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }
}
