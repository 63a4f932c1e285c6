package it.evroza.xpay.Parameters.FrontOffice;

public final class FrontOfficeParametersXP {
    /**
     * Where the XP hosted page sends its result, cancel and error; the SDK never loads it, it reads
     * the parameters from the redirect.
     */
    public static final String CHROME_RESULT_URL = "https://sdk.xpay.it/";
}
