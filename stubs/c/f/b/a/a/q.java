// Stand-in for Google Mobile Ads' VideoOptions (minified c.f.b.a.a.q) and its builder; holds no options.
package c.f.b.a.a;

public class q {
    public static class a_2 {
        public q a() {
            return new q();
        }
    }
}
