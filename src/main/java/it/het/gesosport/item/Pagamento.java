/*
 * Holds eleven string fields and one nested NexiResponse, with getters and setters that only read
 * and assign. Field declarations are interleaved with the accessors, which Java allows. The parcel
 * order is set by Pagamento$$Parcelable, not by this layout.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Pagamento$$Parcelable.read builds instances with new Pagamento(), so a no-argument constructor
 * must remain available.
 */
@Parcel
public class Pagamento {
    /**
     * These package-private fields are set directly by Pagamento$$Parcelable, so renaming one
     * requires the same change there.
     */
    String braintree_nonce ;


    public String getBraintree_nonce() {
        return braintree_nonce;
    }

    String tipopagpagamento;
    String flgablnexisocieta;
    String data;

    public String getTipopagpagamento() {
        return tipopagpagamento;
    }

    public String getFlgablnexisocieta() {
        return flgablnexisocieta;
    }

    public String getData() {
        return data;
    }

    public String getScadenza() {
        return scadenza;
    }

    public String getImporto() {
        return importo;
    }

    public String getId() {
        return id;
    }

    public String getFlgablbraintreesocieta() {
        return flgablbraintreesocieta;
    }

    String scadenza;
    String importo;
    String id;
    String flgablbraintreesocieta;
    /**
     * Starts as null on a new Pagamento. setNexiresponse stores the given reference without
     * copying it, so later changes to that NexiResponse show through here.
     */
    NexiResponse nexiresponse;

    public String getNotepag() {
        return notepag;
    }

    public String getFlgpagato() {
        return flgpagato;
    }

    public String getTiporicevuta() {
        return tiporicevuta;
    }

    String notepag;

    public NexiResponse getNexiresponse() {
        return nexiresponse;
    }

    String flgpagato;


    public void setBraintree_nonce(String braintree_nonce) {
        this.braintree_nonce = braintree_nonce;
    }


    public void setTipopagpagamento(String tipopagpagamento) {
        this.tipopagpagamento = tipopagpagamento;
    }

    public void setFlgablnexisocieta(String flgablnexisocieta) {
        this.flgablnexisocieta = flgablnexisocieta;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setScadenza(String scadenza) {
        this.scadenza = scadenza;
    }

    public void setImporto(String importo) {
        this.importo = importo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFlgablbraintreesocieta(String flgablbraintreesocieta) {
        this.flgablbraintreesocieta = flgablbraintreesocieta;
    }

    public void setNexiresponse(NexiResponse nexiresponse) {
        this.nexiresponse = nexiresponse;
    }

    public void setNotepag(String notepag) {
        this.notepag = notepag;
    }

    public void setFlgpagato(String flgpagato) {
        this.flgpagato = flgpagato;
    }

    String tiporicevuta;

    public void setTiporicevuta(String tiporicevuta) {
        this.tiporicevuta = tiporicevuta;
    }
}
