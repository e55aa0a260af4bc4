// Stand-in for the Mobile Ads SDK's client services holder: the provider of the SDK's resources
// (the app's own, from the context of the latest ad load; null before one).
package services;

import android.content.Context;
import android.content.res.Resources;

public final class AdServices {

    public static final AdServices INSTANCE = new AdServices();

    public final ResourceProvider resourceProvider = new ResourceProvider();

    public static final class ResourceProvider {

        public volatile Context context;

        public Resources getResources() {
            Context current = this.context;
            return current == null ? null : current.getResources();
        }
    }
}
