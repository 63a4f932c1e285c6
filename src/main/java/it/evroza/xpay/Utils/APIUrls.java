package it.evroza.xpay.Utils;

/**
 * Base address of every call. The system property "xpay.domain", when set, takes the place of the
 * environment's host (see BaseManagement.setEnvironment).
 */
public final class APIUrls {
    public static String BASE_DOMAIN = System.getProperty("xpay.domain", "https://ecommerce.nexi.it");
}
