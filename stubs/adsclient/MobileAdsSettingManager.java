// Stand-in for the Mobile Ads SDK's MobileAdsSettingManager: the process-wide start-up state and
// the setting manager service. The service lives in-process here, so no binder call fails; its
// methods still declare RemoteException as the real service's do.
package adsclient;

import admob.RequestConfiguration;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.so;

public final class MobileAdsSettingManager {

    private static MobileAdsSettingManager instance;

    public final Object initLock = new Object();
    public final Object settingManagerLock = new Object();
    public boolean isInitializing;
    public boolean isInitialized;
    public ManagerService managerService;
    public RequestConfiguration requestConfiguration = new RequestConfiguration();

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public void ensureManager(Context context) {
        if (this.managerService == null) {
            this.managerService = new ManagerService();
        }
    }

    /** Starts the service on the calling thread; its listener then marks the SDK initialized. */
    public void initializeNow(Context context) {
        this.ensureManager(context);
        this.managerService.initialize();
    }

    public static final class ManagerService {

        public InitializationListener initListener;
        public so adapterCreator;
        public RequestConfigurationParcel requestConfiguration;

        public void registerInitListener(InitializationListener listener) throws RemoteException {
            this.initListener = listener;
        }

        public void registerAdapterCreator(so creator) throws RemoteException {
            this.adapterCreator = creator;
        }

        public void setRequestConfiguration(RequestConfigurationParcel parcel) throws RemoteException {
            this.requestConfiguration = parcel;
        }

        public void initialize() {
            this.initListener.onInitializationComplete();
        }
    }
}
