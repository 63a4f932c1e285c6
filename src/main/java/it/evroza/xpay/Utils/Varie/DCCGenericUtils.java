package it.evroza.xpay.Utils.Varie;

public final class DCCGenericUtils {
    /**
     * Whether the cardholder accepted the DCC rate; toString is the value sent.
     */
    public enum ExchangeRate {
        ACCEPTED("SI"), REFUSED("NO");

        private final String value;

        ExchangeRate(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
