/*
 * Dialog button listener that closes the upgrade-member activity with RESULT_OK. The default kind
 * first logs an "upgrade_Succeed_view" analytics event.
 */
package app.signup;

import android.content.DialogInterface;

import coupon.CouponPromotionPresenter;

import gov.alvavo.card.activity.register.upgrade.PhoneAuthUpgradeMemberActivity;
import android.app.Activity;

public final class UpgradeSuccessListener implements DialogInterface.OnClickListener {
    public final CouponPromotionPresenter host;
    public final int kind;

    public UpgradeSuccessListener(CouponPromotionPresenter couponPromotionPresenter, int kind) {
        this.kind = kind;
        this.host = couponPromotionPresenter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                PhoneAuthUpgradeMemberActivity phoneAuthUpgradeMemberActivity = (PhoneAuthUpgradeMemberActivity) this.host.getView();
                // setResult must come before finish, or the launching screen would not see
                // RESULT_OK.
                phoneAuthUpgradeMemberActivity.setResult(Activity.RESULT_OK);
                phoneAuthUpgradeMemberActivity.finish();
                return;
            default:
                CouponPromotionPresenter couponPromotionPresenter = this.host;
                ((PhoneAuthUpgradeMemberActivity) couponPromotionPresenter.getView()).getAnalytics().logEvent("upgrade_Succeed_view", null);
                PhoneAuthUpgradeMemberActivity upgradeActivity = (PhoneAuthUpgradeMemberActivity) couponPromotionPresenter.getView();
                upgradeActivity.setResult(Activity.RESULT_OK);
                upgradeActivity.finish();
                return;
        }
    }
}
