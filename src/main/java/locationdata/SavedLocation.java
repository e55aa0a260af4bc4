package locationdata;

import android.location.Location;

/**
 * A saved location as listed: its file name, the file's last-modified time and the location.
 */
public final class SavedLocation {

    public final String name;
    public final long lastModified;
    public final Location location;

    public SavedLocation(String name, long lastModified, Location location) {
        super();

        this.name         = name;
        this.lastModified = lastModified;
        this.location     = location;
    }
}
