/*
 * Shows a table of daily sun and moon times for a location over a range of days, all received
 * through the launching Intent. onCreate reads the extras, pins both end dates to 12:00 in a zone
 * whose raw offset comes from the utcOffset extra, and steps one day at a time from dateFrom to
 * dateTo. For each day it stores the results of calculateTimes and calculateMoonTimes in two
 * insertion-ordered maps under the same cloned Calendar key. populateColumns then builds one
 * inflated column per day from those maps. Every displayed hour is shifted by displayOffset, so a
 * column rebuild after that field changes moves all the times together.
 */
package biz.talronix.celestialillumination;

import astro.almanac.AstroCalc;
import astro.almanac.Ephemeris;
import astro.almanac.RiseSetTimes;
import astro.almanac.SunTimes;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import format.TimeFormat;

import biz.talronix.celestialillumination.ggl.R;

import compat.CompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import celestial.ui.DataSpinnerListener;

public class DataActivity extends CompatActivity {

    public static final int DEFAULT_MODE = 0;

    public Location location;

    public Calendar dateFrom;
    public Calendar dateTo;
    public double utcOffset;

    /**
     * Both maps share the same key objects, so a dayData key can be used to look up moonData.
     */
    public LinkedHashMap dayData;
    public LinkedHashMap moonData;

    /**
     * Hours subtracted from every displayed time, starting at zero, which shows times as
     * calculated.
     */
    public double displayOffset = 0.0;

    /**
     * Wraps an hour value by a single 24-hour step and turns the text red to flag a different day.
     * For example, -1.5 is shown as 22.5 and 25.0 is shown as 1.0, both in red. Exactly 24.0 is
     * not wrapped.
     */
    public static void setHourText(TextView textView, double value) {

        if (value < 0.0) {
            value += 24.0;
            textView.setTextColor(Color.RED);
        } else if (value > 24.0) {
            value -= 24.0;
            textView.setTextColor(Color.RED);
        }

        textView.setText(TimeFormat.formatTime(value));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);

        Intent intent = this.getIntent();
        if (intent != null) {

            String keyLocation = getString(R.string.extra_key_location);
            String keyDateFrom = getString(R.string.extra_key_date_from);
            String keyDateTo = getString(R.string.extra_key_date_to);
            String keyUtcOffset = getString(R.string.extra_key_utc_offset);

            location = intent.getParcelableExtra(keyLocation);
            dateFrom = (Calendar) intent.getSerializableExtra(keyDateFrom);
            dateTo = (Calendar) intent.getSerializableExtra(keyDateTo);
            utcOffset = intent.getDoubleExtra(keyUtcOffset, 0.0);

            //
            // Use 12:00 as the time of day for the start and end dates
            //

            if (dateFrom != null) {
                // Pinning both dates to the same time of day keeps the inclusive loop below from
                // losing the last day. If dateTo were 09:00 and dateFrom 12:00, the final 12:00
                // step would already be past dateTo.
                dateFrom.set(Calendar.HOUR_OF_DAY, 12);
                dateFrom.set(Calendar.MINUTE, 0);
                dateFrom.set(Calendar.SECOND, 0);
                dateFrom.set(Calendar.MILLISECOND, 0);
            }

            if (dateTo != null) {
                dateTo.set(Calendar.HOUR_OF_DAY, 12);
                dateTo.set(Calendar.MINUTE, 0);
                dateTo.set(Calendar.SECOND, 0);
                dateTo.set(Calendar.MILLISECOND, 0);
            }

            //
            // Set initial time zone
            //

            TimeZone timeZone = TimeZone.getDefault();
            // The extra is taken as minutes. For example, 120 becomes 7,200,000 ms, and
            // calculateTimes later reads this back as 2.0 hours.
            int rawOffset = (int) (utcOffset * 60.0 * 1000.0);
            timeZone.setRawOffset(rawOffset);

            dateFrom.setTimeZone(timeZone);
            dateTo.setTimeZone(timeZone);
        }

        Spinner spinner = (Spinner) findViewById(R.id.spinnerTimeZone);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.time_zones, R.layout.spinner_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new DataSpinnerListener(this));

        dayData = new LinkedHashMap<Calendar, SunTimes>();
        moonData = new LinkedHashMap<Calendar, AstroCalc>();

        SunTimes sunTimes;
        AstroCalc moonInfo;

        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        final double altitude = location.getAltitude();

        // The loop works on a clone so dateFrom itself is never advanced.
        Calendar current = (Calendar) dateFrom.clone();

        // The range is inclusive of dateTo. If dateFrom is after dateTo, no days are produced and
        // the table stays empty.
        while (dateTo.compareTo(current) >= 0) {

            sunTimes = this.calculateTimes(latitude, longitude, altitude, current);
            moonInfo = this.calculateMoonTimes(latitude, longitude, current, this.utcOffset);

            // Each key is a separate clone because current is changed by add on every pass, and a
            // shared object would change every stored key.
            Calendar day = (Calendar) current.clone();
            dayData.put(day, sunTimes);
            moonData.put(day, moonInfo);

            current.add(Calendar.DAY_OF_YEAR, 1);
        }

        this.populateColumns();
    }

    public final void populateColumns() {

        LinearLayout linearLayoutColumnContainer = (LinearLayout) findViewById(R.id.linearLayoutColumnContainer);
        if (linearLayoutColumnContainer != null) {
            // The container is cleared first, so calling this again replaces the columns instead
            // of adding a second set.
            linearLayoutColumnContainer.removeAllViews();
        }

        // The columns follow the key insertion order, which is day order from dateFrom.
        for (Object entryKey : dayData.keySet()) {

            Calendar current = (Calendar) entryKey;

            SunTimes sunTimes = (SunTimes) dayData.get(current);
            AstroCalc moonInfo = (AstroCalc) moonData.get(current);

            linearLayoutColumnContainer = (LinearLayout) findViewById(R.id.linearLayoutColumnContainer);
            if (linearLayoutColumnContainer == null)
                continue;

            View child = this.getLayoutInflater().inflate(R.layout.data_column, null);
            linearLayoutColumnContainer.addView(child);

            // The header shows the day in current's own zone, the day that the times are for.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd");
            dateFormat.setTimeZone(current.getTimeZone());

            TextView textViewDate1 = (TextView) child.findViewById(R.id.textViewDate1);
            if (textViewDate1 != null) {
                textViewDate1.setText(dateFormat.format(current.getTime()));
            }

            TextView textViewDate2 = (TextView) child.findViewById(R.id.textViewDate2);
            if (textViewDate2 != null) {
                textViewDate2.setText(dateFormat.format(current.getTime()));
            }

            TextView textViewBMAT = (TextView) child.findViewById(R.id.textViewBMAT);
            if (textViewBMAT != null) {
                // The row labels are paired with the SunTimes fields as written here. Each value
                // has displayOffset subtracted before setHourText wraps it into the 0–24 range.
                setHourText(textViewBMAT, sunTimes.astroDawnBegin - displayOffset);
            }

            TextView textViewBMNT = (TextView) child.findViewById(R.id.textViewBMNT);
            if (textViewBMNT != null) {
                setHourText(textViewBMNT, sunTimes.astroDawnEnd - displayOffset);
            }

            TextView textViewBMCT = (TextView) child.findViewById(R.id.textViewBMCT);
            if (textViewBMCT != null) {
                setHourText(textViewBMCT, sunTimes.nauticalDawnEnd - displayOffset);
            }

            TextView textViewSunrise = (TextView) child.findViewById(R.id.textViewSunrise);
            if (textViewSunrise != null) {
                setHourText(textViewSunrise, sunTimes.sunrise - displayOffset);
            }

            TextView textViewMidday = (TextView) child.findViewById(R.id.textViewMidday);
            if (textViewMidday != null) {
                setHourText(textViewMidday, sunTimes.midday - displayOffset);
            }

            TextView textViewSunset = (TextView) child.findViewById(R.id.textViewSunset);
            if (textViewSunset != null) {
                setHourText(textViewSunset, sunTimes.sunset - displayOffset);
            }

            TextView textViewEECT = (TextView) child.findViewById(R.id.textViewEECT);
            if (textViewEECT != null) {
                setHourText(textViewEECT, sunTimes.civilDuskEnd - displayOffset);
            }

            TextView textViewEENT = (TextView) child.findViewById(R.id.textViewEENT);
            if (textViewEENT != null) {
                setHourText(textViewEENT, sunTimes.nauticalDuskEnd - displayOffset);
            }

            TextView textViewEEAT = (TextView) child.findViewById(R.id.textViewEEAT);
            if (textViewEEAT != null) {
                setHourText(textViewEEAT, sunTimes.astroDuskEnd - displayOffset);
            }

            TextView textViewMoonIllumination = (TextView) child.findViewById(R.id.textViewMoonIllumination);
            if (textViewMoonIllumination != null) {
                // phase holds the illumination fraction, so 0.5 shows as "50.0%".
                textViewMoonIllumination.setText(String.format("%.01f%%", moonInfo.phase * 100.0));
            }

            // calculateMoonTimes fills moonrise with the rise time and moonset with the set time.
            double moonrise = moonInfo.moonrise;
            double moonset  = moonInfo.moonset;

            TextView textViewMoonrise = null;

            // The moonrise goes in the first slot when it comes before the moonset that day, and
            // in the second slot otherwise. This keeps the rows in time order.
            if (moonrise < moonset) {
                textViewMoonrise = (TextView) child.findViewById(R.id.textViewMoonrise1);
            } else {
                textViewMoonrise = (TextView) child.findViewById(R.id.textViewMoonrise2);
            }

            // A value of exactly 0.0 is treated as no event, and the view keeps its layout text.
            if (textViewMoonrise != null && moonrise != 0.0) {
                setHourText(textViewMoonrise, moonrise - displayOffset);
            }

            TextView textViewMoonset = (TextView) child.findViewById(R.id.textViewMoonset);
            if (textViewMoonset != null && moonset != 0.0) {
                setHourText(textViewMoonset , moonset  - displayOffset);
            }
        }
    }

    /**
     * Returns hours of the day in the Calendar's raw UTC offset. Midday is solar noon, and the
     * other times are noon minus or plus the hour angle at which the sun reaches 0.8333°, 6°, 12°
     * or 18° below the horizon.
     */
    private SunTimes calculateTimes(double latitude, double longitude, double altitude, Calendar current) {

        final double defaultRefraction = 0.8333;
        final double civilRefraction = 6.0;
        final double nauticalRefraction = 12.0;
        final double astronomicalRefraction = 18.0;

        //
        // Solar declination
        //

        double t = (TimeFormat.julianDay(current) - 2451545.0) / 36525.0;

        double obliquity = Math.toRadians(TimeFormat.obliquity(t));
        double meanLongitude = TimeFormat.meanLongitude(t);
        double meanAnomaly = Math.toRadians((35999.05029 - t * 0.0001537) * t + 357.52911);
        double sinM = Math.sin(meanAnomaly);
        double sin2M = Math.sin(meanAnomaly * 2.0);
        double apparentLongitude = Math.toRadians(Math.sin(meanAnomaly * 3.0) * 0.000289
                + ((0.019993 - 0.000101 * t) * sin2M + (1.914602 - (1.4e-05 * t + 0.004817) * t) * sinM) + meanLongitude - 0.00569
                - Math.sin(Math.toRadians(125.04 - t * 1934.136)) * 0.00478);
        double sinObliquity = Math.sin(obliquity);
        // The declination comes from the apparent ecliptic longitude projected through the
        // obliquity.
        double declination = Math.asin(Math.sin(apparentLongitude) * sinObliquity);

        //
        // Solar noon, corrected by the equation of time
        //

        double utcOffset = current.getTimeZone().getRawOffset() / 3.6E06;

        double u = (TimeFormat.julianDay(current) - 2451545.0) / 36525.0;

        double L0 = Math.toRadians(TimeFormat.meanLongitude(u));
        double M = Math.toRadians((35999.05029 - 0.0001537 * u) * u + 357.52911);
        double ee = 0.016708634 - (1.267e-07 * u + 4.2037e-05) * u;
        double yy = Math.pow(Math.tan(Math.toRadians(TimeFormat.obliquity(u) / 2.0)), 2.0);

        double twoL0 = L0 * 2.0;
        double eotFirst = Math.sin(twoL0) * yy - Math.sin(M) * (ee * 2.0);
        double eotSecond = Math.sin(M) * (ee * 4.0 * yy);

        // Mean noon is 12 hours, shifted by 1 hour per 15° of longitude and by the zone offset.
        // The equation-of-time angle is then converted to minutes at 4 per degree and divided by
        // 60. For example, longitude 15° and offset 1 h give 12 − 1 + 1 = 12 before the
        // equation-of-time term.
        double midday = 12.0 - longitude / 15.0 + utcOffset - Math.toDegrees(Math.cos(twoL0) * eotSecond + eotFirst
                - Math.sin(L0 * 4.0) * (0.5 * yy * yy) - Math.sin(M * 2.0) * (1.25 * ee * ee))
                * 4.0 / 60.0;

        //
        // Hour angles for sunrise/sunset and the twilight ranges
        //

        double latitudeRadians = Math.toRadians(latitude);
        // Negative altitudes are clamped to zero before the square root.
        double height = altitude >= 0.0 ? altitude : 0.0;
        double sinDeclination = Math.sin(declination);
        double sinProduct = Math.sin(latitudeRadians) * sinDeclination;
        double cosDeclination = Math.cos(declination);
        double cosProduct = Math.cos(latitudeRadians) * cosDeclination;
        double dip = Math.sqrt(height) * 0.0347 * 0.0;

        double sunriseAngle = Math.toRadians(-defaultRefraction - dip);
        double civilAngle = Math.toRadians(-civilRefraction - dip);
        double nauticalAngle = Math.toRadians(-nauticalRefraction - dip);
        double astronomicalAngle = Math.toRadians(-astronomicalRefraction - dip);

        // This gives the hour angle from the cosine formula, converted from degrees to hours at
        // 15° per hour. At the equator with zero declination, acos(sin(−0.8333°)) is 90.83°, which
        // is about 6.06 h. When the sun never reaches the angle, the acos argument leaves [−1, 1]
        // and the result is NaN.
        double sunriseHours = Math.toDegrees(Math.acos((Math.sin(sunriseAngle) - sinProduct) / cosProduct) / 15.0);
        double civilHours = Math.toDegrees(Math.acos((Math.sin(civilAngle) - sinProduct) / cosProduct) / 15.0);
        double nauticalHours = Math.toDegrees(Math.acos((Math.sin(nauticalAngle) - sinProduct) / cosProduct) / 15.0);
        double astronomicalHours = Math.toDegrees(Math.acos((Math.sin(astronomicalAngle) - sinProduct) / cosProduct) / 15.0);

        SunTimes sunTimes = new SunTimes();
        sunTimes.midday = midday;
        sunTimes.sunrise = midday - sunriseHours;
        sunTimes.sunset = sunriseHours + midday;
        // Both nauticalDawnEnd and civilDuskEnd use the 6° hour angle. In the same way,
        // astroDawnEnd and nauticalDuskEnd use 12°, and astroDawnBegin and astroDuskEnd use 18°.
        sunTimes.nauticalDawnEnd = midday - civilHours;
        sunTimes.civilDuskEnd = midday + civilHours;
        sunTimes.astroDawnEnd = midday - nauticalHours;
        sunTimes.nauticalDuskEnd = midday + nauticalHours;
        sunTimes.astroDawnBegin = midday - astronomicalHours;
        sunTimes.astroDuskEnd = midday + astronomicalHours;

        return sunTimes;
    }

    /**
     * The returned AstroCalc only carries results: the moonrise, the moonset and the illumination
     * as phase. utcOffset arrives in minutes.
     */
    private AstroCalc calculateMoonTimes(double latitude, double longitude, Calendar date, double utcOffset) {

        RiseSetTimes moonRiseSet;
        Ephemeris sunPosition;
        Ephemeris moonPosition;
        Ephemeris observerPosition;

        // This converts the minutes to hours and the angles to radians, which are the units passed
        // to computeMoonRiseSet below.
        utcOffset = utcOffset / 60.0d;

        latitude = Math.toRadians(latitude);
        longitude = Math.toRadians(longitude);

        moonRiseSet = AstroCalc.computeMoonRiseSet(TimeFormat.dayNumber(date), longitude, latitude, utcOffset, false);

        double jd = TimeFormat.julianDay(date);
        double gst = AstroCalc.greenwichSiderealTime(jd);
        // longitude is turned back to degrees with the degrees-per-radian factor, then to hours
        // via /15, added to sidereal time, wrapped at 24 and turned back to degrees (×15).
        double lst = Math.toRadians(15.0 * AstroCalc.wrapAngle(57.29577951308232 * longitude / 15.0 + gst, 24.0));

        // 65 seconds, in days
        jd += 0.0007523148148148148;

        sunPosition = AstroCalc.computeSunPosition(jd);

        // Geocentric position of the observer
        double h = 0.0;
        double cosLatitude = Math.cos(latitude);
        double sinLatitude = Math.sin(latitude);
        double sinLatitude2 = sinLatitude * sinLatitude;

        // o is the reciprocal of the square root of a weighted sum of the squared latitude sine
        // and cosine. q and r scale it by two constants plus the height h, and radicalR combines
        // them into a single distance.
        double o = 1.0d / Math.sqrt(0.9933056200098587 * sinLatitude2 + cosLatitude * cosLatitude);
        double q = 6378.137 * o + h;
        double r = 6335.43932729282 * o + h;
        double radicalR = Math.sqrt(r * r * sinLatitude2 + q * q * cosLatitude * cosLatitude);

        double u = Math.acos(q * cosLatitude / radicalR);
        // acos only returns values in [0, π], so the sign of the latitude is put back for southern
        // locations.
        if (latitude<0.0) {
            u = -u;
        }

        observerPosition = new Ephemeris();

        double projectedRadius = Math.cos(u) * radicalR;
        observerPosition.x = Math.cos(longitude) * projectedRadius;
        double associatedRadius = Math.sin(longitude) * projectedRadius;
        double x = observerPosition.x;
        // Greenwich sidereal hours are turned into an angle in radians (24 h is 2π) to rotate the
        // observer's x coordinate.
        double angle = gst / 24.0d * 2 * Math.PI;

        observerPosition.x = Math.cos(angle) * x - Math.sin(angle) * associatedRadius;
        observerPosition.radius = radicalR;
        observerPosition.longitude = longitude;
        observerPosition.latitude = latitude;

        // Only the phase is taken from this position. The rise and set times come from
        // moonRiseSet.
        moonPosition = AstroCalc.computeMoonPosition(sunPosition, jd, observerPosition, lst, true);

        AstroCalc moonInfo = new AstroCalc();

        moonInfo.moonrise = moonRiseSet.riseTime;
        moonInfo.moonset = moonRiseSet.setTime;
        moonInfo.phase = moonPosition.phase;

        return moonInfo;
    }
}
