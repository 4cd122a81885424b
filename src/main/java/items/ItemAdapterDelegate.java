/*
 * List item contract for a RecyclerView adapter: an item reports its view type, creates its
 * ViewHolder from a root view and a SelectionAdapter, and binds data into a given holder.
 */
package items;

import adapter.SelectionAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemAdapterDelegate extends app.item.ListItem {

    int getViewType();

    void bindViewHolder(RecyclerView.ViewHolder viewHolder);

    RecyclerView.ViewHolder createViewHolder(View rootView, SelectionAdapter callback);

}
