/*
 * Binds one coupon history row from coupon_history_item: a ConstraintLayout root holding a card
 * with image, name, count and date texts, and a second ConstraintLayout, clickView. Both inflate
 * overloads end in bind, which casts the root and looks up each child by id with an explicit cast.
 * A view of another class at one of these ids therefore throws ClassCastException during bind,
 * while an absent id leaves a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class CouponHistoryItemBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.card.MaterialCardView card;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView nameView;
    public final android.widget.TextView countView;
    public final android.widget.TextView dateView;
    public final androidx.constraintlayout.widget.ConstraintLayout clickView;

    public CouponHistoryItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.card.MaterialCardView card, android.widget.ImageView imageView, android.widget.TextView nameView, android.widget.TextView countView, android.widget.TextView dateView, androidx.constraintlayout.widget.ConstraintLayout clickView) {
        this.root = root;
        this.card = card;
        this.imageView = imageView;
        this.nameView = nameView;
        this.countView = countView;
        this.dateView = dateView;
        this.clickView = clickView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are dropped; to keep them, use the
     * three-argument overload with the RecyclerView as parent and attachToParent false.
     */
    public static CouponHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params, and the view is added by hand when attachToParent is
     * true, which needs a non-null parent. Adapters must pass false, since RecyclerView rejects
     * item views that already have a parent when created.
     */
    public static CouponHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.coupon_history_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CouponHistoryItemBinding bind(View view) {
        return new CouponHistoryItemBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (com.google.android.material.card.MaterialCardView) view.findViewById(R.id.card),
                (android.widget.ImageView) view.findViewById(R.id.imageView),
                (android.widget.TextView) view.findViewById(R.id.nameView),
                (android.widget.TextView) view.findViewById(R.id.countView),
                (android.widget.TextView) view.findViewById(R.id.dateView),
                (androidx.constraintlayout.widget.ConstraintLayout) view.findViewById(R.id.clickView));
    }
}
