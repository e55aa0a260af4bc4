// Stand-in for the Mobile Ads SDK's AdRequest.Builder. The app sets nothing on it, so it holds
// nothing.
package admob;

public final class AdRequestBuilder {
}
