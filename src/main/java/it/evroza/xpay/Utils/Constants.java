/*
 * Holds the card brands the native form recognizes, with the regex each PAN must start with, its
 * allowed PAN lengths, the CVV length and the drawable shown for it.
 */
package it.evroza.xpay.Utils;

import it.evroza.xpay.R;

public final class Constants {
    /**
     * Card brands by PAN prefix, with the PAN lengths, CVV length and icon of each.
     */
    public enum CardBrand {
        /**
         * Arguments are prefix regex, shortest PAN, longest PAN, CVV digits and icon.
         */
        VISA("4", 13, 19, 3, R.drawable.xpay_brand_visa),
        MASTERCARD("5[1-5]|2[2-7]", 16, 16, 3, R.drawable.xpay_brand_mastercard),
        AMEX("3[47]", 15, 15, 4, R.drawable.xpay_brand_amex),
        DINERS("3(0[0-5]|[68])", 14, 14, 3, R.drawable.xpay_brand_diners),
        JCB("35", 16, 16, 3, R.drawable.xpay_brand_jcb),
        MAESTRO("5[06-9]|6", 12, 19, 3, R.drawable.xpay_brand_maestro),
        /**
         * Its empty prefix never matches, so decodeBrand returns it only as the fallback.
         */
        NO_BRAND("", 12, 19, 3, R.drawable.xpay_brand_none);

        private final String prefix;
        private final int minPanLength;
        private final int panLength;
        private final int cvvLength;
        private final int image;

        CardBrand(String prefix, int minPanLength, int panLength, int cvvLength, int image) {
            this.prefix = prefix;
            this.minPanLength = minPanLength;
            this.panLength = panLength;
            this.cvvLength = cvvLength;
            this.image = image;
        }

        public boolean matches(String pan) {
            // The prefix must sit at the start and be followed only by digits; the group keeps
            // both branches of a prefix such as 5[06-9]|6 anchored, so "5610" matches MAESTRO.
            return !prefix.isEmpty() && pan.matches("(" + prefix + ")\\d*");
        }

        public int getMinPanLength() {
            return minPanLength;
        }

        public int getPanLength() {
            return panLength;
        }

        public int getCvvLength() {
            return cvvLength;
        }

        public int getImage() {
            return image;
        }
    }
}
