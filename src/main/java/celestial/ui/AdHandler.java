package celestial.ui;

import biz.talronix.celestialillumination.MainActivityGoogle;

import interstitial.InterstitialAd;

/**
 * Full-screen callback of the interstitial. When the ad is dismissed, ShowDataAction clears the
 * activity's adGate and opens the data screen.
 */
public final class AdHandler implements InterstitialAd.FullScreenContentCallback {

    public final MainActivityGoogle mainActivity;

    public AdHandler(MainActivityGoogle mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        new ShowDataAction(this).run();
    }
}
