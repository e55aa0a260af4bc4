/*
 * Copies a Location into plain fields that Java serialization can write, and back again. The
 * constructor reads provider, time, coordinates, altitude and the Serializable extras. toLocation
 * then builds a new Location from those values.
 */
package locationdata;

import android.location.Location;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A Serializable copy of a Location, as written to a saved-location file. The extras keep the
 * values the app puts there (the UTC offset), so loading restores them.
 */
public final class SerializableLocation implements Serializable {

    /**
     * Keep this value fixed: if it changes, files written with the old value can no longer be
     * deserialized.
     */
    private static final long serialVersionUID = 1L;

    public final String provider;
    public final long time;
    public final double latitude;
    public final double longitude;
    public final double altitude;
    public final HashMap<String, Serializable> extras;

    public SerializableLocation(Location location) {
        super();

        this.provider  = location.getProvider();
        this.time      = location.getTime();
        this.latitude  = location.getLatitude();
        this.longitude = location.getLongitude();
        this.altitude  = location.getAltitude();
        // Starts empty rather than null when the Location has no extras, so toLocation can loop
        // over it without a null check.
        this.extras    = new HashMap<>();

        Bundle bundle = location.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Extras that are not Serializable are skipped here, so a save and a load loses
                // them.
                if (value instanceof Serializable) {
                    this.extras.put(key, (Serializable) value);
                }
            }
        }
    }

    public Location toLocation() {
        Location location = new Location(this.provider);
        location.setTime(this.time);
        location.setLatitude(this.latitude);
        location.setLongitude(this.longitude);
        location.setAltitude(this.altitude);

        // toLocation always gives the Location a Bundle, even an empty one.
        Bundle bundle = new Bundle();
        for (String key : this.extras.keySet()) {
            bundle.putSerializable(key, this.extras.get(key));
        }
        location.setExtras(bundle);

        return location;
    }
}
