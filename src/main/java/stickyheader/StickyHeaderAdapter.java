/*
 * Extends the RecyclerView adapter with the three header hooks StickyHeaderDecoration calls: an id
 * per position, creating the header holder, and binding it.
 */
package stickyheader;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderAdapter extends RecyclerView.Adapter {

  public abstract int getHeaderId(int position);

  public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(RecyclerView parent);

  public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int headerId);

}
