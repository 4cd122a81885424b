/*
 * Binds the change-password screen, grouping its views into small holder classes for the header,
 * the progress toggle and the password rules. inflate creates activity_change_password with no
 * parent and passes the root to the public constructor, which builds each holder from that root.
 * Header and ProgressToggle search the whole root by id, while PwdRules is handed only the
 * pwdRules child. The holders' constructors are package-private, so outside code reaches them only
 * through the fields set here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;
import gov.alvavo.card.view.text.PwdDataInputLayout;

public final class ChangePasswordBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Header header;
    public final View changePwdDialog;
    public final ProgressToggle progressToggle;
    public final PwdDataInputLayout newPasswordInput;
    public final PwdDataInputLayout newPasswordConfirmInput;
    public final EditText oldPasswordInput;
    public final EditText pwdSettingsEmail;
    public final PwdRules pwdRules;
    public final MaterialButton changePwdBtn;

    public ChangePasswordBinding(ConstraintLayout root) {
        this.root = root;
        // Header gets the whole root, so its toolbar, title and back button are searched anywhere
        // in this layout, not inside one header view.
        this.header = new Header(root);
        this.changePwdDialog = root.findViewById(R.id.changePwdDialog);
        this.progressToggle = new ProgressToggle(root);
        this.newPasswordInput = root.findViewById(R.id.newPasswordInput);
        this.newPasswordConfirmInput = root.findViewById(R.id.newPasswordConfirmInput);
        this.oldPasswordInput = root.findViewById(R.id.oldPasswordInput);
        this.pwdSettingsEmail = root.findViewById(R.id.pwdSettingsEmail);
        // Only the container is kept; the views inside it are not bound.
        this.pwdRules = new PwdRules(root.findViewById(R.id.pwdRules));
        this.changePwdBtn = root.findViewById(R.id.changePwdBtn);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return new ChangePasswordBinding((ConstraintLayout) inflater.inflate(R.layout.activity_change_password, null, false));
    }

    public static final class Header {
        public final Toolbar toolbar;
        public final TextView tvTitle;
        public final BackLayout backLayout;

        Header(View root) {
            this.toolbar = root.findViewById(R.id.toolbar);
            this.tvTitle = root.findViewById(R.id.tvTitle);
            // The view with id backButton must be an ImageView, since BackLayout takes that type
            // and the inferred findViewById cast throws otherwise.
            this.backLayout = new BackLayout(root.findViewById(R.id.backButton));
        }
    }

    public static final class BackLayout {
        public final ImageView backButton;

        BackLayout(ImageView backButton) {
            this.backButton = backButton;
        }
    }

    public static final class ProgressToggle {
        public final View content;
        public final PwdDataInputLayout pwdTxtInputLayout;
        public final MaterialButton verifyBtn;
        public final View forgetPasswordBtn;

        /**
         * Looks up its four views from the full root passed by the outer constructor, not from a
         * dedicated container view.
         */
        ProgressToggle(View root) {
            this.content = root.findViewById(R.id.content);
            this.pwdTxtInputLayout = root.findViewById(R.id.pwdTxtInputLayout);
            this.verifyBtn = root.findViewById(R.id.verifyBtn);
            this.forgetPasswordBtn = root.findViewById(R.id.forgetPasswordBtn);
        }
    }

    public static final class PwdRules {
        public final View rulesContainer;

        PwdRules(View rulesContainer) {
            this.rulesContainer = rulesContainer;
        }
    }

    /**
     * Returns the same object as oldPasswordInput rather than doing a new lookup.
     */
    public EditText getPasswordText() {
        return oldPasswordInput;
    }
}
