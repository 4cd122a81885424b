package items;

import adapter.SelectionAdapter;

import android.view.View;

import androidx.recyclerview.widget.l0_2;

/**
 * Each item reports its view type and creates and binds its own view holder.
 */
public interface ItemAdapterDelegate {

    int getViewType();

    void bindViewHolder(l0_2 viewHolder);

    l0_2 createViewHolder(View rootView, SelectionAdapter callback);

}
