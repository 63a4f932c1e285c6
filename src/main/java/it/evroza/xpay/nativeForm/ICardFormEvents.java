package it.evroza.xpay.nativeForm;

public interface ICardFormEvents {
    interface View {
        /**
         * Screen position of the field that has focus.
         */
        void onSelectedLayout(int x, int y);
    }
}
