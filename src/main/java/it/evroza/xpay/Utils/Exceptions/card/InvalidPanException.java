/*
 * Checked exception that createNonce throws for a PAN failing the brand or Luhn checks.
 */
package it.evroza.xpay.Utils.Exceptions.card;

public class InvalidPanException extends Exception {
    public InvalidPanException() {
        super("Invalid Pan");
    }
}
