// Stand-in for Google Mobile Ads' mediation adapter creator (minified c.f.b.a.e.a.la): holds nothing.
package c.f.b.a.e.a;

public class la {
}
