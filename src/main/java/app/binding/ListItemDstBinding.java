/*
 * Binds one row of list_item_dst, with the same fields as the list_item_cp row binding. inflate
 * creates the view and calls bind, which casts the root to FrameLayout and finds the image, title,
 * info and price texts, the price layout and three tags by id. The constructor stores them
 * unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class ListItemDstBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView infoView;
    public final android.widget.TextView priceView;
    public final android.widget.LinearLayout priceLayout;
    public final android.widget.TextView tag1;
    public final android.widget.TextView tag2;
    public final android.widget.TextView tag3;

    public ListItemDstBinding(android.widget.FrameLayout root, android.widget.ImageView imageView, android.widget.TextView titleView, android.widget.TextView infoView, android.widget.TextView priceView, android.widget.LinearLayout priceLayout, android.widget.TextView tag1, android.widget.TextView tag2, android.widget.TextView tag3) {
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.infoView = infoView;
        this.priceView = priceView;
        this.priceLayout = priceLayout;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With a null parent and no attaching, the layout's root parameters are dropped, so this form
     * suits rows that get their parameters later.
     */
    public static ListItemDstBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching it, so the row's layout parameters come from that
     * parent. The row is then added with addView only if attachToParent is true. A null parent is
     * accepted only when attachToParent is false; otherwise addView throws NullPointerException.
     */
    public static ListItemDstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_dst, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * Each cast checks its view's type now, throwing ClassCastException on a mismatch. Null from a
     * missing id passes the cast and stays in the field. The three tag fields are filled from
     * tag1, tag2 and tag3 in that order.
     */
    public static ListItemDstBinding bind(View view) {
        return new ListItemDstBinding((android.widget.FrameLayout) view,
                (android.widget.ImageView) view.findViewById(R.id.imageView),
                (android.widget.TextView) view.findViewById(R.id.titleView),
                (android.widget.TextView) view.findViewById(R.id.infoView),
                (android.widget.TextView) view.findViewById(R.id.priceView),
                (android.widget.LinearLayout) view.findViewById(R.id.priceLayout),
                (android.widget.TextView) view.findViewById(R.id.tag1),
                (android.widget.TextView) view.findViewById(R.id.tag2),
                (android.widget.TextView) view.findViewById(R.id.tag3));
    }
}
