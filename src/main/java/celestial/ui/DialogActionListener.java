/*
 * Handles a dialog button press in one of three ways, chosen by kind. Kind 0 stores the UTC offset
 * in the current location's extras, then writes the location as a serialized SerializableLocation
 * to a file in the locations directory, named from an EditText. If that name already exists, it
 * reopens the save dialog instead. Kind 1 deletes a saved file and refills the saved-locations
 * list. Any other kind, including the 2 set by the String constructor, wraps the payload text in a
 * plain-text share chooser and passes it to m0_2.p.
 */
package celestial.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import biz.talronix.celestialillumination.SavedLocationsActivity;
import biz.talronix.celestialillumination.ggl.R;

import c3.m0_2;

import locationdata.SerializableLocation;

import compat.CompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import t4.StorageUtils;

public final class DialogActionListener implements
        DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick: 0 saves, 1 deletes, anything else shares. It also decides
     * what payload and target must hold for the casts there.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * For kind 0 the activity must be a LocationBaseActivity and target its filename EditText. For
     * kind 1 the activity must be a SavedLocationsActivity and target the filename String.
     * Otherwise the casts in onClick throw ClassCastException.
     */
    public DialogActionListener(CompatActivity activity, Object target, int kind) {
        super();

        this.kind = kind;
        this.payload = activity;
        this.target = target;
    }

    public DialogActionListener(c3.h_2 target, String payload) {
        super();

        this.kind = 2;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                LocationBaseActivity activity = (LocationBaseActivity)
                        this.payload;
                String filename = ((EditText) this.target).getText().toString()
                        .trim();

                File file_b = StorageUtils.getLocationsDirectory(activity);
                File file_a = new File(file_b, filename);
                // An existing name is never overwritten: the save dialog is shown again with that
                // name, and the non-empty name makes its rename message visible.
                if (file_a.exists()) {
                    activity.showSaveDialog(filename);
                } else {
                    try (FileOutputStream output = new FileOutputStream(file_a);
                         ObjectOutputStream object_output = new ObjectOutputStream(
                                 output)) {

                        // The offset goes into the location's own extras, which changes
                        // activity.location in place, so the saved object carries it and a later
                        // load can read it back under the same key.
                        Bundle args = activity.location.getExtras();
                        if (args == null) {
                            args = new Bundle();
                        }

                        args.putDouble(activity.getString(
                                R.string.extra_key_utc_offset),
                                activity.utcOffset);

                        activity.location.setExtras(args);

                        object_output.writeObject(
                                new SerializableLocation(activity.location)
                        );

                        // Closed before the toast, so a failed final write shows the error
                        // instead; the try closes them too when a write fails.
                        object_output.close();
                        output.close();

                        Toast.makeText(
                                activity, R.string.location_saved,
                                Toast.LENGTH_LONG
                        ).show();
                    } catch (IOException e1) {
                        new AlertDialog.Builder(activity).setTitle(
                                android.R.string.dialog_alert_title
                        ).setMessage(
                                R.string.error_saving
                        ).setNegativeButton(
                                android.R.string.ok, null
                        ).create().show();
                    }
                }
                break;
            case 1:
                SavedLocationsActivity location_activity = (
                        SavedLocationsActivity
                ) this.payload;
                String filename_b = (String) this.target;
                File file_c = StorageUtils.getLocationsDirectory(location_activity);
                // The list is rebuilt from loadLocations rather than edited, so it matches
                // whatever the directory holds after the delete.
                new File(file_c, filename_b).delete();
                location_activity.locationAdapter.clear();
                location_activity.locationAdapter.addAll(
                        location_activity.loadLocations()
                );
                break;
            default:
                c3.h_2 ad_action = (c3.h_2) this.target;
                String text = (String) this.payload;
                Intent intent = Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, text),
                        "Share via"
                );
                m0_2.p(ad_action.a, intent);
                break;
        }
    }
}
