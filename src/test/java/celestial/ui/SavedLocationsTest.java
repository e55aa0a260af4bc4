/*
 * Tests saving the current location under a name, listing saved entries in SavedLocationsActivity,
 * picking and deleting them, and loading one back on the main screen. Names are stored in upper
 * case in the directory from t4.StorageUtils, one file per name. Loading applies the location and
 * its UTC offset only for a subscriber. A free user instead gets the purchase dialog and keeps the
 * current location.
 */
package celestial.ui;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static biz.talronix.celestialillumination.ggl.R.id.*;
import static celestial.ui.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.*;
import biz.talronix.celestialillumination.*;
import biz.talronix.celestialillumination.ggl.R;
import java.io.File;
import java.nio.file.Files;
import locationlist.SavedLocationAdapter;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SavedLocationsTest {
    @After public void reset() { billing.PlayStoreStandIn.reset(); }

    // types a name, presses Save if enabled
    private static boolean save(MainActivityGoogle a, String name) {
        a.findViewById(buttonSave).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The Save dialog's positive button starts disabled and becomes enabled only for an
        // acceptable name.
        assertFalse(d.getButton(BUTTON_POSITIVE).isEnabled());
        ((EditText) d.findViewById(editTextSaveAs)).setText(name);
        boolean enabled = d.getButton(BUTTON_POSITIVE).isEnabled();
        if (enabled) d.getButton(BUTTON_POSITIVE).performClick();
        idle();
        return enabled;
    }

    @Test public void saveListPickAndDelete() throws Exception {
        MainActivityGoogle a = start();
        type(a, editTextLatitude, "10.5");
        type(a, editTextUTCOffset, "+5:30");
        // A name of only spaces never enables Save, so nothing is written.
        assertFalse(save(a, "   "));
        assertTrue(save(a, "zulu"));
        assertEquals(a.getString(R.string.location_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(save(a, "alpha"));
        // "Zulu" matches the saved "ZULU", so a second dialog opens with the rename message shown
        // and the name upper-cased.
        assertTrue(save(a, "Zulu"));
        Dialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.findViewById(textViewRenameMessage).isShown());
        assertEquals("ZULU", ((EditText) again.findViewById(editTextSaveAs)).getText().toString());
        File dir = t4.StorageUtils.getLocationsDirectory(a);
        // A two-byte file that is not a saved location, so the list below must still show only the
        // two real entries.
        Files.write(new File(dir, "JUNK").toPath(), new byte[] { 1, 2 });

        SavedLocationsActivity list = Robolectric.buildActivity(SavedLocationsActivity.class).setup().get();
        ListView view = list.findViewById(listViewLocations);
        SavedLocationAdapter rows = list.locationAdapter;
        // Rows are sorted by name, and ZULU keeps its offset of 330 minutes from "+5:30" in the
        // Location extras.
        assertEquals(2, rows.getCount());
        assertEquals("ALPHA", rows.getItem(0).name);
        assertEquals("ZULU", rows.getItem(1).name);
        assertEquals(330d, rows.getItem(1).location.getExtras().getDouble(a.getString(R.string.extra_key_utc_offset)), 0);

        // Clicking a row finishes the list with that row's Location, here ZULU at latitude 10.5.
        view.performItemClick(rows.getView(1, null, view), 1, 1);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals(10.5, picked.<Location>getParcelableExtra(a.getString(R.string.extra_key_location)).getLatitude(), 0);

        // Delete on row 0, then confirm. The ALPHA file is removed and the adapter drops to one
        // row.
        rows.getView(0, null, view).findViewById(buttonDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(dir, "ALPHA").exists());
        assertEquals(1, rows.getCount());
    }

    /**
     * Presses Load and answers the started-for-result request as the list would. The answer is a
     * Location at -33.9 carrying an offset of 120 minutes in its extras.
     */
    private static void load(MainActivityGoogle a) {
        a.findViewById(buttonLoad).performClick();
        Location l = new Location("manual");
        l.setLatitude(-33.9);
        l.setExtras(new Bundle());
        l.getExtras().putDouble(a.getString(R.string.extra_key_utc_offset), 120d);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(a.getString(R.string.extra_key_location), l));
    }

    @Test public void loadForAFreeUserOffersThePurchase() {
        MainActivityGoogle a = start();
        load(a);
        // A free user's latitude stays at 0, and the purchase dialog is shown instead.
        assertEquals(0, a.location.getLatitude(), 0);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(textViewPurchaseIntro));
    }

    @Test public void loadForASubscriberAppliesLocationAndOffset() throws Exception {
        MainActivityGoogle a = subscriber();
        load(a);
        assertEquals(-33.9, a.location.getLatitude(), 0);
        // For a subscriber the 120 minutes from the extras are shown as "+2:00".
        assertEquals("+2:00", text(a, editTextUTCOffset));
    }
}
