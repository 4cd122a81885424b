/*
 * Binds the fragment_coupon_store_details layout: a ConstraintLayout root with a store image, name
 * and description, a RecyclerView, an address row with its text, and an area selector text. Both
 * inflate overloads end in bind, which casts the root and each child explicitly, so the layout's
 * view classes must match the declared field types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class CouponStoreItemBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.ImageView storeImage;
    public final android.widget.TextView storeName;
    public final android.widget.TextView storeDescription;
    /**
     * The binding only holds this reference; the caller must still give the RecyclerView a layout
     * manager and adapter before it shows any rows.
     */
    public final androidx.recyclerview.widget.RecyclerView storeList;
    public final android.widget.LinearLayout storeAddressLayout;
    public final android.widget.TextView storeAddress;
    public final android.widget.TextView areaSelector;

    public CouponStoreItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView storeImage, android.widget.TextView storeName, android.widget.TextView storeDescription, androidx.recyclerview.widget.RecyclerView storeList, android.widget.LinearLayout storeAddressLayout, android.widget.TextView storeAddress, android.widget.TextView areaSelector) {
        this.root = root;
        this.storeImage = storeImage;
        this.storeName = storeName;
        this.storeDescription = storeDescription;
        this.storeList = storeList;
        this.storeAddressLayout = storeAddressLayout;
        this.storeAddress = storeAddress;
        this.areaSelector = areaSelector;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CouponStoreItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach false and adds the view itself only when attachToParent is true. In a
     * fragment's onCreateView, pass false and return getRoot, since the fragment manager attaches
     * the view.
     */
    public static CouponStoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_coupon_store_details, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * A child id missing from view gives a null field, while a class mismatch throws
     * ClassCastException at the matching cast.
     */
    public static CouponStoreItemBinding bind(View view) {
        return new CouponStoreItemBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.widget.ImageView) view.findViewById(R.id.storeImage),
                (android.widget.TextView) view.findViewById(R.id.storeName),
                (android.widget.TextView) view.findViewById(R.id.storeDescription),
                (androidx.recyclerview.widget.RecyclerView) view.findViewById(R.id.storeList),
                (android.widget.LinearLayout) view.findViewById(R.id.storeAddressLayout),
                (android.widget.TextView) view.findViewById(R.id.storeAddress),
                (android.widget.TextView) view.findViewById(R.id.areaSelector));
    }
}
