/*
 * Holds course, instructor, account and category identifiers on top of the fields a News inherits
 * through DettaglioScheda, with getters and setters that only read and assign them.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class News extends DettaglioScheda{

    /**
     * Fields stay package-private because News$$Parcelable, in the same package, reads and writes
     * them directly.
     */
    String accountscheda;

    String id_corso;
    String id_istruttore;


    String elencocategorie;

    public String getAccountscheda() {
        return accountscheda;
    }

    public String getId_corso() {
        return id_corso;
    }

    public String getElencocategorie() {
        return elencocategorie;
    }

    public void setAccountscheda(String accountscheda) {
        this.accountscheda = accountscheda;
    }

    public void setId_corso(String id_corso) {
        this.id_corso = id_corso;
    }

    public void setElencocategorie(String elencocategorie) {
        this.elencocategorie = elencocategorie;
    }

    public String getId_istruttore() {
        return id_istruttore;
    }

    public void setId_istruttore(String id_istruttore) {
        this.id_istruttore = id_istruttore;
    }
}
