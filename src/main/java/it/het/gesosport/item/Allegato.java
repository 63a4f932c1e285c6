/*
 * Attachment record with five package-private string fields, which Allegato$$Parcelable reads and
 * writes directly; toString picks the label to show.
 */
package it.het.gesosport.item;

import java.net.URLDecoder;

import org.parceler.Parcel;

@Parcel
public class Allegato {
    String tipo;
    String descrizione;
    String allegato;
    String tipoallegato;
    String id;

    @Override
    public String toString() {
        // Order: a non-blank descrizione; else, when tipoallegato is "L", allegato as is; else the
        // text after the last '/', URL-decoded as UTF-8, so "docs/Verbale%20gara.pdf" shows
        // "Verbale gara.pdf". Any exception there, such as from a null allegato, falls back to
        // allegato.
        if(descrizione!=null && !descrizione.trim().equals("") ){
            return descrizione;
        }else if ("L".equals(tipoallegato)){
            return allegato;
        }else{
            try {
                return URLDecoder.decode(allegato.split("/")[allegato.split("/").length-1], "UTF-8");
            }catch (Exception e){
                return allegato;
            }
        }
    }

    public String getAllegato() {
        return allegato;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getId() {
        return id;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTipoallegato() {
        return tipoallegato;
    }

    public void setAllegato(String allegato) {
        this.allegato = allegato;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTipoallegato(String tipoallegato) {
        this.tipoallegato = tipoallegato;
    }
}
