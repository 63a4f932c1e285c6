/*
 * Identifies one contract by merchant number, contract number and group code. All three are
 * strings, mapped from Italian JSON keys. ContractDetails extends it with more data.
 */
package it.evroza.xpay.Models.WebApi.Responses.GestioneContratti;

import com.google.gson.annotations.SerializedName;

public class Contract {
    /**
     * The parameter order (merchant, contract, group) differs from the field order below, so
     * callers must follow this signature.
     */
    public Contract(String nMerchant, String nContract, String groupCode) {
        this.nMerchant = nMerchant;
        this.nContract = nContract;
        this.groupCode = groupCode;
    }

    @SerializedName(value = "codiceGruppo")
    private String groupCode;
    @SerializedName(value = "numeroContratto")
    private String nContract;
    @SerializedName(value = "numeroMerchant")
    private String nMerchant;

    public String getGroupCode() {
        return groupCode;
    }

    public String getNContract() {
        return nContract;
    }

    public String getNMerchant() {
        return nMerchant;
    }
}
