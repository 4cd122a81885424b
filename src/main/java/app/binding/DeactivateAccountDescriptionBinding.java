/*
 * Holds the views of the suspension description screen, found by id in the private constructor
 * that inflate calls. The app bar is wrapped in the nested AppBar, which builds one more AppBar
 * for the actionLayout view inside it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;

// Binding of activity_deactivate_account_description (how to suspend through the gold-member check).
public final class DeactivateAccountDescriptionBinding {
    public final View root;
    public final AppBar appBar;
    /**
     * Three TextViews declared together, each found by its own id in the constructor.
     */
    public final TextView tipsText, tipsText3, serviceDescription;
    public final MaterialButton submitButton;

    /** The app bar: title, close button and an actions area. */
    public static final class AppBar {
        public final View root;
        public final Toolbar toolbar;
        public final TextView titleText;
        public final ImageView closeButton;
        public final AppBar actions;

        /**
         * With withActions true the constructor recurses once on actionLayout with false, so the
         * inner AppBar's actions is null and the nesting stops at two levels. The inner one
         * searches its own subtree for toolbar, titleText and closeButton, which are null there if
         * absent.
         */
        AppBar(View root, boolean withActions) {
            this.root = root;
            toolbar = root.findViewById(R.id.toolbar);
            titleText = root.findViewById(R.id.titleText);
            closeButton = root.findViewById(R.id.closeButton);
            actions = withActions ? new AppBar(root.findViewById(R.id.actionLayout), false) : null;
        }
    }

    private DeactivateAccountDescriptionBinding(View root) {
        this.root = root;
        appBar = new AppBar(root.findViewById(R.id.appBar), true);
        tipsText = root.findViewById(R.id.tipsText);
        tipsText3 = root.findViewById(R.id.tipsText3);
        serviceDescription = root.findViewById(R.id.serviceDescription);
        submitButton = root.findViewById(R.id.submitButton);
    }

    public View getRoot() {
        return root;
    }

    public static DeactivateAccountDescriptionBinding inflate(LayoutInflater inflater) {
        return new DeactivateAccountDescriptionBinding(inflater.inflate(R.layout.activity_deactivate_account_description, null, false));
    }
}
