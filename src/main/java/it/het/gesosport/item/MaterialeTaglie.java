package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for MaterialeTaglie$$Parcelable.
 */
@Parcel
public class MaterialeTaglie {
    String id;
    String taglia;

    public String getId() {
        return id;
    }

    public String getTaglia() {
        return taglia;
    }
}
