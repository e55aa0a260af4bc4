// Stand-in for the Play Billing library's table of fixed results the client reports by itself.
// Codes: -3 SERVICE_TIMEOUT, -2 FEATURE_NOT_SUPPORTED, -1 SERVICE_DISCONNECTED, 0 OK, 3
// BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR.
package app.billing.task;

import com.google.android.gms.internal.ads.j0_2;

public final class BillingOutcomes {
    public static final BillingOutcome SERVICE_TIMEOUT = create("Timeout communicating with service.", -3);
    public static final BillingOutcome FEATURE_NOT_SUPPORTED = create("Client does not support the feature.", -2);
    public static final BillingOutcome SERVICE_DISCONNECTED = create("Service connection is disconnected.", -1);
    public static final BillingOutcome OK = create("", 0);
    public static final BillingOutcome API_NOT_SUPPORTED = create("Billing API version is not supported.", 3);
    public static final BillingOutcome INVALID_PURCHASE_TOKEN = create("Invalid purchase token.", 5);
    public static final BillingOutcome INVALID_PRODUCT_TYPE = create("Invalid product type.", 5);
    public static final BillingOutcome INTERNAL_ERROR = create("An internal error occurred.", 6);
    public static final BillingOutcome NULL_RESPONSE = create("Service returned null response.", 6);

    private BillingOutcomes() {
    }

    public static BillingOutcome create(String debugMessage, int responseCode) {
        j0_2 builder = BillingOutcome.newBuilder();
        builder.a = responseCode;
        builder.c = debugMessage;
        return builder.a();
    }
}
