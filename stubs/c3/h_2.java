// Stand-in for an obfuscated Mobile Ads SDK class (c3.h_2): it holds the Context that its share
// action starts the chooser from.
package c3;

import android.content.Context;

public class h_2 {

    public final Context a;

    public h_2(Context a) {
        this.a = a;
    }
}
