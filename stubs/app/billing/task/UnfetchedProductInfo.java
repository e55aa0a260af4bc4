// Stand-in for the Play Billing library's UnfetchedProduct: a requested product the store sent no
// details for, read from its JSON (productId, type, statusCode).
package app.billing.task;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnfetchedProductInfo {
    public final String productId;
    public final String productType;
    public final int statusCode;

    public UnfetchedProductInfo(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.productId = object.getString("productId");
        this.productType = object.getString("type");
        this.statusCode = object.getInt("statusCode");
    }

    @Override
    public String toString() {
        return "UnfetchedProduct{productId='" + this.productId + "', productType='" + this.productType
                + "', statusCode=" + this.statusCode + "}";
    }
}
