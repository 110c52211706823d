// Stand-in for AndroidX ContextCompat's permission check (minified a.i.e.a_2).
package a.i.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** 0 (granted) or -1 (denied). */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
