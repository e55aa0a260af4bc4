/*
 * Mutable pair of rise and set times that AstroCalc fills and adjusts in place.
 */
package astro.almanac;

public final class RiseSetTimes {
    public double riseTime;
    public double setTime;
}
