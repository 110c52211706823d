/*
 * Binds a list of video file paths to list cells. Each cell shows the file name, a thumbnail built
 * from the path, and one of seven background shapes picked by position modulo 7. Tapping a
 * thumbnail passes the adapter and the bound position to DownloadClickListener, which reads
 * context and looks the position up in MainActivity.currentVideoPaths. The item count is the size
 * of the path list given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.magicvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class HomeVideoAdapter extends RecyclerView.f_2 {
    /**
     * Used by the thumbnail call chain and by DownloadClickListener, which casts it to
     * MainActivity.
     */
    public Context context;
    /**
     * Held as passed, not copied. The item count and each bind read it directly.
     */
    public ArrayList<String> paths;

    public static class HomeVideoHolder extends RecyclerView.b0 {
        public ImageView thumbnail;
        public TextView nameText;
        public RelativeLayout container;

        /**
         * Finds the image, name and container views by id in the inflated adapter_home_video_list
         * layout. A missing id leaves its field null.
         */
        public HomeVideoHolder(View view) {
            super(view);

            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{randomColor(), randomColor()});
            gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            gd.setGradientRadius(300);
            gd.setCornerRadius(0f);
            thumbnail = view.findViewById(R.id.iv_theme_image);
            nameText = view.findViewById(R.id.tv_theme_name);
            container = view.findViewById(R.id.recycleMain);
        }

    }

    public HomeVideoAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public void b(RecyclerView.b0 holder, int position) {
        HomeVideoHolder homeVideoHolder = (HomeVideoHolder) holder;
        // Only the last path segment is shown, so two videos with the same file name in different
        // folders get the same label.
        File file = new File(this.paths.get(position));
        homeVideoHolder.nameText.setText(file.getName());

        // The chained calls receive the context, the path, an object built around R.mipmap.bg15,
        // and the thumbnail view.
        c.c.a.b_2.b(this.context)
                .a(this.paths.get(position))
                .a(new c.c.a.s.f_2().a(R.mipmap.bg15))
                .a(homeVideoHolder.thumbnail)
        ;
        // Seven shapes cycle by position. For example, position 9 gives 9 % 7 = 2 and so the third
        // shape. The last case needs no break because it ends the switch.
        switch (position % 7) {
            case 0:
                homeVideoHolder.container.setBackgroundResource(R.drawable.dd_buttonshapeone);
                break;

            case 1:
                homeVideoHolder.container.setBackgroundResource(R.drawable.dd_buttonshapetwo);
                break;

            case 2:
                homeVideoHolder.container.setBackgroundResource(R.drawable.dd_buttonshapethree);
                break;

            case 3:
                homeVideoHolder.container.setBackgroundResource(R.drawable.dd_buttonshapefour);
                break;

            case 4:
                homeVideoHolder.container.setBackgroundResource(R.drawable.dd_buttonshapefive);
                break;

            case 5:
                homeVideoHolder.container.setBackgroundResource(R.drawable.dd_buttonshapesix);
                break;

            case 6:
                homeVideoHolder.container.setBackgroundResource(R.drawable.dd_buttonshapeseven);

        }
        // The listener keeps the position from this bind. DownloadClickListener uses it against
        // MainActivity.currentVideoPaths.
        homeVideoHolder.thumbnail.setOnClickListener(new DownloadClickListener(this, position));

    }

    @Override
    public RecyclerView.b0 b(ViewGroup parent, int viewType) {
        return new HomeVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_video_list, parent, false));
    }

    /**
     * Each call makes a new Random and returns a fully opaque colour with red, green and blue each
     * drawn from 0 to 255.
     */
    public static int randomColor() {
        Random rand = new Random();
        return Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));
    }

    @Override
    public int a() {
        return this.paths.size();
    }

}
