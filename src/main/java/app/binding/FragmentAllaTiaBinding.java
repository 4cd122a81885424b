/*
 * Binds a layout whose root is a ConstraintLayout. bind wraps an already inflated view, and the
 * private constructor looks up each child once and keeps it in a final field. getProgressView
 * returns the same scroll view object under a second name.
 */
package app.binding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gov.alvavo.card.R;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentAllaTiaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout layout;
    public final TextView satisfyText;
    public final TextView statusText;
    private FragmentAllaTiaBinding(View view) {
        rootView = (ConstraintLayout) view;
        // ViewBindings.findChildViewById returns null when the id is absent, so any of these
        // fields may be null, and nothing here checks them.
        scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);
        recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
        layout = ViewBindings.findChildViewById(view, R.id.layout);
        satisfyText = ViewBindings.findChildViewById(view, R.id.satisfyText);
        statusText = ViewBindings.findChildViewById(view, R.id.statusText);
    }

    public static FragmentAllaTiaBinding bind(View view) { return new FragmentAllaTiaBinding(view); }

    @Override
    public View getRoot() { return rootView; }

    public NestedScrollView getProgressView() {
        return scrollView;
    }
}
