package l;

import android.app.Activity;
import android.content.pm.PackageManager;

import b2.PermissionStatus;

import celestial.ui.LocationBaseActivity;

/**
 * Location permission helper of the main screen. A asks for a permission; the answer comes back
 * through the activity's onRequestPermissionsResult, which records it with C.
 */
public final class b0_2 {

    /**
     * The LocationBaseActivity this helper works for.
     */
    public final Activity o;

    public b0_2(LocationBaseActivity activity) {
        super();

        this.o = activity;
    }

    /**
     * Asks for permission under request_code. A permission already granted is not asked again:
     * the activity gets the granted answer at once.
     */
    public void A(String permission, int request_code) {
        String[] permissions = new String[] { permission };

        if (this.o.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            this.o.onRequestPermissionsResult(
                    request_code,
                    permissions,
                    new int[] { PackageManager.PERMISSION_GRANTED }
            );
        } else {
            this.o.requestPermissions(permissions, request_code);
        }
    }

    /**
     * Records the outcome on the activity's LocationFinder, which Detect reads.
     */
    public void C(PermissionStatus status) {
        ((LocationBaseActivity) this.o).locationFinder.status = status;
    }
}
