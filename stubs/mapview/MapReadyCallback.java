// Stand-in for Google Maps' OnMapReadyCallback: told once the map exists.
package mapview;

public interface MapReadyCallback {
    void onMapReady(PlainMapView map);
}
