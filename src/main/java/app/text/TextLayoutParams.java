/*
 * Describes how text will be laid out: a TextPaint, a direction heuristic, a break strategy and a
 * hyphenation frequency. It is built from those values or from an existing PrecomputedText.Params.
 * equals and hashCode compare the paint by its layout attributes rather than by identity, so
 * separately created but equivalent paints match. Locales are read as a LocaleList from API 24 and
 * as a single text locale below that.
 */
package app.text;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import paintcompat.TextPaintCompat;

import textcompat.TextBuilderCompat;

import com.google.android.material.datepicker.DataSecurityConfig;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;

    /**
     * On API 29 and above, the values also pass through TextBuilderCompat.createBuilder and
     * applyBuilder. That result is not stored, and the fields are set the same way on every API
     * level.
     */
    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int breakStrategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            TextBuilderCompat.applyBuilder(TextBuilderCompat.createBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirectionHeuristic));
        }
        this.textPaint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * Compares the integer fields first, then the paint's size, scale, skew, letter spacing, font
     * features, flags and elegant text height, and finally locales, typeface and direction. The
     * first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams textLayoutParams = (TextLayoutParams) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        if (this.breakStrategy == textLayoutParams.breakStrategy && this.hyphenationFrequency == textLayoutParams.hyphenationFrequency) {
            TextPaint textPaint = this.textPaint;
            // Floats are compared with ==, so 0.0f matches -0.0f and NaN never matches.
            if (textPaint.getTextSize() == textLayoutParams.textPaint.getTextSize()) {
                if (textPaint.getTextScaleX() == textLayoutParams.textPaint.getTextScaleX()) {
                    if (textPaint.getTextSkewX() == textLayoutParams.textPaint.getTextSkewX()) {
                        if (textPaint.getLetterSpacing() == textLayoutParams.textPaint.getLetterSpacing()) {
                            if (TextUtils.equals(textPaint.getFontFeatureSettings(), textLayoutParams.textPaint.getFontFeatureSettings())) {
                                if (textPaint.getFlags() == textLayoutParams.textPaint.getFlags() && textPaint.isElegantTextHeight() == textLayoutParams.textPaint.isElegantTextHeight()) {
                                    if (sdkInt >= 24) {
                                        LocaleList textLocales = TextPaintCompat.getTextLocales(textPaint);
                                        if (!DataSecurityConfig.equalsLocales(TextPaintCompat.getTextLocales(textLayoutParams.textPaint), textLocales)) {
                                            return false;
                                        }
                                    } else if (!textPaint.getTextLocale().equals(textLayoutParams.textPaint.getTextLocale())) {
                                        return false;
                                    }
                                    // A null typeface matches only another null typeface.
                                    if (textPaint.getTypeface() == null) {
                                        if (textLayoutParams.textPaint.getTypeface() != null) {
                                            return false;
                                        }
                                    } else if (!textPaint.getTypeface().equals(textLayoutParams.textPaint.getTypeface())) {
                                        return false;
                                    }
                                    // Compares the direction heuristic by reference, not with
                                    // equals.
                                    return this.textDirection == textLayoutParams.textDirection;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Hashes the fields that equals compares except font feature settings, and splits the locale
     * value at API 24 the same way equals does.
     */
    public final int hashCode() {
        TextDirectionHeuristic textDirectionHeuristic = this.textDirection;
        int hyphenationFrequency = this.hyphenationFrequency;
        int breakStrategy = this.breakStrategy;
        TextPaint textPaint = this.textPaint;
        if (Build.VERSION.SDK_INT >= 24) {
            return Objects.hash(Float.valueOf(textPaint.getTextSize()), Float.valueOf(textPaint.getTextScaleX()), Float.valueOf(textPaint.getTextSkewX()), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), TextPaintCompat.getTextLocales(textPaint), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), textDirectionHeuristic, Integer.valueOf(breakStrategy), Integer.valueOf(hyphenationFrequency));
        }
        return Objects.hash(Float.valueOf(textPaint.getTextSize()), Float.valueOf(textPaint.getTextScaleX()), Float.valueOf(textPaint.getTextSkewX()), Float.valueOf(textPaint.getLetterSpacing()), Integer.valueOf(textPaint.getFlags()), textPaint.getTextLocale(), textPaint.getTypeface(), Boolean.valueOf(textPaint.isElegantTextHeight()), textDirectionHeuristic, Integer.valueOf(breakStrategy), Integer.valueOf(hyphenationFrequency));
    }

    /**
     * Produces a brace-enclosed list such as {textSize=42.0, textScaleX=1.0, ...}. Variation
     * settings appear only from API 26 and play no part in equals or hashCode.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("{");
        TextPaint textPaint = this.textPaint;
        sb.append("textSize=" + textPaint.getTextSize());
        sb.append(", textScaleX=" + textPaint.getTextScaleX());
        sb.append(", textSkewX=" + textPaint.getTextSkewX());
        int sdkInt = Build.VERSION.SDK_INT;
        sb.append(", letterSpacing=" + textPaint.getLetterSpacing());
        sb.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
        if (sdkInt >= 24) {
            sb.append(", textLocale=" + TextPaintCompat.getTextLocales(textPaint));
        } else {
            sb.append(", textLocale=" + textPaint.getTextLocale());
        }
        sb.append(", typeface=" + textPaint.getTypeface());
        if (sdkInt >= 26) {
            sb.append(", variationSettings=" + textPaint.getFontVariationSettings());
        }
        sb.append(", textDir=" + this.textDirection);
        sb.append(", breakStrategy=" + this.breakStrategy);
        sb.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Copies the four values straight from the platform Params, skipping the API 29 builder step
     * of the other constructor. PrecomputedText.Params is available from API 28.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
