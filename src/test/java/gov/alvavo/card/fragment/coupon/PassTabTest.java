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
}
