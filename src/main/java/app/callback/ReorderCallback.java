package app.callback;

import a.r.e.j;

import android.graphics.Canvas;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectedImageAdapter;
import app.adapter.SelectedImageAdapter.SelectedImageHolder;

import java.util.Collections;

/**
 * Drag and swipe handling for the selected image list.
 * */
public class ReorderCallback extends j.d_2 {

  /**
   * Must be a SelectedImageAdapter, because the move handler casts it to one to reach its paths
   * list.
   */
  public final ItemMoveListener moveAdapter;

  public ReorderCallback(ItemMoveListener moveAdapter) {
    this.moveAdapter = moveAdapter;
  }

  /**
   * Movement flags: in a grid, drag in all four directions and no swipe;
   * otherwise drag left and right and swipe to start and end.
   * */
  @Override
  public int c(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
    // Worked values: a grid gives 15 << 16 | 15 = 983055. Any other layout gives 12 << 16 | 48 <<
    // 8 | 60 = 798780.
    final int dragFlags;
    final int swipeFlags;
    if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
      // up, down, left and right
      dragFlags = 15;
      swipeFlags = 0;
    } else {
      // left and right
      dragFlags = 12;
      // start and end
      swipeFlags = 48;
    }

    // drag flags in the third byte, swipe flags in the second, both in the idle byte
    return dragFlags << 16 | ((swipeFlags | dragFlags) << 0 | swipeFlags << 8);
  }

  /**
   * Swaps the dragged item with the target in the image list.
   * */
  @Override
  public boolean a(RecyclerView recyclerView, RecyclerView.b0 source, RecyclerView.b0 target) {
    if (source.f != target.f) {
      return false;
    }
    // The list swap must happen before the move notification, so that views rebound afterwards
    // read the new order.
    int fromPosition = source.c();
    int toPosition = target.c();
    SelectedImageAdapter adapter = (SelectedImageAdapter) moveAdapter;
    Collections.swap(adapter.paths, fromPosition, toPosition);
    // notify observers that the item moved
    adapter.a_5.a(fromPosition, toPosition);
    return true;
  }

  /**
   * Highlights a SelectedImageHolder while it is selected or dragged.
   * @see SelectedImageHolder*/
  @Override
  public void a(RecyclerView.b0 viewHolder, int actionState) {
    // State 0 is idle; any other state highlights the item. The cast assumes every
    // ReorderableHolder is a SelectedImageHolder, and any other implementer would throw.
    if (actionState != 0
        && viewHolder instanceof ReorderableHolder) {
      ((SelectedImageHolder)viewHolder).a_5.setBackgroundColor(Color.LTGRAY);
    }
    super.a(viewHolder, actionState);
  }


  /**
   * Restores alpha and background when the interaction is over.
   * @see SelectedImageHolder*/
  @Override
  public void a(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
    // Resetting alpha to 1 undoes the fade applied while swiping.
    super.a(recyclerView, viewHolder);
    viewHolder.a_5.setAlpha(1f);
    if (viewHolder instanceof ReorderableHolder) {
      ((SelectedImageHolder)viewHolder).a_5.setBackgroundColor(Color.TRANSPARENT);
    }
  }


  @Override
  public boolean e() {
    return true;
  }

  @Override

  public boolean f() {
    return true;
  }

  /**
   * When Item is swiped
   * */
  @Override
  public void b(RecyclerView.b0 viewHolder, int direction) {

  }

  /**
   * While swiping, fades the item and moves it horizontally.
   * */
  @Override
  public void a(Canvas c, RecyclerView recyclerView, RecyclerView.b0 viewHolder, float dX, float dY,
      int actionState, boolean isCurrentlyActive) {
    // 1 = swipe
    if (actionState == 1) {



      // Alpha falls linearly with distance; for example, width 400 and dX -100 give 0.75, and a
      // full-width swipe gives 0.
      float alpha = 1 - Math.abs(dX) / (float) viewHolder.a_5.getWidth();
      viewHolder.a_5.setAlpha(alpha);
      viewHolder.a_5.setTranslationX(dX);

    } else {
      super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
  }
}
