/*
 * Validates a row with a more area, a title, an action button and a more icon, then exposes the
 * title, button and icon for the adapter to fill. The lookups run in a fixed order and stop at the
 * first missing view with a NullPointerException naming that id's resource.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.SystemUtils;

import com.google.android.material.button.MaterialButton;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final MaterialButton actionButton;
    public final ImageView icon;

    public ButtonViewHolder(View view) {
        super(view);
        // The more view is required but is not kept; a layout without it fails here rather than
        // later when the row is bound.
        int viewId = R.id.more;
        View more = SystemUtils.findViewByIdRecursive(view, R.id.more);
        if (more == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.title;
        TextView titleView = SystemUtils.findViewByIdRecursive(view, R.id.title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.action_btn;
        MaterialButton btnView = SystemUtils.findViewByIdRecursive(view, R.id.action_btn);
        if (btnView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.ic_more;
        ImageView moreView = SystemUtils.findViewByIdRecursive(view, R.id.ic_more);
        if (moreView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Casting checks that the root is a ConstraintLayout; any other root type throws
        // ClassCastException before the fields are set.
        var rootView = (ConstraintLayout) view;
        title = titleView;
        actionButton = btnView;
        icon = moreView;
    }
}
