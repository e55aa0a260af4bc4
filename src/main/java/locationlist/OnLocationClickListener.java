package locationlist;

import android.content.Intent;

/**
 * Where a picked saved location goes: SavedLocationsActivity answers these with Activity's own
 * setResult and finish.
 */
public interface OnLocationClickListener {

    void setResult(int resultCode, Intent data);

    void finish();
}
