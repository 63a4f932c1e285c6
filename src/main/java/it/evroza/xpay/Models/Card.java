/*
 * Holds a payment card's PAN, expiry month and year, and CVC, and at construction derives a
 * combined expiry string and a brand decoded from the PAN. isValid checks the stored month, year,
 * PAN and CVC. The getters expose the PAN, CVC, brand and the combined expiry string, not the
 * separate month and year.
 */
package it.evroza.xpay.Models;

import androidx.annotation.NonNull;

import it.evroza.xpay.Utils.Constants;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.GenericUtils;
import it.evroza.xpay.nativeForm.view.CardFormInteractor;


public class Card {

    private static final String TAG = "Card";
    private String pan;
    private String cvc;
    private String expiry;
    private int month;
    private int year;
    private Constants.CardBrand brand;

    public Card(String pan, int month, int year, String cvc) {
        this.pan = pan;
        this.month = month;
        this.year = year;
        // Concatenates the numeric year with the month run through GenericUtils.addZeroToDate.
        // Month and year are also kept separately because isValid checks them rather than this
        // string.
        this.expiry = year + GenericUtils.addZeroToDate(String.valueOf(month));
        this.cvc = cvc;
        // The brand is computed once here from the PAN, and the class has no setters, so it cannot
        // drift from the stored PAN.
        brand = new CardFormInteractor().decodeBrand(pan);
    }

    public boolean isValid() {
        boolean check = false;
        try {
            // Requires a non-empty numeric PAN, a month from 1 to 12, an expiry month not before
            // the current one and a positive CVC.
            if(!"".equals(this.pan) && EnvironmentUtils.isStringLong(this.pan)
                    && CardFormInteractor.isValidExpiry(this.month, this.year)
                    && Integer.valueOf(this.cvc) > 0) {
                check = true;
            }
        } catch (Exception ignored) {}
        return check;
    }

    @NonNull
    @Override
    public String toString() {
            return String.format(
                    "Card details: " + "\n" +
                    "PAN: %s" + "\n" +
                    "BRAND: %s" + "\n" +
                    "EXPIRY: %s" + "\n" +
                    "CVV: %s",
                    this.pan,
                    this.brand,
                    this.expiry,
                    this.cvc);
    }

    public Constants.CardBrand getBrand() {
        return brand;
    }

    public String getCvc() {
        return cvc;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getPan() {
        return pan;
    }
}
