package format;

import astro.almanac.AstroCalc;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date, time and UTC offset formatting, plus the almanac's time helpers. Offsets are in minutes
 * east of UTC, times of day in hours.
 */
public final class TimeFormat {

    private static final Pattern UTC_OFFSET = Pattern.compile("([+-]?)(\\d{1,2})(?::(\\d{2}))?");

    /**
     * yyyy.MM.dd, the same pattern that FieldFocusListener parses.
     */
    public static String formatDate(Calendar calendar) {
        return String.format(Locale.US, "%04d.%02d.%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 330 gives "+5:30" and -90 gives "-1:30".
     */
    public static String formatUtcOffset(double minutes) {
        long total = Math.round(Math.abs(minutes));
        return String.format(Locale.US, "%s%d:%02d", minutes < 0 ? "-" : "+", total / 60, total % 60);
    }

    /**
     * Reads [+|-]H[:MM] as minutes east of UTC; throws IllegalArgumentException on other text.
     */
    public static double parseUtcOffset(String text) {
        Matcher matcher = UTC_OFFSET.matcher(text.trim());
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Invalid UTC offset: " + text);
        }
        int hours = Integer.parseInt(matcher.group(2));
        int minutes = matcher.group(3) == null ? 0 : Integer.parseInt(matcher.group(3));
        if (minutes >= 60 || hours > 14) {
            throw new IllegalArgumentException("Invalid UTC offset: " + text);
        }
        double offset = hours * 60 + minutes;
        return "-".equals(matcher.group(1)) ? -offset : offset;
    }

    /**
     * Hours as HH:MM, rounded to the minute; NaN (no event that day) gives "--:--".
     */
    public static String formatTime(double hours) {
        if (Double.isNaN(hours) || Double.isInfinite(hours)) {
            return "--:--";
        }
        long minutes = Math.round(hours * 60.0);
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * The instant's Julian day: the Unix epoch 1970-01-01 0h UT is JD 2440587.5.
     */
    public static double julianDay(Calendar calendar) {
        return calendar.getTimeInMillis() / 86400000.0 + 2440587.5;
    }

    /**
     * Julian day at 0h UT of the calendar's own date (in its own zone), the day that
     * AstroCalc.computeMoonRiseSet works from; 2024-06-21 gives 2460482.5.
     */
    public static double dayNumber(Calendar calendar) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return julianDay(utc);
    }

    /**
     * Mean obliquity of the ecliptic in degrees, T in Julian centuries since J2000.0. The
     * polynomial is in arcseconds; T = 0 gives 23.4393.
     */
    public static double obliquity(double t) {
        return (84381.448 - (46.8150 + (0.00059 - 0.001813 * t) * t) * t) / 3600.0;
    }

    /**
     * The sun's geometric mean longitude in degrees, in [0, 360), T in Julian centuries since
     * J2000.0.
     */
    public static double meanLongitude(double t) {
        return AstroCalc.wrapAngle(280.46646 + (36000.76983 + 0.0003032 * t) * t, 360.0);
    }
}
