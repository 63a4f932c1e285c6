package it.het.gesosport.item;

import java.util.List;

/**
 * The logged-in user as the club server returns it at login; kept in the "user" preference as
 * JSON. avvisi holds the notices shown after login.
 */
public class Esterno {
    String id;
    String flgruolo;
    String email;
    String flgiscrcestivisocieta;
    String flgiscrgruppisocieta;
    String flgablpartiteapp;
    String tipoletturaqrcodesocieta;
    String flgprofessionistisocieta;
    List<String> avvisi;

    public String getId() {
        return id;
    }

    public String getFlgruolo() {
        return flgruolo;
    }

    public String getEmail() {
        return email;
    }

    public String getFlgiscrcestivisocieta() {
        return flgiscrcestivisocieta;
    }

    public String getFlgiscrgruppisocieta() {
        return flgiscrgruppisocieta;
    }

    public String getFlgablpartiteapp() {
        return flgablpartiteapp;
    }

    public String getTipoletturaqrcodesocieta() {
        return tipoletturaqrcodesocieta;
    }

    public String getFlgprofessionistisocieta() {
        return flgprofessionistisocieta;
    }

    public List<String> getAvvisi() {
        return avvisi;
    }
}
