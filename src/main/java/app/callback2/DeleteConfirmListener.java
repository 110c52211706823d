/*
 * Click handler for the preview screen that asks for confirmation before deleting the previewed
 * video. Each click inflates dd_delete into a new AlertDialog; its ok button removes the file at
 * preview.videoPath and restarts the creations screen, while cancel only dismisses the dialog.
 */
package app.callback2;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.Activity_VideoPreview;
import com.velritec.magicvideomaker.AppActivtiy.MyCreationVideoActivity;
import com.velritec.magicvideomaker.R;

import java.io.File;

public class DeleteConfirmListener implements View.OnClickListener {

    public final Activity_VideoPreview preview;

    public DeleteConfirmListener(Activity_VideoPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        View dView = LayoutInflater.from(preview).inflate(R.layout.dd_delete, null);
        // Declared final so both button listeners below can dismiss this same dialog.
        final AlertDialog dialog = new AlertDialog.Builder(preview).create();
        dialog.setView(dView);
        dView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes only when the file exists, then reopens the creations screen and
                // finishes this preview. A missing file is reported and the dialog closes.
                File file = new File(preview.videoPath).getAbsoluteFile();
                if (file.exists()) {
                    file.delete();
                    // CLEAR_TASK together with NEW_TASK empties the current task, so the creations
                    // screen becomes its only activity and back cannot return to the removed
                    // preview.
                    preview.startActivity(new Intent(preview, MyCreationVideoActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
                    preview.finish();
                } else {
                    // Both parts print the same absolute path, since file was already made
                    // absolute above.
                    String message = "I cannot find '" + file + "' ('" + file.getAbsolutePath() + "')";
                    System.err.println(message);
                    dialog.dismiss();
                }
            }
        });
        dView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dialog.dismiss();
            }
        });
        dialog.show();
    }
}
