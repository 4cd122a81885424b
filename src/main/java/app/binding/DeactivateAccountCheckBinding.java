/*
 * Holds the views of the suspension confirmation screen (app bar, a check box and a confirm
 * button), found by id in the private constructor that inflate calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

// Binding of activity_deactivate_account_check (confirm before suspending).
public final class DeactivateAccountCheckBinding {
    public final View root;
    public final View rootView;
    public final AppBarBinding title;
    public final CheckBox checkBox;
    public final MaterialButton confirmButton;

    private DeactivateAccountCheckBinding(View root) {
        this.root = root;
        // rootView is the same View as root, kept under a second name.
        rootView = root;
        title = AppBarBinding.bind(root.findViewById(R.id.appBar));
        checkBox = root.findViewById(R.id.checkBox);
        confirmButton = root.findViewById(R.id.confirmButton);
    }

    public View getRoot() {
        return root;
    }

    public static DeactivateAccountCheckBinding inflate(LayoutInflater inflater) {
        return new DeactivateAccountCheckBinding(inflater.inflate(R.layout.activity_deactivate_account_check, null, false));
    }
}
