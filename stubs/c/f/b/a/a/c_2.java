// Stand-in for Google Mobile Ads' AdListener (minified c.f.b.a.a.c_2): no-op callbacks the screens override.
package c.f.b.a.a;

public abstract class c_2 {
    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load, with the error code (3 = no fill). */
    public void a(int errorCode) {
    }

    /** Ad loaded. */
    public void d() {
    }

    /** Ad opened. */
    public void e() {
    }
}
