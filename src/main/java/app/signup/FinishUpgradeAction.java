/*
 * Function0 callback that finishes the upgrade-member activity behind the coupon promotion
 * presenter. Kind 0 and every other kind do the same thing.
 */
package app.signup;

import coupon.CouponPromotionPresenter;

import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity;

public final class FinishUpgradeAction implements kotlin.jvm.functions.Function0 {
    public final CouponPromotionPresenter host;
    public final int kind;

    public FinishUpgradeAction(CouponPromotionPresenter couponPromotionPresenter, int kind) {
        this.kind = kind;
        this.host = couponPromotionPresenter;
    }

    @Override
    public final Object invoke() {
        // The presenter's view is cast to PhoneAuthUpgradeMemberActivity, so this callback only
        // works while that activity is the presenter's view; another view type throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((PhoneAuthUpgradeMemberActivity) this.host.getView()).finish();
                return kotlin.Unit.INSTANCE;
            default:
                ((PhoneAuthUpgradeMemberActivity) this.host.getView()).finish();
                return kotlin.Unit.INSTANCE;
        }
    }
}
