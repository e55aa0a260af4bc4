// Stand-in for the Mobile Ads SDK's listener type that InterstitialCloseButton is given; the button
// casts it to InterstitialActivity, so it names no methods.
package ads.interstitial;

public interface CloseListener {
}
