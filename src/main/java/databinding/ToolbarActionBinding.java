/*
 * Binds an action button and its icon from an already inflated toolbar action view. Unlike the
 * other bindings, it does not implement ViewBinding and never inflates.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import gov.alvavo.card.R;

public final class ToolbarActionBinding {
    public final View root;
    public final View actionButton;
    public final ImageView actionIcon;

    public ToolbarActionBinding(View root, View actionButton, ImageView actionIcon) {
        this.root = root;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
    }

    public View getRoot() {
        return root;
    }

    public static ToolbarActionBinding bind(View view) {
        // The icon comes from id actionLayoutIcon, not actionIcon.
        return new ToolbarActionBinding(view, view.findViewById(R.id.actionButton), view.findViewById(R.id.actionLayoutIcon));
    }
}
