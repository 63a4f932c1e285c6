/*
 * Loads one attachment into a Fresco SimpleDraweeView, fitted to the view, and lets a
 * ScaleGestureDetector fed by the view's touch events scale the view itself between 1x and 5x. The
 * up arrow finishes the activity.
 */
package it.het.gesosport;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import it.het.gesosport.core.WsGeSoSport;

/**
 * Shows one attachment image full screen; pinching scales it. The ".url" extra is the bare
 * attachment name, prefixed here with its attachments namespace.
 */
public class ZoomImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoomimage);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace);
        String url = getIntent().getStringExtra(getPackageName() + ".url");
        final SimpleDraweeView image = findViewById(R.id.zoom);
        // getNamespaceAllegati returns an empty prefix for an absolute http or https address, so
        // such a URL is loaded unchanged; a plain name gets the attachment folder from the
        // preferences.
        image.setImageURI(Uri.parse(WsGeSoSport.getNamespaceAllegati(this, url) + url));
        // FIT_CENTER shows the whole image at 1x, so the pinch only has to enlarge it.
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        final ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The new scale is the current scale times the gesture's factor, clamped to the
                // range 1 to 5. For example, 4.5 × 1.2 = 5.4 becomes 5, and 1 × 0.8 = 0.8 becomes
                // 1.
                float scale = Math.max(1f, Math.min(5f, image.getScaleX() * d.getScaleFactor()));
                // The view's own scale properties are changed, around its pivot, which is the
                // centre unless set otherwise, so the image is never reloaded.
                image.setScaleX(scale);
                image.setScaleY(scale);
                return true;
            }
        });
        // The listener returns the detector's result, so touch events the detector does not handle
        // fall back to the view.
        image.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
