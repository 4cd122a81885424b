/*
 * Looks up the guide button, content tab layout and empty view of the active pass screen once, at
 * bind time, and exposes them as final fields beside the root.
 */
package gov.alvavo.card.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;

/** View binding of fragment_active_pass. */
public final class FragmentActivePassBinding {
    public final View root;
    public final MaterialButton btnGuide;
    public final com.google.android.material.tabs.TabLayout contentTabLayout;
    public final View emptyView;

    /**
     * The class does not implement ViewBinding, although its getRoot has the same shape.
     */
    private FragmentActivePassBinding(View v) {
        root = v;
        btnGuide = v.findViewById(R.id.btnGuide);
        contentTabLayout = v.findViewById(R.id.contentTabLayout);
        emptyView = v.findViewById(R.id.emptyView);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentActivePassBinding bind(View view) {
        return new FragmentActivePassBinding(view);
    }
}
