// Stand-in for Google Maps' SupportMapFragment: a framework Fragment (so a layout's <fragment> tag inflates it)
// whose view is a mapview.PlainMapView; f0 gets the map once that view exists.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mapview.MapFragmentDelegate;
import mapview.PlainMapView;

public class SupportMapFragment extends Fragment {
    public final MapFragmentDelegate f0 = new MapFragmentDelegate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PlainMapView mapView = new PlainMapView(inflater.getContext());
        this.f0.onMapViewCreated(mapView);
        return mapView;
    }
}
