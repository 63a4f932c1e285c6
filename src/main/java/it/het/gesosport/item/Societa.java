/*
 * Holds eighteen string fields, each with a plain getter and setter that store or return the value
 * unchanged, with no validation or defaults. Societa$$Parcelable builds it with the implicit
 * no-argument constructor and assigns the package-private fields directly, so every field here is
 * copied through a Parcel in a fixed order.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class Societa {
	
	/**
	 * Fields carry no initial value, so each is null until set or read from a Parcel; the
	 * Parcelable wrapper writes and restores nulls as they are. The wrapper depends on these exact
	 * names, so renaming a field means updating both its read and write.
	 */
	String societaapp;
	String codice;
	String indirizzo;
	String id_societa;
	String tipologia;
	String piva;
	String verminappandroid;
	String descrizione;
	String cap;
	String societaappallegato;
	String verminappios;
	String flgablbraintree;
	String telefono;
	String fax;
	String sport;
	String prov;
    String email;
    String citta;

	/**
	 * Accessors are listed alphabetically, not in field or parcel order; only read and write in
	 * Societa$$Parcelable fix the parcel order.
	 */
	public String getCap() {
		return this.cap;
	}

	public String getCitta() {
		return this.citta;
	}

	public String getCodice() {
		return this.codice;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public String getEmail() {
		return this.email;
	}

	public String getFax() {
		return this.fax;
	}

	public String getFlgablbraintree() {
		return this.flgablbraintree;
	}

	public String getId_societa() {
		return this.id_societa;
	}

	public String getIndirizzo() {
		return this.indirizzo;
	}

	public String getPiva() {
		return this.piva;
	}

	public String getProv() {
		return this.prov;
	}

	public String getSocietaapp() {
		return this.societaapp;
	}

	public String getSocietaappallegato() {
		return this.societaappallegato;
	}

	public String getSport() {
		return this.sport;
	}

	public String getTelefono() {
		return this.telefono;
	}

	public String getTipologia() {
		return this.tipologia;
	}

	public String getVerminappandroid() {
		return this.verminappandroid;
	}

	public String getVerminappios() {
		return this.verminappios;
	}

	/**
	 * Setters accept any value, null included, and overwrite the field at once.
	 */
	public void setCap(String cap) {
		this.cap = cap;
	}

	public void setCitta(String citta) {
		this.citta = citta;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setFlgablbraintree(String flgablbraintree) {
		this.flgablbraintree = flgablbraintree;
	}

	public void setId_societa(String id_societa) {
		this.id_societa = id_societa;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public void setPiva(String piva) {
		this.piva = piva;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public void setSocietaapp(String societaapp) {
		this.societaapp = societaapp;
	}

	public void setSocietaappallegato(String societaappallegato) {
		this.societaappallegato = societaappallegato;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	public void setTipologia(String tipologia) {
		this.tipologia = tipologia;
	}

	public void setVerminappandroid(String verminappandroid) {
		this.verminappandroid = verminappandroid;
	}

	public void setVerminappios(String verminappios) {
		this.verminappios = verminappios;
	}
}
