/*
 * Static wrappers over newer platform calls: the minimum music-stream volume, creating and
 * building PrecomputedText parameters, and setting a window's display-cutout mode.
 * TextLayoutParams uses the two PrecomputedText helpers on API 29 and above.
 */
package app.compat;

import android.media.AudioManager;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class DisplayCompatHelper {
    public static int getMinStreamVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
