// Stand-in for the Mobile Ads SDK's flag list: the keys the app and the close button read, and
// the start-up call that loads them into the flags registry (client.ClientSettings).
package com.google.android.gms.internal.ads;

import android.content.Context;

import client.ClientSettings;

public final class ci {

    // Whether start-up may run off the calling thread.
    public static final uh Ka = new uh("init_off_calling_thread", false);
    // Close button image: "default", "white" or "black".
    public static final uh b1 = new uh("close_button_image", "default");
    // Close button fade-in duration in milliseconds; 0 or less shows it at once.
    public static final uh c1 = new uh("close_button_fade_ms", 0L);
    // Whether the close button is left fully opaque when its fade-in ends.
    public static final uh d1 = new uh("close_button_fade_listener", false);

    /** Loads every key with its default; a value set before start-up is kept. */
    public static void a(Context context) {
        for (uh key : new uh[] {Ka, b1, c1, d1}) {
            ClientSettings.INSTANCE.flags.values.putIfAbsent(key, key.defaultValue);
        }
    }
}
