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
        androidx.recyclerview.widget.RecyclerView hot = pass.getBinding().hotDstList;
        SignedIn.await(() -> hot.getChildCount() == 2);
        assertEquals("Zoo day pass\nMuseum night ticket\n", PassJobsTest.titles(hot));
        String page = webPage(PassJobsTest.row(hot, 0));
        assertEquals(page, true, page.contains("?act=CP-1"));
    }

    /** Taps the view by finger and gives the address the web page it opened loads. */
    public static String webPage(android.view.View tapped) {
        gov.alvavo.card.activity.TPSWebViewActivity web = PassJobsTest.tapTo(tapped, gov.alvavo.card.activity.TPSWebViewActivity.class);
        String[] loaded = new String[1];
        SignedIn.await(() -> (loaded[0] = org.robolectric.Shadows.shadowOf(web.viewBiding.webView).getLastLoadedUrl()) != null);
        return loaded[0];
    }
}
