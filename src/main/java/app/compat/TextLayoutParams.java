/*
 * Value object describing how text is laid out: a paint plus a direction, a break strategy and a
 * hyphenation frequency. It is built either from those values or by copying a platform
 * PrecomputedText.Params. equals compares the paint attribute by attribute rather than by
 * identity, and version checks pick which platform getters it uses. hashCode and toString read the
 * same paint attributes.
 */
package app.compat;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.or1;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int breakStrategy, int hyphenationFrequency) {
        // On API 29 and above the values are also fed through a PrecomputedText.Params.Builder;
        // the stored fields are the same on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            PrecomputedText.Params.Builder builder = DisplayCompatHelper.createParamsBuilder(paint);
            builder.setBreakStrategy(breakStrategy);
            builder.setHyphenationFrequency(hyphenationFrequency);
            builder.setTextDirection(direction);
            DisplayCompatHelper.buildParams(builder);
        }
        this.textPaint = paint;
        this.textDirection = direction;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object otherObj) {
        TextLayoutParams other;
        boolean isStyleEqual = false;

        if (otherObj == this) {
            return true;
        }
        if (!(otherObj instanceof TextLayoutParams)) {
            return false;
        }
        other = (TextLayoutParams) otherObj;

        // Below API 23 break strategy and hyphenation frequency are skipped, so two objects that
        // differ only there compare equal.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency) {
                return false;
            }
        }
        TextPaint p1 = this.textPaint;
        TextPaint p2 = other.textPaint;

        // Paint attributes are compared one by one; if any differs, isStyleEqual stays false and
        // the check below returns false.
        if (p1.getTextSize() == p2.getTextSize() && p1.getTextScaleX() == p2.getTextScaleX() && p1.getTextSkewX() == p2.getTextSkewX() && p1.getLetterSpacing() == p2.getLetterSpacing() && TextUtils.equals(p1.getFontFeatureSettings(), p2.getFontFeatureSettings()) && p1.getFlags() == p2.getFlags() && p1.isElegantTextHeight() == p2.isElegantTextHeight()) {
            // Locale lists exist from API 24, so newer versions pass both lists to or1.w and treat
            // a false result as unequal; older versions compare the single locale.
            if (Build.VERSION.SDK_INT >= 24) {
                if (!or1.w(p2.getTextLocales(), p1.getTextLocales())) {
                    return false;
                }
            } else if (!p1.getTextLocale().equals(p2.getTextLocale())) {
                return false;
            }
            // Typefaces are compared null-safely: two null typefaces count as equal, a single null
            // does not.
            if (p1.getTypeface() == null ? p2.getTypeface() == null : p1.getTypeface().equals(p2.getTypeface())) {
                isStyleEqual = true;
            }
        }
        if (!isStyleEqual) {
            return false;
        }
        // Text direction heuristics are compared by reference.
        return this.textDirection == other.textDirection;
    }

    @Override
    public final int hashCode() {
        int hashValue;
        // Hashes the same paint attributes, direction, strategy and frequency in a fixed order,
        // choosing the locale list or the single locale by API level as equals does; font feature
        // settings are compared in equals but not hashed.
        if (Build.VERSION.SDK_INT >= 24) {
            hashValue = Objects.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
        } else {
            hashValue = Objects.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocale(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
        }
        return hashValue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("textSize=" + this.textPaint.getTextSize());
        sb.append(", textScaleX=" + this.textPaint.getTextScaleX());
        sb.append(", textSkewX=" + this.textPaint.getTextSkewX());
        sb.append(", letterSpacing=" + this.textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + this.textPaint.isElegantTextHeight());
        if (Build.VERSION.SDK_INT >= 24) {
            sb.append(", textLocale=" + this.textPaint.getTextLocales());
        } else {
            sb.append(", textLocale=" + this.textPaint.getTextLocale());
        }
        sb.append(", typeface=" + this.textPaint.getTypeface());
        // Variation settings are printed only on API 26 and above and play no part in equals or
        // hashCode.
        if (Build.VERSION.SDK_INT >= 26) {
            sb.append(", variationSettings=" + this.textPaint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Takes the paint, direction, strategy and frequency straight from the given Params without
     * going through a builder.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
