// Stand-in for androidx's FragmentController (FragmentActivity.E): F() gives the activity's fragment lookup.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentHost {
    private final Activity activity;

    public FragmentHost(Activity activity) {
        this.activity = activity;
    }

    public FragmentLookup F() {
        return new FragmentLookup(this.activity);
    }
}
