/*
 * Subclass of c.f.b.a.a.c_2 whose a(int) ignores the error code; the constructor does not keep its
 * activity.
 */
package app.callback2;

import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;

public class CreatingVideoProgressCallback extends c.f.b.a.a.c_2 {
    public CreatingVideoProgressCallback(CreatingVideoActivity creatingVideoActivity) {
    }

    @Override
    public void a(int errorCode) {
    }
}
