/*
 * Subclass of c.f.b.a.a.c_2 for FirstActivity whose a() builds a new request for interstitialAd
 * and then navigates by pendingAction: 0 opens MainActivity, 1 opens MyCreationVideoActivity, any
 * other value opens nothing. d() and e() are empty.
 */
package app.callback2;

import android.content.Intent;

import com.velritec.magicvideomaker.AppActivtiy.FirstActivity;
import com.velritec.magicvideomaker.AppActivtiy.MainActivity;
import com.velritec.magicvideomaker.AppActivtiy.MyCreationVideoActivity;

public class FirstActivityCallback extends c.f.b.a.a.c_2 {

    public final FirstActivity activity;

    @Override
    public void a() {
        // load the next interstitial before moving on
        c.f.b.a.a.e_2 adRequest = new c.f.b.a.a.e_2.a_2().a();
        activity.interstitialAd.a_5.a(adRequest.a);

        // The request above is sent before this check, so it happens whatever pendingAction holds.
        if (activity.pendingAction == 0) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        if (activity.pendingAction == 1) {
            activity.startActivity(new Intent(activity, MyCreationVideoActivity.class));
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    public FirstActivityCallback(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }
}
