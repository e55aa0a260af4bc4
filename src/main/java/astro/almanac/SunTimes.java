/*
 * Plain holder for nine sun event times, from the start of astronomical dawn through sunrise,
 * midday and sunset to the end of astronomical dusk, printed by toString.
 */
package astro.almanac;

import format.TimeFormat;

public final class SunTimes {
    public double astroDawnBegin;
    public double astroDawnEnd;
    public double astroDuskEnd;
    public double civilDuskEnd;
    public double midday;
    public double nauticalDawnEnd;
    public double nauticalDuskEnd;
    public double sunrise;
    public double sunset;

    @Override
    public final String toString() {
        // Each value goes through TimeFormat.formatTime under a fixed label. The print order runs
        // from morning to evening, so nauticalDawnEnd appears before sunrise even though it is
        // declared later.
        return new StringBuffer("CalculatedDataSun {\n\tBMAT         : ").append(TimeFormat.formatTime(this.astroDawnBegin)).append("\n\tEMAT/BMNT    : ").append(TimeFormat.formatTime(this.astroDawnEnd)).append("\n\tEMNT/BMCT    : ").append(TimeFormat.formatTime(this.nauticalDawnEnd)).append("\n\tEMCT/Sunrise : ").append(TimeFormat.formatTime(this.sunrise)).append("\n\tMidday       : ").append(TimeFormat.formatTime(this.midday)).append("\n\tBECT/Sunset  : ").append(TimeFormat.formatTime(this.sunset)).append("\n\tEECT/BENT    : ").append(TimeFormat.formatTime(this.civilDuskEnd)).append("\n\tEENT/BEAT    : ").append(TimeFormat.formatTime(this.nauticalDuskEnd)).append("\n\tEEAT         : ").append(TimeFormat.formatTime(this.astroDuskEnd)).append("\n}\n").toString();
    }
}
