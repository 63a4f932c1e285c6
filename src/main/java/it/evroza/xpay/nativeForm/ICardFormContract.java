/*
 * Contract for a layered card form. View is what the presenter drives on screen, Presenter
 * receives the view's text, focus and keyboard events, Interactor holds card-level operations such
 * as brand decoding, validation, formatting and nonce creation, and InteractorOutput reports back
 * from it. CardFormView implements View and creates a CardFormPresenter as its Presenter.
 * createNonce is declared with the same arguments and checked exceptions at three levels, and
 * CardFormView forwards its call to the presenter.
 */
package it.evroza.xpay.nativeForm;

import android.content.Context;
import android.text.Editable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.Utils.Constants;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.DeviceRootedException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidCvvException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidExpiryDateException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidPanException;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public interface ICardFormContract {
    /**
     * Called by the presenter; keyboard setup expects createLinearLayout and inflateLayout before
     * addKeyboardToLayout, and setKeyboardBackground after it.
     */
    interface View {
        void addKeyboardToLayout();

        void appendTextToOnFocus(CharSequence text);

        void createLinearLayout();

        void createNonce(Context context, String pan, String holderName, int expiryMonth, int expiryYear, String cvv, EnvironmentUtils.Environment environment, ApiResponseCallback<ApiCreaNonceResponse> responseCallback) throws DeviceRootedException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException;

        void disableFocus();

        void disableSoftKeyboard();

        void displayCardBrandImage(int src);

        void displayCvvError(int errorMessageCvv);

        void displayExpiryEditText(String formattedExpiry, int maxLength);

        /**
         * Takes a string resource id, or -1 to clear the error.
         */
        void displayExpiryError(int errorMessageExpiry);

        void displayKeyboard();

        void displayPanError(int errorMessagePan);

        InputStream getCardsXml() throws IOException;

        LinearLayout getKeyboardLayout();

        int getKeyboardTextColor();

        float getRootLayoutY();

        int getScreenHeight();

        /**
         * Reports the focused field's screen position through the listener, and nothing when no
         * field is focused.
         */
        void getSelectedViewLayout(@NonNull ICardFormEvents.View listener);

        void hideKeyboard();

        void inflateLayout(int layoutResId);

        boolean isKeyboardEnabled();

        boolean isShakeOnError();

        /**
         * Reports the keyboard's laid-out height once, through Presenter.onKeyboardDrawn, together
         * with selectedViewY.
         */
        void observeKeyboardLayout(float selectedViewY);

        void setCursor(int position);

        void setCvvLength(int cvvLength);

        void setKeyboardBackground();

        void setKeyboardButtons(int textColor);

        void setKeyboardPosition(float x, float y);

        void setPanLength(int panLength);

        void setRootLayoutY(float y);

        void setText(String text);

        void shakePanEditText();

        void slideDownKeyboard();

        void slideUpKeyboard();
    }

    /**
     * Called from the view's listeners and keyboard keys; the PAN handlers get cursor and
     * selection data, while the other fields get plain text.
     */
    interface Presenter {
        void OnCvvNotFocused(String cvv);

        /**
         * start is the change offset as given to TextWatcher.onTextChanged.
         */
        void OnCvvTextChanged(String cvv, int start);

        void OnExpiryNotFocused(String expiry);

        void OnExpiryTextChanged(CharSequence charSequence);

        void OnPanAfterTextChanged(Editable editable);

        void appendTextToOnFocus(CharSequence text);

        void onDeleteClickListener(String text);

        void onDeletePanClickListener(String text, int cursorPosition, int selectionEnd);

        void onDigitClickListener(Editable text, int cursorPosition, int selectionEnd, CharSequence textValue);

        void onDoneClickListener();

        void onFinishInflate();

        void onPanNotFocused(String pan);

        void createNonce(Context context, String pan, String holderName, int expiryMonth, int expiryYear, String cvv, EnvironmentUtils.Environment environment, ApiResponseCallback<ApiCreaNonceResponse> responseCallback) throws DeviceRootedException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException;

        void hideKeyboard();

        /**
         * The view passes a Callable that runs the matching not-focused check on the field's value
         * captured at the focus change.
         */
        void onFieldFocusChange(boolean hasFocus, Callable<Void> function);

        /**
         * The view passes the keyboard view's pixel height, an int widened to float.
         */
        void onKeyboardDrawn(float keyboardHeight, float selectedViewY);
    }

    /**
     * Card rules kept apart from the Android view; parseXmlCardFormats takes a stream such as the
     * one View.getCardsXml returns.
     */
    interface Interactor {
        Constants.CardBrand decodeBrand(String pan);

        int getCursorPosition();

        void setBrand(Constants.CardBrand brand);

        int checkExpiryError(String expiry);

        void onExpiryChanged(String expiry);

        boolean isValidPan(String pan);

        boolean isValidCvv(String cvv);

        String getFormattedPan(String pan);

        int checkCvvError(String cvv, int start);

        void parseXmlCardFormats(InputStream xmlFormatsById);

        String insertionManager(Editable text, int start, int end, CharSequence typed);

        String panCancellationManager(String pan, int cursorPosition, int selectionEnd);

        void createNonce(Context context, String pan, String holderName, int expiryMonth, int expiryYear, String cvv, EnvironmentUtils.Environment environment, ApiResponseCallback<ApiCreaNonceResponse> responseCallback) throws DeviceRootedException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException;
    }

    /**
     * Channel back from the interactor; its single method has the same parameters as
     * View.displayExpiryEditText.
     */
    interface InteractorOutput {
        void setExpiryEditText(String formattedExpiry, int maxLength);
    }
}
