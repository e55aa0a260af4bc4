package b2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * One pending single-fix request. The first fix from any provider is shown and ends the others.
 */
public final class SingleUpdateListener implements LocationListener {

    public final LocationFinder locator;

    public SingleUpdateListener(LocationFinder locator) {
        super();

        this.locator = locator;
        // A listener exists only while its request is pending.
        locator.detecting = true;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.locator.context.setLocation(location);

        LocationManager manager = (LocationManager)
                this.locator.context.getSystemService(Context.LOCATION_SERVICE);
        this.locator.stop(manager);
    }
}
