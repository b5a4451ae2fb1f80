// Stand-in for daasuu BubbleLayout (com.daasuu.bl, not served here): a FrameLayout drawn as a bubble with an arrow on its top edge.
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float arrowSize;
    private float arrowPosition;

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        arrowSize = 8 * getResources().getDisplayMetrics().density;
        arrowPosition = arrowSize;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) arrowSize, getPaddingRight(), getPaddingBottom());
    }

    /** x of the arrow's left end, in px from the left edge. */
    public void setArrowPosition(float arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo(arrowPosition, arrowSize);
        path.lineTo(arrowPosition + arrowSize, 0);
        path.lineTo(arrowPosition + 2 * arrowSize, arrowSize);
        path.close();
        canvas.drawPath(path, paint);
        canvas.drawRoundRect(0, arrowSize, getWidth(), getHeight(), arrowSize, arrowSize, paint);
        super.onDraw(canvas);
    }
}
