/*
 * Binds one message list tab: a recycler view with an empty view, a query group with a reset view,
 * an update layout and a title. It also holds the edit mode controls: a select-all check box and
 * the mark-read, select-all and delete buttons.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import gov.alvavo.card.R;

/** View binding of fragment_message_list (one tab of the message box). */
public final class FragmentMessageListBinding {
    public final View root, emptyView, queryGroup, resetView, updateLayout;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final CheckBox checkBox;
    public final View markReadButton, selectAllButton, deleteButton;

    private FragmentMessageListBinding(View v) {
        root = v;
        emptyView = v.findViewById(R.id.emptyView);
        recyclerView = v.findViewById(R.id.recyclerView);
        queryGroup = v.findViewById(R.id.queryGroup);
        resetView = v.findViewById(R.id.resetView);
        updateLayout = v.findViewById(R.id.updateLayout);
        titleView = v.findViewById(R.id.titleView);
        // checkBox is typed CheckBox, a TextView subclass, which is why getSelectAllText can
        // return it without a cast.
        checkBox = v.findViewById(R.id.checkBox);
        markReadButton = v.findViewById(R.id.markReadButton);
        selectAllButton = v.findViewById(R.id.selectAllButton);
        deleteButton = v.findViewById(R.id.deleteButton);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentMessageListBinding bind(View view) {
        return new FragmentMessageListBinding(view);
    }

    /**
     * Returns the same root as getRoot. It is not the same as View.getRootView, which walks up to
     * the top of the window's view tree.
     */
    public View getRootView() { return root; }

    /** The select-all box's own label ("All"), coloured as it is ticked; selectAllButton is the edit mode's Cancel. */
    public TextView getSelectAllText() { return checkBox; }
}
