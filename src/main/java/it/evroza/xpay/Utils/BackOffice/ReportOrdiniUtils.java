package it.evroza.xpay.Utils.BackOffice;

/**
 * Filters of the order report; the names are the values sent.
 */
public final class ReportOrdiniUtils {
    public enum Channel {TUTTI, ECOMMERCE, MOTO}

    public enum Status {AUTORIZZATO, NEGATO, ANNULLATO, CONTABILIZZATO, STORNATO}
}
