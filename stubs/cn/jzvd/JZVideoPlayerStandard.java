// Stand-in for JiaoZiVideoPlayer's JZVideoPlayerStandard: a plain FrameLayout with its thumbnail ImageView T.
// It keeps the url and a playing flag and does not decode video; b.a.d_2 holds the static controls.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends FrameLayout {
    /** The player that was started last. */
    public static JZVideoPlayerStandard current;

    /** Thumbnail. */
    public ImageView T;
    public String url;
    public boolean playing;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        T = new ImageView(context);
        T.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(T, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Set up with the video url (screen mode and extra objects unused). */
    public void a(String url, int screen, Object[] objects) {
        this.url = url;
        playing = false;
    }

    /** Start playing. */
    public void I() {
        playing = true;
        current = this;
    }
}
