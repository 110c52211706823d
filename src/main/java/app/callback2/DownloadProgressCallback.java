/*
 * Subclass of c.f.b.a.a.c_2 with an empty a(int); the DownloadVideoPlayerActvity passed in is not
 * stored.
 */
package app.callback2;

import com.velritec.magicvideomaker.AppActivtiy.DownloadVideoPlayerActvity;

public class DownloadProgressCallback extends c.f.b.a.a.c_2 {
    public DownloadProgressCallback(DownloadVideoPlayerActvity downloadVideoPlayerActvity) {
    }

    @Override
    public void a(int errorCode) {
    }
}
