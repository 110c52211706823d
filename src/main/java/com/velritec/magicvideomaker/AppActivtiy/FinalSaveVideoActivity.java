/*
 * Plays the file named by the intent's saved path in a JZVideoPlayerStandard view and wires the
 * home button.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import android.os.Bundle;
import android.view.View;

import cn.jzvd.JZVideoPlayerStandard;

import com.velritec.magicvideomaker.R;

/**
 * Shows the saved video; "Home" ends with RESULT_OK, which closes the screens below back to home.
 */
public class FinalSaveVideoActivity extends BaseActivity {

    public String savedFilePath;
    public JZVideoPlayerStandard player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_save);
        // This is null when the launching intent lacks the "saved_file_path" extra.
        savedFilePath = getIntent().getStringExtra("saved_file_path");

        player = findViewById(R.id.video_player);
        player.a(savedFilePath, 0, new Object[]{""});
        c.c.a.b_2.a(this).a(savedFilePath).a(player.T);
        player.I();

        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.a.d_2.L();
                // The result must be set before finish() for the calling activity to receive
                // RESULT_OK in onActivityResult.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
