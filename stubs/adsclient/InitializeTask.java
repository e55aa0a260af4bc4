// Stand-in for the Mobile Ads SDK's start-up task run on an executor (kind 0: background,
// kind 1: secondary).
package adsclient;

import android.content.Context;

public final class InitializeTask implements Runnable {

    public final MobileAdsSettingManager manager;
    public final Context context;
    public final int kind;

    public InitializeTask(MobileAdsSettingManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.manager.initializeNow(this.context);
    }
}
