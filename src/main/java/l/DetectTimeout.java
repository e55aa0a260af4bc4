package l;

import android.location.LocationManager;

import b2.LocationFinder;

/**
 * Posted 30 s after Detect (kind 12, the only one): no fix has come, so the pending requests are
 * removed and Detect can be used again.
 */
public final class DetectTimeout implements Runnable {

    public final LocationFinder locator;
    public final int kind;
    public final LocationManager manager;

    public DetectTimeout(LocationFinder locator, int kind, LocationManager manager) {
        super();

        this.locator = locator;
        this.kind    = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        this.locator.stop(this.manager);
    }
}
