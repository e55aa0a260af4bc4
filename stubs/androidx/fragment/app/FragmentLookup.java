// Stand-in for androidx's FragmentManager: z(id) is findFragmentById, answered by the activity's framework
// FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;

public class FragmentLookup {
    private final Activity activity;

    public FragmentLookup(Activity activity) {
        this.activity = activity;
    }

    public Fragment z(int id) {
        return this.activity.getFragmentManager().findFragmentById(id);
    }
}
