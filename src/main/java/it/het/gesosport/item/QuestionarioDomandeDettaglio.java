/*
 * Holds four strings for one entry of a QuestionarioDomande list, with plain accessors. The
 * @Parcel mark pairs it with QuestionarioDomandeDettaglio$$Parcelable, which accesses the
 * package-private fields directly.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class QuestionarioDomandeDettaglio {
    String domanda;
    String id;
    String id_tipodomanda;
    String ordinamento;

    /**
     * QuestionarioDomandeDettaglio$$Parcelable.read calls this constructor; removing it while
     * keeping the four-argument one would break that call.
     */
    public QuestionarioDomandeDettaglio() {
    }

    /**
     * The arguments come in the order id, domanda, ordinamento, id_tipodomanda, which differs from
     * the field order. For example, new QuestionarioDomandeDettaglio("7", "x", "1", "2") sets
     * ordinamento to "1" and id_tipodomanda to "2".
     */
    public QuestionarioDomandeDettaglio(String id, String domanda, String ordinamento, String id_tipodomanda) {
        this.id = id;
        this.domanda = domanda;
        this.ordinamento = ordinamento;
        this.id_tipodomanda = id_tipodomanda;
    }

    public String getDomanda() {
        return domanda;
    }

    public String getId() {
        return id;
    }

    public String getId_tipodomanda() {
        return id_tipodomanda;
    }

    public String getOrdinamento() {
        return ordinamento;
    }

    public void setDomanda(String domanda) {
        this.domanda = domanda;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_tipodomanda(String id_tipodomanda) {
        this.id_tipodomanda = id_tipodomanda;
    }

    public void setOrdinamento(String ordinamento) {
        this.ordinamento = ordinamento;
    }
}
