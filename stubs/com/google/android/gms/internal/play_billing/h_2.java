// Stand-in for the Play Billing library's binder base for its AIDL stubs: it attaches itself as
// the local interface under the given descriptor.
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class h_2 extends Binder implements IInterface {

    /**
     * The int argument is accepted but not used by this stand-in.
     */
    public h_2(String descriptor, int n) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
