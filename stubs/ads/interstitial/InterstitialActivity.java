// Stand-in for the Mobile Ads SDK's interstitial overlay: the close button records why it closed
// (closeReason) and finishes hostActivity, the ad screen.
package ads.interstitial;

import android.app.Activity;

public final class InterstitialActivity implements CloseListener {

    public int closeReason;
    public final Activity hostActivity;

    public InterstitialActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }
}
