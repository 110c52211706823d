/*
 * Binds video files to inflated rows. Each holder finds its name view once, when it is created.
 * Binding sets the file name and attaches a click that puts the file's absolute path under the
 * "video_path" extra. videos is kept by reference, so edits to the caller's list appear after the
 * adapter rebinds.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.magicvideomaker.AppActivtiy.Activity_VideoPreview;
import com.velritec.magicvideomaker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved creations by file name; a tap opens the video in Activity_VideoPreview.
 */
public class CreationListAdapter extends RecyclerView.f_2 {
    public Context context;
    public ArrayList<File> videos;

    public static class CreationHolder extends RecyclerView.b0 {
        public TextView name;

        public CreationHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_creation_name);
        }
    }

    public CreationListAdapter(Context context, ArrayList<File> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int a() {
        // videos must be non-null; its size is read without a check.
        return videos.size();
    }

    @Override
    public RecyclerView.b0 b(ViewGroup parent, int viewType) {
        return new CreationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void b(RecyclerView.b0 holder, int position) {
        // Final so the click listener below captures this row's file, not a later list entry.
        final File video = videos.get(position);
        ((CreationHolder) holder).name.setText(video.getName());
        holder.a_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, Activity_VideoPreview.class)
                        .putExtra("video_path", video.getAbsolutePath()));
            }
        });
    }
}
