/*
 * Card-entry widget with PAN, expiry and CVV fields and an optional in-app numeric keyboard,
 * acting as the view half of a view–presenter pair. The constructor reads styled attributes,
 * creates a CardFormPresenter bound to this view and lets the subclass inflate its layout.
 * onFinishInflate then looks up the three fields and wires text and focus listeners that forward
 * each edit and each focus change to the presenter. The presenter calls back through the View
 * methods to show errors, brand images and formatted text, and to build, place, show and animate
 * the keyboard overlay. The most recently focused field is shared state used by the keyboard keys,
 * setText, setCursor and appendTextToOnFocus.
 */
package it.evroza.xpay.nativeForm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import it.evroza.xpay.CallBacks.ApiResponseCallback;
import it.evroza.xpay.Models.WebApi.Responses.HostedPayments.ApiCreaNonceResponse;
import it.evroza.xpay.R;
import it.evroza.xpay.Utils.Constants;
import it.evroza.xpay.Utils.EnvironmentUtils;
import it.evroza.xpay.Utils.Exceptions.DeviceRootedException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidCvvException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidExpiryDateException;
import it.evroza.xpay.Utils.Exceptions.card.InvalidPanException;
import it.evroza.xpay.nativeForm.view.CardFormPresenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Subclasses only supply initView, whose layout must contain views with the ids pan, expiry and
 * cvv, because onFinishInflate looks them up and attaches listeners to them.
 */
public abstract class CardFormView extends LinearLayout implements ICardFormContract.View {

    /**
     * Created in the constructor with this view; every field listener and several View methods
     * delegate to it.
     */
    private ICardFormContract.Presenter mPresenter;
    /**
     * Styled attributes read on demand by the keyboard colour, background and feature-flag
     * getters, each of which falls back to a default when the attribute is absent.
     */
    private TypedArray attributes;

    private TextInputEditText panInputEditText;
    private TextInputEditText expiryInputEditText;
    private TextInputEditText cvvInputEditText;

    /**
     * Field that most recently gained focus, set by the focus listeners and cleared only by
     * disableFocus; null before any field has been focused.
     */
    private TextInputEditText onFocusEditText;

    /**
     * Side length in pixels of the square brand image drawn at the start of the PAN field.
     */
    private int imageSize = 55;

    /**
     * Keyboard content inflated by inflateLayout, which setKeyboardButtons treats as a TableLayout
     * of TableRows.
     */
    private View keyboardView;
    /**
     * Overlay container created by createLinearLayout; null until then, so every keyboard method
     * needs that call first.
     */
    private LinearLayout keyboardLayout = null;
    private InputMethodManager imm;

    public CardFormView(@NonNull Context context) {
        this(context, null);
    }

    public CardFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passing 0 for the default style attribute and resource means only attrs and the theme
        // supply values.
        attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CardFormView, 0, 0);
        mPresenter = new CardFormPresenter(this);
        // initView runs inside this constructor, before any subclass constructor body, so a
        // subclass's setImageSize call happens after its layout is already inflated.
        initView();
    }

    abstract void initView();

    @Override
    public void addKeyboardToLayout() {
        // Requires inflateLayout and createLinearLayout first; the overlay is added to the root
        // view, so setKeyboardPosition places it in root-view coordinates, and it starts hidden
        // until displayKeyboard.
        keyboardLayout.addView(keyboardView);
        ((ViewGroup) getRootView()).addView(keyboardLayout);
        keyboardLayout.setVisibility(GONE);
    }

    @Override
    public void appendTextToOnFocus(CharSequence text) {
        // Appends to the live Editable, which fires that field's TextWatcher; a field must have
        // been focused.
        onFocusEditText.getText().append(text);
    }

    @Override
    public void createLinearLayout() {
        keyboardLayout = new LinearLayout(getContext());
        keyboardLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        keyboardLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    @Override
    public void createNonce(Context context, String pan, String holderName, int expiryMonth, int expiryYear, String cvv, EnvironmentUtils.Environment environment, ApiResponseCallback<ApiCreaNonceResponse> responseCallback) throws DeviceRootedException, InvalidCvvException, InvalidExpiryDateException, InvalidPanException {
        mPresenter.createNonce(context, pan, holderName, expiryMonth, expiryYear, cvv, environment, responseCallback);
    }

    @Override
    public void disableFocus() {
        // Only the tracked reference is dropped here; the subclasses also clear the view focus.
        onFocusEditText = null;
    }

    @Override
    public void disableSoftKeyboard() {
        // Stops the system keyboard appearing when any field gains focus, and hides it if it is
        // already shown for the focused field.
        panInputEditText.setShowSoftInputOnFocus(false);
        expiryInputEditText.setShowSoftInputOnFocus(false);
        cvvInputEditText.setShowSoftInputOnFocus(false);
        if (onFocusEditText != null) {
            imm.hideSoftInputFromWindow(onFocusEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void displayCardBrandImage(int src) {
        // Zero is taken as no recognised brand: the PAN field gets the unsupported-card error and
        // the placeholder brand image.
        if (src == 0) {
            displayPanError(R.string.unsupportedCardNumber);
            Drawable drawable = getResources().getDrawable(Constants.CardBrand.NO_BRAND.getImage());
            // Compound drawables need explicit bounds; the image is an imageSize square, for
            // example 55 by 55 in the inline form.
            drawable.setBounds(0, 0, imageSize, imageSize);
            panInputEditText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(src);
            drawable.setBounds(0, 0, imageSize, imageSize);
            panInputEditText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    @Override
    public void displayCvvError(int errorMessageCvv) {
        cvvInputEditText.setError(getResources().getString(errorMessageCvv));
    }

    @Override
    public void displayExpiryEditText(String formattedExpiry, int maxLength) {
        // setText fires the expiry TextWatcher, so the presenter receives its own formatted value
        // as a new change; the cursor then moves to the end.
        expiryInputEditText.setText(formattedExpiry);
        expiryInputEditText.setSelection(formattedExpiry.length());
        // setFilters replaces every existing filter, so maxLength becomes the field's only length
        // limit.
        expiryInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void displayExpiryError(int errorMessageExpiry) {
        // -1 clears the error; any other value is used as a string resource id.
        if (errorMessageExpiry == -1) {
            expiryInputEditText.setError(null);
        } else {
            expiryInputEditText.setError(getResources().getString(errorMessageExpiry));
        }
    }

    @Override
    public void displayKeyboard() {
        keyboardLayout.setVisibility(VISIBLE);
    }

    @Override
    public void displayPanError(int errorMessagePan) {
        panInputEditText.setError(getResources().getString(errorMessagePan));
    }

    @Override
    public InputStream getCardsXml() throws IOException {
        // A new stream is opened from the app assets on each call, and closing it is up to the
        // caller.
        return getContext().getAssets().open("cards.xml");
    }

    @Override
    public int getKeyboardTextColor() {
        return attributes.getColor(R.styleable.CardFormView_keyboardTextColor, getResources().getColor(R.color.keyboard_text_color));
    }

    @Override
    public LinearLayout getKeyboardLayout() {
        return keyboardLayout;
    }

    @Override
    public float getRootLayoutY() {
        // Reads the y of the root view's first child, the same view setRootLayoutY moves.
        return ((ViewGroup) getRootView()).getChildAt(0).getY();
    }

    @Override
    public int getScreenHeight() {
        // If the window service is unavailable the metrics keep their defaults and the returned
        // height is 0.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }

        return displayMetrics.heightPixels;
    }

    @Override
    public void getSelectedViewLayout(@NonNull ICardFormEvents.View listener) {
        // Nothing is reported when no field has been focused, so the listener may never be called.
        if (onFocusEditText != null) {
            int[] locations = new int[2];
            // Absolute screen coordinates, x at index 0 and y at index 1.
            onFocusEditText.getLocationOnScreen(locations);
            listener.onSelectedLayout(locations[0], locations[1]);
        }
    }

    @Override
    public void hideKeyboard() {
        keyboardLayout.setVisibility(GONE);
    }

    @Override
    @SuppressLint("InflateParams")
    public void inflateLayout(int layoutResId) {
        // Inflated with no parent, so it takes layout params from the container it is later added
        // to in addKeyboardToLayout.
        keyboardView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
    }

    @Override
    public boolean isKeyboardEnabled() {
        // Enabled unless the layout sets enableInAppKeyboard to false; the shake flag below
        // defaults to true in the same way.
        return attributes.getBoolean(R.styleable.CardFormView_enableInAppKeyboard, true);
    }

    @Override
    public boolean isShakeOnError() {
        return attributes.getBoolean(R.styleable.CardFormView_enableShakeAnimation, true);
    }

    @Override
    public void observeKeyboardLayout(final float selectedViewY) {
        ViewTreeObserver observer = keyboardView.getViewTreeObserver();

        // A dead observer cannot take listeners, and then onKeyboardDrawn is not called for this
        // request.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed on the first pass so the height is reported once; it is read inside
                    // the callback because the view has no height before it is laid out.
                    keyboardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int keyboardHeight = keyboardView.getHeight();
                    mPresenter.onKeyboardDrawn(keyboardHeight, selectedViewY);
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The three fields are null until here, so View methods that touch them cannot run before
        // inflation finishes.
        panInputEditText = findViewById(R.id.pan);
        expiryInputEditText = findViewById(R.id.expiry);
        cvvInputEditText = findViewById(R.id.cvv);

        // Runs after the field lookups, so the presenter can already use field methods, and before
        // any listener is attached.
        mPresenter.onFinishInflate();

        panInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.OnPanAfterTextChanged(editable);
            }
        });

        panInputEditText.setOnFocusChangeListener((view, hasFocus) -> {
            // Only gaining focus updates the tracked field; losing focus leaves it pointing at
            // this field.
            if (hasFocus) {
                onFocusEditText = panInputEditText;
            }

            // Text captured at the moment of the focus change with spaces stripped, so "4111 1111"
            // becomes "41111111" for the deferred check.
            String pan = panInputEditText.getText().toString().replace(" ", "");

            // The presenter receives the check as a Callable and decides whether to run it for
            // this focus change.
            mPresenter.onFieldFocusChange(hasFocus, () -> {
                mPresenter.onPanNotFocused(pan);
                return null;
            });
        });

        expiryInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPresenter.OnExpiryTextChanged(editable);
            }
        });

        expiryInputEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                onFocusEditText = expiryInputEditText;
            }

            // Captured as typed, unlike the PAN, which has its spaces removed.
            String expiry = expiryInputEditText.getText().toString();

            mPresenter.onFieldFocusChange(hasFocus, new Callable<Void>() {
                @Override
                public Void call() {
                    mPresenter.OnExpiryNotFocused(expiry);
                    return null;
                }
            });
        });

        cvvInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The CVV is checked in onTextChanged rather than afterTextChanged because the
                // presenter needs the change offset start.
                mPresenter.OnCvvTextChanged(charSequence.toString(), start);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cvvInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    onFocusEditText = cvvInputEditText;
                }

                String cvv = cvvInputEditText.getText().toString();
                mPresenter.onFieldFocusChange(hasFocus, new Callable<Void>() {
                    @Override
                    public Void call() {
                        mPresenter.OnCvvNotFocused(cvv);
                        return null;
                    }
                });
            }
        });

    }

    @Override
    public void setCursor(int position) {
        // The position must lie within the focused field's current text.
        onFocusEditText.setSelection(position);
    }

    @Override
    public void setCvvLength(int cvvLength) {
        cvvInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cvvLength)});
    }

    @Override
    public void setKeyboardBackground() {
        int color = attributes.getColor(R.styleable.CardFormView_keyboardBackground, getResources().getColor(R.color.nexi));
        // Looks up the GridLayout id inside the overlay, so addKeyboardToLayout must already have
        // added the keyboard content.
        keyboardLayout.findViewById(R.id.GridLayout).setBackgroundColor(color);
    }

    @Override
    public void setKeyboardButtons(int textColor) {
        TableLayout tableLayout = (TableLayout) keyboardView;
        // Keys are numbered row by row assuming three per row: elementNumber is i*3+j, so in the
        // fourth row (i=3) the first key is 10 and the third is 12.
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            TableRow tableRow = (TableRow) tableLayout.getChildAt(i);
            for (int j = 1; j <= tableRow.getChildCount(); j++) {
                int elementNumber = i * 3 + j;
                final View button = tableRow.getChildAt(j - 1);
                // Key 10 is the done key; its text colour has alpha 150 of 255, so it looks dimmed
                // next to the other keys.
                if (elementNumber == 10) {
                    button.setOnClickListener(view -> mPresenter.onDoneClickListener());
                    ((Button) button).setTextColor(Color.argb(150, Color.red(textColor), Color.green(textColor), Color.blue(textColor)));
                } else if (elementNumber == 12) {
                    // Key 12 is delete and is cast to ImageButton; PAN deletion also passes the
                    // selection range, while other fields pass only the text.
                    button.setOnClickListener(v -> {
                        String text = onFocusEditText.getText().toString();
                        int cursorPosition = onFocusEditText.getSelectionStart();
                        int selectionEnd = onFocusEditText.getSelectionEnd();

                        if (onFocusEditText == panInputEditText) {
                            mPresenter.onDeletePanClickListener(text, cursorPosition, selectionEnd);
                        } else {
                            mPresenter.onDeleteClickListener(text);
                        }
                    });
                    ((ImageButton) button).setColorFilter(textColor);
                } else {
                    button.setOnClickListener(v -> {
                        // A digit press does nothing if no field has been focused yet.
                        if (onFocusEditText != null) {
                            Editable text = onFocusEditText.getText();
                            int cursorPosition = onFocusEditText.getSelectionStart();
                            int selectionEnd = onFocusEditText.getSelectionEnd();

                            // PAN digits go to the presenter with the live Editable and selection
                            // range; other fields send only the key label to the presenter's
                            // appendTextToOnFocus.
                            if (onFocusEditText == panInputEditText) {
                                mPresenter.onDigitClickListener(text, cursorPosition, selectionEnd, ((Button) button).getText().toString());
                            } else {
                                mPresenter.appendTextToOnFocus(((Button) button).getText().toString());
                            }
                        }
                    });
                    ((Button) button).setTextColor(textColor);
                }
            }
        }
    }

    /**
     * Affects only brand images drawn afterwards; an image already shown keeps its old bounds.
     */
    protected void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    public void setKeyboardPosition(float x, float y) {
        // Absolute placement within the root view the overlay was added to.
        keyboardLayout.setX(x);
        keyboardLayout.setY(y);
    }

    @Override
    public void setPanLength(int panLength) {
        // Replaces all filters on the PAN field, as setCvvLength does for the CVV field.
        panInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(panLength)});
    }

    @Override
    public void setRootLayoutY(float y) {
        ((ViewGroup) getRootView()).getChildAt(0).setY(y);
    }

    @Override
    public void setText(String text) {
        // Replaces the focused field's text and fires its TextWatcher; a field must have been
        // focused.
        onFocusEditText.setText(text);
    }

    @Override
    public void shakePanEditText() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        // Only the PAN field has a shake animation; isShakeOnError reports whether it is enabled.
        panInputEditText.startAnimation(anim);
    }

    @Override
    public void slideDownKeyboard() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
        // Animates the overlay only; visibility is changed separately by hideKeyboard and
        // displayKeyboard.
        keyboardLayout.startAnimation(anim);
    }

    @Override
    public void slideUpKeyboard() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        keyboardLayout.startAnimation(anim);
    }
}
