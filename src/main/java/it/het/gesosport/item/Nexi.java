package it.het.gesosport.item;

import org.parceler.Parcel;

/**
 * All values are Strings, including nexi_prod_environment. Fields stay package-private with a
 * no-argument constructor because Nexi$$Parcelable assigns them directly.
 */
@Parcel
public class Nexi {
    String nexi_secretkey;
    String nexi_alias;
    String temptoken ;

    String orderId;

    /**
     * Kept as text; nothing in this class parses it.
     */
    String nexi_prod_environment;

    public String getNexi_secretkey() {
        return nexi_secretkey;
    }

    public String getNexi_alias() {
        return nexi_alias;
    }

    public String getTemptoken() {
        return temptoken;
    }

    public String getNexi_prod_environment() {
        return nexi_prod_environment;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setNexi_secretkey(String nexi_secretkey) {
        this.nexi_secretkey = nexi_secretkey;
    }

    public void setNexi_alias(String nexi_alias) {
        this.nexi_alias = nexi_alias;
    }

    public void setTemptoken(String temptoken) {
        this.temptoken = temptoken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setNexi_prod_environment(String nexi_prod_environment) {
        this.nexi_prod_environment = nexi_prod_environment;
    }
}
