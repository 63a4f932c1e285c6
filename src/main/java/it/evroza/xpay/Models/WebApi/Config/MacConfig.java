package it.evroza.xpay.Models.WebApi.Config;

import android.util.Base64;

import it.evroza.xpay.Utils.GenericUtils;
import it.evroza.xpay.WebApi.Annotations.MacParameterBaseExclusion;
import it.evroza.xpay.WebApi.Utils.ApiUtils;
import it.evroza.xpay.XPay;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Configurazione per la costruzione della stringa per il MAC
 * /!\ ATTENZIONE /!\ Modificare attributi solamente se si conoscono processi di costruzione di stringhe per il MAC
 */

public class MacConfig {

    private static final String TAG = "MacConfig";

    /**
     * Se impostato a TRUE, il MAC considerera' solamente i valori
     */
    private boolean isOnlyValues;

    /**
     * Carattere speciale che viene utilizzato tra chiave e valore.
     * Se la stringa e' vuota verra' utilizzato solamente il @{@link #externalSeparator}
     */
    private String internalSeparator = "=";

    /**
     * Carattere speciale che viene utilizzato dopo ogni valore nella stringa del MAC.
     * Se la stringa e' vuota verra' utilizzato solamente il @{@link #internalSeparator}
     */
    private String externalSeparator = "";

    /**
     * Se impostato a TRUE, il MAC sara' in caps lock
     */
    private boolean isUppercase;

    /**
     * Se impostato a TRUE, il MAC sara' Base 64 encoded
     */
    private boolean isBase64Encode;

    /**
     * Se impostato a TRUE, il MAC sara' url encoded
     */
    private boolean isUrlEncode;

    /**
     * Algoritmo per la costruzione del digest del MAC. Per gli algoritmi supportati fare riferimento
     * alla documentazione di {@link MessageDigest}
     */
    private String algorithm = "SHA1";

    /**
     * Password per costruire la firma per il MAC
     */
    private String secretKey;

    public String getAlgorithm() {
        return algorithm;
    }

    public String getExternalSeparator() {
        return externalSeparator;
    }

    public String getInternalSeparator() {
        return internalSeparator;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isOnlyValues() {
        return isOnlyValues;
    }

    public boolean isUppercase() {
        return isUppercase;
    }

    public boolean isUrlEncode() {
        return isUrlEncode;
    }

    public boolean isbase64Encode() {
        return isBase64Encode;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setBase64Encode(boolean base64Encode) {
        isBase64Encode = base64Encode;
    }

    public void setExternalSeparator(String externalSeparator) {
        this.externalSeparator = externalSeparator;
    }

    public void setInternalSeparator(String internalSeparator) {
        this.internalSeparator = internalSeparator;
    }

    public void setOnlyValues(boolean onlyValues) {
        isOnlyValues = onlyValues;
    }

    public void setUppercase(boolean uppercase) {
        isUppercase = uppercase;
    }

    public void setUrlEncode(boolean urlEncode) {
        isUrlEncode = urlEncode;
    }

    public MacConfig(String secretKey) {
        this.secretKey = secretKey;
    }

    /**
     * Metodo di supporto per la creazione di una versione del MAC partendo da una stringa che contiene dei caratteri speciali
     * @param digest versione del digest a seconda dell'algoritmo impostato {@link #algorithm}
     * @param messaggio stringa della quale andra' calcolato il MAC
     * @param paramEncoding codifica usata per convertire la stringa in byte. In questa classe viene utilizzata la codifica ISO-8859-15
     * @return ritorna i byte della rappresentazione esadecimale del digest
     * @throws UnsupportedEncodingException lanciata se la codifica indicata non e' supportata
     */
    private byte[] MACpuro(MessageDigest digest, String messaggio, String paramEncoding) throws UnsupportedEncodingException {
        // Characters the charset cannot map become a replacement byte, so the charset chosen
        // changes the MAC.
        byte[] byteData = digest.digest(messaggio.getBytes(paramEncoding));
        StringBuilder sb = new StringBuilder();
        for (byte value : byteData) {
            String s;
            // Integer.toHexString sign-extends negative bytes, e.g. (byte)0x9a gives "ffffff9a",
            // so only the last two digits are kept. A single digit such as "a" for 0x0a is padded
            // to "0a". Every byte thus yields two lowercase hex digits.
            if (Integer.toHexString(value).length() > 2)
                s = Integer.toHexString(value).substring((Integer.toHexString(value).length()-2));
            else if (Integer.toHexString(value).length() == 2)
                s = Integer.toHexString(value);
            else
                s = '0' + Integer.toHexString(value);
            sb.append(s);
        }
        // The result is the ASCII text of the hex digest, not the raw digest: 40 bytes for the
        // 20-byte SHA1 digest.
        return sb.toString().getBytes();
    }

    /**
     * Metodo che costruisce la stringa sulla quale verra' calcolato il MAC
     * @param keys Array che contiene i parametri chiave
     * @param values Array che contiene i parametri valore
     * @param secretKey Password dell'esercente
     * @return Ritorna in stringa speciale da passare a {@link MacConfig#MACpuro}
     */
    private String createMessage(String[] keys, String[] values, String secretKey) {
        StringBuilder message = new StringBuilder();
        // keys and values must have the same length; the loop runs over values.
        for (int i = 0; i < values.length; i++) {
                // The only-values flag and both separators are read from XPay.macConfig, not from
                // this instance.
                if(!XPay.macConfig.isOnlyValues)
                    message.append(keys[i]).append(XPay.macConfig.getInternalSeparator());

            // A null value adds nothing, but its key and separators are still written unless only
            // values are used.
            if (values[i] != null)
                message.append(values[i]);

            message.append(XPay.macConfig.getExternalSeparator());
        }

        // With the default separators "=" and "", keys apiKey and codiceTransazione and values A
        // and T give "apiKey=AcodiceTransazione=T" followed by the secret key.
        message.append(secretKey);
        return message.toString();
    }

    /**
     * Metodo che espone il MAC calcolato sulla base dei parametri {@link MacConfig} impostati nei campi omonimi della classe
     * @param object Corpo della richiesta da eseguire
     * @param <T> Tipo del corpo della richiesta
     * @return Ritorna la stringa del MAC
     * @throws UnsupportedEncodingException Lanciata da {@link MacConfig#MACpuro}
     */
    public <T> String getParametricMAC(T object) throws UnsupportedEncodingException {
        MacPair[] macPairs;
        // With MacParameterBaseExclusion only the class's own fields are used. Otherwise the
        // direct superclass fields come first, then the class's own. Only one superclass level is
        // included.
        if(object.getClass().getAnnotation(MacParameterBaseExclusion.class) != null)
            macPairs = ApiUtils.getParametersByAPI(object.getClass().getDeclaredFields(), object);
        else
            macPairs = ApiUtils.getParametersByAPI(GenericUtils.joinArrayGeneric(new Field[][]{object.getClass().getSuperclass().getDeclaredFields(), object.getClass().getDeclaredFields()}), object);
        String[] keys = new String[macPairs.length];
        String[] values = new String[macPairs.length];
        for (int i = 0; i < macPairs.length; i++) {
            keys[i] = macPairs[i].getKey();
            values[i] = macPairs[i].getValue();
        }
        String message = createMessage(keys, values, secretKey);
        MessageDigest digest;
        try {
            // An unknown algorithm name becomes an unchecked exception.
            digest = MessageDigest.getInstance(XPay.macConfig.getAlgorithm());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Algoritmo per il MAC (" + XPay.macConfig.getAlgorithm() + ") non trovato");
        }
        // ISO-8859-15 is fixed here and is not taken from the configuration.
        byte[] byteData = MACpuro(digest, message, "ISO-8859-15");
        // Base64 is applied to the hex text, not to the raw digest. URL encoding and uppercasing
        // follow in this order, so uppercasing also changes percent escapes and Base64 letters.
        message = XPay.macConfig.isbase64Encode() ? Base64.encodeToString(byteData, Base64.NO_WRAP) : new String(byteData);
        message = XPay.macConfig.isUrlEncode() ? URLEncoder.encode(message) : message;
        message = XPay.macConfig.isUppercase() ? message.toUpperCase() : message;
        return message;
    }
}
