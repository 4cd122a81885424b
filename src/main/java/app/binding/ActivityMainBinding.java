/*
 * Inflates the main layout and keeps its toolbar binding, pager and bottom navigation view in
 * final fields. Nothing is attached; the caller places getRoot() itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import binding.ToolbarBinding;
import gov.alvavo.card.R;
import gov.alvavo.card.view.NoScrollViewPager;

public final class ActivityMainBinding {
    public final View root;
    public final ToolbarBinding toolbar;
    public final NoScrollViewPager viewPager;
    public final BottomNavigationView bottomNavigation;

    public ActivityMainBinding(View root, ToolbarBinding toolbar, NoScrollViewPager viewPager, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.bottomNavigation = bottomNavigation;
    }

    public View getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Each view is found once here; findViewById returns null if the layout lacks an id, and
        // that null lands in the final field.
        return new ActivityMainBinding(root, ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
                root.findViewById(R.id.viewPager), root.findViewById(R.id.bottomNavigation));
    }
}
