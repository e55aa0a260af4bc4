// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams.Builder: the product
// to buy and the offer token chosen for it.
package helpers;

import app.billing.task.ProductInfo;

public final class ProductParamsBuilder {
    public ProductInfo productDetails;
    public String offerToken;
}
