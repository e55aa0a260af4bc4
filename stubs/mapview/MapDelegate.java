// Stand-in for Google Maps' map view delegate: getMapAsync hands the existing map to the callback.
package mapview;

public class MapDelegate {
    private final PlainMapView mapView;

    public MapDelegate(PlainMapView mapView) {
        this.mapView = mapView;
    }

    public void getMapAsync(MapReadyCallback callback) {
        callback.onMapReady(this.mapView);
    }
}
