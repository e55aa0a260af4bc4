// Stand-in for the Play Billing library's QueryProductDetailsParams.Builder: the products to query.
package compat;

import com.google.android.gms.internal.play_billing.t_2;

public final class ProductListBuilder {
    public t_2 productList;

    // The caller passes 0; nothing reads it.
    public ProductListBuilder(int kind) {
    }
}
