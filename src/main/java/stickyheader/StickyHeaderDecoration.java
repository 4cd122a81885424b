/*
 * Draws a single header view pinned over the top of a RecyclerView. attachToRecyclerView creates
 * the header holder, registers a one-shot layout listener that measures it, and adds this
 * decoration, after which onDrawOver runs each frame. onDrawOver finds the first visible position
 * and the child under the header's bottom edge. When that child starts a new header id close to
 * the top, the bound header is drawn shifted up with it; otherwise the header is drawn at the top.
 */
package stickyheader;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

  public final StickyHeaderAdapter adapter;
  public RecyclerView recyclerView;
  public RecyclerView.ViewHolder headerHolder;

  public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
    this.adapter = adapter;
  }
  public final void attachToRecyclerView(RecyclerView recyclerView) {
    // Re-attaching the same list returns early, which avoids a second decoration and listener.
    if (this.recyclerView == recyclerView) {
      return; // already attached to this recyclerview
    }

    if (this.recyclerView != null) {
      this.recyclerView.removeItemDecoration(this); // detach from the previous recyclerview
    }

    this.recyclerView = recyclerView;
    // Until the layout listener measures it, the new header has zero bottom and height.
    this.headerHolder = adapter.onCreateHeaderViewHolder(recyclerView);
    this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(0, this));
    this.recyclerView.addItemDecoration(this);
  }

  /**
   * Despite its name, lastHeaderPosition stores the last bound header id, while lastHeader keeps
   * the child picked on the previous frame as a fallback.
   */
  public int lastHeaderPosition = -1;
  public View lastHeader = null;

  @Override
  public void onDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.State state) {
    super.onDrawOver(c, recyclerView, state);

    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    if (layoutManager == null) return;

    // get the list item position at the top
    int firstVisibleAdapterPosition = RecyclerView.NO_POSITION;
    if (layoutManager instanceof LinearLayoutManager) {
      LinearLayoutManager linearlayoutmanager = (LinearLayoutManager) layoutManager;
      firstVisibleAdapterPosition = linearlayoutmanager.findFirstVisibleItemPosition();
    } else {
      View topChild = recyclerView.getChildAt(0);
      if (topChild != null) {
        firstVisibleAdapterPosition = recyclerView.getChildAdapterPosition(topChild);
      }
    }
    if (firstVisibleAdapterPosition == RecyclerView.NO_POSITION) {
      return;
    }

    // find the child that spans the sticky header's bottom edge
    int headerBottomY = headerHolder.itemView.getBottom();
    View currentHeader = null;
    for (int i = 0; i < recyclerView.getChildCount(); i++) {
      View child = recyclerView.getChildAt(i);
      // The child must cover the header's bottom edge: with that edge at 60, a child spanning 40
      // to 200 qualifies.
      if (child.getBottom() > headerBottomY && child.getTop() <= headerBottomY) {
        currentHeader = child;
        break;
      }
    }
    if (currentHeader == null) {
      currentHeader = lastHeader == null ? layoutManager.findViewByPosition(firstVisibleAdapterPosition) : lastHeader;
    }
    lastHeader = currentHeader;
    int currentHeaderAdapterPosition = recyclerView.getChildAdapterPosition(currentHeader);

    // get the header id
    int previousHeaderId, currentHeaderId;
    // Position 0 has no predecessor, so both ids come from the first visible item and no push-up
    // occurs.
    if (currentHeaderAdapterPosition > 0) {
      previousHeaderId = adapter.getHeaderId(currentHeaderAdapterPosition - 1);
      currentHeaderId = adapter.getHeaderId(currentHeaderAdapterPosition);
    } else {
      previousHeaderId = adapter.getHeaderId(firstVisibleAdapterPosition);
      currentHeaderId = previousHeaderId;
    }
    // A header id of NO_POSITION means no header is drawn at all.
    if (previousHeaderId == RecyclerView.NO_POSITION) {
      return;
    }

    if (previousHeaderId != currentHeaderId) {

      // while the next section reaches the sticky header, push the header up with it
      int headerHeight = headerHolder.itemView.getHeight();
      if (currentHeader.getTop() >= 0 && currentHeader.getTop() - headerHeight <= 0) {
        // For example, a 60 px tall header with the child top at 40 is drawn shifted to -20.
        bindHeader(firstVisibleAdapterPosition);
        c.save();
        c.translate(0, currentHeader.getTop() - headerHeight);
        headerHolder.itemView.draw(c);
        c.restore();
        return;
      }
    }

    bindHeader(firstVisibleAdapterPosition);
    c.save();
    c.translate(0, 0);
    headerHolder.itemView.draw(c);
    c.restore();
  }

  public final void bindHeader(int position) {
    int headerId = adapter.getHeaderId(position);
    // Binds on every call unless the id is NO_POSITION; only the first branch also records the id.
    if (headerId != lastHeaderPosition && headerId != RecyclerView.NO_POSITION) {
      adapter.bindHeaderViewHolder(headerHolder, headerId);
      lastHeaderPosition = headerId;
    } else if (headerId != RecyclerView.NO_POSITION) {
      adapter.bindHeaderViewHolder(headerHolder, headerId);
    }
  }
  public final void attachTo(RecyclerView recyclerView) { attachToRecyclerView(recyclerView); }
}
