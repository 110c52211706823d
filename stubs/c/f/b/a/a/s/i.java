// Stand-in for Google Mobile Ads' UnifiedNativeAd (minified c.f.b.a.a.s.i): the asset getters the screens
// read. Ads never fill, so no instance is ever delivered.
package c.f.b.a.a.s;

import c.f.b.a.a.p;

public abstract class i {
    /** Destroy. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Price. */
    public abstract String f();

    /** Star rating. */
    public abstract Double g();

    /** Store. */
    public abstract String h();

    /** Video controller. */
    public abstract p i();

    /** Listener for a loaded unified native ad. */
    public interface a_2 {
        void a(i ad);
    }
}
