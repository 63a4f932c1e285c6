/*
 * Multi-row card form: it inflates the multiline layout into itself and draws larger 75-pixel
 * brand images. Dropping focus also clears focus from the layout_multiline container.
 */
package it.evroza.xpay.nativeForm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.evroza.xpay.R;

public class CardFormViewMultiline extends CardFormView {

    public CardFormViewMultiline(@NonNull Context context) {
        this(context, null);
    }

    public CardFormViewMultiline(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs after the base constructor has already inflated the layout through initView.
        setImageSize(75);
    }

    @Override
    public void disableFocus() {
        super.disableFocus();
        findViewById(R.id.layout_multiline).clearFocus();
    }

    @Override
    void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Without an inflater service nothing is inflated, and the field lookups in
         // onFinishInflate return null.
         if (inflater != null) {
            inflater.inflate(R.layout.activity_cardform_multiline, this);
        }
    }
}
