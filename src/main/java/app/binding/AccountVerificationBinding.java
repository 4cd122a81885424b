/*
 * Holds direct references to the views of the verification-code layout, so screen code can use
 * them without repeated lookups. inflate builds the view tree with no parent and resolves each
 * child by id once. It then hands the children to the constructor, whose fields stay fixed from
 * then on. The app bar is wrapped through AppBarBinding.bind on its own subtree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;
import gov.alvavo.card.view.text.DataInputLayout;

// Binding of the verification-code screens (account resume/removal and deactivation).
public final class AccountVerificationBinding {
    public final View root;
    public final AppBarBinding appBar;
    public final TextView accountText, tipsText, descriptionText;
    public final MaterialButton actionButton, resendButton, submitButton;
    public final DataInputLayout phoneNumberInput;

    public AccountVerificationBinding(View root, AppBarBinding appBar, TextView accountText, TextView tipsText,
            TextView descriptionText, MaterialButton actionButton, DataInputLayout phoneNumberInput,
            MaterialButton resendButton, MaterialButton submitButton) {
        this.root = root;
        this.appBar = appBar;
        this.accountText = accountText;
        this.tipsText = tipsText;
        this.descriptionText = descriptionText;
        this.actionButton = actionButton;
        this.phoneNumberInput = phoneNumberInput;
        this.resendButton = resendButton;
        this.submitButton = submitButton;
    }

    public View getRoot() {
        return root;
    }

    public static AccountVerificationBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place getRoot() into its
        // window or container itself.
        View root = inflater.inflate(R.layout.activity_account_verification, null, false);
        // Arguments go in constructor order, which differs from field declaration order:
        // phoneNumberInput comes before resendButton and submitButton.
        return new AccountVerificationBinding(root, AppBarBinding.bind(root.findViewById(R.id.appBar)),
                root.findViewById(R.id.accountText), root.findViewById(R.id.tipsText),
                root.findViewById(R.id.descriptionText), root.findViewById(R.id.actionButton),
                root.findViewById(R.id.phoneNumberInput), root.findViewById(R.id.resendButton),
                root.findViewById(R.id.submitButton));
    }
}
