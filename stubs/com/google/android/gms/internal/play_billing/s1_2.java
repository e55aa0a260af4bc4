// Stand-in for the Play services precondition helper: c(message) insists on the main thread.
package com.google.android.gms.internal.play_billing;

import android.os.Looper;

public class s1_2 {
    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
