/*
 * Sets the data screen's displayOffset from the spinner choice and redraws its columns: position 0
 * gives 0, and any other position gives utcOffset divided by 60, so a utcOffset of 330 yields 5.5.
 * Picking the already selected position returns early, and selectedIndex starts at 0, so an early
 * position-0 selection changes nothing.
 */
package celestial.ui;

import android.view.View;
import android.widget.AdapterView;

import biz.talronix.celestialillumination.DataActivity;

public final class DataSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final DataActivity activity;

    public int selectedIndex;

    public DataSpinnerListener(DataActivity activity) {
        super();

        this.activity = activity;
        this.selectedIndex = 0;
    }

    @Override
    public void onItemSelected(
            AdapterView<?> parent, View view, int position, long id
    ) {
        if (position == this.selectedIndex) {
            return;
        }

        if (position == 0) {
            this.activity.displayOffset = (
                    0d
            );
        }
        else {
            this.activity.displayOffset = (
                    this.activity.utcOffset / 60d
            );
        }

        this.activity.populateColumns();

        this.selectedIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // discard
    }

}
