package it.het.gesosport.item;

import org.parceler.Parcel;

import java.util.List;

/**
 * Read from the club server with Gson; fields stay package-private for MaterialeOrdini$$Parcelable.
 */
@Parcel
public class MaterialeOrdini {
    String materiale;
    String sigla;
    List<MaterialeTaglie> giacenze;

    public String getMateriale() {
        return materiale;
    }

    public String getSigla() {
        return sigla;
    }

    public List<MaterialeTaglie> getGiacenze() {
        return giacenze;
    }
}
