// Stand-in for Google Mobile Ads' AdRequest (minified c.f.b.a.a.e_2) and its builder; carries no targeting.
package c.f.b.a.a;

public class e_2 {
    /** The request handed to the loaders (the original's internal request; here the request itself). */
    public final e_2 a = this;

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
