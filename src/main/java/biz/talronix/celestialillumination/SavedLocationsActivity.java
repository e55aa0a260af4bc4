/*
 * Shows the user's saved locations in a list. Each file in the locations directory is read as a
 * serialized SerializableLocation and converted to a Location. That Location is wrapped with the
 * file name and last-modified time, and the results feed an adapter that also handles item clicks.
 */
package biz.talronix.celestialillumination;

import android.location.Location;
import android.os.Bundle;
import android.widget.ListView;

import biz.talronix.celestialillumination.ggl.R;

import locationlist.OnLocationClickListener;
import locationlist.SavedLocationAdapter;

import locationdata.SavedLocation;
import locationdata.SerializableLocation;

import compat.CompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import t4.StorageUtils;

public class SavedLocationsActivity
extends CompatActivity implements OnLocationClickListener {
    public static final int defaultMode = 0;

    public SavedLocationAdapter locationAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_locations);

        ListView listView =
                findViewById(R.id.listViewLocations);

        // Without the list view, nothing is loaded.
        if (listView == null) {
            return;
        }

        // The activity is passed as the adapter's location click listener.
        locationAdapter =
                new SavedLocationAdapter(this, this);

        listView.setAdapter(locationAdapter);
        listView.setOnItemClickListener(locationAdapter);

        ArrayList savedLocations =
                loadLocations();

        locationAdapter.addAll(savedLocations);
    }

    public final ArrayList loadLocations() {
        ArrayList savedLocations = new ArrayList<>();

        // listFiles returns null when the directory is missing or unreadable, and the result is
        // then an empty list.
        File[] files = StorageUtils.getLocationsDirectory(this).listFiles();

        if (files != null) {
            // Files are ordered by path name, so the list follows file names, not modification
            // times.
            Arrays.sort(files);
        }

        if (files != null) {
            for (File file : files) {
                Location location = null;

                // Try-with-resources closes both streams on every path. Any exception, including a
                // wrong object type in the cast, leaves location null and the file is skipped.
                try (FileInputStream fileInputStream = new FileInputStream(file);
                     ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {

                    SerializableLocation savedLocation = (SerializableLocation) objectInputStream.readObject();

                    location = savedLocation.toLocation();
                } catch (Exception ignored) {
                    // Unreadable files are skipped.
                }

                if (location != null) {
                    String name = file.getName();
                    long lastModified = file.lastModified();
                    savedLocations.add(new SavedLocation(name, lastModified, location));
                }
            }
        }

        return savedLocations;
    }
}
