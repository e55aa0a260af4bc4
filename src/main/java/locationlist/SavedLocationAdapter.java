/*
 * Fills each row of the saved-locations list from its SavedLocation, and also serves as the list's
 * item-click listener. activity supplies the context, the strings and the owner of the delete
 * dialog. listener receives the picked result. A tap hands the row's Location back through
 * listener, while the delete button only builds a confirmation dialog and leaves the removal to
 * DialogActionListener.
 */
package locationlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import biz.talronix.celestialillumination.SavedLocationsActivity;
import biz.talronix.celestialillumination.ggl.R;

import celestial.ui.DialogActionListener;

import locationdata.SavedLocation;

/**
 * Rows of the saved-locations list: name, coordinates and a delete button. A tap on a row returns
 * its location; delete asks first, then DialogActionListener kind 1 removes the file.
 */
public final class SavedLocationAdapter extends ArrayAdapter<SavedLocation>
        implements AdapterView.OnItemClickListener {

    public final SavedLocationsActivity activity;
    public final OnLocationClickListener listener;

    /**
     * The adapter starts with no items; they are added to it after construction.
     */
    public SavedLocationAdapter(SavedLocationsActivity activity, OnLocationClickListener listener) {
        super(activity, R.layout.item_saved_location);

        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The texts and the delete listener below are all set
        // again, so nothing from the row's former item stays.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(this.activity)
                    .inflate(R.layout.item_saved_location, parent, false);
        }

        // The item is held in a final local so the delete lambda captures this row's SavedLocation
        // itself. A position could point at another item once the list changes.
        final SavedLocation item = getItem(position);

        ((TextView) row.findViewById(R.id.textViewLocationName)).setText(item.name);
        ((TextView) row.findViewById(R.id.textViewLocationCoordinates)).setText(
                Location.convert(item.location.getLatitude(), Location.FORMAT_DEGREES)
                + ", "
                + Location.convert(item.location.getLongitude(), Location.FORMAT_DEGREES)
        );

        // Setting the listener replaces any listener the recycled row had, so the dialog always
        // names this row's file.
        row.findViewById(R.id.buttonDelete).setOnClickListener(view ->
                new AlertDialog.Builder(
                        this.activity
                ).setTitle(
                        R.string.delete
                ).setMessage(
                        this.activity.getString(R.string.delete_confirm, item.name)
                ).setPositiveButton(
                        R.string.delete,
                        new DialogActionListener(this.activity, item.name, 1)
                ).setNegativeButton(
                        android.R.string.cancel, null
                ).create().show()
        );

        return row;
    }

    /**
     * Returns the tapped location to the screen that asked for it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The whole Location goes in as a Parcelable extra under the extra_key_location string, so
        // the caller must read it back with the same key.
        Intent data = new Intent().putExtra(
                this.activity.getString(R.string.extra_key_location),
                getItem(position).location
        );

        // The result is set before finish, so it is in place when the screen closes.
        this.listener.setResult(Activity.RESULT_OK, data);
        this.listener.finish();
    }
}
