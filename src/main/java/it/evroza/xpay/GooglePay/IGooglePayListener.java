/*
 * Single-method listener that receives the boolean answer to a Google Pay availability check.
 */
package it.evroza.xpay.GooglePay;

public interface IGooglePayListener {
    void onGooglePayAvailable(boolean available);
}
