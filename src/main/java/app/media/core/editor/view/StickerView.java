/*
 * A view that draws one bitmap at the view's centre plus a drag offset and handles touches on it.
 * left() and top() compute that position for both drawing and hit-testing, so offsetX and offsetY
 * are the only position state. A down on the delete corner calls onRemove. A down on the bitmap
 * calls onSelect then onRaise and brings the view to the front, and later moves shift the offset.
 * The owner toggles inEdit through setInEdit.
 */
package app.media.core.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one bitmap, starting centred and moved by dragging. In edit mode it shows a border and a
 * delete corner (a circle with an "x" at the bitmap's top-left). Touches outside the bitmap are
 * refused so stickers below can take them.
 */
public class StickerView extends View {

    public interface StickerOperationListener {
        void onRemove();

        void onSelect(StickerView stickerView);

        void onRaise(StickerView stickerView);
    }

    public Bitmap bitmap;
    public boolean inEdit;
    public StickerOperationListener operationListener;
    public float offsetX, offsetY, lastX, lastY;
    /**
     * 12dp in pixels. It sets the delete circle's size, its touch area and the border width.
     */
    public final float radius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        radius = 12 * context.getResources().getDisplayMetrics().density;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.operationListener = listener;
    }

    public float left() {
        // Centred left edge plus drag offset: a 1080 px wide view and a 200 px bitmap give 440,
        // and after a 50 px drag right, 490. Requires a non-null bitmap.
        return (getWidth() - bitmap.getWidth()) / 2f + offsetX;
    }

    public float top() {
        return (getHeight() - bitmap.getHeight()) / 2f + offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float left = left();
        float top = top();
        canvas.drawBitmap(bitmap, left, top, null);
        if (inEdit) {
            paint.setStyle(Paint.Style.STROKE);
            // The border width is a sixth of the radius, 2dp.
            paint.setStrokeWidth(radius / 6);
            paint.setColor(Color.WHITE);
            canvas.drawRect(left, top, left + bitmap.getWidth(), top + bitmap.getHeight(), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(left, top, radius, paint);
            paint.setColor(Color.WHITE);
            float d = radius / 2;
            canvas.drawLine(left - d, top - d, left + d, top + d, paint);
            canvas.drawLine(left - d, top + d, left + d, top - d, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float left = left();
            float top = top();
            // Checked before the bounds test because the circle is centred on the corner and three
            // quarters of it lie outside the bitmap.
            if (inEdit && Math.hypot(x - left, y - top) <= radius) {
                if (operationListener != null) {
                    operationListener.onRemove();
                }
                return true;
            }
            // Returning false on the down means this gesture's later events go to other views
            // instead.
            if (x < left || y < top || x > left + bitmap.getWidth() || y > top + bitmap.getHeight()) {
                return false;
            }
            if (operationListener != null) {
                operationListener.onSelect(this);
                operationListener.onRaise(this);
            }
            bringToFront();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moves add the finger's change since the previous event, so the bitmap keeps its grab
            // point under the finger.
            offsetX += x - lastX;
            offsetY += y - lastY;
            invalidate();
        }
        // Updated on the down too, so the first move measures from where the finger landed.
        lastX = x;
        lastY = y;
        return true;
    }
}
