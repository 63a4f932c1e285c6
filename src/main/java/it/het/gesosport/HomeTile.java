package it.het.gesosport;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Home row of activity_main: an ImageButton and its label; the label follows the button's
 * visibility, which MainActivity sets by role.
 */
public class HomeTile extends LinearLayout {

    public HomeTile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getChildAt(1).setVisibility(getChildAt(0).getVisibility());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
