// Stand-in for the Mobile Ads SDK's display helper: dp to whole pixels.
package adsupport;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtil {

    public static int dpToPx(DisplayMetrics metrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
