/*
 * Holds one authorisation row's root and its name, date and status texts, all supplied by the
 * caller; nothing is inflated or looked up here.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AuthItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView statusText;

    /**
     * Arguments are stored as given, with no null check.
     */
    public AuthItemBinding(ConstraintLayout root, TextView nameText, TextView dateText, TextView statusText) {
        this.root = root;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
