/*
 * Links the card form view to CardFormInteractor. Field checks run when a field loses focus, the
 * brand, PAN length and CVV length are updated after each PAN change, and presses on the in-app
 * keypad are turned into text and cursor updates. When the keypad is enabled, it is attached on
 * the first focus and shown at the bottom of the screen. The root layout is shifted up when the
 * keypad would cover the focused field, and rootY keeps its position from before the shift so
 * hideKeyboard can restore it.
 */
package it.evroza.xpay.nativeForm.view;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.R;
import it.evroza.xpay.Utils.Constants;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.DeviceRootedException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidCvvException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidExpiryDateException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidPanException;
import it.evroza.xpay.Utils.XPayLogger;
import it.evroza.xpay.nativeForm.ICardFormContract;
import it.evroza.xpay.nativeForm.ICardFormEvents;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Drives the card form: checks on focus loss, brand icon and lengths, the in-app keypad (shown
 * at the bottom of the screen, with the content moved up when it would cover the field).
 */
public class CardFormPresenter implements ICardFormContract.Presenter, ICardFormContract.InteractorOutput, ICardFormEvents.View {
    private final ICardFormContract.View view;
    private final CardFormInteractor interactor;
    /**
     * The root layout's Y from before the keypad was shown; it is restored on hide.
     */
    private float rootY;

    public CardFormPresenter(ICardFormContract.View view) {
        this.view = view;
        // The interactor reports back through this presenter, which passes formatted expiry text
        // on to the view.
        this.interactor = new CardFormInteractor(this);
    }

    @Override
    public void OnCvvNotFocused(String cvv) {
        // Full check on focus loss: an exact-length CVV is required here, while the typing check
        // allows shorter ones.
        if (!interactor.isValidCvv(cvv))
            view.displayCvvError(R.string.xpay_invalid_cvv);
    }

    @Override
    public void OnCvvTextChanged(String cvv, int start) {
        // -1 means no error; nothing is cleared when the text becomes valid again.
        int error = interactor.checkCvvError(cvv, start);
        if (error != -1)
            view.displayCvvError(error);
    }

    @Override
    public void OnExpiryNotFocused(String expiry) {
        // The view also receives -1, which means the expiry is valid.
        view.displayExpiryError(interactor.checkExpiryError(expiry));
    }

    @Override
    public void OnExpiryTextChanged(CharSequence charSequence) {
        interactor.onExpiryChanged(charSequence.toString());
    }

    @Override
    public void OnPanAfterTextChanged(Editable editable) {
        String pan = editable.toString().replace(" ", "");
        Constants.CardBrand brand = interactor.decodeBrand(pan);
        interactor.setBrand(brand);
        // Builds a PAN of brand-length zeros and formats it, so the limit includes separators;
        // VISA's 19 digits with the default pattern give 23 characters.
        view.setPanLength(interactor.getFormattedPan(new String(new char[brand.getPanLength()]).replace('\0', '0')).length());
        view.setCvvLength(brand.getCvvLength());
        // With no brand and more than one digit typed, 0 is passed instead of an icon; otherwise
        // the brand's icon is shown, NO_BRAND's included.
        view.displayCardBrandImage(brand == Constants.CardBrand.NO_BRAND && pan.length() > 1 ? 0 : brand.getImage());
    }

    @Override
    public void appendTextToOnFocus(CharSequence text) {
        view.appendTextToOnFocus(text);
    }

    @Override
    public void onDeleteClickListener(String text) {
        // Always removes the last character and puts the cursor at the new end, whatever the
        // cursor position; empty text is ignored.
        if (text.length() > 0) {
            view.setText(text.substring(0, text.length() - 1));
            view.setCursor(text.length() - 1);
        }
    }

    @Override
    public void onDeletePanClickListener(String text, int cursorPosition, int selectionEnd) {
        // PAN deletions go through the interactor so the spaces are laid out again and the cursor
        // lands beside the right digit.
        view.setText(interactor.panCancellationManager(text, cursorPosition, selectionEnd));
        view.setCursor(interactor.getCursorPosition());
    }

    @Override
    public void onDigitClickListener(Editable text, int cursorPosition, int selectionEnd, CharSequence textValue) {
        view.setText(interactor.insertionManager(text, cursorPosition, selectionEnd, textValue));
        view.setCursor(interactor.getCursorPosition());
    }

    @Override
    public void onDoneClickListener() {
        hideKeyboard();
        view.disableFocus();
    }

    @Override
    public void onFinishInflate() {
        // The stream is closed after parsing; if it cannot be read, the error is logged and the
        // form falls back to the default PAN format.
        try (InputStream cards = view.getCardsXml()) {
            interactor.parseXmlCardFormats(cards);
        } catch (Exception e) {
            XPayLogger.logError("cards.xml: " + e.getMessage());
        }
        view.setCvvLength(Constants.CardBrand.NO_BRAND.getCvvLength());
        // The in-app keypad replaces the system keyboard only when the view enables it; it is
        // inflated once here and attached to the layout on first focus.
        if (view.isKeyboardEnabled()) {
            view.disableSoftKeyboard();
            view.createLinearLayout();
            view.inflateLayout(R.layout.keyboard_layout);
            view.setKeyboardButtons(view.getKeyboardTextColor());
        }
    }

    @Override
    public void onPanNotFocused(String pan) {
        if (!pan.isEmpty() && !interactor.isValidPan(pan)) {
            view.displayPanError(R.string.xpay_invalid_pan);
            if (view.isShakeOnError())
                view.shakePanEditText();
        }
    }

    @Override
    public void createNonce(Context context, String pan, String holderName, int expiryMonth, int expiryYear, String cvv, EnvironmentUtils.Environment environment, ApiResponseCallback<ApiCreaNonceResponse> responseCallback) throws DeviceRootedException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException {
        interactor.createNonce(context, pan, holderName, expiryMonth, expiryYear, cvv, environment, responseCallback);
    }

    @Override
    public void hideKeyboard() {
        // Acts only while the keypad is visible, so rootY is restored only after onSelectedLayout
        // has saved it.
        if (view.isKeyboardEnabled() && view.getKeyboardLayout().getVisibility() == View.VISIBLE) {
            view.slideDownKeyboard();
            view.hideKeyboard();
            view.setRootLayoutY(rootY);
        }
    }

    @Override
    public void onFieldFocusChange(boolean hasFocus, Callable<Void> function) {
        // On focus loss the field's own check runs, and any exception it throws is logged instead
        // of propagated.
        if (!hasFocus) {
            try {
                function.call();
            } catch (Exception e) {
                XPayLogger.logError(e.getMessage());
            }
        } else if (view.isKeyboardEnabled()) {
            // The keypad has no parent until the first focus, so it is attached and styled only
            // once.
            if (view.getKeyboardLayout().getParent() == null) {
                view.addKeyboardToLayout();
                view.setKeyboardBackground();
            }
            // The view reports the focused field's position back through onSelectedLayout.
            view.getSelectedViewLayout(this);
        }
    }

    @Override
    public void onSelectedLayout(int x, int y) {
        // rootY is saved only when the keypad is hidden; when moving between fields with the
        // keypad shown, the original position is kept rather than the shifted one.
        if (view.getKeyboardLayout().getVisibility() != View.VISIBLE) {
            rootY = view.getRootLayoutY();
            view.displayKeyboard();
            view.slideUpKeyboard();
        }
        view.observeKeyboardLayout(y);
    }

    @Override
    public void onKeyboardDrawn(float keyboardHeight, float selectedViewY) {
        // For example, with a screen 2000 high and a keypad 800 high, the top is 1200; a field at
        // 1100 overlaps by 1100 + 200 - 1200 = 100, so the root moves up 100, while a field at 900
        // leaves it at rootY.
        float top = view.getScreenHeight() - keyboardHeight;
        view.setKeyboardPosition(0, top);
        // The field (about one keypad row high) must stay above the keypad.
        float overlap = selectedViewY + keyboardHeight / 4 - top;
        view.setRootLayoutY(overlap > 0 ? rootY - overlap : rootY);
    }

    @Override
    public void setExpiryEditText(String formattedExpiry, int maxLength) {
        // maxLength is the 5 characters of MM/YY that the interactor passes.
        view.displayExpiryEditText(formattedExpiry, maxLength);
    }
}
