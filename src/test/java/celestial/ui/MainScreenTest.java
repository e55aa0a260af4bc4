/*
 * Tests the main screen's input fields and also supplies the helpers the other test classes
 * import: start, subscriber, type, text, idle and message. Edits take effect only when focus
 * leaves a field, so type always moves focus before idling. Free users are limited to one day,
 * while subscribers may choose an ordered range that gets clamped. After each test the default
 * time zone and the store are restored.
 */
package celestial.ui;

import static biz.talronix.celestialillumination.ggl.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.location.Location;
import android.os.Looper;
import android.widget.*;
import billing.PlayStoreStandIn;
import biz.talronix.celestialillumination.MainActivityGoogle;
import biz.talronix.celestialillumination.ggl.R;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Captured when the test instance is created, so reset() can undo a test's
     * TimeZone.setDefault.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After public void reset() { PlayStoreStandIn.reset(); TimeZone.setDefault(zone); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    public static MainActivityGoogle start() { return Robolectric.buildActivity(MainActivityGoogle.class).setup().get(); }

    /** A subscriber: a purchase in the store, restored by the app's own flow at start. */
    public static MainActivityGoogle subscriber() throws InterruptedException {
        PlayStoreStandIn.addOwnedPurchase("biz.talronix.celestialillumination.yearly_subscription", "subs", "token-1", 1, true);
        MainActivityGoogle a = start();
        // Polls for up to about one second, in 10 ms steps, until the restored purchase sets
        // hasPurchase.
        for (int i = 0; i < 100 && !a.hasPurchase; i++) { idle(); Thread.sleep(10); }
        assertTrue(a.hasPurchase);
        return a;
    }

    // focus leaves the field: FieldFocusListener commits it
    static void type(LocationBaseActivity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.requestFocus();
        field.setText(text);
        // Moves focus to the UTC offset field, or to latitude when the offset field itself was
        // typed, so that focus really leaves the edited field.
        a.findViewById(id == editTextUTCOffset ? editTextLatitude : editTextUTCOffset).requestFocus();
        idle();
    }

    static String text(LocationBaseActivity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String message() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString(); }

    @Test public void startShowsTodayAndTheDeviceOffset() {
        // Asia/Kolkata is UTC+5:30 with no daylight saving time, so the field must show "+5:30" on
        // any date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        MainActivityGoogle a = start();
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(today, text(a, editTextDateFrom));
        assertEquals("+5:30", text(a, editTextUTCOffset));
        assertFalse(a.findViewById(buttonSave).isEnabled());
        assertFalse(a.findViewById(tableLayoutLocationMetaData).isShown());
    }

    @Test public void coordinatesInEachFormatAndBadText() {
        MainActivityGoogle a = start();
        Spinner spinner = a.findViewById(spinnerLocationFormat);
        // The same latitude in each spinner format. 51:30.6 is 51 + 30.6/60 = 51.51, and 51:30:36
        // is 51 + 30/60 + 36/3600 = 51.51.
        String[] typed = { "51.51", "51:30.6", "51:30:36" };
        for (int format = 0; format < 3; format++) {
            spinner.setSelection(format);
            idle();
            assertEquals(Location.convert(a.location.getLatitude(), format), text(a, editTextLatitude));
            type(a, editTextLatitude, typed[format]);
            assertEquals(51.51, a.location.getLatitude(), 1e-9);
        }
        // A negative seconds-format longitude: -(7/60 + 30/3600) = -(0.11667 + 0.00833) = -0.125.
        type(a, editTextLongitude, "-0:7:30");
        assertEquals(-0.125, a.location.getLongitude(), 1e-9);
        assertEquals("manual", text(a, textViewProvider));
        assertEquals(a.getString(R.string.entered_at), text(a, textViewTimestampDescription));
        assertTrue(a.findViewById(buttonSave).isEnabled());

        type(a, editTextLatitude, "north");
        assertEquals(a.getString(R.string.invalid_format), message());
        // After the bad text the field reverts to the last good value, in format 2, which the loop
        // left selected.
        assertEquals(Location.convert(51.51, 2), text(a, editTextLatitude));
    }

    @Test public void utcOffsetGoodAndBad() {
        MainActivityGoogle a = start();
        // Offsets are kept in minutes, so -1:30 becomes -90. Later, +5:30 becomes 330, and the bad
        // "5.5h" leaves 330 unchanged.
        type(a, editTextUTCOffset, "-1:30");
        assertEquals(-90d, a.utcOffset, 0);
        type(a, editTextUTCOffset, "+5:30");
        type(a, editTextUTCOffset, "5.5h");
        assertEquals(a.getString(R.string.invalid_format), message());
        assertEquals("+5:30", text(a, editTextUTCOffset));
        assertEquals(330d, a.utcOffset, 0);
    }

    @Test public void freeUserGetsOneDay() {
        MainActivityGoogle a = start();
        type(a, editTextDateFrom, "2030.01.05");
        assertEquals("2030.01.05", text(a, editTextDateTo));
        a.findViewById(buttonDateFrom).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so month 1 is February, shown as "2030.02.28". The
        // to-date follows the from-date.
        picker.updateDate(2030, 1, 28);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2030.02.28", text(a, editTextDateFrom));
        assertEquals("2030.02.28", text(a, editTextDateTo));

        // For a free user, choosing a different to-date opens the purchase dialog and puts back
        // the single day.
        type(a, editTextDateTo, "2030.03.02");
        TextView intro = ShadowAlertDialog.getLatestAlertDialog().findViewById(textViewPurchaseIntro);
        assertEquals(a.getString(R.string.date_range_not_available), intro.getText().toString());
        assertEquals("2030.02.28", text(a, editTextDateTo));
    }

    @Test public void subscriberRangeIsClampedAndOrdered() throws Exception {
        MainActivityGoogle a = subscriber();
        type(a, editTextDateFrom, "2030.01.01");
        // January 16 is clamped to January 15. The toast is formatted with 14, which is 15 minus
        // 1.
        type(a, editTextDateTo, "2030.01.16");
        assertEquals("2030.01.15", text(a, editTextDateTo));
        assertEquals(a.getString(R.string.interval, 14), ShadowToast.getTextOfLatestToast());
        // A to-date equal to the from-date is accepted without any dialog. A day before it gives
        // invalid_interval and the field reverts.
        type(a, editTextDateTo, "2030.01.01");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, a.dateTo.get(Calendar.DAY_OF_MONTH));
        type(a, editTextDateTo, "2029.12.31");
        assertEquals(a.getString(R.string.invalid_interval), message());
        assertEquals("2030.01.01", text(a, editTextDateTo));
    }
}
