/*
 * Pairs a root view with an address EditText, both passed in through the constructor and stored
 * without checks.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

public final class GalnoVikMapBinding {
    public final View rootView;
    public final EditText addressText;

    public GalnoVikMapBinding(View rootView, EditText addressText) {
        this.rootView = rootView;
        this.addressText = addressText;
    }

    public View getRoot() {
        return rootView;
    }
}
