// Stand-in for the Play Billing library's QueryProductDetailsParams.Product: one product to query.
package billing;

public final class QueryProduct {
    public final String productId;
    public final String productType;

    public QueryProduct(ProductBuilder builder) {
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}
