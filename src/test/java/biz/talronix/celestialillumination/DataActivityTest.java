package biz.talronix.celestialillumination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import biz.talronix.celestialillumination.ggl.R;

import billing.PlayStoreStandIn;

import celestial.ui.MainScreenTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Data screen (job 10): the main screen's Show data intent opens one column per day with the
 * sun, twilight and moon times for London (51.5072 N, 0.1276 W, UTC+1), or another place.
 */
@RunWith(RobolectricTestRunner.class)
public class DataActivityTest {

    @Before
    @After
    public void resetStore() {
        PlayStoreStandIn.reset();
    }

    /**
     * A subscriber (so a range and no interstitial) builds the intent through MainActivityGoogle's
     * own onButtonShowDataClicked; the data screen is opened with it.
     */
    private static DataActivity open(int month, int firstDay, int lastDay) throws InterruptedException {
        return open(51.5072, -0.1276, 60.0, month, firstDay, lastDay);
    }

    private static DataActivity open(double latitude, double longitude, double utcOffset, int month, int firstDay, int lastDay) throws InterruptedException {
        MainActivityGoogle main = MainScreenTest.subscriber();
        Location place = new Location("manual");
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        main.location = place;
        main.utcOffset = utcOffset;
        main.dateFrom.set(2024, month, firstDay);
        main.dateTo = (java.util.Calendar) main.dateFrom.clone();
        main.dateTo.set(2024, month, lastDay);
        main.onButtonShowDataClicked(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DataActivity.class.getName(), intent.getComponent().getClassName());
        DataActivity data = Robolectric.buildActivity(DataActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return data;
    }

    private static View column(DataActivity data, int index) {
        return ((LinearLayout) data.findViewById(R.id.linearLayoutColumnContainer)).getChildAt(index);
    }

    private static String text(View column, int id) {
        return ((TextView) column.findViewById(id)).getText().toString();
    }

    /** "HH:MM" as minutes after midnight. */
    private static int minutes(View column, int id) {
        String[] parts = text(column, id).split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static double illumination(View column) {
        return Double.parseDouble(text(column, R.id.textViewMoonIllumination).replace("%", "").replace(',', '.'));
    }

    private static void assertNear(int expectedMinutes, int actualMinutes, int tolerance) {
        assertTrue("expected about " + expectedMinutes + " min, got " + actualMinutes,
                Math.abs(expectedMinutes - actualMinutes) <= tolerance);
    }

    @Test
    public void threeDaysGiveThreeColumnsWithLondonTimes() throws InterruptedException {
        DataActivity data = open(5, 21, 23);
        LinearLayout container = (LinearLayout) data.findViewById(R.id.linearLayoutColumnContainer);
        assertEquals(3, container.getChildCount());
        assertEquals("Jun 21", text(column(data, 0), R.id.textViewDate1));
        assertEquals("Jun 23", text(column(data, 2), R.id.textViewDate2));

        View first = column(data, 0);
        assertNear(4 * 60 + 43, minutes(first, R.id.textViewSunrise), 2);
        assertNear(21 * 60 + 21, minutes(first, R.id.textViewSunset), 2);
        // Midsummer at 51.5 N: the sun never gets 18 degrees below the horizon.
        assertEquals("--:--", text(first, R.id.textViewBMAT));

        // The night before the full moon it rises soon after sunset and it set before sunrise; a
        // rise later than the set goes in the second moonrise row.
        int moonrise = minutes(first, R.id.textViewMoonrise2);
        assertTrue("moonrise " + moonrise, moonrise > 21 * 60 + 21 && moonrise < 23 * 60);
        int moonset = minutes(first, R.id.textViewMoonset);
        assertTrue("moonset " + moonset, moonset > 2 * 60 && moonset < 4 * 60 + 43);

        // Full moon 2024-06-22 (about 01:08 UT).
        assertTrue(illumination(column(data, 1)) > 99.0);
    }

    @Test
    public void highLatitudeMoonTimesUseBothSamplesDeclination() throws InterruptedException {
        // Reykjavik (64.1466 N, 21.9426 W, UTC+0), 2024-03-30: the moon rises about 03:58 and
        // sets about 05:58.
        View column = column(open(64.1466, -21.9426, 0.0, 2, 30, 30), 0);
        assertNear(3 * 60 + 58, minutes(column, R.id.textViewMoonrise1), 5);
        assertNear(5 * 60 + 58, minutes(column, R.id.textViewMoonset), 5);
    }

    @Test
    public void spinnerSwitchesBetweenLocalTimeAndUtc() throws InterruptedException {
        DataActivity data = open(5, 21, 21);
        Spinner spinner = (Spinner) data.findViewById(R.id.spinnerTimeZone);
        int localSunrise = minutes(column(data, 0), R.id.textViewSunrise);

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, data.displayOffset, 0.0);
        assertEquals(localSunrise - 60, minutes(column(data, 0), R.id.textViewSunrise));

        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(localSunrise, minutes(column(data, 0), R.id.textViewSunrise));
    }

    @Test
    public void newMoonIsDark() throws InterruptedException {
        // New moon 2024-07-05 (about 23:00 UT).
        DataActivity data = open(6, 5, 5);
        assertEquals(1, ((LinearLayout) data.findViewById(R.id.linearLayoutColumnContainer)).getChildCount());
        assertTrue(illumination(column(data, 0)) < 1.0);
    }
}
