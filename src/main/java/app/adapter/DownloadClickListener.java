/*
 * Handles a tap on a home video thumbnail. It shows a wait dialog at once. Half a second later, if
 * MyCreationVideoActivity.currentPage is 1, it records the tapped position in
 * AppConstants.templatePosition and opens DownloadVideoPlayerActvity for result code 888 with the
 * matching path.
 */
package app.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.media.core.util.AppConstants;

import com.velritec.magicvideomaker.AppActivtiy.DownloadVideoPlayerActvity;
import com.velritec.magicvideomaker.AppActivtiy.MainActivity;
import com.velritec.magicvideomaker.AppActivtiy.MyCreationVideoActivity;

public class DownloadClickListener implements View.OnClickListener {

    public final HomeVideoAdapter adapter;
    /**
     * The adapter position captured when the holder was bound, not read at tap time.
     */
    public final int position;

    public DownloadClickListener (final HomeVideoAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        ProgressDialog pd = new ProgressDialog(adapter.context);
        pd.setMessage("please wait...");

            // The handler belongs to the thread that runs onClick, so the runnable runs on that
            // thread after 500 ms, once pd.show() below has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                if(MyCreationVideoActivity.currentPage==1) {
                    AppConstants.templatePosition = position;
                    // The context must be a MainActivity, or the cast below throws. The position
                    // indexes MainActivity.currentVideoPaths, so that list must line up with this
                    // adapter's paths.
                    Intent intent = new Intent(adapter.context, DownloadVideoPlayerActvity.class);
                    intent.putExtra("saved_file_path", MainActivity.currentVideoPaths.get(position));
                    ((MainActivity) adapter.context).startActivityForResult(intent, 888);
                    pd.dismiss();
                }
                }
            }, 500L);

        pd.show();
    }
}
