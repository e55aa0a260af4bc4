package l;

import android.app.Activity;
import android.content.pm.PackageManager;

import b2.PermissionStatus;

import celestial.ui.LocationBaseActivity;

/**
 * Location permission helper of the main screen. requestPermission asks for a permission; the
 * answer comes back through the activity's onRequestPermissionsResult, which records it with
 * setStatus.
 */
public final class PermissionHelper {

    /**
     * The LocationBaseActivity this helper works for.
     */
    public final Activity activity;

    public PermissionHelper(LocationBaseActivity activity) {
        super();

        this.activity = activity;
    }

    /**
     * Asks for permission under request_code. A permission already granted is not asked again:
     * the activity gets the granted answer at once.
     */
    public void requestPermission(String permission, int request_code) {
        String[] permissions = new String[] { permission };

        if (this.activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            this.activity.onRequestPermissionsResult(
                    request_code,
                    permissions,
                    new int[] { PackageManager.PERMISSION_GRANTED }
            );
        } else {
            this.activity.requestPermissions(permissions, request_code);
        }
    }

    /**
     * Records the outcome on the activity's LocationFinder, which Detect reads.
     */
    public void setStatus(PermissionStatus status) {
        ((LocationBaseActivity) this.activity).locationFinder.status = status;
    }
}
