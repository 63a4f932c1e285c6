package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for Istruttore$$Parcelable.
 */
@Parcel
public class Istruttore {
    String id;
    String nominativo;
    String email;
    String telefono;

    public String getId() {
        return id;
    }

    public String getNominativo() {
        return nominativo;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefono() {
        return telefono;
    }
}
