/*
 * Binds the coupon home screen. Only the root and a ConstraintLayout are looked up at bind time;
 * the view pager, four radio tabs, map button and floating view are found through getters.
 */
package gov.alvavo.card.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.alvavo.card.R;

/** View binding of fragment_coupons. */
public final class FragmentCouponsBinding {
    public final View root;
    public final ConstraintLayout layout;

    private FragmentCouponsBinding(View v) {
        root = v;
        layout = v.findViewById(R.id.layout);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentCouponsBinding bind(View view) {
        return new FragmentCouponsBinding(view);
    }
  /**
   * Each getter searches from root on every call and casts the result explicitly. A view of
   * another class under that id throws ClassCastException at the call, and a missing id returns
   * null.
   */
  public androidx.viewpager.widget.ViewPager getViewPager() { return (androidx.viewpager.widget.ViewPager) root.findViewById(R.id.viewPager); }
  public android.widget.RadioButton getPassTab() { return (android.widget.RadioButton) root.findViewById(R.id.passTab); }
  public android.widget.RadioButton getCouponTab() { return (android.widget.RadioButton) root.findViewById(R.id.couponTab); }
  public android.widget.RadioButton getActivityTab() { return (android.widget.RadioButton) root.findViewById(R.id.activityTab); }
  public android.widget.RadioButton getMoreButton() { return (android.widget.RadioButton) root.findViewById(R.id.moreButton); }
  public android.view.View getMapButton() { return root.findViewById(R.id.mapButton); }
  public android.view.View getFloatingView() { return root.findViewById(R.id.floatingView); }
}
