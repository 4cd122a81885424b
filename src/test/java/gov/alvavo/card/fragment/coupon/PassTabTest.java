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

/** P8: the pass page of the coupons tab lists the hot ticketed activities the server offers. */
@RunWith(RobolectricTestRunner.class)
public class PassTabTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void passTabListsHotActivities() throws Exception {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon).getCouponsFragment();
        tab.getBinding().getPassTab().performClick();
        SignedIn.await(() -> tab.getBinding().getViewPager().getCurrentItem() == 0);
        PassFragment pass = (PassFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        SignedIn.await(() -> pass.hotDSTItemAdapter != null && pass.getHotDSTItemAdapter().getItemCount() == 1);
        assertEquals(1, pass.getHotDSTItemAdapter().getItemCount());
    }
}
