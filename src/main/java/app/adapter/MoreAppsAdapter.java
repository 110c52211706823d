/*
 * Binds ApiItem entries to inflated rows whose holder caches the icon and name views. Binding sets
 * the name, passes item.imageUrl and the icon view to c.c.a.b_2, and attaches a click that builds
 * an ACTION_VIEW intent from item.link.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiItem;

import com.velritec.magicvideomaker.R;

import java.util.ArrayList;

/**
 * FirstActivity's more-apps list: name and image of each app; a tap opens its link.
 */
public class MoreAppsAdapter extends RecyclerView.f_2 {
    public Context context;
    public ArrayList<ApiItem> items;

    public static class AppHolder extends RecyclerView.b0 {
        public ImageView icon;
        public TextView name;

        public AppHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_app_icon);
            name = view.findViewById(R.id.tv_app_name);
        }
    }

    public MoreAppsAdapter(Context context, ArrayList<ApiItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int a() {
        // items must be non-null; its size is read unchecked.
        return items.size();
    }

    @Override
    public RecyclerView.b0 b(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void b(RecyclerView.b0 holder, int position) {
        AppHolder appHolder = (AppHolder) holder;
        // Final so the click listener below captures this row's item rather than reading the list
        // later.
        final ApiItem item = items.get(position);
        appHolder.name.setText(item.name);
        c.c.a.b_2.b(context).a(item.imageUrl).a(appHolder.icon);
        appHolder.a_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null link makes Uri.parse throw; if no installed app handles the URI,
                // startActivity throws ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
            }
        });
    }
}
