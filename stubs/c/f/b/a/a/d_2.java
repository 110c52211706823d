// Stand-in for Google Mobile Ads' AdLoader (minified c.f.b.a.a.d_2): ads never fill, so a load delivers nothing.
package c.f.b.a.a;

import android.content.Context;

import c.f.b.a.e.a.ag2;

public class d_2 {
    public d_2(Context context, ag2 loader) {
    }

    /** Load a native ad: never fills, no listener is called. */
    public void a(e_2 request) {
    }
}
