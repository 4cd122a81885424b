/*
 * Handles a click for CouponsMapFragment. Variant 0 copies the presenter's four current county and
 * active selections into a Bundle and starts SearchCouponCategoryActivity for a result with
 * request code 2000. Variant 1 asks the presenter to restore its selection with null, and other
 * variants request the current location.
 */
package app.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import delegates.CouponMarker;
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity;
import gov.alvavo.card.fragment.coupon.CouponsMapFragment;
import gov.alvavo.card.mvp.presenter.coupon.CouponMapPresenter;

public final class CouponsMapSearchListener implements View.OnClickListener {
  public final int variant;
  public final CouponsMapFragment fragment;

  public CouponsMapSearchListener(CouponsMapFragment couponsMapFragment, int i) {
    this.variant = i;
    this.fragment = couponsMapFragment;
  }

  @Override
  public final void onClick(View it) {
    CouponsMapFragment couponsMapFragment;
    Bundle bundle;
    switch (this.variant) {
      case 0:
        couponsMapFragment = this.fragment;
        kotlin.reflect.KProperty[] couponMarkerArr = CouponsMapFragment.viewBindingProperties;
        CouponMapPresenter presenter = couponsMapFragment.getPresenter();
        bundle = new Bundle();
        // The four keys currentMainCounty, currentSubCounty, currentMainActive and
        // currentSubActive become intent extras, so whatever reads them must use these exact
        // names.
        bundle.putParcelable("currentMainCounty", presenter.mainCounty);
        bundle.putParcelable("currentSubCounty", presenter.subCounty);
        bundle.putParcelable("currentMainActive", presenter.mainActive);
        bundle.putParcelable("currentSubActive", presenter.subActive);
        // The activity is started from the presenter's view cast to CouponsMapFragment, so the
        // result with code 2000 returns to that fragment. The cast throws if the view is of any
        // other type.
        couponsMapFragment = (CouponsMapFragment) presenter.view;
        Intent intent = new Intent(couponsMapFragment.getActivity(), SearchCouponCategoryActivity.class);
        intent.putExtras(bundle);
        couponsMapFragment.startActivityForResult(intent, 2000);
        // overridePendingTransition sets the enter and exit animation for the launch just made, so
        // it must come after startActivityForResult.
        couponsMapFragment.getActivity().overridePendingTransition(2130772031, 2130772032);
        return;
      case 1:
        couponsMapFragment = this.fragment;
        kotlin.reflect.KProperty[] couponMarkerArr2 = CouponsMapFragment.viewBindingProperties;
        couponsMapFragment.getPresenter().restoreSelection(null);
        return;
      default:
        couponsMapFragment = this.fragment;
        kotlin.reflect.KProperty[] couponMarkerArr3 = CouponsMapFragment.viewBindingProperties;
        couponsMapFragment.requestCurrentLocation();
        return;
    }
  }
}
