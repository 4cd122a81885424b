package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.api.entity.bill.paytaipei.PaymentItem;
import gov.alvavo.card.fragment.bill.ParameterFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B3: a bill looked up by its parameters (the water tile's query screen), and B5: the PayTaipei page it opens. */
@RunWith(RobolectricTestRunner.class)
public class QueryBillActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The server's water item, as the payments tab's tile sends it (ActionClickListener kind 8: the reference data's item). */
    private PaymentItem waterItem() throws Exception {
        AccountManager am = AccountManager.get(RuntimeEnvironment.getApplication());
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/utils/proxy/paytaipei/getReferenceData").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "bearer " + am.peekAuthToken(am.getAccounts()[0], "full_access"));
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes());
        try (java.io.InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject item = reply.getAsJsonObject("data").getAsJsonObject("apiResult").getAsJsonObject("content").getAsJsonArray("paymentItems").get(0).getAsJsonObject();
            return new Gson().fromJson(item, PaymentItem.class);
        }
    }

    @Test
    public void emptyNumberRefusedThenThePaymentPageOpensWithTheSignedQuery() throws Exception {
        // Signed in through the main screen, which keeps the session's signing data (user id, device, language).
        gov.alvavo.card.activity.MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn());
        while (shadowOf(main).getNextStartedActivity() != null) { } // screens the main screen itself opens
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QueryBillActivity.class).putExtra("paymentItem", waterItem());
        QueryBillActivity query = Robolectric.buildActivity(QueryBillActivity.class, intent).setup().get();
        View root = query.getWindow().getDecorView();
        SignedIn.await(400, () -> false);
        ParameterFragment parameters = null;
        for (Fragment f : query.getSupportFragmentManager().getFragments()) if (f instanceof ParameterFragment) parameters = (ParameterFragment) f;
        EditText number = (EditText) parameters.getFieldViewMap().values().iterator().next();
        View confirm = parameters.requireView().findViewById(R.id.confirmButton);
        gov.alvavo.card.Finger.tap(confirm);
        assertTrue("an empty field is refused", gov.alvavo.card.ViewTexts.dialog("Water account").isShowing());
        assertNull(shadowOf(query).getNextStartedActivity());

        number.setText("W1234567");
        gov.alvavo.card.Finger.tap(confirm);
        Intent pay = shadowOf(query).getNextStartedActivity();
        assertEquals(PayTaipeiActivity.class.getName(), pay.getComponent().getClassName());
        String parameter = pay.getStringExtra("parameter");
        assertTrue(parameter, parameter.contains("&ID=1&Type=1") && parameter.contains("&Parameter1=W1234567&CheckCode="));

        String base = "http://127.0.0.1:" + city.server.port() + "/paytaipei?"; // the page's address, pointed at this machine by its setting
        System.setProperty("taipeicard.config.1283492892271264045", base);
        try {
            PayTaipeiActivity page = Robolectric.buildActivity(PayTaipeiActivity.class, pay).setup().get();
            String loaded = shadowOf(page.getBinding().webView).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(base) && loaded.endsWith(parameter));
        } finally {
            System.clearProperty("taipeicard.config.1283492892271264045");
        }
    }
}
