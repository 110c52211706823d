/*
 * Draws a horizontal progress line with the percentage text riding at its head, 200 by 20 dp
 * unless the parent decides otherwise; setProgress clamps its input and redraws.
 */
package com.velritec.magicvideomaker.AppProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled to the progress (0..100), with "NN%" at the end of the filled part.
 */
public class NumberProgressBar extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec), resolveSize((int) (20 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float gap = 4 * density;
        float textWidth = paint.measureText(text);
        float centreY = getHeight() / 2f;
        // The text width and both gaps are kept out of the track so the label still fits at 100%.
        // Example: width 400 at density 2 (gap 8), text 30 wide, progress 50: reached is
        // (400-30-16)*0.5 = 177, the text starts at 185 and the grey line runs from 223 to 400.
        float reached = (getWidth() - textWidth - 2 * gap) * progress / 100f;
        // The text size is fixed in the constructor; the stroke width and colour are set on each
        // draw because one paint serves both lines and the text.
        paint.setStrokeWidth(3 * density);
        paint.setColor(0xFFFF4081);
        canvas.drawLine(0, centreY, reached, centreY, paint);
        // Shifting the baseline by half of ascent+descent centres the text on the line.
        canvas.drawText(text, reached + gap, centreY - (paint.ascent() + paint.descent()) / 2, paint);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(reached + textWidth + 2 * gap, centreY, getWidth(), centreY, paint);
    }
}
