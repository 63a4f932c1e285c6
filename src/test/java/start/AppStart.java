/*
 * Drives the app on the host from its launcher intent until no new activity starts for settle.ms.
 * The loop runs the main looper, takes any intent started from the application or the front
 * activity, launches it with setup and resets the quiet timer. When the screen has settled, texts
 * walks the visible view tree of the front activity and of a showing dialog, and the decor view is
 * drawn into a bitmap written as a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the host's part only. Starts the stand-in servers of stubs/, launches the manifest's
 * launcher activity as Android would, follows the activities it starts, lets the main looper run
 * until the screen settles, prints the activity in front with its texts and writes a PNG of it.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandIns.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Time with no new activity that counts as settled, 6000 ms unless the settle.ms property
        // says otherwise.
        long settleMs = Long.getLong("settle.ms", 6000);
        long quietSince = System.currentTimeMillis();
        Activity front = launch(launch);
        while (System.currentTimeMillis() - quietSince < settleMs) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // If the application has no started intent queued, the front activity's shadow is
            // asked too.
            if (next == null && front != null) next = shadowOf(front).getNextStartedActivity();
            // Intents without a component, such as a link for a browser, cannot be launched by
            // class and are dropped.
            if (next != null && next.getComponent() != null) {
                front = launch(next);
                quietSince = System.currentTimeMillis();
            }
            // The pause lets background threads progress and post back before the next idle.
            Thread.sleep(50);
        }
        System.out.println("Activity: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        for (String text : texts(root, new ArrayList<>())) System.out.println("  " + text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + text);
        }
        // Width and height are at least 1, since createBitmap refuses 0 and a view that was never
        // laid out measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("screen.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded as is, so only activities on the test classpath can
        // be followed.
        Class<? extends Activity> type = (Class) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree; texts are collected
        // depth-first in child order, empty ones left out.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
