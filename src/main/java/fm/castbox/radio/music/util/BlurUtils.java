/*
 * Blurs a bitmap in place, or on a mutable copy when reuse is not allowed or not possible. It
 * reads all the pixels into one int array, runs a horizontal and then a vertical box blur twice,
 * and writes the array back. Each pass averages every ARGB channel over a window of radius pixels
 * on each side. The window is clipped at the edges, so edge pixels average fewer neighbours.
 */
package fm.castbox.radio.music.util;

import android.graphics.Bitmap;

public class BlurUtils {

    /** A box blur of the given radius, run twice (horizontal and vertical passes). */
    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // setPixels needs a mutable bitmap. When the source may not be reused, or is immutable, a
        // mutable ARGB_8888 copy is made and returned, and the source stays unchanged.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, radius, true);
            boxBlur(pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Each row or column is copied first, because results are written back into pixels during
        // the sweep. Without the copy, subtracting line[out] would remove already blurred values.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * w + i : i * w + l];
            }
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // A running-sum window. Starting at −radius fills the window before the first output.
            // Each step adds the pixel at i+radius and drops the one at i−radius−1, so the window
            // holds [i−radius, i+radius], clipped to the line. For radius 1 and length 5, i=0
            // averages pixels 0–1 (count 2) and i=2 averages pixels 1–3 (count 3).
            for (int i = -radius; i < length; i++) {
                int in = i + radius;
                if (in < length) {
                    int c = line[in];
                    // Alpha is taken with an unsigned shift, so it stays 0–255 instead of turning
                    // negative for opaque pixels.
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                    count++;
                }
                int out = i - radius - 1;
                if (out >= 0) {
                    int c = line[out];
                    a -= c >>> 24; r -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff;
                    count--;
                }
                if (i >= 0) {
                    pixels[horizontal ? l * w + i : i * w + l] =
                            (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                }
            }
        }
    }
}
