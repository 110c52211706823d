package com.app.video.ffmpeg;

/**
 * Told whether the ffmpeg program runs.
 */
public class FfmpegCallbackAdapter {
    public void onSuccess() {
    }

    public void onFailure() {
    }
}
