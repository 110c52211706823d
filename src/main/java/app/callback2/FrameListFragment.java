/*
 * Fragment that shows a string list in a two-column vertical staggered grid through
 * HomeVideoAdapter. Its a(...) override inflates tab1, builds and attaches the adapter, then
 * schedules two delayed calls to the adapter's a_5.b(), at 2500 ms and 5000 ms; x() only defers to
 * super.
 */
package app.callback2;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velritec.magicvideomaker.R;

import app.adapter.HomeVideoAdapter;

public class FrameListFragment extends Fragment {

    public RecyclerView recyclerView;
    public HomeVideoAdapter adapter;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1, container, false);
        recyclerView = view.findViewById(R.id.rv_frame_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        a.m.a.h_2 host;
        // The first argument is this.t's b cast to a.m.a.d_2, or null when t is null; the list is
        // read from this.g under the "arrayImage" key.
        adapter = new HomeVideoAdapter((host = this.t) == null ? null : (a.m.a.d_2) host.b, this.g.getStringArrayList("arrayImage"));
        recyclerView.setAdapter(adapter);

        // A no-argument Handler posts to the creating thread's looper, so both calls run there
        // after the view has been returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.a_5.b();
            }
        }, 2500);
        if (adapter != null) {
            try {
                // Unlike the 2500 ms call, this one catches any exception and only prints it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            adapter.a_5.b();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public void x() {
        super.x();
    }
}
