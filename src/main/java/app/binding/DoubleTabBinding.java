/*
 * Holds the views of the user-log screen (an app bar, three radio tabs and a ViewPager), each
 * found by id in the private constructor that inflate calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import androidx.viewpager.widget.ViewPager;
import gov.alvavo.card.R;

// Binding of activity_user_logs (activity log and authorisations).
public final class DoubleTabBinding {
    public final View root;
    public final AppBarBinding appBar;
    /**
     * Three tab buttons; nothing in this class ties them to the pager's page, so switching must be
     * wired by the caller.
     */
    public final RadioButton userLogTab;
    public final RadioButton authTab;
    public final RadioButton thAuthTab;
    public final ViewPager viewPager;

    private DoubleTabBinding(View root) {
        this.root = root;
        appBar = AppBarBinding.bind(root.findViewById(R.id.appBar));
        userLogTab = root.findViewById(R.id.userLogTab);
        authTab = root.findViewById(R.id.authTab);
        thAuthTab = root.findViewById(R.id.thAuthTab);
        viewPager = root.findViewById(R.id.viewPager);
    }

    public View getRoot() {
        return root;
    }

    public static DoubleTabBinding inflate(LayoutInflater inflater) {
        return new DoubleTabBinding(inflater.inflate(R.layout.activity_user_logs, null, false));
    }
}
