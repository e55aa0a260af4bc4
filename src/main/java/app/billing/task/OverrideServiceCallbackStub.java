/*
 * Binds the billing override service callback interface descriptor, passing 3 to the superclass,
 * and keeps the given q4_2 callback in a public field.
 */
package app.billing.task;

import com.google.android.gms.internal.play_billing.q4_2;

public final class OverrideServiceCallbackStub extends com.google.android.gms.internal.play_billing.h_2 {
    public final q4_2 callback;
    
    public OverrideServiceCallbackStub(q4_2 callback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", 3);
        this.callback = callback;
    }
}
