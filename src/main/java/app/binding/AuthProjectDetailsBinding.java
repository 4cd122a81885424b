/*
 * Inflates the service agreement details layout and looks up each child once in the private
 * constructor, so inflate is the only way to get an instance. Fields are final and tied to that
 * one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

// Binding of activity_auth_project_details (one service agreement).
public final class AuthProjectDetailsBinding {
    public final View root;
    public final AppBarBinding appBar;
    public final AppBarBinding toolbarLayout;
    public final TextView agreementTitleText;
    public final TextView agreementVersionText;
    public final TextView createTimeText;
    public final LinearLayout walletInfoLayout;
    public final TextView walletDescriptionText;
    public final RecyclerView recyclerView;
    /** The withdraw button's frame, shown when the agreement lets its user remove it. */
    public final View removeAgreementButton;
    public final MaterialButton reportButton;

    private AuthProjectDetailsBinding(View root) {
        this.root = root;
        appBar = AppBarBinding.bind(root.findViewById(R.id.appBar));
        // Binds the same appBar subtree a second time, producing a separate AppBarBinding object
        // from the one in appBar.
        toolbarLayout = AppBarBinding.bind(root.findViewById(R.id.appBar));
        agreementTitleText = root.findViewById(R.id.agreementTitleText);
        agreementVersionText = root.findViewById(R.id.agreementVersionText);
        createTimeText = root.findViewById(R.id.createTimeText);
        walletInfoLayout = root.findViewById(R.id.walletInfoLayout);
        walletDescriptionText = root.findViewById(R.id.walletDescriptionText);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Typed as View, so showing or hiding it needs no cast; button-specific calls do need one.
        removeAgreementButton = root.findViewById(R.id.removeAgreementButton);
        reportButton = root.findViewById(R.id.reportButton);
    }

    public View getRoot() {
        return root;
    }

    public static AuthProjectDetailsBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches getRoot().
        return new AuthProjectDetailsBinding(inflater.inflate(R.layout.activity_auth_project_details, null, false));
    }
}
