/*
 * Holds a Date with its list of Partita and a tipo string; the no-argument constructor is the one
 * CalendarDay$$Parcelable.read uses before filling the fields directly.
 */
package it.het.gesosport.item;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class CalendarDay {
    Date day;
    ArrayList<Partita> list;
    String tipo;

    public CalendarDay(){
    }
    /**
     * Only tipo is set; day and list stay null until set.
     */
    public CalendarDay(String tipo){
        this.tipo = tipo;
    }

    public CalendarDay(Date day, ArrayList<Partita> list, String tipo) {
        this.day = day;
        this.list = list;
        this.tipo = tipo;
    }


    public Date getDay() {
        return day;
    }

    public ArrayList<Partita> getList() {
        return list;
    }

    public String getTipo() {
        return tipo;
    }

    public void setDay(Date day) {
        this.day = day;
    }

    public void setList(ArrayList<Partita> list) {
        this.list = list;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
