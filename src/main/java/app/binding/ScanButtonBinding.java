/*
 * Pairs a root view with its scan button, both supplied by the caller. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

public final class ScanButtonBinding {
    public final View rootView;
    public final View scanButton;

    public ScanButtonBinding(View rootView, View scanButton) {
        this.rootView = rootView;
        this.scanButton = scanButton;
    }

    public View getRoot() {
        return rootView;
    }
}
