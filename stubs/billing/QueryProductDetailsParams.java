// Stand-in for the Play Billing library's QueryProductDetailsParams: the products to query, all of
// one type (the builder's caller checks that).
package billing;

import compat.ProductListBuilder;

import java.util.List;

public final class QueryProductDetailsParams {
    /** QueryProduct entries. */
    public final List products;

    public QueryProductDetailsParams(ProductListBuilder builder) {
        this.products = builder.productList;
    }

    // The type of the products, read from the first.
    public String getProductType() {
        return ((QueryProduct) this.products.get(0)).productType;
    }
}
