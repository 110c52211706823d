// Stand-in for Google Mobile Ads' VideoController (minified c.f.b.a.a.p): no ad, so no video content.
package c.f.b.a.a;

public class p {
    /** Has video content. */
    public boolean a() {
        return false;
    }

    /** Set the video lifecycle callbacks. */
    public void a(a_2 callbacks) {
    }

    public static abstract class a_2 {
        /** Video ended. */
        public void a() {
        }
    }
}
