/*
 * Drives the parking plate list, which is opened with the intent the pay page's native link starts
 * rather than with a hand-built one. One test adds a car plate through the add form and checks the
 * list and the server. The other binds a motorcycle plate on the server first, then removes it
 * through the Edit screen and its confirmation dialog. The link helper walks the main screen, the
 * payments tab's saved bill and the pay page, and returns the intent that page starts.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The parking list, opened from the PayTaipei page's link: a car plate added through its labelled form, and a plate removed on its Edit screen. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPaymentActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The add button's form (plate, car or motorcycle, Save) saves a car plate; the list underneath shows it. */
    @Test
    public void addButtonSavesACarPlateTheListShows() throws Exception {
        // The intent comes from the page's link with target "appBillBindCarNumber", so the list
        // opens with whatever extras the app itself puts there.
        ParkingPaymentActivity list = Robolectric.buildActivity(ParkingPaymentActivity.class, linkFromPayTaipeiPage("appBillBindCarNumber")).setup().get();
        assertEquals("Add a plate number", ViewTexts.of(list.getBinding().footer).trim());
        Finger.tap(list.getBinding().footer);
        QueryParkingPaymentActivity query = BillJobs.opened(list, QueryParkingPaymentActivity.class);
        assertEquals("Plate number", ((android.widget.TextView) query.findViewById(gov.alvavo.card.R.id.plateNumberLabel)).getText().toString());
        assertEquals("Car (turn off for a motorcycle)", query.getBinding().getTypeSwitch().getText().toString());
        assertTrue(query.getBinding().feeListTextView.length() > 0);
        query.getBinding().plateNumberEditText.setText("XYZ9876");
        // The switch tap picks the vehicle type. The server check at the end expects the stored
        // type value "C" for the item with id 2.
        Finger.tap(query.getBinding().getTypeSwitch());
        Finger.tap(query.getBinding().startQueryButton);
        // Both parts must hold: the form closing alone does not mean the list has reloaded the new
        // plate.
        SignedIn.await(() -> query.isFinishing() && ViewTexts.of(list.getBinding().list).contains("XYZ9876"));
        assertTrue(query.isFinishing());
        assertTrue(ViewTexts.of(list.getBinding().list), ViewTexts.of(list.getBinding().list).contains("XYZ9876"));
        assertTrue(gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "GET", "bill/paytaipei/payment-items/my?itemId=2").contains("\"value\":\"C\""));
    }

    /** The list's Edit screen shows the plate; ticked, Remove and its confirmation take it off the server, the Edit screen and the list. */
    @Test
    public void removedPlateLeavesBothLists() throws Exception {
        // Binds the plate straight through the server's bind route, outside the app, so the
        // removal test starts with exactly one saved plate. The send helper's GET is switched to a
        // POST with a JSON body before the response code is read.
        java.net.HttpURLConnection bind = gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, "tok-citizen01", "GET", "bill/paytaipei/payment-items/my/bind");
        bind.setRequestMethod("POST");
        bind.setDoOutput(true);
        bind.getOutputStream().write("{\"itemId\":2,\"fields\":[{\"name\":\"parameter1\",\"value\":\"M\"},{\"name\":\"parameter2\",\"value\":\"KLM-4321\"}]}".getBytes());
        assertEquals(200, bind.getResponseCode());
        ParkingPaymentActivity list = Robolectric.buildActivity(ParkingPaymentActivity.class, linkFromPayTaipeiPage("appBillBindCarNumber")).setup().get();
        SignedIn.await(() -> ViewTexts.of(list.getBinding().list).contains("KLM-4321"));
        // The stored type value M must be rendered as the word "Motorcycle" ahead of the plate.
        assertEquals("the vehicle type in words", "Motorcycle KLM-4321", ViewTexts.of(list.getBinding().list).trim());
        Finger.tap(list.getBinding().panel);
        EditParkingPaymentActivity edit = BillJobs.opened(list, EditParkingPaymentActivity.class);
        assertEquals("My plate numbers", edit.getTitle().toString());
        SignedIn.await(() -> edit.getBinding().recyclerView.getChildCount() == 1);
        assertEquals("KLM-4321", ViewTexts.of(edit.getBinding().recyclerView).trim());
        // Tapping the row ticks it, which is what turns the action button into "Remove".
        Finger.tap(edit.getBinding().recyclerView.getChildAt(0));
        assertEquals("Remove", edit.getBinding().actionButton.getText().toString());
        Finger.tap(edit.getBinding().actionButton);
        // The dialog is found by the app's confirmation text and confirmed with the platform's OK
        // label.
        BillJobs.tapInDialog(edit.getString(gov.alvavo.card.R.string.edit_parking_payment_text2), edit.getString(android.R.string.ok));
        SignedIn.await(() -> edit.isFinishing() && !ViewTexts.of(list.getBinding().list).contains("KLM-4321"));
        assertTrue(edit.isFinishing());
        // The progress display could still be up after the screen finishes, so the test checks
        // that it is gone once the answer has come.
        assertTrue("the answer has come: no \"Please wait\" is left up", !edit.getProgressHud().isShowing());
        assertTrue(ViewTexts.of(list.getBinding().list), !ViewTexts.of(list.getBinding().list).contains("KLM-4321"));
        // Asks the server directly, so a list that only hid the row on screen would fail here.
        assertTrue(!gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "GET", "bill/paytaipei/payment-items/my?itemId=2").contains("KLM-4321"));
    }

    /** The payments tab's saved bill opens the PayTaipei page; the page's native link to target (the page's own content, outside the app) opens the screen it names: that screen's intent. */
    static Intent linkFromPayTaipeiPage(String target) {
        MainActivity main = BillJobs.paymentsTab();
        gov.alvavo.card.fragment.bill.LedgerInquiryFragment tab = BillJobs.tab(main);
        androidx.recyclerview.widget.RecyclerView bills = tab.getViewBinding3().billRecycler;
        // Needs exactly one saved bill, whose row sits at adapter position 1, before it is tapped.
        SignedIn.await(() -> tab.getLedgerAdapter().items.size() == 1 && bills.findViewHolderForAdapterPosition(1) != null);
        Finger.tap(bills.findViewHolderForAdapterPosition(1).itemView);
        PayTaipeiActivity page = BillJobs.opened(main, PayTaipeiActivity.class);
        android.webkit.WebView web = page.getBinding().webView;
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "native://doaction?target=" + target);
        return Shadows.shadowOf(page).getNextStartedActivity();
    }
}
