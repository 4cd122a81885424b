/*
 * Holds typed references to the views of the upgrade-method screen so the screen can wire them
 * without repeated lookups: inflate creates the layout once, finds each child by id and passes
 * them to the constructor, and getRoot returns the top view to hand to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding2;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** Binding of the upgrade-method screen (activity_upgrade_account). */
public final class ActivityUpgradeAccountBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarBinding2 appBar;
    public final MaterialButton methodOneButton;
    public final MaterialButton methodTwoButton;
    public final MaterialButton closeButton;

    public ActivityUpgradeAccountBinding(ConstraintLayout root, AppBarBinding2 appBar, MaterialButton methodOneButton, MaterialButton methodTwoButton, MaterialButton closeButton) {
        this.root = root;
        this.appBar = appBar;
        this.methodOneButton = methodOneButton;
        this.methodTwoButton = methodTwoButton;
        this.closeButton = closeButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityUpgradeAccountBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the root gets no layout params from a
        // container; the caller places it, for example through setContentView.
        View v = inflater.inflate(R.layout.activity_upgrade_account, null, false);
        return new ActivityUpgradeAccountBinding((ConstraintLayout) v, AppBarBinding2.bind(v.findViewById(R.id.appBar)),
                v.findViewById(R.id.methodOneButton), v.findViewById(R.id.methodTwoButton), v.findViewById(R.id.closeButton));
    }
}
