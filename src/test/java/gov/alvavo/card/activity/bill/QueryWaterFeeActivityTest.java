/*
 * Opens the water number list directly, using the intent that the payment page's link would build,
 * then adds a number through QueryWaterFeeActivity and removes one through EditWaterFeeActivity.
 * Each change is checked both in the visible lists and on the local server. myWaterItems reads the
 * account's saved items for itemId 1 straight from the server with the app's stored token, so the
 * assertions compare the screens against server state. The removal test seeds its number with a
 * direct bind POST before the list opens, so the list's first load already shows it.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The water list (opened from the PayTaipei page's link): a number added through its form, and a number removed on its Edit screen. */
@RunWith(RobolectricTestRunner.class)
public class QueryWaterFeeActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    private static WaterFeeActivity waterList() {
        // Builds the list from the same link intent that ParkingPaymentActivityTest derives for
        // the appBillBindWaterFee target.
        WaterFeeActivity list = Robolectric.buildActivity(WaterFeeActivity.class, ParkingPaymentActivityTest.linkFromPayTaipeiPage("appBillBindWaterFee")).setup().get();
        // An await whose condition is never true acts as a fixed half-second pause, giving the
        // list's first server load time to finish.
        SignedIn.await(500, () -> false);
        return list;
    }

    /** The add button's form refuses a short number, then saves the ten characters; the list underneath shows the number. */
    @Test
    public void shortNumberRefusedThenTheSavedNumberIsListed() throws Exception {
        WaterFeeActivity list = waterList();
        assertEquals("Add a water number", ViewTexts.of(list.getBinding().historyButton).trim());
        Finger.tap(list.getBinding().historyButton);
        QueryWaterFeeActivity query = BillJobs.opened(list, QueryWaterFeeActivity.class);
        assertTrue(query.getBinding().getRoot().findViewById(R.id.waterNumberLabel).isShown());
        // The number is split over input fields; "B" and "23" alone are too short, so the query is
        // refused and the server list stays "[]".
        query.getBinding().firstTextInputLayout.setText("B");
        query.getBinding().walletTextInputLayout.setText("23");
        Finger.tap(query.getBinding().queryButton);
        String refused = query.getString(R.string.dialog_content_query_water_invalid_input);
        SignedIn.await(() -> ViewTexts.dialog(refused) != null);
        BillJobs.tapInDialog(refused, null);
        assertEquals("[]", myWaterItems().toString());

        // The last two fields complete the number: "B" + "23" + "456789" + "0" gives "B234567890",
        // ten characters.
        query.getBinding().typeCodeTextInputLayout.setText("456789");
        query.getBinding().qrCodeTextInputLayout.setText("0");
        SignedIn.await(1_100, () -> false); // the button takes one tap a second
        Finger.tap(query.getBinding().queryButton);
        // Waits for both the form closing and the list showing one row, since both follow the
        // server's answer.
        SignedIn.await(() -> query.isFinishing() && list.getBinding().recyclerView.getChildCount() == 1);
        assertTrue(query.isFinishing());
        assertTrue(ViewTexts.of(list.getBinding().recyclerView), ViewTexts.of(list.getBinding().recyclerView).contains("B234567890"));
        // The saved item's first field holds the joined number as its value.
        assertEquals("B234567890", myWaterItems().get(0).getAsJsonObject().getAsJsonArray("fields").get(0).getAsJsonObject().get("value").getAsString());
    }

    /** The list's Edit screen lists the saved number; nothing ticked, Remove asks for a tick; ticked and confirmed, the number leaves the server, the Edit screen and the list. */
    @Test
    public void removedWaterNumberLeavesBothLists() throws Exception {
        // CouponJobsTest.send prepares a GET connection; the method is switched to POST and output
        // enabled before getOutputStream, which is the only order HttpURLConnection accepts.
        java.net.HttpURLConnection bind = gov.alvavo.card.activity.coupon.CouponJobsTest.send(city, "tok-citizen01", "GET", "bill/paytaipei/payment-items/my/bind");
        bind.setRequestMethod("POST");
        bind.setDoOutput(true);
        // Binds C345678901 as waterNo under itemId 1, the same item that myWaterItems reads.
        bind.getOutputStream().write("{\"itemId\":1,\"fields\":[{\"name\":\"waterNo\",\"value\":\"C345678901\"}]}".getBytes());
        assertEquals(200, bind.getResponseCode());
        WaterFeeActivity list = waterList();
        SignedIn.await(() -> list.getBinding().recyclerView.getChildCount() == 1);
        // With a number saved, the list's addButton is labelled "Edit".
        assertEquals("Edit", ViewTexts.of(list.getBinding().addButton).trim());
        Finger.tap(list.getBinding().addButton);
        EditWaterFeeActivity edit = BillJobs.opened(list, EditWaterFeeActivity.class);
        SignedIn.await(() -> edit.getBinding().recyclerView.getChildCount() == 1);
        assertEquals("C345678901", ViewTexts.of(edit.getBinding().recyclerView).trim());
        assertEquals("Remove", edit.getBinding().actionButton.getText().toString());
        // Remove with no row ticked must raise the edit_water_fee_text notice, which is closed
        // before any row is ticked.
        Finger.tap(edit.getBinding().actionButton);
        BillJobs.tapInDialog(edit.getString(R.string.edit_water_fee_text), null);
        // Ticks the only row, taps Remove again and confirms the second dialog with OK.
        Finger.tap(edit.getBinding().recyclerView.getChildAt(0));
        Finger.tap(edit.getBinding().actionButton);
        BillJobs.tapInDialog(edit.getString(R.string.edit_water_fee_text2), edit.getString(android.R.string.ok));
        SignedIn.await(() -> edit.isFinishing() && list.getBinding().recyclerView.getChildCount() == 0);
        assertTrue(edit.isFinishing());
        // The progress indicator must be gone once the server has answered.
        assertTrue("the answer has come: no \"Please wait\" is left up", !edit.getProgressHud().isShowing());
        assertEquals(0, list.getBinding().recyclerView.getChildCount());
        assertEquals("[]", myWaterItems().toString());
    }

    /** The account's saved water numbers, asked of the server with the token the app holds. */
    private JsonArray myWaterItems() throws Exception {
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        // Takes the first account of the app's account type; index 0 throws if no account has been
        // created.
        Account account = am.getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type))[0];
        // itemId=1 matches the item that both tests bind numbers to.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/bill/paytaipei/payment-items/my?itemId=1").openConnection();
        c.setRequestProperty("Authorization", "bearer " + am.peekAuthToken(account, "full_access"));
        try (java.io.InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        }
    }
}
