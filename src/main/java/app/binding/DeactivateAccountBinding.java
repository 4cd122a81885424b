/*
 * Holds the views of the account suspension screen, resolved once in the private constructor, so
 * inflate is the only way to build one. Each field comes from findViewById on the inflated root
 * and is null if its id is missing; the header is bound from the appBar subtree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

// Binding of activity_deactivate_account (suspend the account).
public final class DeactivateAccountBinding {
    public final View root;
    public final AppBarBinding header;
    public final TextView name;
    public final TextView idNo;
    public final TextView phone;
    public final TextView contactText;
    public final MaterialButton deactivateButton;

    private DeactivateAccountBinding(View root) {
        this.root = root;
        header = AppBarBinding.bind(root.findViewById(R.id.appBar));
        name = root.findViewById(R.id.name);
        idNo = root.findViewById(R.id.idNo);
        phone = root.findViewById(R.id.phone);
        contactText = root.findViewById(R.id.contactText);
        deactivateButton = root.findViewById(R.id.deactivateButton);
    }

    public View getRoot() {
        return root;
    }

    public static DeactivateAccountBinding inflate(LayoutInflater inflater) {
        // With a null parent the returned root is not attached to anything.
        return new DeactivateAccountBinding(inflater.inflate(R.layout.activity_deactivate_account, null, false));
    }
}
