/*
 * Records finger strokes into one Path and paints it with a round black stroke 6 dp wide.
 * getSignatureBitmap renders that same path onto a new white bitmap of the view's size, and
 * clearSignature empties the path.
 */
package com.talmevia.megabite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pad on which the client signs with a finger: dark ink on white.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 6 dp in pixels, e.g. 12 px at density 2.0.
        paint.setStrokeWidth(6f * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad leaves the event unconsumed and adds no ink.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch-down starts a new subpath, so earlier strokes are kept.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // UP adds the lift point too, so a down-then-up with no move still leaves a
                // segment in the path.
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                // Other actions, such as CANCEL, go unconsumed and add nothing.
                return false;
        }
        invalidate();
        return true;
    }

    /** What was drawn, on white; null before the view has a size. */
    public Bitmap getSignatureBitmap() {
        // Before layout the size is 0, and createBitmap throws on a zero width or height.
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public void clearSignature() {
        path.reset();
        invalidate();
    }
}
