package ui;

import biz.talronix.celestialillumination.MainActivityGoogle;

import celestial.ui.AdHandler;

import interstitial.InterstitialAd;

/**
 * Receives the interstitial requested in MainActivityGoogle.onCreate. A loaded ad becomes the
 * activity's adGate, so Show data shows it first; a failed load leaves adGate null, so Show data
 * goes straight to the data screen.
 */
public final class InterstitialLoadCallback implements InterstitialAd.LoadCallback {

    public final MainActivityGoogle activity;

    public InterstitialLoadCallback(MainActivityGoogle activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // Closing the ad runs the show-data action through AdHandler.
        ad.fullScreenContentCallback = new AdHandler(this.activity);
        this.activity.adGate = ad;
    }

    @Override
    public final void onAdFailedToLoad(String message) {
        this.activity.adGate = null;
    }
}
