/*
 * Signs in, opens the coupons tab and taps the first coupon on its second page. It then opens the
 * coupon's detail screen and presses the claim button twice against the local city server.
 * Cancelling the first confirmation must leave the user's coupon count at 0. Confirming the second
 * must raise it to 1 and bring up the use-coupon dialog.
 */
package app.listeners;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.coupon.CouponInfoActivity;
import gov.alvavo.card.activity.coupon.CouponJobsTest;
import gov.alvavo.card.activity.user.Dialogs;
import gov.alvavo.card.fragment.HomepageFragmentTest;
import gov.alvavo.card.fragment.coupon.CouponsFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A confirm dialog runs its confirm action from the button worded for it: the coupon claim's confirmation, reached from the coupons tab. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    /**
     * Starts the city server for each test, and the coupon counts below are read straight from it.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void claimRunsFromOkAndNotFromCancel() throws Exception {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon).getCouponsFragment();
        // Pager pages are found by the tag form android:switcher:<pager id>:<position>; position 1
        // is the page holding the lMyCoupons list.
        RecyclerView offered = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1").requireView().findViewById(R.id.lMyCoupons);
        // The list fills once the server answers, so the test waits for a first row before tapping
        // it.
        SignedIn.await(() -> offered.getChildCount() > 0);
        Finger.tap(offered.getChildAt(0).findViewById(R.id.multiVariantCardCardView));
        // Robolectric only records the started intent, so the detail activity is built by hand
        // from the intent the tab started.
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, HomepageFragmentTest.started(tab.requireActivity(), CouponInfoActivity.class)).setup().get();
        // The coupon's data arrives asynchronously; the claim button is pressed only after the
        // presenter holds it.
        SignedIn.await(() -> info.presenter.getCouponData() != null);
        Finger.tap(info.viewBinding.getBarcodeButton());
        Dialogs.tap(info.getString(R.string.cancel));
        // The server itself is asked, so a cancel that still sent a claim would show up as a count
        // above 0.
        assertTrue(CouponJobsTest.call(city, "GET", "offers/all/my/count").contains("\"couponCount\":0"));
        SignedIn.await(1100, () -> false); // the claim button takes one tap a second
        Finger.tap(info.viewBinding.getBarcodeButton());
        Dialogs.tap(info.getString(R.string.ok));
        // The use-coupon dialog appears only after the claim's response comes back, so the test
        // waits for it before checking that it is showing.
        SignedIn.await(() -> ViewTexts.dialog(info.getString(R.string.str_use_coupon_dialog)) != null);
        assertTrue(ViewTexts.dialog(info.getString(R.string.str_use_coupon_dialog)).isShowing());
        assertTrue(CouponJobsTest.call(city, "GET", "offers/all/my/count").contains("\"couponCount\":1"));
    }
}
