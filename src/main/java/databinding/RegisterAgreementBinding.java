/*
 * Inflates activity_register_agreement and gathers the agreement's text views, its two check
 * boxes, its button and the nested sign-up header into one object rooted at a ConstraintLayout.
 * inflate does every lookup up front and passes the views to the constructor in field order. The
 * constructor is public, so a caller that already holds the views can build the binding directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import gov.alvavo.card.R;

/** Binding of the registration agreement screen (activity_register_agreement). */
public final class RegisterAgreementBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Nested binding, made by RegisterHeaderBinding.bind from the view with id tabGroup.
     */
    public final RegisterHeaderBinding tabGroup;
    /**
     * Holds the view with id loadingGroup, not one with id group.
     */
    public final View group;
    public final ScrollView scrollView;
    public final TextView title;
    public final TextView content;
    public final TextView container;
    /**
     * Bound from id tabOne and typed as a CheckBox.
     */
    public final CheckBox tabOne;
    public final CheckBox checkBox;
    public final MaterialButton button;

    public RegisterAgreementBinding(ConstraintLayout root, RegisterHeaderBinding tabGroup, View group, ScrollView scrollView, TextView title, TextView content, TextView container, CheckBox tabOne, CheckBox checkBox, MaterialButton button) {
        this.root = root;
        this.tabGroup = tabGroup;
        this.group = group;
        this.scrollView = scrollView;
        this.title = title;
        this.content = content;
        this.container = container;
        this.tabOne = tabOne;
        this.checkBox = checkBox;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RegisterAgreementBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.activity_register_agreement, null, false);
        // The ConstraintLayout cast throws ClassCastException if the layout's root has another
        // type, and any missing id gives a null field. Argument order must match the constructor:
        // several parameters share the type TextView or CheckBox, so a swap would still compile
        // and silently bind the wrong views.
        return new RegisterAgreementBinding((ConstraintLayout) v, RegisterHeaderBinding.bind(v.findViewById(R.id.tabGroup)), v.findViewById(R.id.loadingGroup),
                v.findViewById(R.id.scrollView), v.findViewById(R.id.title), v.findViewById(R.id.content), v.findViewById(R.id.container),
                v.findViewById(R.id.tabOne), v.findViewById(R.id.checkBox), v.findViewById(R.id.button));
    }
}
