/*
 * Checked exception that carries only a message string.
 */
package it.het.gesosport.core;

public class GeSoSportException extends Exception {
    public GeSoSportException(String msg){
        super(msg);
    }
}
