/*
 * Supplies the card logic behind the native form. The PAN is formatted after a per-brand pattern
 * read from cards.xml, with DEFAULT_FORMAT as the fallback. Typing and deleting rebuild the digit
 * string, format it again and record where the cursor should go, which the presenter reads back
 * through getCursorPosition. The brand field is set from the current digits and decides the CVV
 * length and the pattern used. createNonce validates the card and sends it with the order that
 * setOrder stored in static fields, so setOrder must be called before it.
 */
package it.evroza.xpay.nativeForm.view;

import android.content.Context;
import android.text.Editable;
import android.util.Xml;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.Card;
import it.evroza.xpay.Models.WebApi.Requests.HostedPayments.ApiCreaNonceRequest;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.R;
import it.evroza.xpay.Utils.CardFormat;
import it.evroza.xpay.Utils.Constants;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.DeviceRootedException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidCvvException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidExpiryDateException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidPanException;
import it.evroza.xpay.Utils.XPayLogger;
import it.evroza.xpay.WebApi.Classes.HostedPayments;
import it.evroza.xpay.nativeForm.ICardFormContract;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Card logic of the form: brand, PAN formatting (assets/cards.xml), validation and the nonce.
 */
public class CardFormInteractor implements ICardFormContract.Interactor {
    /**
     * Nineteen digits grouped 4-4-4-4-3; it is used when no parsed format names the current brand.
     */
    private static final String DEFAULT_FORMAT = "#### #### #### #### ###";

    /**
     * Static, so every form instance shares the last order given to setOrder; until then they are
     * null or zero.
     */
    private static String alias;
    private static String codTrans;
    private static long amount;
    private static int currency;

    /**
     * Left null by the public no-argument constructor, so onExpiryChanged can only run on an
     * instance built with an output.
     */
    private ICardFormContract.InteractorOutput output;
    private Constants.CardBrand brand = Constants.CardBrand.NO_BRAND;
    /**
     * Only ever appended, so parsing cards.xml twice adds duplicates; getFormattedPan uses the
     * last entry for a brand.
     */
    private final List<CardFormat> formats = new ArrayList<>();
    /**
     * Set by insertionManager, panCancellationManager and format; it is a position in the
     * formatted text, spaces counted.
     */
    private int cursorPosition;

    public CardFormInteractor() {
    }

    CardFormInteractor(ICardFormContract.InteractorOutput output) {
        this.output = output;
    }

    /**
     * The order a nonce made by the card form belongs to (merchant alias, transaction code, amount
     * in cents, numeric currency such as 978).
     */
    public static void setOrder(String alias, String codTrans, long amount, int currency) {
        // Overwrites the shared order for all instances; the values are sent unchanged in the
        // nonce request.
        CardFormInteractor.alias = alias;
        CardFormInteractor.codTrans = codTrans;
        CardFormInteractor.amount = amount;
        CardFormInteractor.currency = currency;
    }

    @Override
    public Constants.CardBrand decodeBrand(String pan) {
        String digits = pan == null ? "" : pan.replace(" ", "");
        for (Constants.CardBrand b : Constants.CardBrand.values())
            if (b.matches(digits))
                return b;
        return Constants.CardBrand.NO_BRAND;
    }

    @Override
    public int getCursorPosition() {
        return cursorPosition;
    }

    @Override
    public void setBrand(Constants.CardBrand brand) {
        this.brand = brand;
    }

    @Override
    public int checkExpiryError(String expiry) {
        // Returns -1 for no error. "07/25" is read as month 7 of 2025; any text not exactly two
        // digits, a slash and two digits gets the error string.
        return expiry.matches("\\d{2}/\\d{2}") && isValidExpiry(Integer.parseInt(expiry.substring(0, 2)), 2000 + Integer.parseInt(expiry.substring(3)))
                ? -1 : R.string.xpay_invalid_expiry;
    }

    public static boolean isValidExpiry(int month, int year) {
        Calendar now = Calendar.getInstance();
        // Both dates are counted in months, and Calendar.MONTH starts at 0, hence +1. If the
        // current month is March 2025 (24303), 02/2025 gives 24302 and fails, while 03/2025
        // passes, so a card is valid through its own month.
        return month > 0 && month < 13 && year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    /**
     * Turns the typed digits into MM/YY; the text is handed back only when it changes.
     */
    @Override
    public void onExpiryChanged(String expiry) {
        // Non-digits are dropped and at most four digits are kept: "1225" becomes "12/25", while
        // "12/" becomes "12", so the slash appears only with the third digit. Text that is already
        // formatted is not sent back, so a repeat call does nothing.
        String digits = expiry.replaceAll("\\D", "");
        if (digits.length() > 4)
            digits = digits.substring(0, 4);
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        if (!formatted.equals(expiry))
            output.setExpiryEditText(formatted, 5);
    }

    @Override
    public boolean isValidPan(String pan) {
        String digits = pan.replace(" ", "");
        Constants.CardBrand panBrand = decodeBrand(digits);
        // A PAN must have a known brand, digits only and a length within that brand's range before
        // the Luhn sum is tried.
        if (panBrand == Constants.CardBrand.NO_BRAND || !digits.matches("\\d+") || digits.length() < panBrand.getMinPanLength() || digits.length() > panBrand.getPanLength())
            return false;
        // Luhn check: from the right, every second digit is doubled, minus 9 if over 9.
        // "4111111111111111" sums to 8 + 14 + 8 = 30, so it passes.
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1)
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    @Override
    public boolean isValidCvv(String cvv) {
        // Reads the brand field, so setBrand must run first; the length must be exact, 4 for AMEX
        // and 3 for the other brands.
        return cvv != null && cvv.matches("\\d+") && cvv.length() == brand.getCvvLength();
    }

    @Override
    public String getFormattedPan(String pan) {
        // Any spaces are removed first, and the last format whose brand name equals the enum name
        // wins. Each '#' takes the next digit and other characters are copied until the digits run
        // out, so no separator is left at the end; digits beyond the pattern are appended
        // unformatted. With the default pattern, "4111111111" becomes "4111 1111 11".
        String digits = pan.replace(" ", "");
        String format = DEFAULT_FORMAT;
        for (CardFormat f : formats)
            if (f.getCardBrandName().equals(brand.name()))
                format = f.getCardFormat();
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < format.length() && d < digits.length(); i++)
            out.append(format.charAt(i) == '#' ? digits.charAt(d++) : format.charAt(i));
        return out.append(digits.substring(d)).toString();
    }

    @Override
    public int checkCvvError(String cvv, int start) {
        // This is the lenient check used while typing: digits only, and not longer than the
        // brand's CVV, so a short CVV passes here.
        return cvv.matches("\\d*") && cvv.length() <= brand.getCvvLength() ? -1 : R.string.xpay_invalid_cvv;
    }

    @Override
    public void parseXmlCardFormats(InputStream xmlFormatsById) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(xmlFormatsById, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
                if (event == XmlPullParser.START_TAG && parser.getName().equals("card"))
                    formats.add(new CardFormat(parser.getAttributeValue(null, "brand"), parser.getAttributeValue(null, "format")));
        } catch (Exception e) {
            XPayLogger.logError("cards.xml: " + e.getMessage());
        }
    }

    /**
     * Puts the typed digits in place of the selection [start, end) and formats the PAN again;
     * a PAN already at its brand's length takes no more digits.
     */
    @Override
    public String insertionManager(Editable text, int start, int end, CharSequence typed) {
        String pan = text.toString();
        String before = pan.substring(0, start).replace(" ", "") + typed;
        String digits = before + pan.substring(end).replace(" ", "");
        // The length limit comes from the brand of the combined digits, so a prefix that changes
        // brand also changes the limit.
        if (digits.length() > decodeBrand(digits).getPanLength()) {
            cursorPosition = start;
            return pan;
        }
        return format(digits, before.length());
    }

    @Override
    public String panCancellationManager(String pan, int cursorPosition, int selectionEnd) {
        String before = pan.substring(0, cursorPosition).replace(" ", "");
        if (cursorPosition == selectionEnd && before.length() > 0)
            before = before.substring(0, before.length() - 1);
        return format(before + pan.substring(selectionEnd).replace(" ", ""), before.length());
    }

    /**
     * Sets the brand from the digits before formatting, then moves the cursor just past the given
     * number of digits. Spaces that follow are skipped, so 4 digits before the cursor gives
     * position 4, not 5.
     */
    private String format(String digits, int digitsBeforeCursor) {
        setBrand(decodeBrand(digits));
        String formatted = getFormattedPan(digits);
        int pos = 0;
        for (int seen = 0; pos < formatted.length() && seen < digitsBeforeCursor; pos++)
            if (formatted.charAt(pos) != ' ')
                seen++;
        cursorPosition = pos;
        return formatted;
    }

    @Override
    public void createNonce(Context context, String pan, String holderName, int expiryMonth, int expiryYear, String cvv, EnvironmentUtils.Environment environment, ApiResponseCallback<ApiCreaNonceResponse> responseCallback) throws DeviceRootedException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException {
        if (EnvironmentUtils.isDeviceRooted())
            throw new DeviceRootedException();
        String digits = pan.replace(" ", "");
        setBrand(decodeBrand(digits));
        if (!isValidPan(digits))
            throw new InvalidPanException();
        if (!isValidExpiry(expiryMonth, expiryYear))
            throw new InvalidExpiryDateException();
        if (!isValidCvv(cvv))
            throw new InvalidCvvException();
        HostedPayments hostedPayments = new HostedPayments(context);
        hostedPayments.setEnvironment(environment);
        hostedPayments.creaNonce(new ApiCreaNonceRequest(alias, codTrans, amount, currency, new Card(digits, expiryMonth, expiryYear, cvv)), responseCallback);
    }
}
