/*
 * Checks a list item row for an icon, two labels, an inner list item layout, a more area and a
 * guideline. It then builds a CardBinding2 from the root, the icon, both labels and the more area.
 * The first missing id throws a NullPointerException with that id's resource name.
 */
package app.adapter;

import gov.alvavo.card.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBinding2;
import app.event.SystemUtils;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final CardBinding2 binding;

    public ItemViewHolder(View view) {
        super(view);
        int viewId = R.id.icon;
        ImageView iconView = SystemUtils.findViewByIdRecursive(view, R.id.icon);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.label;
        TextView labelTextView = SystemUtils.findViewByIdRecursive(view, R.id.label);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.label2;
        // label2 is later passed cast to Object; the cast only affects which constructor overload
        // is chosen, and the object itself is unchanged.
        TextView label2TextView = SystemUtils.findViewByIdRecursive(view, R.id.label2);
        if (label2TextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // listItem and guideline are required by these checks but are not arguments to the
        // binding.
        viewId = R.id.listItem;
        ConstraintLayout listItemLayout = SystemUtils.findViewByIdRecursive(view, R.id.listItem);
        if (listItemLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.more;
        View moreView = SystemUtils.findViewByIdRecursive(view, R.id.more);
        if (moreView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = R.id.guideline;
        Guideline guidelineView = SystemUtils.findViewByIdRecursive(view, R.id.guideline);
        if (guidelineView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root must be a ConstraintLayout. The order is root, icon, label, label2, more view,
        // then the literal 9 as given.
        binding = new CardBinding2(
                (ConstraintLayout) view,
                iconView,
                labelTextView,
                (Object) label2TextView,
                moreView,
                9
        );
    }
}
