// Stand-in for the Mobile Ads SDK's full-screen ad activity: it holds the interstitial's close
// button, and when it finishes it tells the shown ad's full-screen callback.
package interstitial;

import adconfig.CloseButtonPadding;

import ads.interstitial.InterstitialActivity;
import ads.interstitial.InterstitialCloseButton;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class AdScreenActivity extends Activity {

    public InterstitialAd ad;
    public InterstitialCloseButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ad = InterstitialAd.showing;

        this.closeButton = new InterstitialCloseButton(
                this, new CloseButtonPadding(6, 6, 6, 32), new InterstitialActivity(this));
        FrameLayout root = new FrameLayout(this);
        root.addView(this.closeButton, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        this.setContentView(root);
    }

    @Override
    public void finish() {
        super.finish();
        if (this.ad.fullScreenContentCallback != null) {
            this.ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
