/*
 * Gives a fixed image cache size and builds new ARGB_8888 bitmaps masked to a circle or to rounded
 * corners with a border. The source bitmap is only read. Each shape first draws the mask, then
 * draws the source through a SRC_IN transfer mode, so only the masked area keeps the source's
 * pixels.
 */
package fm.castbox.radio.music.util.placeholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;

/** Image cache size and bitmap shapes. */
public class BitmapUtils {

    public static int getImageCacheSize() {
        // 100 MiB, which is 104,857,600 bytes.
        return 100 * 1024 * 1024;
    }

    /** The largest centred circle of the bitmap. */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        // Crops to the shorter side, centred. For example, a 200×100 bitmap gives size 100, left
        // 50 and top 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the source pixels only where the circle was drawn, so everything outside
        // the circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /** Rounded corners (radius in dp) with a border (width in dp) of the given colour resource. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int colorRes, int cornerDips, int borderDips, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float border = borderDips * density;
        float corner = cornerDips * density;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rect, corner, corner, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The transfer mode is cleared so the border draws over the image instead of being masked
        // by it.
        paint.setXfermode(null);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        // Insetting by half the stroke width keeps the whole border inside the bitmap. For
        // example, 2 dp at density 2 gives a 4 px border inset by 2 px.
        rect.inset(border / 2, border / 2);
        canvas.drawRoundRect(rect, corner, corner, paint);
        return output;
    }
}
