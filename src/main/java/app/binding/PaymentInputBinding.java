/*
 * Pairs a root view with its text input. Both come from the caller, and getRoot returns the root
 * unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class PaymentInputBinding {
    public final View rootView;
    public final EditText inputText;

    public PaymentInputBinding(View rootView, EditText inputText) {
        this.rootView = rootView;
        this.inputText = inputText;
    }

    public View getRoot() {
        return rootView;
    }
}
