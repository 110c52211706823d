/*
 * Collects the .mp4 files in the folder that holds AppHelper.newCreationPath's file, sorts them
 * and hands the list to CreationListAdapter in a vertical RecyclerView.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CreationListAdapter;
import app.helper.AppHelper;

import com.velritec.magicvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Lists the saved creations (.mp4 files of the creations folder), newest first.
 */
public class MyCreationVideoActivity extends BaseActivity {

    // DownloadClickListener opens the template player only while this is 1
    public static int currentPage = 1;

    public ArrayList<File> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        // Only the parent folder of the new-creation path is read. listFiles returns null if that
        // folder is missing or unreadable, which leaves the list empty.
        File[] files = new File(AppHelper.newCreationPath(this)).getParentFile().listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders and other file types are skipped; the suffix test is case-sensitive,
                // so .MP4 files are left out.
                if (file.isFile() && file.getName().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        // reversed() applies to the whole comparator: newer lastModified comes first, and equal
        // times fall back to names in descending order, e.g. b.mp4 before a.mp4.
        videos.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());

        RecyclerView recyclerView = findViewById(R.id.rv_creations);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CreationListAdapter(this, videos));
    }
}
