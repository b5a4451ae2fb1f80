/*
 * Picks a palette's most populous swatch, classifies a swatch as dark or light by its HSL
 * lightness, and adjusts a colour's lightness or alpha. Null inputs lead to null or
 * LIGHTNESS_UNKNOWN instead of an exception.
 */
package fm.castbox.radio.music.util.palette;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

/** Colour helpers for the palette tints. */
public class ColorUtils {
    public static final int IS_LIGHT = 0;
    public static final int IS_DARK = 1;
    public static final int LIGHTNESS_UNKNOWN = 2;

    public static Palette.Swatch getMostPopulousSwatch(Palette palette) {
        Palette.Swatch best = null;
        if (palette != null) {
            for (Palette.Swatch swatch : palette.getSwatches()) {
                // The comparison is strict, so on a tie the first swatch found is kept. A null
                // palette or one without swatches returns null.
                if (best == null || swatch.getPopulation() > best.getPopulation()) {
                    best = swatch;
                }
            }
        }
        return best;
    }

    public static int isDark(Palette.Swatch swatch) {
        if (swatch == null) return LIGHTNESS_UNKNOWN;
        // Index 2 of the HSL array is lightness. A value below 0.5 counts as dark, and exactly 0.5
        // counts as light.
        return swatch.getHsl()[2] < 0.5f ? IS_DARK : IS_LIGHT;
    }

    /** Darkens a dark colour (or lightens a light one) by the given fraction of its lightness. */
    public static int scrimify(int color, boolean isDark, float lightnessMultiplier) {
        float[] hsl = new float[3];
        android.support.v4.graphics.ColorUtils.colorToHSL(color, hsl);
        // For example, a dark colour with lightness 0.4 and multiplier 0.25 becomes 0.3. A light
        // colour at 0.9 becomes 1.125 and is clamped to 1.
        float factor = isDark ? 1f - lightnessMultiplier : 1f + lightnessMultiplier;
        hsl[2] = Math.max(0f, Math.min(1f, hsl[2] * factor));
        return android.support.v4.graphics.ColorUtils.HSLToColor(hsl);
    }

    public static int modifyAlpha(int color, float alpha) {
        // Scales the existing alpha instead of replacing it, for example alpha 0xFF times 0.5
        // gives 127 (0x7F).
        return (color & 0x00ffffff) | ((int) (Color.alpha(color) * alpha) << 24);
    }
}
