/*
 * Binds a pass list screen. It holds the root, a recycler view and a no-pass ConstraintLayout,
 * each found once by id at bind time.
 */
package gov.alvavo.card.databinding;

import android.view.View;

import gov.alvavo.card.R;

/** View binding of fragment_pass_list. */
public final class FragmentPassListBinding {
    public final View root;
    public final androidx.recyclerview.widget.RecyclerView passRecyclerView;
    public final androidx.constraintlayout.widget.ConstraintLayout noPassLayout;

    private FragmentPassListBinding(View v) {
        root = v;
        passRecyclerView = v.findViewById(R.id.passRecyclerView);
        // findViewById casts implicitly, so a view of another type under noPassLayout throws
        // ClassCastException when bind runs.
        noPassLayout = v.findViewById(R.id.noPassLayout);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentPassListBinding bind(View view) {
        return new FragmentPassListBinding(view);
    }
}
