/*
 * Holds ready-found views of the delete-account success screen. It has no inflate or lookup of its
 * own, so whoever builds it must pass the views already resolved.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

// Binding of activity_delete_account_success, built by ActivityBindingFactory index 0.
public final class DeleteAccountSuccessBinding {
    public final ConstraintLayout root;
    public final AppBarBinding header;
    public final MaterialButton visitAppButton;
    public final TextView accountText;

    /**
     * Stores the four references as given, without null checks.
     */
    public DeleteAccountSuccessBinding(ConstraintLayout root, AppBarBinding header, MaterialButton visitAppButton, TextView accountText) {
        this.root = root;
        this.header = header;
        this.visitAppButton = visitAppButton;
        this.accountText = accountText;
    }

    public View getRoot() {
        return root;
    }
}
