package databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.AppBarBinding;
import app.binding.AppBarViews;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/**
 * Binding of the upgrade intro screen (activity_upgrade_account_intro). inflate binds the views the activity
 * already shows when its inflater belongs to an activity whose content is this layout (setContentView first),
 * so what the screen sets on the binding reaches the shown views; otherwise it inflates a new copy.
 */
public final class ActivityUpgradeAccountIntroBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppBarViews headerBinding;
    public final RecyclerView list;
    public final MaterialButton button;

    public ActivityUpgradeAccountIntroBinding(ConstraintLayout root, AppBarViews headerBinding, RecyclerView list, MaterialButton button) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.list = list;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityUpgradeAccountIntroBinding inflate(LayoutInflater inflater) {
        ViewGroup content = inflater.getContext() instanceof Activity ? ((Activity) inflater.getContext()).findViewById(android.R.id.content) : null;
        View shown = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
        View v = shown instanceof ConstraintLayout && shown.findViewById(R.id.headerBinding) != null && shown.findViewById(R.id.list) != null
                ? shown : inflater.inflate(R.layout.activity_upgrade_account_intro, null, false);
        return new ActivityUpgradeAccountIntroBinding((ConstraintLayout) v, new AppBarViews(AppBarBinding.bind(v.findViewById(R.id.headerBinding))),
                v.findViewById(R.id.list), v.findViewById(R.id.button));
    }
}
