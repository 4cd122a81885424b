/*
 * Binds a list layout rooted in a ConstraintLayout. The constructor finds the list, a clear icon,
 * a date range button and text, a count text and an empty view once each. caseList is filled from
 * recyclerView, so both fields point to one RecyclerView.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gov.alvavo.card.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

public final class FragmentHtDisasterReportListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView clearIcon;
    public final MaterialButton dateRangeButton;
    public final TextView dateRangeText;
    public final TextView countText;
    /**
     * Kept as plain View, so a view of any class may carry the emptyView id.
     */
    public final View emptyView;
    /** The same list as recyclerView, under the name the list's response handler uses. */
    public final RecyclerView caseList;
    private FragmentHtDisasterReportListBinding(View view) {
        rootView = (ConstraintLayout) view;
        recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        clearIcon = ViewBindings.findChildViewById(view, R.id.clearIcon);
        dateRangeButton = ViewBindings.findChildViewById(view, R.id.dateRangeButton);
        dateRangeText = ViewBindings.findChildViewById(view, R.id.dateRangeText);
        countText = ViewBindings.findChildViewById(view, R.id.countText);
        emptyView = ViewBindings.findChildViewById(view, R.id.emptyView);
        // Must run after recyclerView is assigned. Java forbids reading a blank final field before
        // it is assigned, so moving this line earlier would not compile.
        caseList = recyclerView;
    }

    public static FragmentHtDisasterReportListBinding bind(View view) { return new FragmentHtDisasterReportListBinding(view); }

    @Override
    public View getRoot() { return rootView; }
}
