/*
 * Base RecyclerView view holder that links a row to a SelectionAdapter for clicks and activation
 * state. The constructor can wrap the given view in a FrameLayout that becomes itemView, and it
 * keeps the original view as the selectable view. The click and touch handlers find their item and
 * view through getCurrentPosition and getSelectableView. On a click in mode 0, the row's activated
 * flag is brought in line with the adapter's selection for that position, and the adapter's
 * tracker is updated when it tracks that row.
 */
package app.selection;

import adapter.SelectionAdapter;

import items.AbstractItem;
import app.item.ListItem;

import app.ui.listener.PrintStackTraceConsumer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    public final SelectionAdapter adapter;
    public final int selectionMode;
    /**
     * Used in place of getAdapterPosition whenever that returns -1. It starts at -1, so an unset
     * fallback still yields -1.
     */
    public int fallbackPosition = -1;

    public View selectableView;

    public SelectableViewHolder(View view, SelectionAdapter selectionAdapter, boolean wrapChild) {
        super(wrapChild ? new FrameLayout(view.getContext()) : view);

        if (wrapChild) {
            // The wrapper takes over the child's layout params, background and elevation
            itemView.setLayoutParams(selectionAdapter.recyclerView.getLayoutManager().generateLayoutParams(view.getLayoutParams()));
            ((FrameLayout) itemView).addView(view);

            float elevation = ViewCompat.getElevation(view);
            // Only views with positive elevation pass their background and elevation to the
            // wrapper. A view with elevation 0 leaves the wrapper bare.
            if (elevation > 0) {
                itemView.setBackground(view.getBackground());

                ViewCompat.setElevation(itemView, elevation);
            }

            selectableView = view;
        }

        selectionMode = 0;
        adapter = selectionAdapter;

        // The click listener is registered only if the adapter has a click listener when this
        // holder is built.
        if (selectionAdapter.clickListener != null) {
            getSelectableView().setOnClickListener(this);
        }
    }

    public final View getSelectableView() {
        return selectableView == null ? itemView : selectableView;
    }

    public final int getCurrentPosition() {
        int position = getAdapterPosition();
        return position == -1 ? fallbackPosition : position;
    }

    @Override
    public void onClick(View view) {
        ListItem item = adapter.getItem(getCurrentPosition());
        PrintStackTraceConsumer printer = adapter.clickListener;
        if (item == null || printer == null) return;

        if (selectionMode == 0) {
            int position = getCurrentPosition();
            ListItem selectableItem = adapter.getItem(position);
            if (selectableItem == null || !((AbstractItem) selectableItem).clickable) return;

            SelectionAdapter adapter = this.adapter;
            boolean select = adapter.isSelected(position);
            // This is true only when the activated flag differs from the adapter's selection. For
            // example, a row that is activated but not selected is set to not activated.
            if (getSelectableView().isActivated() && !select || !getSelectableView().isActivated() && select) {
                getSelectableView().setActivated(select);
                // The tracker is refreshed only when one exists and it tracks this exact position.
                if ((adapter.hasTracker() ? adapter.tracker.trackedPosition : -1) == position && adapter.hasTracker()) {
                    adapter.tracker.update();
                }
                boolean isActivated = getSelectableView().isActivated();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.getItem(getCurrentPosition());

        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (adapter.getItem(getCurrentPosition()) != null) {
            ListItem item = adapter.getItem(getCurrentPosition());
            if (item != null && ((AbstractItem) item).focusable) {
                motionEvent.getActionMasked();
            }
        }

        return false;
    }
    public final int itemPosition() { return getCurrentPosition(); }
}
