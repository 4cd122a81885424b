package gov.alvavo.card.fragment.coupon;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P1: the coupons tab, opened from the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTabTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The tab opens on the coupon home: the coupons on offer fill its list and the one the user holds is counted. */
    @Test
    public void tabListsOfferedCouponsAndCountsOwnOnes() throws Exception {
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon).getCouponsFragment();
        assertEquals(1, tab.getBinding().getViewPager().getCurrentItem());
        CouponsHomepageFragment home = (CouponsHomepageFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        androidx.recyclerview.widget.RecyclerView offered = home.requireView().findViewById(R.id.lMyCoupons);
        android.widget.TextView owned = home.requireView().findViewById(R.id.tvCouponCount);
        SignedIn.await(() -> offered.getAdapter().getItemCount() == 2 && "1".contentEquals(owned.getText()));
        offered.measure(1080, 1920);
        offered.layout(0, 0, 1080, 1920);
        assertEquals(2, offered.getChildCount());
        assertEquals("Coffee 20 off", ((android.widget.TextView) offered.getChildAt(0).findViewById(R.id.statusText2)).getText().toString());
        assertEquals("1", owned.getText().toString());
    }
}
