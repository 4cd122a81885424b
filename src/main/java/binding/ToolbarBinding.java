/*
 * Binding for a layout whose root is the Toolbar itself. bind casts the root, finds its child
 * views by id and binds the nested actionLayout include through ToolbarActionBinding. The
 * navigation icon is not stored.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import databinding.ToolbarActionBinding;
import gov.alvavo.card.R;

public final class ToolbarBinding {
    public final Toolbar toolbar;
    public final TextView titleText;
    public final ImageView actionIcon;
    public final ImageView menuIcon;
    public final TextView badgeText;
    public final ToolbarActionBinding actionLayout;
    public final View loginHint;
    public final TextView unreadCountText;
    public final View location;

    /**
     * Stores the views as given with no lookup, so a caller can assemble the binding from views it
     * already holds.
     */
    public ToolbarBinding(Toolbar toolbar, TextView titleText, ImageView actionIcon, ImageView menuIcon, TextView badgeText,
            ToolbarActionBinding actionLayout, View loginHint, TextView unreadCountText, View location) {
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
        this.menuIcon = menuIcon;
        this.badgeText = badgeText;
        this.actionLayout = actionLayout;
        this.loginHint = loginHint;
        this.unreadCountText = unreadCountText;
        this.location = location;
    }

    public View getRoot() {
        return toolbar;
    }

    /**
     * The view passed must be a Toolbar or the cast throws; getRoot then returns that same
     * toolbar.
     */
    public static ToolbarBinding bind(View view) {
        return new ToolbarBinding((Toolbar) view, view.findViewById(R.id.titleText), view.findViewById(R.id.actionIcon),
                view.findViewById(R.id.menuIcon), view.findViewById(R.id.badgeText),
                ToolbarActionBinding.bind(view.findViewById(R.id.actionLayout)), view.findViewById(R.id.loginHint),
                view.findViewById(R.id.unreadCountText), view.findViewById(R.id.location));
    }
    public ImageView getIconView() { return actionIcon; }
    /**
     * Passes the same view twice to IconBinding, so both of its arguments are the navigationIcon
     * view; the lookup and a new wrapper happen on every call.
     */
    public bindings.IconBinding getNavigationIcon() { View icon = toolbar.findViewById(R.id.navigationIcon); return new bindings.IconBinding(icon, icon); }
}
