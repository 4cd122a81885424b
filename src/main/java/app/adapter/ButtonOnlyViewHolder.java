/*
 * Checks a row for its more area, title, action button and more icon when the holder is built, and
 * keeps only the title and the button for binding. Each lookup follows the same pattern: set
 * viewId, look the view up, and throw a NullPointerException carrying that id's resource name if
 * the result is null, so a wrong layout fails at creation rather than at bind time.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.event.SystemUtils;

public final class ButtonOnlyViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final MaterialButton button;


    public ButtonOnlyViewHolder(View view) {
        super(view);
        // viewId is reassigned before each lookup so that the exception text names the id that
        // actually failed.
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
        MaterialButton button = SystemUtils.findViewByIdRecursive(view, R.id.action_btn);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.ic_more;
        ImageView imageView = SystemUtils.findViewByIdRecursive(view, R.id.ic_more);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout or this cast throws ClassCastException, which also
        // rejects a layout of the wrong shape.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        title = titleView;
        this.button = button;
    }
}
