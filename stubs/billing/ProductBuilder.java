// Stand-in for the Play Billing library's QueryProductDetailsParams.Product.Builder: the id and type
// ("subs" or "inapp") of a product to query.
package billing;

public final class ProductBuilder {
    public String productId;
    public String productType;
}
