/*
 * Exercises the payments tab of the main screen under Robolectric, against the local city server
 * that the rule starts for each test. The first test opens the tab through a shared helper and
 * drains the activities started so far to find the payments intro. It then waits for the banner
 * and tile adapters to load, taps the shortcut menu and one bill-type tile, and reads each
 * launched intent off the shadow activity. The second test accepts the banner terms with a raw
 * HTTP call made as the signed-in user, then opens the tab and checks that the extra banner now
 * comes first.
 */
package gov.alvavo.card.fragment.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import gov.alvavo.card.api.entity.bill.paytaipei.BannerItem;
import gov.alvavo.card.activity.AppIntroActivity;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.bill.PaymentRecordsActivity;
import gov.alvavo.card.activity.bill.ScanPayTPQrCodeActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payments tab, opened from the bottom navigation: the intro on first use, the city's banners (the EasyPay one first once its terms are accepted), the saved bills and bill-type tiles, and the shortcut menu. */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class LedgerInquiryFragmentTest {
    /**
     * Both the app and the hand-built HTTP call in the second test talk to this rule's server; the
     * second test reads its port from it.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void paymentsTabShowsBannersAndItsMenuOpensScanAndRecords() {
        MainActivity main = gov.alvavo.card.activity.bill.BillJobs.paymentsTab();
        // The pager's current page must be the ledger item's position in the navigation list,
        // which proves the helper left the user on this tab.
        assertEquals(main.getItems().indexOf(R.id.nav_ledger), main.mainViewBinding.viewPager.getCurrentItem());
        LedgerInquiryFragment page = (LedgerInquiryFragment) main.getLedgerFragment();
        boolean intro = false;
        // Each call pops one started intent, so this loop empties the queue and later reads see
        // only what the taps start. Once any intent names the intro activity with area "payment",
        // intro stays true.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) // the screens the main screen and its tabs open
            intro |= i.getComponent() != null && AppIntroActivity.class.getName().equals(i.getComponent().getClassName()) && "payment".equals(i.getStringExtra("area"));
        assertTrue("first use opens the payments intro", intro);

        Banner banner = page.requireView().findViewById(R.id.banner);
        // The banner gets an adapter only after the banners have loaded, so reading the count any
        // earlier would see nothing.
        SignedIn.await(() -> banner.getAdapter() != null);
        // getRealCount counts the banners in the data, not the extra pages a looping banner may
        // add.
        assertEquals("the city's one banner (no EasyPay banner: its terms are not accepted)", 1, banner.getRealCount());
        assertEquals("Pay water bills online", ((BannerAdapter<BannerItem, ?>) banner.getAdapter()).getData(0).getTitle());

        // The tiles, like the banners, arrive asynchronously, so the tile count is read only once
        // the recycler has an adapter.
        SignedIn.await(() -> page.getViewBinding3().categoryRecycler.getAdapter() != null);
        assertEquals("the bill-type tiles", 9, page.getViewBinding3().categoryRecycler.getAdapter().getItemCount());
        assertEquals("the saved water bill, named from the reference data", "Water bill", page.getLedgerPresenter().getPaymentItemList().get(0).getItemName());
        assertEquals(View.VISIBLE, page.getViewBinding3().bindingBillGroup.getVisibility());
        RecyclerView menu = page.getViewBinding3().bigBtnRecycler;
        // There are four shortcut buttons, which are tapped by child index below: 1 opens scan, 0
        // opens records and 2 opens the web service.
        assertEquals(4, menu.getAdapter().getItemCount());
        // After each tap exactly one started intent is read, which keeps the queue in step with
        // the taps.
        gov.alvavo.card.Finger.tap(menu.getChildAt(1));
        assertEquals(ScanPayTPQrCodeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        gov.alvavo.card.Finger.tap(menu.getChildAt(0));
        assertEquals(PaymentRecordsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        gov.alvavo.card.Finger.tap(menu.getChildAt(2)); // the utility-bills service, as the city's service list holds it
        Intent utility = shadowOf(main).getNextStartedActivity();
        // The web service opens with its address carried in the "url" extra.
        assertEquals("http://127.0.0.1/utility", utility.getStringExtra("url"));

        RecyclerView tiles = page.getViewBinding3().categoryRecycler;
        String titles = gov.alvavo.card.ViewTexts.of(tiles);
        assertTrue(titles, titles.contains("Local tax") && titles.contains("Hospital bill") && titles.contains("Public housing rent"));
        gov.alvavo.card.Finger.tap(tiles.getChildAt(2)); // the tax tile
        Intent tax = shadowOf(main).getNextStartedActivity();
        assertEquals(gov.alvavo.card.activity.bill.QueryBillActivity.class.getName(), tax.getComponent().getClassName());
        // The tapped tile's item travels as the "paymentItem" parcelable, and its id is compared
        // with the one the tax tile is expected to carry.
        assertEquals(14, ((gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem) tax.getParcelableExtra("paymentItem")).getItemId());
    }

    @Test
    public void acceptedEasyPayTermsPutTheEasyPayBannerFirst() throws Exception {
        // The sign-in intent is kept so the tab can be opened after the agreement, which means the
        // banners are fetched with the terms already accepted.
        Intent next = MainActivityTest.signIn();
        android.accounts.AccountManager am = android.accounts.AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication());
        // The call goes straight to the rule's server port, bypassing the app's own client.
        java.net.HttpURLConnection agree = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/easyPay/agree").openConnection();
        agree.setRequestMethod("POST");
        // The request is made as the signed-in user by reusing the "full_access" token that
        // sign-in stored in AccountManager for the first account.
        agree.setRequestProperty("Authorization", "bearer " + am.peekAuthToken(am.getAccounts()[0], "full_access"));
        agree.setDoOutput(true);
        // Writing a body after setDoOutput sends the POST; getResponseCode below waits for the
        // reply.
        agree.getOutputStream().write("{}".getBytes());
        assertEquals(200, agree.getResponseCode());
        MainActivity main = MainActivityTest.openTab(next, R.id.nav_ledger);
        Banner banner = ((LedgerInquiryFragment) main.getLedgerFragment()).requireView().findViewById(R.id.banner);
        SignedIn.await(() -> banner.getAdapter() != null);
        // With the terms accepted there are two banners: the terms-gated one at index 0 (type 0),
        // and the city's water-bill banner moved to index 1.
        assertEquals(2, banner.getRealCount());
        assertEquals("the EasyPay banner", 0, ((BannerAdapter<BannerItem, ?>) banner.getAdapter()).getData(0).getType());
        assertEquals("Pay water bills online", ((BannerAdapter<BannerItem, ?>) banner.getAdapter()).getData(1).getTitle());
    }
}
