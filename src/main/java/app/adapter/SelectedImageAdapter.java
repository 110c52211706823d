/*
 * Shows the images chosen for a video as a reorderable list. Each holder decodes its file path
 * into the image view and wires select, edit, long-press and delete to separate listener objects.
 * The path list is replaced as a whole through setPaths, and ReorderCallback swaps its entries in
 * place while an item is dragged. Which action frames are hidden depends on whether the context is
 * a GallerySelectImageActivity.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.DragStartListener;
import app.callback.ItemMoveListener;
import app.callback.ReorderableHolder;

import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;
import com.velritec.magicvideomaker.R;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.f_2 implements ItemMoveListener
{
    /**
     * Holds the image view and the three action frames, found by id in
     * image_selection_adapter_layout.
     */
    public class SelectedImageHolder extends RecyclerView.b0 implements ReorderableHolder
    {
        public ImageView imageView;
        public FrameLayout deleteFrame;
        public FrameLayout editFrame;
        public FrameLayout selectFrame;

        public SelectedImageHolder(View view)
        {
            super(view);
            this.imageView = view.findViewById(R.id.iv_selected);
            this.selectFrame = view.findViewById(R.id.fl_image_select);
            this.editFrame = view.findViewById(R.id.fl_image_edit);
            this.deleteFrame = view.findViewById(R.id.fl_img_delete);
        }
    }

    public Context context;
    public ArrayList<String> paths;
    /**
     * Set once at construction and never reassigned.
     */
    public final DragStartListener listener;

    public SelectedImageAdapter(Context context, DragStartListener listener)
    {
        // Starts empty, so a() reports 0 before setPaths is called.
        this.paths = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    public void setPaths(ArrayList<String> paths)
    {
        // The list is kept as given, not copied, so the caller and ReorderCallback's swaps share
        // one list. A null list makes a() return 0.
        this.paths = paths;
        // notify observers that the whole data set changed
        a_5.b();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void b(RecyclerView.b0 holder, int position)
    {
        SelectedImageHolder selectedImageHolder = (SelectedImageHolder) holder;
        // Decodes the file at full size on each bind. If decoding fails, decodeFile returns null
        // and the image view gets a null bitmap.
        selectedImageHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(position)));
        String path = this.paths.get(position);
        FrameLayout frame;
        // In GallerySelectImageActivity, both the select and edit frames are hidden and delete
        // keeps its layout state. In any other context, only the delete frame is hidden.
        if (this.context instanceof GallerySelectImageActivity)
        {
            selectedImageHolder.selectFrame.setVisibility(View.GONE);
            frame = selectedImageHolder.editFrame;
        }
        else
        {
            frame = selectedImageHolder.deleteFrame;
        }
        frame.setVisibility(View.GONE);
        // Listeners are replaced on every bind. Edit and delete read the holder's position when
        // tapped, because a drag moves holders without binding them again.
        selectedImageHolder.selectFrame.setOnClickListener(new ImageSelectClickListener(this, path));
        selectedImageHolder.editFrame.setOnClickListener(new ImageEditClickListener(this, selectedImageHolder));
        selectedImageHolder.imageView.setOnLongClickListener(new ImageLongClickListener(this, selectedImageHolder));
        selectedImageHolder.deleteFrame.setOnClickListener(new ImageDeleteClickListener(this, selectedImageHolder));
    }

    @Override
    public RecyclerView.b0 b(ViewGroup parent, int viewType)
    {
        return new SelectedImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_selection_adapter_layout, parent, false));
    }

    @Override
    public int a()
    {
        if (this.paths != null)
        {
            return this.paths.size();
        }
        return 0;
    }
}
