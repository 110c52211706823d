/*
 * Subclass of c.f.b.a.a.c_2 for CreatingVideoActivity whose a() override opens
 * FinalSaveVideoActivity; d() and e() are left empty.
 */
package app.callback2;

import android.content.Intent;

import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;
import com.velritec.magicvideomaker.AppActivtiy.FinalSaveVideoActivity;

public class CreatingVideoCallback extends c.f.b.a.a.c_2 {
    public final CreatingVideoActivity activity;

    public CreatingVideoCallback(CreatingVideoActivity creatingVideoActivity) {
        this.activity = creatingVideoActivity;
    }

    @Override
    public void a() {
        // Opens the save screen only when pendingAction is 0, passing savedVideoPath; the result
        // comes back under request code 1002.
        if (activity.pendingAction == 0) {
            // savedVideoPath is read at the moment a() runs, not when this callback is built, so a
            // later change to it is picked up.
            Intent intent = new Intent(activity, FinalSaveVideoActivity.class);
            intent.putExtra("saved_file_path", activity.savedVideoPath);
            activity.startActivityForResult(intent, 1002);
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
