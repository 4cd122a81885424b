/*
 * Binds a layout rooted in a FrameLayout. The constructor keeps a category list, two buttons and a
 * notice text, and getActionButton returns inquireButton under another name. getAnnounceButton and
 * getScrollView search the tree on each call instead of caching.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gov.alvavo.card.R;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

public final class FragmentHtCaseReportBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView categoryList;
    public final MaterialButton reportButton;
    public final TextView noticeText;
    public final MaterialButton inquireButton;
    private FragmentHtCaseReportBinding(View view) {
        // Casting the root throws ClassCastException if bind receives a view that is not a
        // FrameLayout.
        rootView = (FrameLayout) view;
        categoryList = ViewBindings.findChildViewById(view, R.id.categoryList);
        reportButton = ViewBindings.findChildViewById(view, R.id.reportButton);
        noticeText = ViewBindings.findChildViewById(view, R.id.noticeText);
        inquireButton = ViewBindings.findChildViewById(view, R.id.inquireButton);
    }

    public static FragmentHtCaseReportBinding bind(View view) { return new FragmentHtCaseReportBinding(view); }

    @Override
    public View getRoot() { return rootView; }
    public MaterialButton getActionButton() { return inquireButton; }
    public MaterialButton getAnnounceButton() { return rootView.findViewById(R.id.announceButton); }
    /**
     * The result is cast to the framework ScrollView. A NestedScrollView under this id would throw
     * ClassCastException, since it does not extend ScrollView.
     */
    public android.widget.ScrollView getScrollView() { return rootView.findViewById(R.id.scrollView); }
}
