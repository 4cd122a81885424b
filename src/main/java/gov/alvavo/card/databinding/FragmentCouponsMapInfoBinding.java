/*
 * Binds the store info card shown over a coupon map: store image, title, content and address
 * texts, an arrow icon, and close, promotion and coupon buttons. Each view is looked up once in
 * the private constructor and kept in a final field, and a binding can only be made through bind.
 */
package gov.alvavo.card.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import gov.alvavo.card.R;

/** View binding of fragment_coupons_map_info. */
public final class FragmentCouponsMapInfoBinding {
    public final View root;
    public final ImageView storeImage;
    public final MaterialButton closeBtn;
    public final MaterialButton promotionBtn;
    public final MaterialButton couponBtn;
    public final ImageView arrowIcon;
    public final TextView title;
    public final TextView contentTextView;
    public final TextView addrText;
    public final View addrLayout;

    private FragmentCouponsMapInfoBinding(View v) {
        root = v;
        storeImage = v.findViewById(R.id.storeImage);
        closeBtn = v.findViewById(R.id.closeBtn);
        promotionBtn = v.findViewById(R.id.promotionBtn);
        couponBtn = v.findViewById(R.id.couponBtn);
        arrowIcon = v.findViewById(R.id.arrowIcon);
        title = v.findViewById(R.id.title);
        contentTextView = v.findViewById(R.id.contentTextView);
        addrText = v.findViewById(R.id.addrText);
        addrLayout = v.findViewById(R.id.addrLayout);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Each call makes a new binding and repeats every lookup; two bindings of the same root share
     * nothing.
     */
    public static FragmentCouponsMapInfoBinding bind(View view) {
        return new FragmentCouponsMapInfoBinding(view);
    }
}
