/*
 * Applies tone curves to a bitmap. Each channel's control points are sorted by x and turned by
 * AppHelper.curveLookup into lookup arrays, which are cached in the public fields. The combined
 * curve runs over every pixel first, then the red, green and blue curves in one native pass. Point
 * sets passed as null default to the two points (0,0) and (255,255). The result is written back
 * into the given bitmap, or into a new ARGB_8888 bitmap when that one can't be changed.
 */
package app.filter.curve;

import android.graphics.Bitmap;

import app.filter.ImageFilter;
import app.geometry.CurvePoint;
import app.helper.AppHelper;

import com.zomato.photofilters.imageprocessors.NativeImageProcessor;

public class RgbCurveFilter implements ImageFilter
{
  /**
   * Lookup tables for the combined and per-channel curves. Each is built from its points only the
   * first time applyCurves finds it null, and is reused after that. Later edits to the point
   * arrays have no effect until the table is set back to null.
   */
  public int[] rgbCurve;
  public int[] redCurve;
  public int[] greenCurve;
  public int[] blueCurve;

  public CurvePoint[] rgbPoints;
  public CurvePoint[] redPoints;
  public CurvePoint[] greenPoints;
  public CurvePoint[] bluePoints;

  @Override public Bitmap applyCurves( Bitmap bitmap )
  {
    // Sorts in place on every call, so arrays passed in are reordered too.
    rgbPoints   = sortPoints( rgbPoints );
    redPoints   = sortPoints( redPoints );
    greenPoints = sortPoints( greenPoints );
    bluePoints  = sortPoints( bluePoints );

    // A table assigned from outside before this call is kept, and its points are ignored.
    if ( rgbCurve   == null ) { rgbCurve   = AppHelper.curveLookup( rgbPoints ); }
    if ( redCurve   == null ) { redCurve   = AppHelper.curveLookup( redPoints ); }
    if ( greenCurve == null ) { greenCurve = AppHelper.curveLookup( greenPoints ); }
    if ( blueCurve  == null ) { blueCurve  = AppHelper.curveLookup( bluePoints ); }

    int   width  = bitmap.getWidth();
    int   height = bitmap.getHeight();

    // One int per pixel, stored row by row with a stride equal to the width, so a 100 by 50 bitmap
    // gives 5000 entries.
    int[] originalPixel = new int[width * height];
    bitmap.getPixels( originalPixel, 0, width, 0, 0, width, height );

    if ( rgbCurve != null ) {
      originalPixel = NativeImageProcessor.applyRGBCurve( originalPixel, rgbCurve, width, height );
    }

    // This runs after the combined curve, so the channel curves act on values that are already
    // adjusted.
    if ( redCurve != null || greenCurve != null || blueCurve != null ) {
      originalPixel = NativeImageProcessor.applyChannelCurves( originalPixel, redCurve, greenCurve, blueCurve, width, height );
    }

    // An immutable bitmap makes setPixels throw; a new bitmap with the filtered pixels is
    // returned instead.
    try {
      bitmap.setPixels( originalPixel, 0, width, 0, 0, width, height );
    } catch ( IllegalStateException e ) {
      bitmap = Bitmap.createBitmap( originalPixel, width, height, Bitmap.Config.ARGB_8888 );
    }

    return bitmap;
  }

  public RgbCurveFilter( CurvePoint[] rgbPoints, CurvePoint[] redPoints, CurvePoint[] greenPoints, CurvePoint[] bluePoints )
  {
    // One array instance is shared by every channel passed as null. Sorting on each call therefore
    // reorders the same object, which is already in x order.
    CurvePoint[] defaultPoints = {
      new CurvePoint( 0, 0 ),
      new CurvePoint( 255, 255 )
    };

    if ( rgbPoints == null ) {
      this.rgbPoints = defaultPoints;
    } else {
      this.rgbPoints = rgbPoints;
    }

    if ( redPoints == null ) {
      this.redPoints = defaultPoints;
    } else {
      this.redPoints = redPoints;
    }

    if ( greenPoints == null ) {
      this.greenPoints = defaultPoints;
    } else {
      this.greenPoints = greenPoints;
    }

    if ( bluePoints == null ) {
      this.bluePoints = defaultPoints;
    } else {
      this.bluePoints = bluePoints;
    }
  }

  // Orders the points by x; each point keeps its own y.
  public CurvePoint[] sortPoints( CurvePoint[] points )
  {
    CurvePoint temp;
    CurvePoint[] sorted;

    if ( points == null ) {
      sorted = null;
    } else {
      // Makes length minus one passes, enough for any order; the array itself is changed and
      // returned.
      for ( int i = 0; i < points.length - 1; i += 1 ) {
        for ( int j = 0; j <= points.length - 2; j += 1 ) {
          // The comparison is strict, so points with equal x are never swapped. For x values 200,
          // 0, 255, the first pass swaps the first two, giving 0, 200, 255.
          if ( points[j].x <= points[j + 1].x ) { continue; }
          temp          = points[j];
          points[j]     = points[j + 1];
          points[j + 1] = temp;
        }
      }

      sorted = points;
    }

    return sorted;
  }
}
