/*
 * Binds one filter chip row. inflate creates the list_item_filter view and passes it to bind,
 * which casts the root to ConstraintLayout and finds the image, the title, an inner
 * ConstraintLayout named layout and a MaterialCardView by id. layout is a child, separate from
 * root, so styling one does not affect the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class ListItemFilterBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleView;
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final com.google.android.material.card.MaterialCardView card;

    public ListItemFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView imageView, android.widget.TextView titleView, androidx.constraintlayout.widget.ConstraintLayout layout, com.google.android.material.card.MaterialCardView card) {
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.layout = layout;
        this.card = card;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the layout root's own layout parameters are not
     * applied.
     */
    public static ListItemFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always runs with attaching off, so the parent only supplies layout parameters. The
     * view is added afterwards when attachToParent is true, which then needs a non-null parent to
     * avoid NullPointerException.
     */
    public static ListItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_filter, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Casts check types immediately. The root must be a ConstraintLayout and the card a
     * MaterialCardView, or ClassCastException is thrown here. Missing ids leave fields null.
     */
    public static ListItemFilterBinding bind(View view) {
        return new ListItemFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.widget.ImageView) view.findViewById(R.id.imageView),
                (android.widget.TextView) view.findViewById(R.id.titleView),
                (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(R.id.layout),
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.card));
    }
}
