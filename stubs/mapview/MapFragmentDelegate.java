// Stand-in for Google Maps' map fragment delegate (SupportMapFragment.f0): delegate is set once the map view
// exists; callbacks that came before wait in pendingCallbacks and are handed the map then.
package mapview;

import java.util.ArrayList;
import java.util.List;

public class MapFragmentDelegate {
    public MapDelegate delegate;
    public final List<MapReadyCallback> pendingCallbacks = new ArrayList<>();

    public void onMapViewCreated(PlainMapView mapView) {
        this.delegate = new MapDelegate(mapView);
        for (MapReadyCallback callback : this.pendingCallbacks) {
            this.delegate.getMapAsync(callback);
        }
        this.pendingCallbacks.clear();
    }
}
