// Stand-in for the Mobile Ads SDK's broadcast receiver; it keeps each intent it receives.
package ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AdReceiver extends BroadcastReceiver {

    public final List<Intent> received = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.received.add(intent);
    }
}
