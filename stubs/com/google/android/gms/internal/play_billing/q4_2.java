// Stand-in for the Play Billing library's override-service callback interface that
// app.billing.task.OverrideServiceCallbackStub holds.
package com.google.android.gms.internal.play_billing;

public interface q4_2 {
}
