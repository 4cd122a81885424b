/*
 * Binds the coupon_perk layout, a LinearLayout root holding one ViewPager. The inflate overloads
 * delegate to bind, which casts the root and finds the pager by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import gov.alvavo.card.R;

public final class CouponPerkBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public CouponPerkBinding(android.widget.LinearLayout root, androidx.viewpager.widget.ViewPager viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CouponPerkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adds the view to parent by hand only when attachToParent is true; parent must then be
     * non-null, while otherwise it only supplies layout params.
     */
    public static CouponPerkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.coupon_perk, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static CouponPerkBinding bind(View view) {
        return new CouponPerkBinding((android.widget.LinearLayout) view,
                (androidx.viewpager.widget.ViewPager) view.findViewById(R.id.viewPager));
    }
}
