package it.evroza.xpay.Utils.HostedPayments;

/**
 * Tells Activity3DSecure which stored callback a 3-D Secure page completes.
 */
public final class ParcelUtils {
    public enum HPCaller {API_CREA_NONCE}

    public enum PrimiPagamentiCaller {API_CREA_NONCE_VERIFICA_CARTA, API_CREA_NONCE_PRIMO_PAGAMENTO_3DS}

    public enum RicorrenzeCaller {API_CREA_NONCE_PAGA_RICO_3DS}
}
