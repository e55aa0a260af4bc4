/*
 * Tests location detection on the main screen. Each test declares which location features the
 * device has and which permissions are granted before the screen starts, because the permission
 * request happens at start. Pressing Detect registers listeners with the shadow LocationManager
 * and disables the button. Either a simulated fix or a 30-second timeout must then remove every
 * listener, clear the detecting flag and enable the button again.
 */
package celestial.ui;

import static android.Manifest.permission.*;
import static android.content.pm.PackageManager.*;
import static android.location.LocationManager.*;
import static biz.talronix.celestialillumination.ggl.R.id.*;
import static celestial.ui.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.*;
import android.os.Looper;
import b2.PermissionStatus;
import biz.talronix.celestialillumination.*;
import biz.talronix.celestialillumination.ggl.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class DetectLocationTest {
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the application's LocationManager is shared by every helper, and
     * simulateLocation delivers fixes through it.
     */
    private final ShadowLocationManager manager = shadowOf(app.getSystemService(LocationManager.class));

    /**
     * Features must be set before the screen is built, since the permission logic reads them
     * during start.
     */
    private MainActivityGoogle start(boolean gps, boolean network) {
        shadowOf(app.getPackageManager()).setSystemFeature(FEATURE_LOCATION_GPS, gps);
        shadowOf(app.getPackageManager()).setSystemFeature(FEATURE_LOCATION_NETWORK, network);
        return MainScreenTest.start();
    }

    /**
     * Only the latitude is set. It must come back as the text "48.25" together with the provider
     * name and the detected-at label.
     */
    private void fix(MainActivityGoogle a, String provider) {
        Location l = new Location(provider);
        l.setLatitude(48.25);
        manager.simulateLocation(l);
        idle();
        assertEquals("48.25", text(a, editTextLatitude));
        assertEquals(provider, text(a, textViewProvider));
        assertEquals(a.getString(R.string.detected_at), text(a, textViewTimestampDescription));
        assertIdle(a);
    }

    private void assertIdle(MainActivityGoogle a) {
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
        assertFalse(a.locationFinder.detecting);
        assertTrue(a.findViewById(buttonDetect).isEnabled());
    }

    @Test public void gpsFixFillsTheFields() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        MainActivityGoogle a = start(true, true);
        a.findViewById(buttonDetect).performClick();
        assertFalse(a.findViewById(buttonDetect).isEnabled());
        // With fine permission and both features, one click registers two listeners. The GPS fix
        // in fix() must remove both.
        assertEquals(2, manager.getLocationUpdateListeners().size());
        fix(a, GPS_PROVIDER);
    }

    @Test public void fineRefusedAsksForCoarseAndUsesNetwork() {
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        MainActivityGoogle a = start(true, true);
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // The permission answers are delivered by calling the callback directly, with request code
        // 1 for fine and 2 for coarse. The code-1 denial is what triggers the coarse request.
        a.onRequestPermissionsResult(1, new String[] { ACCESS_FINE_LOCATION }, new int[] { PERMISSION_DENIED });
        assertEquals(ACCESS_COARSE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        a.onRequestPermissionsResult(2, new String[] { ACCESS_COARSE_LOCATION }, new int[] { PERMISSION_GRANTED });
        assertEquals(PermissionStatus.GRANTED_NETWORK, a.locationFinder.status);

        a.findViewById(buttonDetect).performClick();
        assertEquals(1, manager.getLocationUpdateListeners(NETWORK_PROVIDER).size());
        fix(a, NETWORK_PROVIDER);
    }

    @Test public void givesUpAfterThirtySeconds() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        MainActivityGoogle a = start(true, true);
        a.findViewById(buttonDetect).performClick();
        // At 29 seconds detection is still running, and one more second reaches the 30-second
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(a.locationFinder.detecting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertIdle(a);
    }

    /**
     * Without GPS or network features the status is REJECTED at start. No permission is requested,
     * and Detect registers nothing.
     */
    @Test public void withNeitherFeatureNothingIsAsked() {
        MainActivityGoogle a = start(false, false);
        assertEquals(PermissionStatus.REJECTED, a.locationFinder.status);
        assertNull(shadowOf(a).getLastRequestedPermission());
        a.findViewById(buttonDetect).performClick();
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
    }
}
