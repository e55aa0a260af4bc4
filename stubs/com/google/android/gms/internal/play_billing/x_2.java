// Stand-in for the Play Billing library's shaded logging and Bundle helpers: log lines, reading the
// response code and debug message of a service answer, and building the Bundles sent to the service.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import app.billing.task.BillingOutcome;
import com.google.android.gms.internal.ads.i1_2;

import java.util.List;

public final class x_2 {
    private x_2() {
    }

    // Debug log line.
    public static void g(String tag, String message) {
        Log.d(tag, message);
    }

    // Warning log line.
    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    // The answer's RESPONSE_CODE; an answer without one reads as OK.
    public static int a(String tag, Bundle bundle) {
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    // The answer's DEBUG_MESSAGE, or "" when it has none.
    public static String f(String tag, Bundle bundle) {
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    // Tags a request with the client's version, source and connection id.
    public static void b(Bundle bundle, String clientVersion, String clientSource, long connectionId) {
        bundle.putString("playBillingLibraryVersion", clientVersion);
        bundle.putString("clientSource", clientSource);
        bundle.putLong("billingClientSessionId", connectionId);
    }

    // An answer made on the client side for a call that failed: the outcome's code and message and
    // the reason number.
    public static Bundle c(BillingOutcome outcome, int reason) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", outcome.responseCode);
        bundle.putString("DEBUG_MESSAGE", outcome.debugMessage);
        bundle.putInt("LOG_REASON", reason);
        return bundle;
    }

    // Extra parameters of a product details request: the client tags and whether pending (prepaid)
    // subscriptions are wanted.
    public static Bundle d(String clientVersion, String clientSource, List batch, i1_2 detailsParams,
                           long connectionId) {
        Bundle bundle = new Bundle();
        b(bundle, clientVersion, clientSource, connectionId);
        if (detailsParams.a) {
            bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
        }
        return bundle;
    }
}
