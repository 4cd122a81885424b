package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B10: saving a water account number (the query screen as the water-fee list opens it, with "save"). */
@RunWith(RobolectricTestRunner.class)
public class QueryWaterFeeActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void shortNumberRefusedThenTenCharactersBoundOnServer() throws Exception {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryWaterFeeActivity.class).putExtra("save", true);
        QueryWaterFeeActivity query = Robolectric.buildActivity(QueryWaterFeeActivity.class, intent).setup().get();
        query.getBinding().firstTextInputLayout.setText("a");
        query.getBinding().walletTextInputLayout.setText("12");
        query.getBinding().queryButton.performClick();
        String refused = query.getString(R.string.error_invalidate_waterfee_number);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(refused) != null);
        Dialog alert = gov.alvavo.card.ViewTexts.dialog(refused);
        assertTrue(alert.isShowing());
        alert.dismiss();
        assertEquals("[]", myWaterItems().toString());

        query.getBinding().typeCodeTextInputLayout.setText("345678");
        query.getBinding().qrCodeTextInputLayout.setText("9");
        Thread.sleep(1_100); // the button takes one tap a second
        query.getBinding().queryButton.performClick();
        SignedIn.await(query::isFinishing);
        assertTrue(query.isFinishing());
        JsonArray items = myWaterItems();
        assertEquals(1, items.size());
        assertEquals("A123456789", items.get(0).getAsJsonObject().getAsJsonArray("fields").get(0).getAsJsonObject().get("value").getAsString());
        // The water-fee list opens next (load) and lists the saved number.
        Intent next = org.robolectric.Shadows.shadowOf(query).getNextStartedActivity();
        WaterFeeActivity list = Robolectric.buildActivity(WaterFeeActivity.class, next).setup().get();
        SignedIn.await(() -> list.adapter.getItemCount() == 1 && list.getBinding().recyclerView.getChildCount() == 1);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(1, list.getBinding().recyclerView.getChildCount());
        assertTrue(gov.alvavo.card.ViewTexts.of(list.getBinding().recyclerView), gov.alvavo.card.ViewTexts.of(list.getBinding().recyclerView).contains("A123456789"));
    }

    /** B10: the water list, opened from the PayTaipei page's link, adds a number through its add button's form; back on the list the number shows. */
    @Test
    public void addButtonSavesANumberTheListShows() throws Exception {
        WaterFeeActivity list = Robolectric.buildActivity(WaterFeeActivity.class, ParkingPaymentActivityTest.linkFromPayTaipeiPage("appBillBindWaterFee")).setup().get();
        assertEquals("Add a water number", gov.alvavo.card.ViewTexts.of(list.getBinding().historyButton).trim());
        list.getBinding().historyButton.performClick();
        QueryWaterFeeActivity query = Robolectric.buildActivity(QueryWaterFeeActivity.class, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Save", query.getBinding().queryButton.getText().toString());
        query.getBinding().firstTextInputLayout.setText("B");
        query.getBinding().walletTextInputLayout.setText("23");
        query.getBinding().typeCodeTextInputLayout.setText("456789");
        query.getBinding().qrCodeTextInputLayout.setText("0");
        query.getBinding().queryButton.performClick();
        SignedIn.await(() -> query.isFinishing() && list.getBinding().recyclerView.getChildCount() == 1);
        assertTrue(query.isFinishing());
        assertTrue(gov.alvavo.card.ViewTexts.of(list.getBinding().recyclerView), gov.alvavo.card.ViewTexts.of(list.getBinding().recyclerView).contains("B234567890"));
    }

    /** The account's saved water numbers, asked of the server with the token the app holds. */
    private JsonArray myWaterItems() throws Exception {
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = am.getAccountsByType(RuntimeEnvironment.getApplication().getString(R.string.account_type))[0];
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/bill/paytaipei/payment-items/my?itemId=1").openConnection();
        c.setRequestProperty("Authorization", "bearer " + am.peekAuthToken(account, "full_access"));
        try (java.io.InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("data");
        }
    }
}
