// Stand-in for the Play Billing library's ProductDetails.PricingPhase: one phase of a subscription
// offer's pricing, with its price as the store formats it (e.g. "€4.99").
package billing;

import org.json.JSONObject;

public final class PricingPhase {
    public final String formattedPrice;

    public PricingPhase(JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice");
    }
}
