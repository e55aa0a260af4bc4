// Stand-in for the Play Billing library's ProductDetails: a product's details, read from the JSON
// the store sends (productId, type, packageName, and subscriptionOfferDetails for a subscription or
// oneTimePurchaseOfferDetails for a one-time product).
package app.billing.task;

import billing.SubscriptionOfferDetails;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductInfo {

    /** The offer of a one-time product. */
    public static final class OneTimeOfferDetails {
        public final String offerToken;

        OneTimeOfferDetails(JSONObject json) {
            this.offerToken = json.optString("offerToken");
        }
    }

    public final String productId;
    public final String productType;
    /** SubscriptionOfferDetails, one per offer; null for a one-time product. */
    public final List subscriptionOfferDetails;
    private final String originalJson;
    private final JSONObject json;

    public ProductInfo(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
        this.productId = this.json.getString("productId");
        this.productType = this.json.getString("type");
        JSONArray offers = this.json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOfferDetails = null;
        } else {
            List list = new ArrayList();
            for (int index = 0; index < offers.length(); index++) {
                list.add(new SubscriptionOfferDetails(offers.getJSONObject(index)));
            }
            this.subscriptionOfferDetails = list;
        }
    }

    /** Null unless this is a one-time product. */
    public OneTimeOfferDetails getOneTimeOfferDetails() {
        JSONObject offer = this.json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimeOfferDetails(offer);
    }

    public String getPackageName() {
        return this.json.optString("packageName");
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + this.originalJson + "'}";
    }
}
