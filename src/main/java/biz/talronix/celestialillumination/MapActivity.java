/*
 * Lets the user pick a location on a map and returns it to the caller. onCreate reads the starting
 * Location and a format code from the intent, then asks the map fragment for its map. onMapReady
 * marks the point, and each tap moves it. The select button returns the point with RESULT_OK, and
 * cancel returns RESULT_CANCELED.
 */
package biz.talronix.celestialillumination;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.u_2;

import biz.talronix.celestialillumination.ggl.R;

import com.google.android.gms.internal.ads.fq;
import com.google.android.gms.internal.play_billing.s1_2;
import com.google.android.gms.maps.SupportMapFragment;

import mapview.MapDelegate;
import mapview.MapFragmentDelegate;
import mapview.MapReadyCallback;
import mapview.PlainMapView;

import java.util.Date;

public class MapActivity extends u_2 implements MapReadyCallback {
    /**
     * Taken from the intent. Both onMapReady and onButtonSelectClicked use it without a null
     * check, so the caller must supply it.
     */
    public Location location;
    public int locationFormat = 0;
    public fq mapOptions;
    public void onButtonCancelClicked(View view) {
        this.setResult(Activity.RESULT_CANCELED);
        this.finish();
    }

    public void onButtonSelectClicked(View view) {
        // Overwrites the incoming provider and time, marking the result as picked on the map at
        // the moment of selection.
        this.location.setProvider("map");

        long timestamp = new Date().getTime();
        location.setTime(timestamp);

        Intent data = new Intent();
        data.putExtra(getString(R.string.extra_key_location), location);
        this.setResult(Activity.RESULT_OK, data);

        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Intent intent = this.getIntent();
        if (intent != null) {
            String key = this.getString(R.string.extra_key_location);
            // The returned Location is the object that taps modify in place.
            location = intent.getParcelableExtra(key);
            key = this.getString(R.string.extra_key_location_format);
            // Without the extra, the format keeps its default of 0.
            locationFormat = intent.getIntExtra(key, locationFormat);
        }

        SupportMapFragment supportMapFragment =
                (SupportMapFragment) E.F().z(R.id.map);

        if (supportMapFragment != null) {
            s1_2.c("getMapAsync must be called on the main thread.");

            MapFragmentDelegate initializedFragment = supportMapFragment.f0;
            MapDelegate delegate = initializedFragment.delegate;

            // Until the map exists, the callback waits in the pending list.
            if (delegate != null) {
                delegate.getMapAsync(this);
            } else {
                // A queued callback is presumably delivered once the map becomes available.
                initializedFragment.pendingCallbacks.add(this);
            }
        }
    }

    /**
     * Shows the given location on the map; a tap moves this.location to the tapped point and marks it.
     */
    @Override
    public void onMapReady(PlainMapView map) {
        map.mark(this.location.getLatitude(), this.location.getLongitude());
        map.setOnMapClickListener((latitude, longitude) -> {
            this.location.setLatitude(latitude);
            this.location.setLongitude(longitude);
            map.mark(latitude, longitude);
        });
    }
}
