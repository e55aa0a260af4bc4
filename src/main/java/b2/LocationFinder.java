package b2;

import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import biz.talronix.celestialillumination.ggl.R;

import celestial.ui.LocationBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a single-fix location request for the main screen. LocationBaseActivity.onButtonDetectClicked
 * fills listeners and starts the requests; the first fix or the 30 s give-up ends them through stop.
 */
public final class LocationFinder {

    /**
     * The screen that owns this finder: the Context for the location service, and where a fix goes.
     */
    public final LocationBaseActivity context;

    /**
     * Set by the permission helper; null until the permission flow has answered.
     */
    public PermissionStatus status;

    /**
     * The listeners whose requests are still pending.
     */
    public final List<SingleUpdateListener> listeners;

    public boolean detecting;

    /**
     * Runs the give-up on the main looper.
     */
    public final Handler handler;

    public LocationFinder(LocationBaseActivity activity) {
        super();

        this.context   = activity;
        this.listeners = new ArrayList<>();
        this.detecting = false;
        this.handler   = new Handler(Looper.getMainLooper());
    }

    /**
     * Removes every pending request, drops a pending give-up, leaves the finder idle and makes the
     * Detect button usable again.
     */
    public void stop(LocationManager manager) {
        for (SingleUpdateListener listener : this.listeners) {
            manager.removeUpdates(listener);
        }
        this.listeners.clear();
        this.detecting = false;
        this.handler.removeCallbacksAndMessages(null);

        View button = this.context.findViewById(R.id.buttonDetect);
        if (button != null) {
            button.setEnabled(true);
        }
    }
}
