// Stand-in for the Play Billing library's BillingFlowParams.ProductDetailsParams: the product to buy
// and the offer chosen for it.
package billing;

import app.billing.task.ProductInfo;

import helpers.ProductParamsBuilder;

public final class ProductDetailsParams {
    public final ProductInfo productDetails;
    public final String offerToken;

    public ProductDetailsParams(ProductParamsBuilder builder) {
        this.productDetails = builder.productDetails;
        this.offerToken = builder.offerToken;
    }
}
