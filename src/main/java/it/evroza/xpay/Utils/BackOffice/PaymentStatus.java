package it.evroza.xpay.Utils.BackOffice;

/**
 * State of a PayMail link, as the number the server sends (0, 1, 2).
 */
public enum PaymentStatus {
    NON_PAGATO, PAGATO, SCADUTO;

    public static PaymentStatus fromInteger(int status) {
        return status >= 0 && status < values().length ? values()[status] : null;
    }
}
