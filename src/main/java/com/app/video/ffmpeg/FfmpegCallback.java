/*
 * Receives an ffmpeg run's start, output lines, result output and finish.
 */
package com.app.video.ffmpeg;

public interface FfmpegCallback {
    void onStart();

    void onProgress(String line);

    void onSuccess(String output);

    void onFailure(String output);

    void onFinish();
}
