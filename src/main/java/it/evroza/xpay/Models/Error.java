/*
 * Gson model of an error object. The JSON keys codice and messaggio map to code and message. There
 * are no setters, so the values come from the constructor or from Gson.
 */
package it.evroza.xpay.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Error carried in the "errore" object of a response.
 */
public class Error {
    @SerializedName("codice")
    private String code;

    @SerializedName("messaggio")
    private String message;

    public Error(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
