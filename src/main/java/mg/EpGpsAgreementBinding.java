/*
 * Inflates the GPS agreement layout and holds its root and three child views found by id. The app
 * bar is wrapped by AppBarBinding.bind, which finds the bar's own children from its view. inflate
 * is the only builder shown, and callers install getRoot() themselves.
 */
package mg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.AppBarBinding;

import gov.alvavo.card.R;

/** The GPS analysis agreement screen (activity_ep_gps_agreement): app bar, the agree check box and the next button. */
public final class EpGpsAgreementBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppBarBinding appBar;
    public final CheckBox agreementCheckBtn;
    public final View buttonLayout;

    public EpGpsAgreementBinding(LinearLayout root, AppBarBinding appBar, CheckBox agreementCheckBtn, View buttonLayout) {
        this.root = root;
        this.appBar = appBar;
        this.agreementCheckBtn = agreementCheckBtn;
        this.buttonLayout = buttonLayout;
    }

    public static EpGpsAgreementBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false returns the layout's own root, detached and
        // without parent layout params, until the caller adds it.
        View root = inflater.inflate(R.layout.activity_ep_gps_agreement, null, false);
        // The root cast throws ClassCastException if the layout's top element is not a
        // LinearLayout. The check box and button lookups are not checked, so a missing id leaves
        // that field null.
        return new EpGpsAgreementBinding((LinearLayout) root, AppBarBinding.bind(root.findViewById(R.id.appBar)),
                root.findViewById(R.id.agreementCheckBtn), root.findViewById(R.id.buttonLayout));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
