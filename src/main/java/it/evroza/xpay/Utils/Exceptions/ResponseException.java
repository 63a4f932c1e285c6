package it.evroza.xpay.Utils.Exceptions;

/**
 * Error the server sent without a MAC; the server's code is kept.
 */
public class ResponseException extends Exception {
    private final String code;

    public ResponseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
