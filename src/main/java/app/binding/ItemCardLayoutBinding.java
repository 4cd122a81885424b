/*
 * Collects a card item's views, and bind does the lookup while the constructor only stores what it
 * is given. titleView and title are separate fields read from the ids titleView and title.
 * iconView and imageView are likewise separate, so a caller must use the one the layout actually
 * contains.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

public final class ItemCardLayoutBinding {
    public final ConstraintLayout root;
    public final TextView textView;
    public final CheckBox checkBox;
    public final ImageView iconView;
    public final TextView contentView;
    public final TextView secondaryView;
    public final TextView titleView;
    public final TextView title;
    public final ImageView imageView;
    public final ConstraintLayout container;

    public ItemCardLayoutBinding(ConstraintLayout root, TextView textView, CheckBox checkBox, ImageView iconView,
            TextView contentView, TextView secondaryView, TextView titleView, TextView title, ImageView imageView,
            ConstraintLayout container) {
        this.root = root;
        this.textView = textView;
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.title = title;
        this.imageView = imageView;
        this.container = container;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The given view is cast to ConstraintLayout, so any other root type throws
     * ClassCastException. Any findViewById that finds nothing leaves its field null, with no
     * error. Arguments are matched to the constructor by position, and several share a type, so
     * swapping two still compiles.
     */
    public static ItemCardLayoutBinding bind(View view) {
        return new ItemCardLayoutBinding((ConstraintLayout) view, view.findViewById(R.id.textView),
                view.findViewById(R.id.checkBox), view.findViewById(R.id.iconView), view.findViewById(R.id.contentView),
                view.findViewById(R.id.secondaryView), view.findViewById(R.id.titleView), view.findViewById(R.id.title),
                view.findViewById(R.id.imageView), view.findViewById(R.id.container));
    }
}
