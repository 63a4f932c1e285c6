/*
 * Holds seven string fields, each with a plain getter and setter that store or return the value
 * unchanged. SelezioneSocieta$$Parcelable builds it with the implicit no-argument constructor and
 * assigns these package-private fields directly.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class SelezioneSocieta {
    /**
     * No initial values, so each field is null until set or read from a Parcel. Renaming one means
     * updating both read and write in SelezioneSocieta$$Parcelable, which use these names
     * directly.
     */
    String id;
    String id_societa_fixed;
    String logo;
    String namespace_cert;
    String namespace_prod;
    String nome;
    String url_privacy_policy;

    public String getId() {
        return this.id;
    }

    public String getId_societa_fixed() {
        return this.id_societa_fixed;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getNamespace_cert() {
        return this.namespace_cert;
    }

    public String getNamespace_prod() {
        return this.namespace_prod;
    }

    public String getNome() {
        return this.nome;
    }

    public String getUrl_privacy_policy() {
        return this.url_privacy_policy;
    }

    /**
     * Setters accept any value, null included, and replace the field at once.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setId_societa_fixed(String id_societa_fixed) {
        this.id_societa_fixed = id_societa_fixed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNamespace_cert(String namespace_cert) {
        this.namespace_cert = namespace_cert;
    }

    public void setNamespace_prod(String namespace_prod) {
        this.namespace_prod = namespace_prod;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setUrl_privacy_policy(String url_privacy_policy) {
        this.url_privacy_policy = url_privacy_policy;
    }
}
