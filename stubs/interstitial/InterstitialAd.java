// Stand-in for the Mobile Ads SDK's InterstitialAd: load answers on the main thread with an ad
// (or a failure for an empty ad unit id), and show opens the ad screen (AdScreenActivity), which
// tells the ad's full-screen callback when it closes.
package interstitial;

import admob.AdRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import services.AdServices;

public final class InterstitialAd {

    // The ad the ad screen being opened belongs to.
    static InterstitialAd showing;

    public final String adUnitId;
    public FullScreenContentCallback fullScreenContentCallback;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        // The ad's close button images come from the loading app's resources.
        AdServices.INSTANCE.resourceProvider.context = context.getApplicationContext();

        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(adUnitId)) {
            main.post(() -> callback.onAdFailedToLoad("Invalid ad unit id."));
        } else {
            main.post(() -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
        }
    }

    public void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, AdScreenActivity.class));
    }

    /** Told the outcome of load. */
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad(String message);
    }

    /** Told when the ad screen closes. */
    public interface FullScreenContentCallback {
        void onAdDismissedFullScreenContent();
    }
}
