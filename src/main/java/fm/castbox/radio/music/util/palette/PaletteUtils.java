/*
 * Picks one representative color from a Palette and darkens it so that no RGB channel exceeds
 * 0xaa. Swatches are tried in turn: the most populous first, then vibrant, then dark or light
 * vibrant, then muted. A gray constant is returned when none is found.
 */
package fm.castbox.radio.music.util.palette;

import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.Swatch;

import timber.log.Timber;

public class PaletteUtils {

    public static final int COLOR_UNKNOW = 0xffaaaaaa;

    private static final int MAX_RGB_MATCH = 0xaa;

    /**
     * @return the swatch color with its brightest channel capped at MAX_RGB_MATCH,
     *         or COLOR_UNKNOW if no swatch is found
     */
    public static int getPaletteVibrant(Palette palette) {
        int color = 0;
        Swatch swatch;
        if (color == 0) {
            swatch = ColorUtils.getMostPopulousSwatch(palette);
        }
        else {
            swatch = null;
        }
        if (swatch == null) {
            swatch = palette.getVibrantSwatch();
        }
        if (swatch == null) {
            int lightness = ColorUtils.isDark(swatch);
            // An unknown or dark lightness result picks the dark vibrant swatch; any other result
            // picks the light one.
            if ((lightness == ColorUtils.LIGHTNESS_UNKNOWN) || (lightness == ColorUtils.IS_DARK)) {
                swatch = palette.getDarkVibrantSwatch();
            } else {
                swatch = palette.getLightVibrantSwatch();
            }
        }

        if (swatch == null) {
            swatch = palette.getMutedSwatch();
        }

        Timber.d("--- vibrant %s", swatch);

        if (swatch != null) {
            color = swatch.getRgb();
            int ca = (color >> 24) & 0xff;
            int cr = (color >> 16) & 0xff;
            int cg = (color >> 8) & 0xff;
            int cb = (color >> 0) & 0xff;

            int maxRGB = Math.max(cr, Math.max(cg, cb));
            // Scales all three channels by one factor so the hue is kept: for 0xff, 0x80, 0x00 the
            // maximum 255 gives f = 170/255, yielding 170, 85 and 0.
            float f = maxRGB > MAX_RGB_MATCH ? MAX_RGB_MATCH / (float) maxRGB : 1.0f;
            cr = (int) (cr * f);
            cg = (int) (cg * f);
            cb = (int) (cb * f);
            cr = cr < 0 ? 0 : cr;
            cg = cg < 0 ? 0 : cg;
            cb = cb < 0 ? 0 : cb;

            // Alpha is carried over unchanged.
            color = Color.argb(ca, cr, cg, cb);
        } else {
            color = COLOR_UNKNOW;
        }

        return color;
    }
}
