/*
 * Loads three remote lists of file paths for the home screen, sorts each path into a per-category
 * list by the prefix of its file name, and points three shared fields at the lists of whichever
 * page is shown. onCreate has to allocate every static list before it starts the three requests,
 * because each request listener appends to those lists when its response arrives. currentPaths,
 * currentVideoPaths and currentZipPaths start as references to the trending lists and are
 * re-pointed by the page listener, so items a listener adds later show through them without
 * another assignment. Only the first request shows and hides the progress views and passes the
 * current list to HomeVideoAdapter.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import c.e.a.a.a.g.o;
import com.videomaker.app.network.ApiResultListener;
import com.videomaker.app.network.ApiClient;
import com.videomaker.app.network.FirstCategoryHandler;
import com.videomaker.app.network.SecondCategoryHandler;
import com.videomaker.app.network.ThirdCategoryHandler;
import com.videomaker.app.network.StringCipher;
import com.callback.action.ActionCallback;
import app.adapter.CategoryPagerAdapter;
import app.adapter.HomeVideoAdapter;
import app.helper.AppHelper;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.velritec.magicvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen with seven category tabs. Three request listeners fill three parallel sets of
 * per-category path lists, and currentPaths, currentVideoPaths and currentZipPaths point at the set for
 * the selected page.
 */
public class MainActivity extends BaseActivity implements ActionCallback
{
    /**
     * Every list field is static, and onCreate replaces each one with a new empty list, so a
     * recreated activity starts from empty lists and fetches again; any code still holding an
     * older list keeps that old instance.
     */
    public static ArrayList<String> anniversaryPaths;
    public static ArrayList<String> anniversaryVideoPaths;
    public static ArrayList<String> anniversaryZipPaths;
    public static ArrayList<String> birthdayPaths;
    public static ArrayList<String> birthdayVideoPaths;
    public static ArrayList<String> birthdayZipPaths;
    /**
     * Once onCreate finishes, these three hold no data of their own: each is a reference to one
     * category's list, chosen by page position.
     */
    public static ArrayList<String> currentPaths;
    public static ArrayList<String> currentVideoPaths;
    public static ArrayList<String> currentZipPaths;
    public static ArrayList<String> dialoguePaths;
    public static ArrayList<String> dialogueVideoPaths;
    public static ArrayList<String> dialogueZipPaths;
    public static ArrayList<String> lovePaths;
    public static ArrayList<String> loveVideoPaths;
    public static ArrayList<String> loveZipPaths;
    public static ArrayList<String> magicalPaths;
    public static ArrayList<String> magicalVideoPaths;
    public static ArrayList<String> magicalZipPaths;
    public static ArrayList<String> newsPaths;
    public static ArrayList<String> newsVideoPaths;
    public static ArrayList<String> newsZipPaths;
    public static ArrayList<String> popularPaths;
    public static ArrayList<String> popularVideoPaths;
    public static ArrayList<String> popularZipPaths;
    public static ArrayList<String> trendingPaths;
    public static ArrayList<String> trendingVideoPaths;
    public static ArrayList<String> trendingZipPaths;
    public TabLayout tabLayout;
    /**
     * Icons in tab order: index i goes to the tab at position i in the loop at the end of
     * onCreate, so a new tab needs an entry here at the same index and a larger loop bound there.
     */
    public int[] tabIcons = {R.drawable.dd_strending, R.drawable.dd_spopular, R.drawable.dd_smagical, R.drawable.dd_slove, R.drawable.dd_sdialogue, R.drawable.dd_sbirthday, R.drawable.dd_sanniversary};

    /**
     * Assigned in onCreate, looked up again by each showProgress call, and hidden by hideProgress.
     */
    public LinearLayout progressContainer;

    public SpinKitView spinner;

    /**
     * Shows the progress views, then requests the first path list. The checked exceptions come
     * from decrypting the request URL, and if decryption throws, the request is never sent.
     */
    public final void fetchCategoryFiles() throws BadPaddingException, InvalidKeyException, IllegalBlockSizeException
    {
        showProgress();
        ApiClient apiClient = ApiClient.getInstance();
        ApiResultListener listener = new ApiResultListener()
        {
            // A failed request only hides the progress views, and the lists keep what they held,
            // which is nothing on a first load.
            @Override
            public void onFailure(int status, String message)
            {
                hideProgress();
            }

            @Override
            public void onSuccess(int status, String result)
            {
                JSONArray array;
                String absolutePath;
                try
                {
                    // The response must be a JSON object whose "data" field is an array. A missing
                    // or non-array field throws JSONException, which is printed, and the progress
                    // views are then still hidden after the catch.
                    array = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++)
                    {
                        // String.valueOf turns each element into text, so an element that is not a
                        // string is routed by its text form.
                        absolutePath = String.valueOf(array.get(i));
                        File tempFile = new File(absolutePath);
                        // Only the last path segment decides the category, and the match is
                        // case-sensitive: "/a/b/Love_03.jpg" has the name "Love_03.jpg" and goes
                        // to lovePaths, while "love_03.jpg" matches no prefix and is dropped. No
                        // prefix starts with another, so the order of the checks does not change
                        // where a name lands.
                        if (tempFile.getName().startsWith("Anniversary"))
                        {
                            anniversaryPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Love"))
                        {
                            lovePaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("News"))
                        {
                            newsPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Dialogue"))
                        {
                            dialoguePaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Birthday"))
                        {
                            birthdayPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Magical"))
                        {
                            magicalPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Trending"))
                        {
                            trendingPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Popular"))
                        {
                            popularPaths.add(absolutePath);
                        }

                        // The sorting and the openVideoList call sit inside the loop, so they run
                        // once per element rather than once after it. With an empty "data" array,
                        // openVideoList is never reached. currentPaths stays on the selected page's
                        // list.
                        Collections.sort(anniversaryPaths);
                        // Collections.sort uses String's natural order, comparing character by
                        // character, so "Love_10.jpg" sorts before "Love_2.jpg".
                        Collections.sort(lovePaths);
                        Collections.sort(dialoguePaths);
                        Collections.sort(newsPaths);
                        Collections.sort(birthdayPaths);
                        Collections.sort(magicalPaths);
                        Collections.sort(trendingPaths);
                        Collections.sort(popularPaths);

                        openVideoList();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Runs after a parse or after a caught JSONException, so the spinner is stopped in
                // both cases.
                hideProgress();
            }
        };
        // The same timeout value is set on the client just before each of the three requests.
        apiClient.client.setTimeout(120000);
        // the request URL is stored encrypted
        apiClient.client.get(StringCipher.decrypt("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D73AF098ADCB2762D9AF0E59EE024F41875"),
                new FirstCategoryHandler(apiClient, listener));
    }

    /**
     * Unlike the first fetch, this one shows no progress view, and a failed request changes
     * nothing. Its results reach currentVideoPaths only through the shared list reference.
     */
    public final void fetchCategoryVideoFiles() throws BadPaddingException, InvalidKeyException, IllegalBlockSizeException
    {
        ApiClient apiClient = ApiClient.getInstance();
        ApiResultListener listener = new ApiResultListener()
        {
            @Override
            public void onFailure(int status, String result)
            {
            }

            @Override
            public void onSuccess(int status, String result)
            {
                JSONArray array;
                String absolutePath;
                JSONException e;
                try
                {
                    // The response format is the same as for the first fetch: an object with a
                    // "data" array of path strings.
                    array = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++)
                    {
                        absolutePath = String.valueOf(array.get(i));
                        File tempFile = new File(absolutePath);
                        // Same name-prefix routing as the first fetch, but it writes into the
                        // video lists, and the sorting below runs once after the loop.
                        if (tempFile.getName().startsWith("Anniversary"))
                        {
                            anniversaryVideoPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Love"))
                        {
                            loveVideoPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Magical"))
                        {
                            magicalVideoPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("News"))
                        {
                            newsVideoPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Dialogue"))
                        {
                            dialogueVideoPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Birthday"))
                        {
                            birthdayVideoPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Trending"))
                        {
                            trendingVideoPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Popular"))
                        {
                            popularVideoPaths.add(absolutePath);
                        }
                    }
                    // Because currentVideoPaths refers to one of these lists, the selected page's
                    // video list is reordered in place.
                    Collections.sort(anniversaryVideoPaths);
                    Collections.sort(loveVideoPaths);
                    Collections.sort(magicalVideoPaths);
                    Collections.sort(newsVideoPaths);
                    Collections.sort(dialogueVideoPaths);
                    Collections.sort(birthdayVideoPaths);
                    Collections.sort(trendingVideoPaths);
                    Collections.sort(popularVideoPaths);
                    return;
                }
                catch (JSONException ex)
                {
                    e = ex;
                }
                // e is assigned only in the catch, and the success path returns before this line,
                // so the trace is printed only when parsing fails.
                e.printStackTrace();
            }
        };
        apiClient.client.setTimeout(120000);
        // Uses its own encrypted URL and its own handler type, which receives the client and the
        // listener above.
        apiClient.client.get(StringCipher.decrypt("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D7330591D3E8A7AE7FD9579D19B2256785A"),
                new SecondCategoryHandler(apiClient, listener));
    }

    /**
     * Third request, routed the same way into the zip lists. It shows no progress views, and a
     * failed request leaves the lists as they were.
     */
    public final void fetchCategoryZipFiles() throws BadPaddingException, InvalidKeyException, IllegalBlockSizeException
    {
        ApiClient apiClient = ApiClient.getInstance();
        ApiResultListener listener = new ApiResultListener()
        {
            @Override
            public void onFailure(int status, String result)
            {
            }

            @Override
            public void onSuccess(int status, String result)
            {
                JSONArray array;
                String absolutePath;
                JSONException e;
                try
                {
                    array = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++)
                    {
                        absolutePath = String.valueOf(array.get(i));
                        File tempFile = new File(absolutePath);
                        // The prefix checks run in a different order than in the first fetch, but
                        // because no prefix starts another, each name reaches the same category.
                        if (tempFile.getName().startsWith("Anniversary"))
                        {
                            anniversaryZipPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Love"))
                        {
                            loveZipPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Magical"))
                        {
                            magicalZipPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("News"))
                        {
                            newsZipPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Birthday"))
                        {
                            birthdayZipPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Dialogue"))
                        {
                            dialogueZipPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Trending"))
                        {
                            trendingZipPaths.add(absolutePath);
                        }
                        else if (tempFile.getName().startsWith("Popular"))
                        {
                            popularZipPaths.add(absolutePath);
                        }
                    }
                    // Each zip list is sorted once after all items are added, in the same string
                    // order as the other lists.
                    Collections.sort(anniversaryZipPaths);
                    Collections.sort(loveZipPaths);
                    Collections.sort(magicalZipPaths);
                    Collections.sort(newsZipPaths);
                    Collections.sort(birthdayZipPaths);
                    Collections.sort(dialogueZipPaths);
                    Collections.sort(trendingZipPaths);
                    Collections.sort(popularZipPaths);
                    return;
                }
                catch (JSONException ex)
                {
                    e = ex;
                }
                // Reached only from the catch. A successful parse returns early, inside the try.
                e.printStackTrace();
            }
        };
        apiClient.client.setTimeout(120000);
        // Results arrive through ThirdCategoryHandler and then this method's listener.
        apiClient.client.get(StringCipher.decrypt("0D8D47B532CCFE9C851D288E5F4AA306F4A2B3BF36670B9F1A1486E6DD170D73D3584DF8B7CEE2BC7BD98C4CA90525C9"),
                new ThirdCategoryHandler(apiClient, listener));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 888 closes this screen and passes OK on to its caller.
        if (requestCode == 888 && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Back reports RESULT_OK to the caller instead of the default cancel, then finishes this
     * screen.
     */
    @Override
    public void onBackPressed()
    {
        setResult(RESULT_OK);
        finish();
    }

    @SuppressLint({"WrongConstant"})
    public void hideProgress()
    {
        spinner.setActivated(false);
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before anything else on screen. Failures are swallowed inside, so startup continues
        // whether or not the file was written.
        saveWatermark();

        // Deletes the two temporary videos held by AppHelper if they exist. Any exception is
        // printed and startup goes on.
        try {
            if (AppHelper.tempVideo1.exists()) {
                AppHelper.tempVideo1.delete();
            }
            if (AppHelper.tempVideo2.exists()) {
                AppHelper.tempVideo2.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // hideProgress uses these fields, and the first fetch can call it once its response
        // arrives.
        spinner = findViewById(R.id.spin_kit);
        progressContainer = findViewById(R.id.lv_progress_container);


        // These three are replaced below by references to the trending lists.
        currentPaths = new ArrayList<>();
        currentVideoPaths = new ArrayList<>();
        currentZipPaths = new ArrayList<>();

        // Every category list must exist before the fetches start, because each listener appends
        // straight into them, and appending to a null field would throw.
        anniversaryPaths = new ArrayList<>();
        anniversaryVideoPaths = new ArrayList<>();
        anniversaryZipPaths = new ArrayList<>();

        lovePaths = new ArrayList<>();
        loveVideoPaths = new ArrayList<>();
        loveZipPaths = new ArrayList<>();

        magicalPaths = new ArrayList<>();
        magicalVideoPaths = new ArrayList<>();
        magicalZipPaths = new ArrayList<>();

        newsPaths = new ArrayList<>();
        newsVideoPaths = new ArrayList<>();
        newsZipPaths = new ArrayList<>();

        birthdayPaths = new ArrayList<>();
        birthdayVideoPaths = new ArrayList<>();
        birthdayZipPaths = new ArrayList<>();

        dialoguePaths = new ArrayList<>();
        dialogueVideoPaths = new ArrayList<>();
        dialogueZipPaths = new ArrayList<>();

        trendingPaths = new ArrayList<>();
        trendingVideoPaths = new ArrayList<>();
        trendingZipPaths = new ArrayList<>();

        popularPaths = new ArrayList<>();
        popularVideoPaths = new ArrayList<>();
        popularZipPaths = new ArrayList<>();

        // Each fetch has its own try, so a decryption failure in one does not keep the others from
        // starting.
        try {
            fetchCategoryFiles();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        try {
            fetchCategoryVideoFiles();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        try {
            fetchCategoryZipFiles();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }

        // The trending lists are shown first, matching tab 0. These are references, so items the
        // listeners add later still appear through them.
        currentPaths = trendingPaths;
        currentVideoPaths = trendingVideoPaths;
        currentZipPaths = trendingZipPaths;

        initBase();

        tabLayout = findViewById(R.id.tabs);

        // Tabs are added in the same order as tabIcons and the page switch, from Trending at 0 to
        // Anniversary at 6.
        TabLayout.Tab tabItem = tabLayout.newTab();
        tabItem.setText("Trending");
        tabLayout.addTab(tabItem);
        tabItem = tabLayout.newTab();
        tabItem.setText("Popular");
        tabLayout.addTab(tabItem);
        tabItem = tabLayout.newTab();
        tabItem.setText("Magical");
        tabLayout.addTab(tabItem);
        tabItem = tabLayout.newTab();
        tabItem.setText("Love");
        tabLayout.addTab(tabItem);
        tabItem = tabLayout.newTab();
        tabItem.setText("Dialogue");
        tabLayout.addTab(tabItem);
        tabItem = tabLayout.newTab();
        tabItem.setText("Birthday");
        tabLayout.addTab(tabItem);
        tabItem = tabLayout.newTab();
        tabItem.setText("Anniversary");
        tabLayout.addTab(tabItem);

        final ViewPager viewPager = findViewById(R.id.pager);
        // The adapter gets the tab count read at this point, which is seven, before
        // setupWithViewPager runs.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(-1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page position picks which category's three lists the current fields refer
                // to. A position with no case leaves them unchanged.
                switch (position) {
                    case 0:
                        currentPaths = trendingPaths;
                        currentVideoPaths = trendingVideoPaths;
                        currentZipPaths = trendingZipPaths;
                        return;
                    case 1:
                        currentPaths = popularPaths;
                        currentVideoPaths = popularVideoPaths;
                        currentZipPaths = popularZipPaths;
                        return;
                    case 2:
                        currentPaths = magicalPaths;
                        currentVideoPaths = magicalVideoPaths;
                        currentZipPaths = magicalZipPaths;
                        return;
                    case 3:
                        currentPaths = lovePaths;
                        currentVideoPaths = loveVideoPaths;
                        currentZipPaths = loveZipPaths;
                        return;
                    case 4:
                        currentPaths = dialoguePaths;
                        currentVideoPaths = dialogueVideoPaths;
                        currentZipPaths = dialogueZipPaths;
                        return;
                    case 5:
                        currentPaths = birthdayPaths;
                        currentVideoPaths = birthdayVideoPaths;
                        currentZipPaths = birthdayZipPaths;
                        return;
                    case 6:
                        currentPaths = anniversaryPaths;
                        currentVideoPaths = anniversaryVideoPaths;
                        currentZipPaths = anniversaryZipPaths;
                        return;
                    case 7:
                        currentPaths = newsPaths;
                        currentVideoPaths = newsVideoPaths;
                        currentZipPaths = newsZipPaths;
                        return;
                    default:
                        return;
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // SRC_IN keeps the icon's shape and alpha and replaces its colours with the tint,
                // so an unselected icon turns solid white.
                int color = ContextCompat.getColor(MainActivity.this, R.color.white);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab tints its icon black and moves the pager. When the page actually
                // changes, the pager fires onPageSelected, which re-points the current lists.
                int color = ContextCompat.getColor(MainActivity.this, R.color.black);
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                viewPager.setCurrentItem(tab.getPosition());
                // Position 0 uses colortwo and position 1 uses colorone, while positions 2 to 6
                // use colorthree to colorseven.
                if (tab.getPosition() == 0) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.colortwo));
                } else if (tab.getPosition() == 1) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.colorone));
                } else if (tab.getPosition() == 2) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.colorthree));
                } else if (tab.getPosition() == 3) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.colorfour));
                } else if (tab.getPosition() == 4) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.colorfive));
                } else if (tab.getPosition() == 5) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.colorsix));
                } else if (tab.getPosition() == 6) {
                    tabLayout.setBackgroundColor(getResources().getColor(R.color.colorseven));
                } else {
                    return;
                }
                // Normal tab text is white and selected text is black. Positions past 6 return early
                // and keep the previous colours.
                tabLayout.setTabTextColors(Color.WHITE, Color.BLACK);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The bound 7 has to match both the number of tabs and the length of tabIcons. Past the
        // last tab, getTabAt returns null, and past the array, the index fails.
        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            int resId = tabIcons[i];
            // A tab with no parent TabLayout throws IllegalArgumentException, which ends onCreate
            // with that exception.
            if (tab.parent != null) {
                tab.setIcon(AppCompatResources.getDrawable(tab.parent.getContext(), resId));
            } else {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
        }
    }

    /**
     * Builds a HomeVideoAdapter over the selected page's path list on each call. The instance is
     * not kept in a field of this class.
     */
    public void openVideoList()
    {
        new HomeVideoAdapter(this, currentPaths);
    }

    /**
     * Decodes the watermark drawable and writes it as watermark.png at the root of external
     * storage, truncating any existing file with that name. PNG is lossless, so the quality
     * argument 100 has no effect.
     */
    public void saveWatermark() {
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);
            String storagePath = Environment.getExternalStorageDirectory().toString();
            File dest = new File(storagePath, "watermark" + ".png");
            FileOutputStream out = new FileOutputStream(dest);
            // Any exception from here or from opening the file is caught and ignored, so the
            // caller cannot tell whether the file was written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {

        }
    }

    @SuppressLint({"WrongConstant"})
    public void showProgress()
    {
        spinner = findViewById(R.id.spin_kit);
        progressContainer = findViewById(R.id.lv_progress_container);
        spinner.setIndeterminateDrawable(new o());
        spinner.setActivated(true);
        progressContainer.setVisibility(View.VISIBLE);
    }
}
