/*
 * Binds the coupon type screen: a view pager and three tab buttons, two of them custom tab texts
 * and one a MaterialButton.
 */
package gov.alvavo.card.databinding;

import android.view.View;

import gov.alvavo.card.R;

/** View binding of fragment_coupons_type. */
public final class FragmentCouponsTypeBinding {
    public final View root;
    public final androidx.viewpager.widget.ViewPager couponsViewPager;
    public final androidx.viewpager.widget.ViewPager viewPager;
    public final gov.alvavo.card.view.tab.TypeTabTextBtn myCouponsBtn;
    public final gov.alvavo.card.view.tab.TypeTabTextBtn couponsHistoryBtn;
    public final com.google.android.material.button.MaterialButton couponsExpiredBtn;

    private FragmentCouponsTypeBinding(View v) {
        root = v;
        couponsViewPager = v.findViewById(R.id.couponsViewPager);
        // viewPager is the same object as couponsViewPager, not a second lookup, so code using
        // either name acts on the one pager.
        viewPager = couponsViewPager;
        myCouponsBtn = v.findViewById(R.id.myCouponsBtn);
        couponsHistoryBtn = v.findViewById(R.id.couponsHistoryBtn);
        // couponsExpiredBtn is typed MaterialButton, unlike the two TypeTabTextBtn tabs. Code that
        // treats all three tabs alike must allow for the different class.
        couponsExpiredBtn = v.findViewById(R.id.couponsExpiredBtn);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCouponsTypeBinding bind(View view) {
        return new FragmentCouponsTypeBinding(view);
    }
    /**
     * Returns couponsHistoryBtn under another name; no new lookup takes place.
     */
    public gov.alvavo.card.view.tab.TypeTabTextBtn getHistoryTab() { return couponsHistoryBtn; }
}
