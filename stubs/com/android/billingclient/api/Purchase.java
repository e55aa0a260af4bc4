// Stand-in for the Play Billing library's Purchase: a purchase read from the store's JSON; c is the
// parsed data (purchaseToken, purchaseState, acknowledged, ...).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    // The stand-in store signs nothing, so the signature is not kept.
    public Purchase(String json, String signature) throws JSONException {
        this.c = new JSONObject(json);
    }
}
