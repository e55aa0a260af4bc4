// Stand-in for the Mobile Ads SDK's receiver for its offline notifications; it keeps each intent
// it receives.
package offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class OfflineReceiver extends BroadcastReceiver {

    public final List<Intent> received = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.received.add(intent);
    }
}
