/*
 * Holds the root view and two buttons of one screen, all passed in through the constructor.
 * Nothing here inflates or looks up views, so the caller must supply every one.
 */
package app.binding;

import android.view.View;
import com.google.android.material.button.MaterialButton;

public final class ImmigrationCardAuthStep3Binding {
    public final View rootView;
    public final MaterialButton sendButton;
    public final MaterialButton resendButton;

    public ImmigrationCardAuthStep3Binding(View rootView, MaterialButton sendButton, MaterialButton resendButton) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.resendButton = resendButton;
    }

    public View getRoot() {
        return rootView;
    }
}
