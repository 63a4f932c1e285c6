package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * Read from the club server with Gson; fields stay package-private for Marcatore$$Parcelable.
 */
@Parcel
public class Marcatore {
    String squadra;
    String nominativomarcatore;
    String minuto;
    String tempomarcatura;

    public String getSquadra() {
        return squadra;
    }

    public String getNominativomarcatore() {
        return nominativomarcatore;
    }

    public String getMinuto() {
        return minuto;
    }

    public String getTempomarcatura() {
        return tempomarcatura;
    }
}
