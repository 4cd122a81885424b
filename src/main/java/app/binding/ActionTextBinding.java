/*
 * Holds the views of a screen with an app bar, a button and three text views, and hands back its
 * constraint-layout root through getRoot; no inflate or bind method is defined, so a caller must
 * build it through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/** @noinspection ALL*/
public final class ActionTextBinding implements ViewBinding {
    public final MaterialButton bindingButton;
    public final AppBarBinding cardLayout;
    public final TextView pageTitleRightButton;
    public final TextView pwdExpirationDateTextView;
    public final TextView recommendationPwdTextView;
    public final TextView pwdExpirationDateTextView2;
    public final ConstraintLayout rootView;
    /**
     * Arguments arrive in a different order from the field declarations, so callers must follow
     * this parameter order, which puts cardLayout first and bindingButton last.
     */
    public ActionTextBinding(AppBarBinding cardLayout, TextView pageTitleRightButton,
            TextView recommendationPwdTextView, TextView pwdExpirationDateTextView,
            TextView pwdExpirationDateTextView2, ConstraintLayout rootView,
            MaterialButton bindingButton) {
        this.rootView = rootView;
        this.pageTitleRightButton = pageTitleRightButton;
        this.cardLayout = cardLayout;
        this.bindingButton = bindingButton;
        this.recommendationPwdTextView = recommendationPwdTextView;
        this.pwdExpirationDateTextView = pwdExpirationDateTextView;
        this.pwdExpirationDateTextView2 = pwdExpirationDateTextView2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
