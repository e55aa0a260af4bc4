package astro.almanac;

/**
 * Position of a body (or of the observer) as AstroCalc fills it. Angles are in radians and
 * distances in km; x and radius describe the observer for the topocentric shift.
 */
public final class Ephemeris {
    public double angularDiameter;
    public double declination;
    public double distance;
    public double latitude;
    public double longitude;
    public double meanAnomaly;
    public double parallax;
    public double phase;
    public double radius;
    public double rightAscension;
    public double topocentricDeclination;
    public double x;
}
