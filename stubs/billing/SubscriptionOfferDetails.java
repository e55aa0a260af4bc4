// Stand-in for the Play Billing library's ProductDetails.SubscriptionOfferDetails: one offer of a
// subscription, its token (which the purchase flow names) and its pricing phases.
package billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubscriptionOfferDetails {

    /** The offer's pricing phases, in the order they apply. */
    public static final class PricingPhases {
        /** PricingPhase entries. */
        public final List pricingPhaseList;

        PricingPhases(JSONArray phases) throws JSONException {
            List list = new ArrayList();
            for (int index = 0; index < phases.length(); index++) {
                list.add(new PricingPhase(phases.getJSONObject(index)));
            }
            this.pricingPhaseList = list;
        }
    }

    public final String offerToken;
    public final PricingPhases pricingPhases;

    public SubscriptionOfferDetails(JSONObject json) throws JSONException {
        this.offerToken = json.getString("offerToken");
        this.pricingPhases = new PricingPhases(json.getJSONArray("pricingPhases"));
    }
}
