/*
 * Reads the video path from the launching intent, passes it to a JZVideoPlayerStandard view and
 * wires the back, tap and delete views to listener classes that are each given this activity.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import android.os.Bundle;
import android.widget.ImageView;

import app.callback2.BackClickListener;
import app.callback2.DeleteConfirmListener;
import app.callback2.ToggleControlsListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.velritec.magicvideomaker.R;

/**
 * Plays one saved creation: tap toggles play/pause, back, delete with confirmation.
 */
public class Activity_VideoPreview extends BaseActivity {

    public String videoPath;
    public boolean isPlaying = true;
    public ImageView playIcon;
    public JZVideoPlayerStandard player;
    public int clickedViewId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        // getStringExtra gives null when the launching intent carries no "video_path" extra, so
        // the starting screen must use this exact key.
        videoPath = getIntent().getStringExtra("video_path");

        playIcon = findViewById(R.id.iv_play);
        player = findViewById(R.id.video_player);
        player.a(videoPath, 0, new Object[]{""});
        c.c.a.b_2.a(this).a(videoPath).a(player.T);
        player.I();

        findViewById(R.id.img_iconback).setOnClickListener(new BackClickListener(this));
        player.setOnClickListener(new ToggleControlsListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new DeleteConfirmListener(this));
    }

    @Override
    public void onBackPressed() {
        b.a.d_2.L();
        super.onBackPressed();
    }
}
