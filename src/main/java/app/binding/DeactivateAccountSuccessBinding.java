/*
 * Holds the views of the screen shown once the account is suspended: app bar, account and
 * delete-account texts, a contact line and a done button. All are resolved by id in the private
 * constructor that inflate calls, and a field is null where the layout lacks its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

// Binding of activity_deactivate_account_success (account suspended).
public final class DeactivateAccountSuccessBinding {
    public final View root;
    public final AppBarBinding header;
    public final TextView accountText;
    public final TextView deleteAccountLinkText;
    public final TextView deleteAccountNoteText;
    public final TextView contactText;
    public final MaterialButton doneButton;

    private DeactivateAccountSuccessBinding(View root) {
        this.root = root;
        header = AppBarBinding.bind(root.findViewById(R.id.appBar));
        accountText = root.findViewById(R.id.accountText);
        deleteAccountLinkText = root.findViewById(R.id.deleteAccountLinkText);
        deleteAccountNoteText = root.findViewById(R.id.deleteAccountNoteText);
        contactText = root.findViewById(R.id.contactText);
        doneButton = root.findViewById(R.id.doneButton);
    }

    public View getRoot() {
        return root;
    }

    /**
     * With a null parent the returned root is not attached to anything.
     */
    public static DeactivateAccountSuccessBinding inflate(LayoutInflater inflater) {
        return new DeactivateAccountSuccessBinding(inflater.inflate(R.layout.activity_deactivate_account_success, null, false));
    }
}
