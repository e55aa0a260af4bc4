// Stand-in for the Mobile Ads SDK's start-up listener: when the setting manager service has
// started, it marks the manager initialized.
package adsclient;

public final class InitializationListener {

    public final MobileAdsSettingManager manager;

    public InitializationListener(MobileAdsSettingManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        synchronized (this.manager.initLock) {
            this.manager.isInitializing = false;
            this.manager.isInitialized = true;
        }
    }
}
