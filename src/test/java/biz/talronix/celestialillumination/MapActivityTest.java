/*
 * Robolectric tests of picking a place on the map. The main screen starts as a free user or as a
 * subscriber, whose purchase is recorded in PlayStoreStandIn and restored by the app at start. Its
 * Map button launches the map screen, and a simulated tap plus Select returns a Location with
 * provider "map". That result is then fed back to the main screen. A free user gets the purchase
 * dialog and keeps the old Location object, while a subscriber's location becomes the tapped point
 * and is marked as entered.
 */
package biz.talronix.celestialillumination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import biz.talronix.celestialillumination.ggl.R;
import billing.PlayStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Runs both before and after each test, so a purchase added by one test cannot make the next
     * one start as a subscriber.
     */
    @Before
    @After
    public void resetStore() {
        PlayStoreStandIn.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the main screen and waits for the purchase check to settle. For a subscriber the loop
     * ends as soon as hasPurchase turns true.
     */
    private MainActivityGoogle startMain(boolean subscriber) throws InterruptedException {
        if (subscriber) {
            PlayStoreStandIn.addOwnedPurchase(
                    "biz.talronix.celestialillumination.yearly_subscription", "subs", "token-1", 1, true);
        }
        MainActivityGoogle main = Robolectric.buildActivity(MainActivityGoogle.class).setup().get();
        // Up to 100 rounds of idling the main looper and sleeping 10 ms, about one second. For a
        // free user hasPurchase stays false, so all rounds run before the assertion confirms
        // false.
        for (int i = 0; i < 100; i++) {
            idle();
            if (main.hasPurchase) {
                break;
            }
            Thread.sleep(10);
        }
        assertEquals(subscriber, main.hasPurchase);
        return main;
    }

    /** Clicks Map on the main screen and opens the map screen with the intent it started. */
    private MapActivity openMap(MainActivityGoogle main) {
        // Calls the click handler directly, with no view, instead of clicking a button.
        main.onButtonMapClicked(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        // A device parcels the extras, so the map screen works on a copy of the main screen's
        // Location; Robolectric would hand over the same object.
        Parcel parcel = Parcel.obtain();
        // Write and then rewind to position 0 so that createFromParcel reads from the first byte.
        // The result is a new Intent with freshly created extras.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The map screen is built from the copy, so nothing it does to the Location can reach
        // main.location.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, copy).setup().get();
        idle();
        return map;
    }

    /** Taps the map at the given fraction of its width and height, then presses Select. */
    private Intent tapAndSelect(MapActivity map, float fx, float fy) {
        // Touches go to the map fragment's own view. It must already be laid out, or the fractions
        // would all give the point (0, 0).
        View view = map.getFragmentManager().findFragmentById(R.id.map).getView();
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        float x = view.getWidth() * fx;
        float y = view.getHeight() * fy;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart form a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        map.findViewById(R.id.buttonMapSelect).performClick();
        idle();
        // Select must finish the screen with RESULT_OK, and the result intent is what the main
        // screen will receive.
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        return shadowOf(map).getResultIntent();
    }

    @Test
    public void tapThenSelectReturnsTappedPointWithProviderMap() throws Exception {
        MainActivityGoogle main = startMain(false);
        MapActivity map = openMap(main);

        // The test expects a tap at three quarters of the width and a quarter of the height to
        // give 45 N, 90 E.
        Intent data = tapAndSelect(map, 0.75f, 0.25f);
        Location picked = data.getParcelableExtra(map.getString(R.string.extra_key_location));
        assertEquals("map", picked.getProvider());
        assertEquals(45d, picked.getLatitude(), 1e-6);
        assertEquals(90d, picked.getLongitude(), 1e-6);
    }

    @Test
    public void cancelReturnsNothing() throws Exception {
        MapActivity map = openMap(startMain(false));

        map.findViewById(R.id.buttonMapCancel).performClick();
        idle();
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
        assertNull(shadowOf(map).getResultIntent());
    }

    @Test
    public void freeUserGetsPurchaseDialogAndKeepsLocation() throws Exception {
        MainActivityGoogle main = startMain(false);
        Location before = main.location;
        MapActivity map = openMap(main);
        Intent data = tapAndSelect(map, 0.25f, 0.75f);

        // Hands the map screen's result to the main screen, matched to the intent the main screen
        // had started it with.
        shadowOf(main).receiveResult(map.getIntent(), Activity.RESULT_OK, data);
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        TextView intro = dialog.findViewById(R.id.textViewPurchaseIntro);
        assertEquals(main.getString(R.string.mapping_not_available), intro.getText().toString());
        // assertSame checks that the Location object itself was kept, not an equal copy. Its
        // provider is still "manual".
        assertSame(before, main.location);
        assertEquals("manual", main.location.getProvider());
    }

    @Test
    public void subscriberGetsTappedPointEnteredAt() throws Exception {
        MainActivityGoogle main = startMain(true);
        MapActivity map = openMap(main);
        Intent data = tapAndSelect(map, 0.25f, 0.75f);

        shadowOf(main).receiveResult(map.getIntent(), Activity.RESULT_OK, data);
        idle();

        // For a subscriber the opposite corner of the tap gives -45, -90, and the timestamp label
        // switches to the entered-at text.
        assertEquals("map", main.location.getProvider());
        assertEquals(-45d, main.location.getLatitude(), 1e-6);
        assertEquals(-90d, main.location.getLongitude(), 1e-6);
        TextView desc = main.findViewById(R.id.textViewTimestampDescription);
        assertEquals(main.getString(R.string.entered_at), desc.getText().toString());
    }
}
