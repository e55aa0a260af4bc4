/*
 * Low-precision sun and moon formulas on Julian day numbers, with angles in radians and times in
 * hours. computeSunPosition and computeMoonPosition build Ephemeris objects and finish through
 * computeHorizontal. computeMoonRiseSet samples the moon twice per UT day, turns each sample into
 * sidereal rise and set times with computeRiseSet, and interpolates between them. It then converts
 * the result back with the two sidereal-time helpers. The moon needs a sun Ephemeris from
 * computeSunPosition for its longitude and meanAnomaly, and the instance fields serve only
 * toString.
 */
package astro.almanac;

import format.TimeFormat;

public final class AstroCalc {
    /**
     * These values are read only by toString, where phase is multiplied by 100 and shown as a
     * percentage.
     */
    public double moonrise;
    public double moonset;
    public double phase;

    // Converts ecliptic coordinates of the body into right ascension and declination.
    public static void computeHorizontal(Ephemeris body, double julianDay) {
        // Julian centuries from JD 2451545.0; the obliquity polynomial is in arcseconds. At JD
        // 2451545.0 centuries is 0, giving 23.4393 degrees, about 0.40909 rad.
        double centuries = (julianDay - 2451545.0d) / 36525.0d;
        double obliquity = (((((0.00181d * centuries) + -0.0006d) * centuries) + -46.815d) * centuries / 3600.0d + 23.439291666666666d) * 0.017453292519943295d;
        double cosObliquity = Math.cos(obliquity);
        double sinObliquity = Math.sin(obliquity);
        double sinLongitude = Math.sin(body.longitude);
        // atan2 returns values from -pi to pi, so the result is wrapped into 0 to 2pi.
        body.rightAscension = wrapAngle(Math.atan2((sinLongitude * cosObliquity) - (Math.tan(body.latitude) * sinObliquity), Math.cos(body.longitude)), 6.283185307179586d);
        double latitudeTerm = Math.sin(body.latitude) * cosObliquity;
        body.declination = Math.asin((Math.cos(body.latitude) * sinObliquity * sinLongitude) + latitudeTerm);
    }

    public static double greenwichSiderealTime(double julianDay) {
        // Julian days start at noon, so shifting by half a day puts the integer part on 0h UT and
        // the fraction on the time of day. For JD 2451545.0 this gives hours 12 and a result of
        // about 18.697.
        double shifted = julianDay - 0.5d;
        double hours = (shifted - Math.floor(shifted)) * 24.0d;
        double centuries = ((Math.floor(shifted) + 0.5d) - 2451545.0d) / 36525.0d;
        return wrapAngle(((2400.051336d + (centuries * 2.5862E-5d)) * centuries) + 6.697374558d + (hours * 1.002737909d), 24.0d);
    }

    public static double localSiderealOffset(double julianDay, double siderealTime) {
        // Subtracts the sidereal time at 0h UT of that date and scales by the sidereal-to-solar
        // ratio, giving solar hours after 0h UT; the result is not wrapped.
        double centuries = ((Math.floor(julianDay - 0.5d) + 0.5d) - 2451545.0d) / 36525.0d;
        return (siderealTime - wrapAngle(((2400.051336d + (2.5862E-5d * centuries)) * centuries) + 6.697374558d, 24.0d)) * 0.9972695663d;
    }

    public static RiseSetTimes computeRiseSet(Ephemeris body, double longitude, double latitude) {
        // Rise and set are taken at altitude 0, with longitude and latitude in radians. If the
        // acos argument leaves -1..1, because the body never crosses the horizon, both times
        // become NaN.
        double sinAltitude = Math.sin(0.0d);
        double sinLatitude = Math.sin(latitude);
        double numerator = sinAltitude - (sinLatitude * Math.sin(body.declination));
        double cosLatitude = Math.cos(latitude);
        double hourAngle = Math.acos(numerator / (Math.cos(body.declination) * cosLatitude));
        RiseSetTimes riseSetTimes = new RiseSetTimes();
        // 3.8197... is 12 / PI, turning radians into hours
        riseSetTimes.riseTime = 24.0d + (((body.rightAscension - hourAngle) - longitude) * 3.819718634205488d);
        riseSetTimes.setTime = ((body.rightAscension + hourAngle) - longitude) * 3.819718634205488d;
        riseSetTimes.riseTime = wrapAngle(riseSetTimes.riseTime, 24.0d);
        riseSetTimes.setTime = wrapAngle(riseSetTimes.setTime, 24.0d);
        return riseSetTimes;
    }

    /**
     * Floor-based modulo that also maps negatives into range: wrapAngle(-1, 24) is -1 - (-1)*24 =
     * 23, and wrapAngle(25, 24) is 1.
     */
    public static double wrapAngle(double value, double max) {
        return value - (Math.floor(value / max) * max);
    }

    public static Ephemeris computeMoonPosition(Ephemeris sun, double julianDay, Ephemeris observer, double localSiderealAngle, boolean topocentric) {
        // Days from JD 2447891.5; the coefficients are in radians and radians per day.
        double days = julianDay - 2447891.5d;
        double meanLongitude = (0.22997150421858628d * days) + 5.556284436750021d;
        double meanAnomaly = meanLongitude - (0.0019443683452210149d * days) - 0.6342598060246725d;
        double evection = Math.sin(((meanLongitude - sun.longitude) * 2.0d) - meanAnomaly) * 0.022233749341155764d;
        double annualEquation = Math.sin(sun.meanAnomaly) * 0.003242821750205464d;
        double correctedAnomaly = meanAnomaly + evection - annualEquation - (Math.sin(sun.meanAnomaly) * 0.006457718232379019d);
        double centerEquation = Math.sin(correctedAnomaly) * 0.10975677534091541d;
        double correctedLongitude = meanLongitude + evection + centerEquation - annualEquation + (Math.sin(correctedAnomaly * 2.0d) * 0.003735004599267865d);
        double trueLongitude = (Math.sin((correctedLongitude - sun.longitude) * 2.0d) * 0.011489502465878671d) + correctedLongitude;
        double nodeLongitude = 5.559050068029439d - (days * 0.0009242199067718253d) - (Math.sin(sun.meanAnomaly) * 0.0027925268031909274d);
        Ephemeris moon = new Ephemeris();
        double argument = trueLongitude - nodeLongitude;
        moon.longitude = wrapAngle(Math.atan2(Math.sin(argument) * Math.cos(0.08980410151894615d), Math.cos(argument)) + nodeLongitude, 6.283185307179586d);
        double sinArgument = Math.sin(argument);
        moon.latitude = Math.asin(Math.sin(0.08980410151894615d) * sinArgument);
        computeHorizontal(moon, julianDay);
        // Distance comes from an ellipse with eccentricity 0.0549. At zero anomaly it is
        // (1-0.0549^2)/1.0549 = 0.9451 of 384401, so parallax and angular diameter grow as the
        // moon nears.
        double relativeDistance = (1.0d - Math.pow(0.0549d, 2.0d)) / ((Math.cos(correctedAnomaly + centerEquation) * 0.0549d) + 1.0d);
        moon.angularDiameter = 0.009042550854582622d / relativeDistance;
        moon.parallax = 0.016592845198710092d / relativeDistance;
        moon.distance = relativeDistance * 384401;
        if (topocentric) {
            // Shift the position from the earth's centre to the observer
            double cosDeclination = Math.cos(moon.declination);
            double sinDeclination = Math.sin(moon.declination);
            double cosSidereal = Math.cos(localSiderealAngle);
            double sinSidereal = Math.sin(localSiderealAngle);
            double cosObserverLatitude = Math.cos(observer.latitude);
            double sinObserverLatitude = Math.sin(observer.latitude);
            double observerRadius = observer.radius;
            // Builds the moon's geocentric vector from distance, declination and right ascension,
            // then subtracts the observer's vector; observer.radius must be in the units of
            // moon.distance.
            double projectedDistance = moon.distance * cosDeclination;
            double moonX = Math.cos(moon.rightAscension) * projectedDistance;
            double observerProjection = cosObserverLatitude * observerRadius;
            double x = moonX - (cosSidereal * observerProjection);
            double projectedDistance2 = moon.distance * cosDeclination;
            double y = (Math.sin(moon.rightAscension) * projectedDistance2) - (observerProjection * sinSidereal);
            double z = (moon.distance * sinDeclination) - (observerRadius * sinObserverLatitude);
            moon.topocentricDeclination = Math.asin(z / Math.sqrt((z * z) + ((y * y) + (x * x))));
            moon.rightAscension = wrapAngle(Math.atan2(y, x), 6.283185307179586d);
            // The topocentric declination overwrites declination, so callers see observer-based
            // values in both fields.
            moon.declination = moon.topocentricDeclination;
        }
        // Phase is (1 - cos elongation)/2: 0 when the moon and sun longitudes match, 0.5 at 90
        // degrees apart and 1 at 180.
        moon.phase = (1.0d - Math.cos(wrapAngle(trueLongitude - sun.longitude, 6.283185307179586d))) * 0.5d;
        return moon;
    }

    public static RiseSetTimes computeMoonRiseSet(double julianDay, double longitude, double latitude, double timezoneOffset, boolean nested) {
        // Start of the UT day containing julianDay; both samples are geocentric and placed a fixed
        // offset after 0h and after 12h.
        double midnight = Math.floor(julianDay - 0.5d) + 0.5d;
        double firstInstant = midnight + 0.0007523148148148148d;
        Ephemeris firstMoon = computeMoonPosition(computeSunPosition(firstInstant), firstInstant, new Ephemeris(), 0.0d, false);
        double secondInstant = midnight + 0.5d + 0.0007523148148148148d;
        Ephemeris secondMoon = computeMoonPosition(computeSunPosition(secondInstant), secondInstant, new Ephemeris(), 0.0d, false);
        double altitudeCorrection = (firstMoon.angularDiameter * 0.5d) - firstMoon.parallax + 0.009890199094634533d;
        RiseSetTimes firstRiseSet = computeRiseSet(firstMoon, longitude, latitude);
        RiseSetTimes secondRiseSet = computeRiseSet(secondMoon, longitude, latitude);
        RiseSetTimes riseSetTimes = new RiseSetTimes();
        // If the second sample is earlier by more than 18 hours it has wrapped past 24, so 24 is
        // added to keep the pair increasing: 23.5 and 0.7 become 23.5 and 24.7.
        if (firstRiseSet.riseTime > secondRiseSet.riseTime && Math.abs(firstRiseSet.riseTime - secondRiseSet.riseTime) > 18.0d) {
            secondRiseSet.riseTime += 24.0d;
        }
        if (firstRiseSet.setTime > secondRiseSet.setTime && Math.abs(firstRiseSet.setTime - secondRiseSet.setTime) > 18.0d) {
            secondRiseSet.setTime += 24.0d;
        }
        double siderealTime = greenwichSiderealTime(midnight);
        double localSiderealTime = siderealTime - 57.29577951308232d * longitude / 15.0d * 1.002738d;
        if (localSiderealTime < 0.0d) {
            localSiderealTime += 24.0d;
        }
        if (firstRiseSet.riseTime < localSiderealTime) {
            firstRiseSet.riseTime += 24.0d;
            secondRiseSet.riseTime += 24.0d;
        }
        if (firstRiseSet.setTime < localSiderealTime) {
            firstRiseSet.setTime += 24.0d;
            secondRiseSet.setTime += 24.0d;
        }
        double meanDeclination = (firstMoon.declination + secondMoon.declination) * 0.5d;
        double hourAngle = Math.acos(Math.sin(latitude) / Math.cos(meanDeclination));
        double timeCorrection = Math.asin(Math.sin(altitudeCorrection) / Math.sin(hourAngle)) * 13750.987083139757d / Math.cos(meanDeclination) / 3600.0d;
        // Interpolates between the two sidereal samples and shifts rise earlier and set later by
        // timeCorrection; localSiderealOffset turns the result into UT hours.
        riseSetTimes.riseTime = localSiderealOffset(midnight, ((12.035d * firstRiseSet.riseTime) - ((secondRiseSet.riseTime - firstRiseSet.riseTime) * siderealTime)) / ((12.035d + firstRiseSet.riseTime) - secondRiseSet.riseTime) - timeCorrection);
        riseSetTimes.setTime = localSiderealOffset(midnight, ((12.035d * firstRiseSet.setTime) - ((secondRiseSet.setTime - firstRiseSet.setTime) * siderealTime)) / ((12.035d + firstRiseSet.setTime) - secondRiseSet.setTime) + timeCorrection);
        // Recursive calls pass nested as true, so each neighbour day is computed once, without
        // further lookups or the time-zone shift.
        if (!nested) {
            // Events falling outside the local day are taken from the neighbouring day; 0 means none
            if (timezoneOffset > 0.0d) {
                RiseSetTimes previousDay = computeMoonRiseSet(julianDay - 1.0d, longitude, latitude, timezoneOffset, true);
                // With offset 2, a UT rise at 22.5 would fall on the next local day, so the
                // previous day's rise is used if it is at least 22, otherwise 0.
                if (riseSetTimes.riseTime >= 24.0d - timezoneOffset || riseSetTimes.riseTime < -timezoneOffset) {
                    if (previousDay.riseTime < 24.0d - timezoneOffset) {
                        riseSetTimes.riseTime = 0.0d;
                    } else {
                        riseSetTimes.riseTime = previousDay.riseTime;
                    }
                }
                if (riseSetTimes.setTime >= 24.0d - timezoneOffset || riseSetTimes.setTime < -timezoneOffset) {
                    if (previousDay.setTime < 24.0d - timezoneOffset) {
                        riseSetTimes.setTime = 0.0d;
                    } else {
                        riseSetTimes.setTime = previousDay.setTime;
                    }
                }
            } else if (timezoneOffset < 0.0d && (riseSetTimes.riseTime < (-timezoneOffset) || riseSetTimes.setTime < (-timezoneOffset))) {
                RiseSetTimes nextDay = computeMoonRiseSet(julianDay + 1.0d, longitude, latitude, timezoneOffset, true);
                if (riseSetTimes.riseTime < (-timezoneOffset)) {
                    if (nextDay.riseTime > (-timezoneOffset)) {
                        riseSetTimes.riseTime = 0.0d;
                    } else {
                        riseSetTimes.riseTime = nextDay.riseTime;
                    }
                }
                if (riseSetTimes.setTime < (-timezoneOffset)) {
                    if (nextDay.setTime > (-timezoneOffset)) {
                        riseSetTimes.setTime = 0.0d;
                    } else {
                        riseSetTimes.setTime = nextDay.setTime;
                    }
                }
            }
            // 0 marks a missing event and is not shifted; other times move to local hours, so UT
            // 22.7 with offset 2 becomes 24.7, wrapped to 0.7.
            if (riseSetTimes.riseTime != 0.0d) {
                riseSetTimes.riseTime = wrapAngle(riseSetTimes.riseTime + timezoneOffset, 24.0d);
            }
            if (riseSetTimes.setTime != 0.0d) {
                riseSetTimes.setTime = wrapAngle(riseSetTimes.setTime + timezoneOffset, 24.0d);
            }
        }
        return riseSetTimes;
    }

    public static Ephemeris computeSunPosition(double julianDay) {
        double days = julianDay - 2447891.5d;
        // Mean anomaly in radians from days since the moon's epoch; 0.033426 is twice the
        // eccentricity used for distance and gives a one-term equation of centre.
        double meanAnomaly = (4.87650757829735d + (0.017202791632524146d * days)) - 4.935239984568769d;
        double trueAnomaly = (Math.sin(meanAnomaly) * 0.033426d) + meanAnomaly;
        Ephemeris ephemeris = new Ephemeris();
        ephemeris.longitude = wrapAngle(trueAnomaly + 4.935239984568769d, 6.283185307179586d);
        ephemeris.latitude = 0.0d;
        ephemeris.meanAnomaly = meanAnomaly;
        double relativeDistance = (1.0d - Math.pow(0.016713d, 2.0d)) / ((Math.cos(trueAnomaly) * 0.016713d) + 1.0d);
        ephemeris.angularDiameter = 0.00930483893457233d / relativeDistance;
        ephemeris.distance = 149598500.0d * relativeDistance;
        ephemeris.parallax = 6378.137d / ephemeris.distance;
        computeHorizontal(ephemeris, julianDay);
        return ephemeris;
    }

    @Override
    public final String toString() {
        // String.format uses the default locale, so the decimal mark may be a comma; a phase of
        // 0.5 prints as 50.0%.
        return new StringBuffer("CalculatedDataMoon {\n\tMoonrise: ").append(TimeFormat.formatTime(this.moonrise)).append("\n\tMoonset : ").append(TimeFormat.formatTime(this.moonset)).append("\n\tPhase   : ").append(String.format("%.1f%%", 100.0d * this.phase)).append("\n}\n").toString();
    }
}
