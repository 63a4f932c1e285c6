/*
 * Pairs a Date with one Presenza and a tipo string; the no-argument constructor serves
 * CalendarDayPresenza$$Parcelable.read, which fills the package-private fields directly.
 */
package it.het.gesosport.item;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class CalendarDayPresenza {
    Date day;

    Presenza presenza;
    String tipo;

    public CalendarDayPresenza(){

    }
    public CalendarDayPresenza(Date day, Presenza presenza, String tipo) {
        this.day = day;
        this.presenza = presenza;
        this.tipo = tipo;
    }

    /**
     * Sets only tipo, leaving day and presenza null.
     */
    public CalendarDayPresenza(String tipo){
        this.tipo = tipo;
    }

    public Date getDay() {
        return day;
    }

    public Presenza getPresenza() {
        return presenza;
    }

    public String getTipo() {
        return tipo;
    }

    public void setDay(Date day) {
        this.day = day;
    }

    public void setPresenza(Presenza presenza) {
        this.presenza = presenza;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
