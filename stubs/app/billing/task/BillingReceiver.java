// Stand-in for the Play Billing library's broadcast receiver for Play Store billing broadcasts;
// it keeps each intent it receives.
package app.billing.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BillingReceiver extends BroadcastReceiver {

    public final List<Intent> received = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        this.received.add(intent);
    }
}
