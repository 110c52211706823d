/*
 * Subclass of c.f.b.a.a.c_2 with an empty a(int); the activity argument is dropped.
 */
package app.callback2;

import com.velritec.magicvideomaker.AppActivtiy.FirstActivity;

public class FirstProgressCallback extends c.f.b.a.a.c_2 {
    public FirstProgressCallback(FirstActivity firstActivity) {
    }

    @Override
    public void a(int errorCode) {
    }
}
