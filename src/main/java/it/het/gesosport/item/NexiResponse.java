/*
 * Carries eight string values, such as result, amount, currency and codauth, with getters, setters
 * and a toString that prints all of them. NexiResponse$$Parcelable reads and writes the
 * package-private fields directly, and Pagamento holds one instance in its nexiresponse field.
 */
package it.het.gesosport.item;

import org.parceler.Parcel;

@Parcel
public class NexiResponse {

    String date;

    String result;

    String codauth;

    String amount;

    String codtrans ;

    String alias ;
            /**
             * currency and brand are declared on one line but are separate fields; both are
             * parceled after alias.
             */
            String currency ;   String brand ;

    public String getDate() {
        return date;
    }

    public String getResult() {
        return result;
    }

    public String getCodauth() {
        return codauth;
    }

    public String getAmount() {
        return amount;
    }

    public String getCodtrans() {
        return codtrans;
    }

    public String getAlias() {
        return alias;
    }

    public String getCurrency() {
        return currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setCodauth(String codauth) {
        this.codauth = codauth;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCodtrans(String codtrans) {
        this.codtrans = codtrans;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public String toString() {
        // Lists the fields alphabetically, unlike their declaration or parcel order. A null field
        // prints as the text null inside quotes, for example alias='null'.
        return "NexiResponse{" +
                "alias='" + alias + '\'' +
                ", amount='" + amount + '\'' +
                ", brand='" + brand + '\'' +
                ", codauth='" + codauth + '\'' +
                ", codtrans='" + codtrans + '\'' +
                ", currency='" + currency + '\'' +
                ", date='" + date + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
