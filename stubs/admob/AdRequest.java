// Stand-in for the Mobile Ads SDK's AdRequest, built from its builder.
package admob;

public final class AdRequest {

    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
