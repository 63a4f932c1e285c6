/*
 * Checked exception with a message; XPay throws it when the secret key is missing.
 */
package it.evroza.xpay.Utils.Exceptions;

public class MacException extends Exception {
    public MacException(String message) {
        super(message);
    }
}
