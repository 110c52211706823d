// Stand-in for AndroidX ContextCompat: hands on to Context.getColor.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
