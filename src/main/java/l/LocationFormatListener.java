package l;

import android.view.View;
import android.widget.AdapterView;

import f.LocationFormatAction;

/**
 * Spinner listener that passes the chosen position to its action. kind 2 is the location format
 * spinner, the only one.
 */
public final class LocationFormatListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final LocationFormatAction action;

    public LocationFormatListener(int kind, LocationFormatAction action) {
        super();

        this.kind   = kind;
        this.action = action;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.action.invoke(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The format in use stays.
    }
}
