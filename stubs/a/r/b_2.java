// Stand-in for RecyclerView's dimen ids (minified a.r.b_2): the app's item touch helper dimens.
package a.r;

public final class b_2 {
    public static final int item_touch_helper_swipe_escape_velocity = com.velritec.magicvideomaker.R.dimen.item_touch_helper_swipe_escape_velocity;
    public static final int item_touch_helper_swipe_escape_max_velocity = com.velritec.magicvideomaker.R.dimen.item_touch_helper_swipe_escape_max_velocity;
}
