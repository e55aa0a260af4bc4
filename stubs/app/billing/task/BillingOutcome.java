// Stand-in for the Play Billing library's BillingResult: the response code of a billing call and its
// debug message.
package app.billing.task;

import com.google.android.gms.internal.ads.j0_2;

public final class BillingOutcome {
    public final int responseCode;
    public final String debugMessage;

    public BillingOutcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public static j0_2 newBuilder() {
        return new j0_2();
    }

    @Override
    public String toString() {
        return "Response Code: " + this.responseCode + ", Debug Message: " + this.debugMessage;
    }
}
