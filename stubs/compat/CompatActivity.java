// Stand-in for androidx's AppCompatActivity: a plain Activity, since the app uses none of its extras.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
}
