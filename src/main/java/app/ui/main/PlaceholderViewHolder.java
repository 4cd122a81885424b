/*
 * Wraps an item view in a RecyclerView holder that looks up and binds no children.
 */
package app.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
  public PlaceholderViewHolder(View itemView) {
    super(itemView);
  }
}
