// Stand-in for JiaoZiVideoPlayer's static player controls (minified b.a.d_2).
package b.a;

import cn.jzvd.JZVideoPlayerStandard;

public class d_2 {
    /** Release all videos: pauses the current player. */
    public static void L() {
        if (JZVideoPlayerStandard.current != null) {
            JZVideoPlayerStandard.current.playing = false;
        }
    }

    /** Back press: no fullscreen to leave, so not handled. */
    public static boolean K() {
        return false;
    }
}
