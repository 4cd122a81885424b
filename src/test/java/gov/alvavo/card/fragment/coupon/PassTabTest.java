package gov.alvavo.card.fragment.coupon;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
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
        PassFragment pass = PassJobsTest.passPage();
        SignedIn.await(() -> pass.getHotDSTItemAdapter().getItemCount() == 1);
        assertEquals(1, pass.getHotDSTItemAdapter().getItemCount());
        PassJobsTest.row(pass.getBinding().hotDstList, 0).itemView.performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(pass.requireActivity()).getNextStartedActivity();
        assertEquals(gov.alvavo.card.activity.TPSWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(true, web.getStringExtra("url").endsWith("?act=CP-1"));
    }

    /** The pass page's own-passes strip: an order opens its order page, the "more" row past six the wallet's passes. Nothing in the app fills the strip, so the test hands it seven orders. */
    @Test
    public void ownPassStripOpensOrderAndWallet() throws Exception {
        PassFragment pass = PassJobsTest.passPage();
        java.util.List<Object> orders = new java.util.ArrayList<>();
        for (int i = 1; i <= 7; i++) orders.add(new gov.alvavo.card.api.entity.ticket.OrdersItem("OD-" + i, "", "Zoo day pass", "", "", "", "", "", "", 2));
        pass.getMyPassSmallAdapter().submitList(orders);
        androidx.recyclerview.widget.RecyclerView strip = pass.getBinding().getMyPassList();
        CouponsTabTest.rows(strip);
        String row = gov.alvavo.card.ViewTexts.of(strip.getChildAt(0));
        assertEquals(row, true, row.startsWith("Zoo day pass\n") && row.contains("\n2 " + pass.getString(gov.alvavo.card.R.string.coupon_remain_times) + "\n"));
        strip.getChildAt(0).performClick();
        android.content.Intent web = org.robolectric.Shadows.shadowOf(pass.requireActivity()).getNextStartedActivity();
        assertEquals(gov.alvavo.card.activity.TPSWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(true, web.getStringExtra("url").endsWith("?orderSn=OD-1"));
        assertEquals(7, strip.getAdapter().getItemCount());
        PassJobsTest.row(strip, 6).itemView.findViewById(gov.alvavo.card.R.id.cardDetailSponsoredLayout).performClick();
        gov.alvavo.card.activity.coupon.MyCouponWalletActivity wallet = PassJobsTest.next(pass.requireActivity(), gov.alvavo.card.activity.coupon.MyCouponWalletActivity.class);
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) wallet.findViewById(gov.alvavo.card.R.id.contentView)).getCurrentItem());
    }
}
