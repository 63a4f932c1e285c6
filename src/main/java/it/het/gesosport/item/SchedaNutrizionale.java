/*
 * Holds five string fields with a plain getter and setter each and no validation;
 * SchedaNutrizionale$$Parcelable creates it with the implicit no-argument constructor and sets the
 * package-private fields directly, so both must stay.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class SchedaNutrizionale {

    /**
     * Any of these may be null; the Parcelable wrapper writes and restores null strings as they
     * are.
     */
    String data;
    String descrizione;
    String flgstato;
    String id;
    String schedaalimentare;

    public String getData() {
        return data;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getFlgstato() {
        return flgstato;
    }

    public String getId() {
        return id;
    }

    public String getSchedaalimentare() {
        return schedaalimentare;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setFlgstato(String flgstato) {
        this.flgstato = flgstato;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSchedaalimentare(String schedaalimentare) {
        this.schedaalimentare = schedaalimentare;
    }
}
