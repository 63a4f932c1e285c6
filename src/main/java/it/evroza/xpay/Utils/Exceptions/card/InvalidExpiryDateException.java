/*
 * Checked exception that createNonce throws for a past or malformed expiry.
 */
package it.evroza.xpay.Utils.Exceptions.card;

public class InvalidExpiryDateException extends Exception {
    public InvalidExpiryDateException() {
        super("Invalid ExpiryDate");
    }
}
