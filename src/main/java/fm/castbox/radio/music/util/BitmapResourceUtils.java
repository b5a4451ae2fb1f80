/*
 * Renders a Glide drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package fm.castbox.radio.music.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class BitmapResourceUtils {

    /** Draws the drawable into a new bitmap of its size. */
    public static Bitmap getBitmap(GlideDrawable drawable) {
        // A drawable with no intrinsic size reports −1. Clamping each side to at least 1 keeps
        // createBitmap from being asked for a zero or negative size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
