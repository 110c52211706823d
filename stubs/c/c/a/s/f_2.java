// Stand-in for Glide's RequestOptions (minified c.c.a.s.f_2): only the placeholder.
package c.c.a.s;

public class f_2 {
    public int placeholder;

    /** Placeholder drawable resource. */
    public f_2 a(int placeholderRes) {
        placeholder = placeholderRes;
        return this;
    }
}
