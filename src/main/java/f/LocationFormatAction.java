package f;

import celestial.ui.LocationBaseActivity;

/**
 * The location format spinner's action (kind 17, the only one): position p is Location.FORMAT_*
 * p, in the order of the location_formats array.
 */
public final class LocationFormatAction {

    public final int kind;
    public final LocationBaseActivity activity;

    public LocationFormatAction(int kind, LocationBaseActivity activity) {
        super();

        this.kind     = kind;
        this.activity = activity;
    }

    /**
     * Sets the chosen format and re-renders the coordinates in it.
     */
    public void invoke(int position) {
        this.activity.locationFormat = position;
        this.activity.showCoordinates();
    }
}
