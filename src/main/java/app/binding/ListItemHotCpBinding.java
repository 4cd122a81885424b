/*
 * Binds one row of list_item_hot_cp. inflate creates the view and calls bind, which casts the root
 * to ConstraintLayout and finds the title, price and venue texts and an image by id. The
 * constructor only stores them, so the rest of the code reads these fields and never searches the
 * row again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class ListItemHotCpBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView titleView;
    public final android.widget.TextView priceView;
    public final android.widget.TextView venueView;
    public final android.widget.ImageView imageView;

    public ListItemHotCpBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView titleView, android.widget.TextView priceView, android.widget.TextView venueView, android.widget.ImageView imageView) {
        this.root = root;
        this.titleView = titleView;
        this.priceView = priceView;
        this.venueView = venueView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * A null parent means the layout root's own layout parameters are not applied to the row.
     */
    public static ListItemHotCpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout parameters during inflation. The row is added to it
     * afterwards, and only when attachToParent is true, which then requires a non-null parent or
     * addView throws NullPointerException.
     */
    public static ListItemHotCpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_hot_cp, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The three TextView arguments go by position, so swapping two still compiles but fills the
     * wrong fields. Missing ids give null fields.
     */
    public static ListItemHotCpBinding bind(View view) {
        return new ListItemHotCpBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.widget.TextView) view.findViewById(R.id.titleView),
                (android.widget.TextView) view.findViewById(R.id.priceView),
                (android.widget.TextView) view.findViewById(R.id.venueView),
                (android.widget.ImageView) view.findViewById(R.id.imageView));
    }
}
