/*
 * Collects a store item's twelve views. bind casts the given view to ConstraintLayout and finds
 * eleven children by id, passing them to the constructor by position. The constructor only stores
 * them. checkBox is an ImageView, not a CheckBox, so it has no checked state of its own. header is
 * a ConstraintLayout child separate from root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

public final class ItemStoreBinding {
    public final ConstraintLayout root;
    public final ImageView checkBox;
    public final ImageView image;
    public final TextView label;
    public final TextView textView;
    public final ImageView iconView;
    public final TextView footerView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ConstraintLayout header;
    public final ImageView bodyView;
    public final ImageView imageView;

    public ItemStoreBinding(ConstraintLayout root, ImageView checkBox, ImageView image, TextView label, TextView textView,
            ImageView iconView, TextView footerView, TextView subtitleView, TextView titleView, ConstraintLayout header,
            ImageView bodyView, ImageView imageView) {
        this.root = root;
        this.checkBox = checkBox;
        this.image = image;
        this.label = label;
        this.textView = textView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.header = header;
        this.bodyView = bodyView;
        this.imageView = imageView;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The arguments must follow the constructor's order. Eleven of them are ImageView, TextView or
     * ConstraintLayout, so swapping two of one type compiles and binds the wrong view. A root that
     * is not a ConstraintLayout throws ClassCastException, and a missing id leaves its field null.
     */
    public static ItemStoreBinding bind(View view) {
        return new ItemStoreBinding((ConstraintLayout) view, view.findViewById(R.id.checkBox), view.findViewById(R.id.image),
                view.findViewById(R.id.label), view.findViewById(R.id.textView), view.findViewById(R.id.iconView),
                view.findViewById(R.id.footerView), view.findViewById(R.id.subtitleView), view.findViewById(R.id.titleView),
                view.findViewById(R.id.header), view.findViewById(R.id.bodyView), view.findViewById(R.id.imageView));
    }
}
