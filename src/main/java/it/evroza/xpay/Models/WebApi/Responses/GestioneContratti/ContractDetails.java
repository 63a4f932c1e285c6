/*
 * Adds activation date, transaction code, tax code, hashPan, card type and first-payment status to
 * the identifying fields of Contract. Gson also fills the inherited Contract fields from the same
 * JSON object, so one "contratti" entry fills both levels.
 */
package it.evroza.xpay.Models.WebApi.Responses.GestioneContratti;

import com.google.gson.annotations.SerializedName;

public class ContractDetails extends Contract {
    /**
     * The first three arguments go to Contract in the same order. The rest are stored as given,
     * without checks.
     */
    public ContractDetails(String nMerchant, String nContract, String groupCode, String dActivation, String codTrans, String taxCode, String hashPan, String cardType, String statusFirstPayment) {
        super(nMerchant, nContract, groupCode);
        this.dActivation = dActivation;
        this.codTrans = codTrans;
        this.taxCode = taxCode;
        this.hashPan = hashPan;
        this.cardType = cardType;
        this.statusFirstPayment = statusFirstPayment;
    }

    @SerializedName(value = "codiceTransazione")
    private String codTrans;
    /**
     * Kept as the raw string from dataAttivazione. Unlike the Google Pay response, nothing here
     * parses it into a Date.
     */
    @SerializedName(value = "dataAttivazione")
    private String dActivation;
    @SerializedName(value = "tipoCarta")
    private String cardType;
    @SerializedName(value = "statoPrimoPag")
    private String statusFirstPayment;
    @SerializedName(value = "codiceFiscale")
    private String taxCode;
    @SerializedName(value = "hashPan")
    private String hashPan;

    public String getCardType() {
        return cardType;
    }

    public String getCodTrans() {
        return codTrans;
    }

    public String getDActivation() {
        return dActivation;
    }

    public String getHashPan() {
        return hashPan;
    }

    public String getStatusFirstPayment() {
        return statusFirstPayment;
    }

    public String getTaxCode() {
        return taxCode;
    }
}
