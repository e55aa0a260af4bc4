// Stand-in for the Mobile Ads SDK's animator listener; kind 2 is the close button's fade-in,
// which leaves the button fully opaque when it ends or is cancelled.
package anim;

import ads.interstitial.InterstitialCloseButton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeListener extends AnimatorListenerAdapter {

    public final int kind;
    public final InterstitialCloseButton view;

    public FadeListener(int kind, InterstitialCloseButton view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.closeButton.setAlpha(1f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.view.closeButton.setAlpha(1f);
    }
}
