/*
 * Binds the parts of an already inflated sign-up header from the view passed to bind, and never
 * inflates anything itself. bodyView and groupBinding are this same instance, so every path
 * reaches the same views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

/** The sign-up screens' app bar (inc_register_header): toolbar, back icon, title and a side group. */
public final class RegisterHeaderBinding implements ViewBinding {
    public final View root;
    public final Toolbar header;
    public final ImageView iconView;
    public final TextView actionView;
    public final View group;
    /** The screens reach the side group as bodyView.group and groupBinding.group. */
    public final RegisterHeaderBinding bodyView = this;
    /**
     * Like bodyView, an alias of this instance that holds no views of its own.
     */
    public final RegisterHeaderBinding groupBinding = this;

    public RegisterHeaderBinding(View root, Toolbar header, ImageView iconView, TextView actionView, View group) {
        this.root = root;
        this.header = header;
        this.iconView = iconView;
        this.actionView = actionView;
        this.group = group;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The view passed in becomes root itself, so it must be the header's top view, with header,
     * iconView, actionView and group inside its subtree.
     */
    public static RegisterHeaderBinding bind(View v) {
        return new RegisterHeaderBinding(v, v.findViewById(R.id.header), v.findViewById(R.id.iconView), v.findViewById(R.id.actionView), v.findViewById(R.id.group));
    }
}
