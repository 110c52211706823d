// Stand-in for the minified null-check / logging helpers a.t.z (Preconditions-style checks, ad log).
package a.t;

import android.util.Log;

public class z {
    public static Object a(Object value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static Object b(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void c(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
