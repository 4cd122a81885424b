package app.agreement;

import coupondata.CouponData;

public interface DataCallback {

    /**
     * Single callback that delivers a CouponData once the data is loaded.
     */
    default void onDataLoaded(CouponData couponData) { onCouponSelected(couponData); }

    default void onCouponSelected(CouponData couponData) { onDataLoaded(couponData); }

}
