/*
 * Checked exception that createNonce throws when the CVV fails validation.
 */
package it.evroza.xpay.Utils.Exceptions.card;

public class InvalidCvvException extends Exception {
    public InvalidCvvException() {
        super("Invalid Cvv");
    }
}
