/*
 * Robolectric tests for the home screen, MainActivity. It has seven tabs over a ViewPager of
 * RecyclerView pages. Selecting a tab points the static currentPaths, currentVideoPaths and
 * currentZipPaths fields at that category's static lists. Because pages share those list objects,
 * filling a category list from outside appears as tiles after the page's delayed refresh. Tapping
 * a tile opens the preview player for request 888, but only while
 * MyCreationVideoActivity.currentPage is 1.
 */
package com.velritec.magicvideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velritec.magicvideomaker.AppActivtiy.DownloadVideoPlayerActvity;
import com.velritec.magicvideomaker.AppActivtiy.MainActivity;
import com.velritec.magicvideomaker.AppActivtiy.MyCreationVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/** The home screen's tabs, pages, refused category fetch, tiles and tile tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Clicks the tab view inside the TabLayout's first child, the strip that holds the tab views,
     * the way a user's tap would.
     */
    private static void clickTab(MainActivity activity, int position) {
        ((ViewGroup) activity.tabLayout.getChildAt(0)).getChildAt(position).performClick();
    }

    /**
     * Returns the one visible page among the pager's children, or null if none is visible; it
     * fails if two are visible.
     */
    private static RecyclerView shownPage(ViewPager pager) {
        RecyclerView shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull("one page shown", shown);
                shown = (RecyclerView) pager.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void homeTabsPagesTilesAndTileTap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        // Every tab has an icon, and the pager has one page per tab.
        assertEquals(7, activity.tabLayout.getTabCount());
        for (int i = 0; i < 7; i++) assertNotNull(activity.tabLayout.getTabAt(i).getIcon());
        assertEquals(7, pager.getAdapter().getCount());

        // the cipher refuses the category URLs: no request, the spinner stays, lists empty
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // With no fetched data the progress view stays on screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv_progress_container).getVisibility());
        assertTrue(MainActivity.trendingPaths.isEmpty() && MainActivity.trendingVideoPaths.isEmpty() && MainActivity.currentPaths.isEmpty());
        assertEquals(0, shownPage(pager).getChildCount());

        // lists filled later show as tiles after the fragment's delayed refresh
        clickTab(activity, 3);
        assertEquals(3, pager.getCurrentItem());
        // The same object, not a copy, so lovePaths additions show through currentPaths.
        assertSame(MainActivity.lovePaths, MainActivity.currentPaths);
        // Each tab also recolours the tab bar; tab 3 uses colorfour.
        assertEquals(activity.getColor(R.color.colorfour), ((ColorDrawable) activity.tabLayout.getBackground()).getColor());
        RecyclerView lovePage = shownPage(pager);
        // Paths and previews are added in pairs, so index 1 of each list belongs to the same tile.
        MainActivity.lovePaths.add("/templates/Love_a.mp4");
        MainActivity.lovePaths.add("/templates/Love_b.mp4");
        MainActivity.loveVideoPaths.add("/templates/Love_a_preview.mp4");
        MainActivity.loveVideoPaths.add("/templates/Love_b_preview.mp4");
        // Adding to the list alone does not refresh the page.
        assertEquals(0, lovePage.getChildCount());
        // 2600 ms is enough for the fragment's delayed refresh to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        assertEquals(2, lovePage.getChildCount());
        View tile = lovePage.getChildAt(1);
        // The tile name is the file name of the path, "Love_b.mp4".
        assertEquals("Love_b.mp4", ((android.widget.TextView) tile.findViewById(R.id.tv_theme_name)).getText().toString());

        // a tile opens the preview screen only while MyCreationVideoActivity.currentPage is 1
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities(); // the storage permission request of initBase
        // With currentPage 0 the tap starts nothing, even after the delay.
        MyCreationVideoActivity.currentPage = 0;
        tile.findViewById(R.id.iv_theme_image).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadow.getNextStartedActivity());
        MyCreationVideoActivity.currentPage = 1;
        tile.findViewById(R.id.iv_theme_image).performClick();
        // With currentPage 1 the start is delayed, so nothing appears until the looper runs for
        // 600 ms.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(888, started.requestCode);
        assertEquals(DownloadVideoPlayerActvity.class.getName(), started.intent.getComponent().getClassName());
        // The player gets the preview path from loveVideoPaths, not the template path from
        // lovePaths.
        assertEquals("/templates/Love_b_preview.mp4", started.intent.getStringExtra("saved_file_path"));
    }

    @Test
    public void everyTabPointsTheCurrentListsAtItsCategory() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One row per tab in tab order: image paths, video paths, zip paths.
        ArrayList<?>[][] lists = {
                {MainActivity.trendingPaths, MainActivity.trendingVideoPaths, MainActivity.trendingZipPaths},
                {MainActivity.popularPaths, MainActivity.popularVideoPaths, MainActivity.popularZipPaths},
                {MainActivity.magicalPaths, MainActivity.magicalVideoPaths, MainActivity.magicalZipPaths},
                {MainActivity.lovePaths, MainActivity.loveVideoPaths, MainActivity.loveZipPaths},
                {MainActivity.dialoguePaths, MainActivity.dialogueVideoPaths, MainActivity.dialogueZipPaths},
                {MainActivity.birthdayPaths, MainActivity.birthdayVideoPaths, MainActivity.birthdayZipPaths},
                {MainActivity.anniversaryPaths, MainActivity.anniversaryVideoPaths, MainActivity.anniversaryZipPaths}};
        // Descending order makes every click change the selection, so the final click on tab 0 is
        // a real change even if tab 0 was selected at start.
        for (int position : new int[] {6, 5, 4, 3, 2, 1, 0}) {
            clickTab(activity, position);
            // assertSame checks identity; empty lists would pass a plain equality check for any
            // tab.
            assertSame("tab " + position, lists[position][0], MainActivity.currentPaths);
            assertSame("tab " + position, lists[position][1], MainActivity.currentVideoPaths);
            assertSame("tab " + position, lists[position][2], MainActivity.currentZipPaths);
        }
    }
}
