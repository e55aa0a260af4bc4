/*
 * Starts whichever activity the manifest's launcher intent names and checks that it is
 * MainActivityGoogle. It then walks the visible view tree, printing the widgets it finds, and
 * renders the decor view into a PNG. NATIVE graphics mode lets the canvas draw real pixels rather
 * than recording calls.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app through the manifest's launcher intent, prints each
 * field, spinner and button of the main screen and writes target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMainScreenTest {

    @Test
    public void startsTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Reading the class from the launch intent makes the test follow the manifest. asSubclass
        // throws if that class is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("biz.talronix.celestialillumination.MainActivityGoogle", start.getName());

        View root = activity.getWindow().getDecorView();
        print(root);
        // setup() has laid out the decor view, so its size is above zero; createBitmap rejects a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        // The path is relative to the working directory. mkdirs' result is ignored, so a failure
        // shows up as a FileNotFoundException when the file is opened.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // Spinner is tested first because it is also a ViewGroup and would otherwise be walked as
        // one.
        if (view instanceof Spinner) {
            System.out.println("spinner " + id + ": " + ((Spinner) view).getSelectedItem());
        } else if (view instanceof TextView) {
            // Button and EditText both extend TextView, so they are sorted here; any other
            // TextView prints as a label.
            String kind = view instanceof android.widget.Button ? "button" : view instanceof android.widget.EditText ? "field" : "label";
            System.out.println(kind + " " + id + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
