// Stand-in for material's password-toggle end-icon delegate (internal): the field it masks and the icon showing the state.
package app.textfield;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggler {
    public final EditText inputView;
    private final View iconView;

    public PasswordToggler(EditText inputView, View iconView) {
        this.inputView = inputView;
        this.iconView = iconView;
    }

    public void refresh() {
        if (iconView != null && inputView != null) {
            iconView.setActivated(!(inputView.getTransformationMethod() instanceof PasswordTransformationMethod));
        }
    }
}
