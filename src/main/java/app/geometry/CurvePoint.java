/*
 * A mutable x,y pair; CURVES rows and curveLookup use it as a tone-curve point.
 */
package app.geometry;

public class CurvePoint {
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
