// Stand-in for androidx's FragmentActivity: a plain Activity whose E.F().z(id) finds a fragment by id
// (here the framework's own fragments, through getFragmentManager()).
package androidx.fragment.app;

import android.app.Activity;

public class u_2 extends Activity {
    public final FragmentHost E = new FragmentHost(this);
}
