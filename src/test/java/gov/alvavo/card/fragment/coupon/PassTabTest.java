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

/** P8: the pass page of the coupons tab lists the hot ticketed activities the server offers; one opens its web purchase page. */
@RunWith(RobolectricTestRunner.class)
public class PassTabTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void passTabListsHotActivitiesAndBuysViaWeb() throws Exception {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon).getCouponsFragment();
        tab.getBinding().getPassTab().performClick();
        SignedIn.await(() -> tab.getBinding().getViewPager().getCurrentItem() == 0);
        PassFragment pass = (PassFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        SignedIn.await(() -> pass.hotDSTItemAdapter != null && pass.getHotDSTItemAdapter().getItemCount() == 1);
        assertEquals(1, pass.getHotDSTItemAdapter().getItemCount());
        androidx.recyclerview.widget.RecyclerView hot = pass.getBinding().hotDstList;
        androidx.recyclerview.widget.RecyclerView.ViewHolder item = hot.getAdapter().createViewHolder(hot, hot.getAdapter().getItemViewType(0));
        hot.getAdapter().bindViewHolder(item, 0);
        item.itemView.performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(pass.requireActivity()).getNextStartedActivity();
        assertEquals(gov.alvavo.card.activity.TPSWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(true, web.getStringExtra("url").endsWith("?act=CP-1"));
    }
}
