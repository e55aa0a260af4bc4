package t4;

import android.content.Context;

import java.io.File;

/**
 * Where saved locations live.
 */
public final class StorageUtils {

    /**
     * The "locations" folder in the app's files directory, one file per saved location. It is not
     * created here; LocationBaseActivity.onCreate makes it.
     */
    public static File getLocationsDirectory(Context context) {
        return new File(context.getFilesDir(), "locations");
    }
}
