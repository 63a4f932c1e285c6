/*
 * Record extending DettaglioScheda with six more strings; its fields stay package-private so
 * Bacheca$$Parcelable can read and write them directly, and the accessors are plain getters and
 * setters.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class Bacheca extends DettaglioScheda {
    /**
     * These six are the first strings Bacheca$$Parcelable writes, ahead of the inherited ones; a
     * new field must be added to both its write and read.
     */
    String allegatobase64;
    String allegato;
    String giorniprima;
    String accountscheda;
    String visibilita;
    String allegatonomefile;






    public String getAccountscheda() {
        return accountscheda;
    }

    public String getAllegato() {
        return allegato;
    }

    public String getAllegatobase64() {
        return allegatobase64;
    }

    public String getAllegatonomefile() {
        return allegatonomefile;
    }

    /**
     * The datains and uteins overrides read and write the fields inherited from DettaglioScheda
     * directly.
     */
    @Override
    public String getDatains() {
        return datains;
    }

    public String getGiorniprima() {
        return giorniprima;
    }

    @Override
    public String getUteins() {
        return uteins;
    }

    public String getVisibilita() {
        return visibilita;
    }

    public void setAccountscheda(String accountscheda) {
        this.accountscheda = accountscheda;
    }

    public void setAllegato(String allegato) {
        this.allegato = allegato;
    }

    public void setAllegatobase64(String allegatobase64) {
        this.allegatobase64 = allegatobase64;
    }

    public void setAllegatonomefile(String allegatonomefile) {
        this.allegatonomefile = allegatonomefile;
    }

    @Override
    public void setDatains(String datains) {
        this.datains = datains;
    }

    public void setGiorniprima(String giorniprima) {
        this.giorniprima = giorniprima;
    }

    @Override
    public void setUteins(String uteins) {
        this.uteins = uteins;
    }

    public void setVisibilita(String visibilita) {
        this.visibilita = visibilita;
    }
}
