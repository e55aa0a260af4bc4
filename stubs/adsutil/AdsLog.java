// Stand-in for the Mobile Ads SDK's log, written to android.util.Log under the tag "Ads".
package adsutil;

import android.util.Log;

public final class AdsLog {

    private static final String TAG = "Ads";

    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
