/*
 * Binds a screen whose root is a ConstraintLayout holding a view pager and a radio group of tabs.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import gov.alvavo.card.R;
import android.widget.RadioGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

public final class FragmentHtCaseInquireBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager viewPager;
    public final RadioGroup tabGroup;
    private FragmentHtCaseInquireBinding(View view) {
        // The cast throws ClassCastException at bind time if the inflated root is of any other
        // type.
        rootView = (ConstraintLayout) view;
        // ViewBindings.findChildViewById searches only below the given view and returns null when
        // the id is absent.
        viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
        tabGroup = ViewBindings.findChildViewById(view, R.id.tabGroup);
    }

    public static FragmentHtCaseInquireBinding bind(View view) { return new FragmentHtCaseInquireBinding(view); }

    @Override
    public View getRoot() { return rootView; }
}
