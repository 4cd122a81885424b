/*
 * Gathers the settings screen's switches, buttons, rows and text views from an already inflated
 * root. The private constructor, reached through bind, looks each one up once. Fields are final,
 * so a binding matches one view tree, and a new tree needs a new call to bind. Two members expose
 * existing views under other names, so code using either name touches the same widget.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;

// Binding of activity_app_setting (app settings and security).
public final class ActivityAppSettingBinding {
    public final View root;
    public final AppBarBinding appBar;
    public final SwitchCompat biometricSwitch, graphicLoginSwitch, patternSwitch, notificationSwitch, screenshotSwitch;
    public final MaterialButton logoutButton;
    public final ConstraintLayout passwordLayout, profileLayout, moreLayout, actionLayout, securityLayout, biometricLayout,
            secondaryActionLayout, optionalLayout, linkLayout, certificationLayout;
    public final TextView certificationStatusText, lastLoginView, pageTitleView;

    private ActivityAppSettingBinding(View root) {
        this.root = root;
        appBar = AppBarBinding.bind(root.findViewById(R.id.appBar));
        biometricSwitch = root.findViewById(R.id.biometricSwitch);
        graphicLoginSwitch = root.findViewById(R.id.graphicLoginSwitch);
        // An alias, not a second lookup: patternSwitch and graphicLoginSwitch are the same object,
        // so a listener or checked state set through one is seen through the other.
        patternSwitch = graphicLoginSwitch;
        notificationSwitch = root.findViewById(R.id.notificationSwitch);
        screenshotSwitch = root.findViewById(R.id.screenshotSwitch);
        logoutButton = root.findViewById(R.id.logoutButton);
        passwordLayout = root.findViewById(R.id.passwordLayout);
        profileLayout = root.findViewById(R.id.profileLayout);
        moreLayout = root.findViewById(R.id.moreLayout);
        actionLayout = root.findViewById(R.id.actionLayout);
        securityLayout = root.findViewById(R.id.securityLayout);
        biometricLayout = root.findViewById(R.id.biometricLayout);
        secondaryActionLayout = root.findViewById(R.id.secondaryActionLayout);
        optionalLayout = root.findViewById(R.id.optionalLayout);
        linkLayout = root.findViewById(R.id.linkLayout);
        certificationLayout = root.findViewById(R.id.certificationLayout);
        certificationStatusText = root.findViewById(R.id.certificationStatusText);
        lastLoginView = root.findViewById(R.id.lastLoginView);
        pageTitleView = root.findViewById(R.id.pageTitleView);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Takes a root that is already inflated; it neither inflates nor attaches anything.
     */
    public static ActivityAppSettingBinding bind(View root) {
        return new ActivityAppSettingBinding(root);
    }
    /**
     * Returns the biometric switch object itself; no separate view is looked up.
     */
    public SwitchCompat getAccountSwitch() { return biometricSwitch; }
}
