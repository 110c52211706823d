/*
 * Fills the creations folder, found as the parent of AppHelper.newCreationPath, with two mp4 files
 * and one text file. It then checks that MyCreationVideoActivity lists only the mp4 files, newest
 * first, and that tapping a row opens Activity_VideoPreview with the file's absolute path in the
 * video_path extra. The preview built from that intent is then driven through play/pause taps, the
 * delete dialog's cancel and OK, and the back button, with file existence checked after each step.
 */
package com.velritec.magicvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;

import com.velritec.magicvideomaker.AppActivtiy.Activity_VideoPreview;
import com.velritec.magicvideomaker.AppActivtiy.MyCreationVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** The creations list, the preview's play/pause, back and delete with confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    /**
     * The bytes written are not read by the test; what matters is the name, which decides whether
     * the file is listed, and the modification time, which decides its row.
     */
    private static File write(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[] {0, 0, 0, 24});
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsCreationsAndPreviewPlaysPausesGoesBackAndDeletes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(AppHelper.newCreationPath(context)).getParentFile();
        // Emptying the folder first keeps files from earlier runs out of the row count and order.
        for (File old : dir.listFiles()) old.delete();
        File older = write(dir, "older.mp4", 1_000_000_000_000L);
        File newer = write(dir, "newer.mp4", 1_100_000_000_000L);
        // notes.txt has the latest time of all three, so its absence from the list shows the
        // filter goes by file type, not recency.
        write(dir, "notes.txt", 1_200_000_000_000L);

        MyCreationVideoActivity list = Robolectric.buildActivity(MyCreationVideoActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_creations);
        assertEquals(2, rows.getChildCount());
        // Each row is itself a TextView showing the file name; the newer time sorts first.
        assertEquals("newer.mp4", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("older.mp4", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_VideoPreview.class.getName(), open.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), open.getStringExtra("video_path"));

        // tapping the player pauses, tapping again plays
        Activity_VideoPreview preview = Robolectric.buildActivity(Activity_VideoPreview.class, open).setup().get();
        // Both the activity flag and the player's own state are checked, so the two must change
        // together on each tap.
        assertTrue(preview.isPlaying && preview.player.playing);
        assertEquals(View.GONE, preview.playIcon.getVisibility());
        preview.player.performClick();
        assertFalse(preview.isPlaying || preview.player.playing);
        assertEquals(View.VISIBLE, preview.playIcon.getVisibility());
        preview.player.performClick();
        assertTrue(preview.isPlaying && preview.player.playing);
        assertEquals(View.GONE, preview.playIcon.getVisibility());

        // delete: cancel keeps the file, OK removes it and goes back to the list
        preview.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(older.exists());
        // Cancel must close the dialog without deleting the file or finishing the preview.
        assertFalse(preview.isFinishing());
        preview.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).findViewById(R.id.ok).performClick();
        assertFalse(older.exists());
        assertTrue(newer.exists());
        assertTrue(preview.isFinishing());
        // After OK only the chosen file is gone, and the preview both finishes and starts the list
        // activity.
        assertEquals(MyCreationVideoActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // back finishes the preview and keeps the file
        Activity_VideoPreview other = Robolectric.buildActivity(Activity_VideoPreview.class,
                new Intent(context, Activity_VideoPreview.class).putExtra("video_path", newer.getAbsolutePath())).setup().get();
        other.findViewById(R.id.img_iconback).performClick();
        assertTrue(other.isFinishing());
        // Leaving through back must stop playback and must not touch the file.
        assertFalse(other.player.playing);
        assertTrue(newer.exists());
    }
}
