package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** B10: saving a car plate through the query screen the parking list opens with "save", then the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPaymentActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void savedPlateListedOnParkingList() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryParkingPaymentActivity.class).putExtra("save", true);
        QueryParkingPaymentActivity query = Robolectric.buildActivity(QueryParkingPaymentActivity.class, intent).setup().get();
        query.getBinding().plateNumberEditText.setText("ABC1234");
        query.getBinding().startQueryButton.performClick();
        SignedIn.await(query::isFinishing);
        assertTrue(query.isFinishing());
        Intent next = Shadows.shadowOf(query).getNextStartedActivity();
        ParkingPaymentActivity list = Robolectric.buildActivity(ParkingPaymentActivity.class, next).setup().get();
        SignedIn.await(() -> list.adapter.getItemCount() == 1 && list.getBinding().list.getChildCount() == 1);
        assertEquals(1, list.getBinding().list.getChildCount());
        assertTrue(ViewTexts.of(list.getBinding().list), ViewTexts.of(list.getBinding().list).contains("ABC1234"));
    }

    /** B10: the parking list, opened from the PayTaipei page's link, adds a plate through its add button's form; the list shown next holds the plate. */
    @Test
    public void addButtonSavesAPlateTheListShows() throws Exception {
        ParkingPaymentActivity list = Robolectric.buildActivity(ParkingPaymentActivity.class, linkFromPayTaipeiPage("appBillBindCarNumber")).setup().get();
        assertEquals("Add a plate number", ViewTexts.of(list.getBinding().footer).trim());
        list.getBinding().footer.performClick();
        Intent form = Shadows.shadowOf(list).getNextStartedActivity();
        QueryParkingPaymentActivity query = Robolectric.buildActivity(QueryParkingPaymentActivity.class, form).setup().get();
        query.getBinding().plateNumberEditText.setText("XYZ9876");
        query.getBinding().startQueryButton.performClick();
        SignedIn.await(query::isFinishing);
        assertTrue(query.isFinishing());
        SignedIn.await(() -> ViewTexts.of(list.getBinding().list).contains("XYZ9876")); // the list underneath reloads on the save, before the list opened next asks
        assertTrue(ViewTexts.of(list.getBinding().list), ViewTexts.of(list.getBinding().list).contains("XYZ9876"));
        ParkingPaymentActivity shown = Robolectric.buildActivity(ParkingPaymentActivity.class, Shadows.shadowOf(query).getNextStartedActivity()).setup().get(); // the list again, loaded
        SignedIn.await(() -> shown.getBinding().list.getChildCount() == 1);
        assertTrue(ViewTexts.of(shown.getBinding().list), ViewTexts.of(shown.getBinding().list).contains("XYZ9876"));
    }

    /** The payments tab's saved bill opens the PayTaipei page; the page's native link to target opens the screen it names: that screen's intent. */
    static Intent linkFromPayTaipeiPage(String target) {
        gov.alvavo.card.activity.MainActivity main = gov.alvavo.card.activity.MainActivityTest.openTab(gov.alvavo.card.activity.MainActivityTest.signIn(), gov.alvavo.card.R.id.nav_ledger);
        gov.alvavo.card.fragment.bill.LedgerInquiryFragment tab = (gov.alvavo.card.fragment.bill.LedgerInquiryFragment) main.getLedgerFragment();
        androidx.recyclerview.widget.RecyclerView bills = tab.getViewBinding3().billRecycler;
        SignedIn.await(() -> tab.getLedgerAdapter().items.size() == 1 && bills.findViewHolderForAdapterPosition(1) != null);
        bills.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent pay = Shadows.shadowOf(main).getNextStartedActivity();
        while (!PayTaipeiActivity.class.getName().equals(pay.getComponent().getClassName())) pay = Shadows.shadowOf(main).getNextStartedActivity();
        PayTaipeiActivity page = Robolectric.buildActivity(PayTaipeiActivity.class, pay).setup().get();
        android.webkit.WebView web = page.getBinding().webView;
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "native://doaction?target=" + target);
        return Shadows.shadowOf(page).getNextStartedActivity();
    }
}
