/*
 * Draws its image fitted to the view and outlines, in white, the largest centred area of
 * aspectX:aspectY. cropRect does the geometry in image pixels, and onDraw maps the result into
 * view coordinates. A nested Parcelable carries a result uri and an error between screens.
 */
package com.velritec.magicvideomaker.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the picture with the crop rectangle: the largest centred area of the chosen aspect.
 */
public class CropImageView extends ImageView {

    public int aspectX = 1;
    public int aspectY = 1;
    public final Paint paint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        // Redraws so the outline follows the new ratio at once.
        invalidate();
    }

    /**
     * The largest area of aspect ax:ay centred in a width x height picture.
     */
    public static Rect cropRect(int width, int height, int ax, int ay) {
        int w = width;
        int h = height;
        // Cross-multiplies in long so that comparing width:height with ax:ay has no rounding and
        // no int overflow. A picture wider than the aspect keeps its height; otherwise it keeps
        // its width. Example: 320x240 at 9:16 gives 5120 > 2160, so w = 240*9/16 = 135.
        if ((long) width * ay > (long) height * ax) {
            w = (int) ((long) height * ax / ay);
        } else {
            h = (int) ((long) width * ay / ax);
        }
        // Halving the leftover centres the area; for 320 wide, (320-135)/2 = 92 gives Rect(92, 0,
        // 227, 240).
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Rect crop = cropRect(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), aspectX, aspectY);
        RectF shown = new RectF(crop);
        // The image matrix maps image pixels into the content area, which lies inside the padding,
        // so the offset below moves the rectangle into view coordinates.
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, paint);
    }

    /**
     * What CropImageActivity returns: the cropped file's uri, or the error.
     */
    public static class CropResult implements Parcelable {
        public final Uri uri;
        public final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // createFromParcel reads the uri and then the exception, so this write order must stay
            // the same.
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
            @Override
            public CropResult createFromParcel(Parcel in) {
                return new CropResult((Uri) in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
            }

            @Override
            public CropResult[] newArray(int size) {
                return new CropResult[size];
            }
        };
    }
}
