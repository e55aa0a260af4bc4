// Stand-in for an obfuscated Mobile Ads SDK utility (c3.m0_2): p starts an activity from any
// Context.
package c3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class m0_2 {

    /**
     * A Context that is not an Activity has no task of its own, so the intent gets
     * FLAG_ACTIVITY_NEW_TASK before it is started.
     */
    public static void p(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
