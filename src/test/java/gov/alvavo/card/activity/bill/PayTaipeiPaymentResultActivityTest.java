/*
 * Drives the payment result screen that opens for an access token. Each test signs in first, gets
 * a token by paying a bill on the server's pay route, then opens the result screen with that token
 * as an extra. Rows are read by binding adapter holders directly, and the drawn list is checked
 * separately. Two helpers reach the parking pay page by finger through the bill look-up form. The
 * failed-payment test compares the page OK reopens with the first page's loaded address.
 */
package gov.alvavo.card.activity.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.databinding.FragmentBillParameterBinding;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result screen PayPresenter opens for a PayTaipei link carrying an access token. */
@RunWith(RobolectricTestRunner.class)
public class PayTaipeiPaymentResultActivityTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * Every test needs a signed-in session. The biometric offer shown after sign-in is declined so
     * no dialog is left over the screens that follow.
     */
    @Before
    public void signIn() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
    }

    /**
     * Builds the screen directly with the "accessToken" extra, as the pay flow would. It waits for
     * at least one adapter item, so the server's answer has arrived before any row is read.
     */
    private PayTaipeiPaymentResultActivity open(String accessToken) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTaipeiPaymentResultActivity.class).putExtra("accessToken", accessToken);
        PayTaipeiPaymentResultActivity result = Robolectric.buildActivity(PayTaipeiPaymentResultActivity.class, intent).setup().get();
        SignedIn.await(() -> result.getAdapter().getItemCount() > 0);
        return result;
    }

    /**
     * Binds a new holder of view type 0 at the position instead of reading a drawn child, so rows
     * that lie off the screen can still be read. The cast needs every row to use the
     * SimpleBindingHolder type.
     */
    private static String row(PayTaipeiPaymentResultActivity result, int position) {
        RecyclerView list = result.getBinding().list;
        RecyclerView.ViewHolder holder = result.getAdapter().createViewHolder(list, 0);
        result.getAdapter().bindViewHolder(holder, position);
        return ((app.bill.list.SimpleBindingHolder) holder).binding.srcTextView.getText().toString();
    }

    /** The payment itself happens at PayTaipei (the stand-in's pay route, with the outcome it stores), which hands back the token. */
    private String pay(String billAndOutcome) throws Exception {
        // The argument is put after "billKey=" as it stands, so "5002&status=-3" sends
        // billKey=5002 and status=-3, while "5001" sends no status. The token is read from the
        // JSON answer's data.accessToken.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/_stub/pay?account=citizen01&billKey=" + billAndOutcome).openConnection();
        c.setRequestMethod("POST");
        try (java.io.InputStream in = c.getInputStream()) {
            return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
        }
    }

    @Test
    public void paidBillShowsCompletedWithItsAmount() throws Exception {
        PayTaipeiPaymentResultActivity result = open(pay("5001"));
        assertEquals(result.getString(R.string.payment_completed), row(result, 0));
        // The last adapter row holds the amount.
        assertEquals("NT$388", row(result, result.getAdapter().getItemCount() - 1));
        String drawn = gov.alvavo.card.ViewTexts.of(result.getBinding().list);
        // The drawn text must end with the amount's title and then the amount, so the total row is
        // labelled on screen.
        assertTrue("the total row says what it is: " + drawn, drawn.endsWith(result.getString(R.string.common_title_amount) + "\nNT$388\n"));
        BillJobs.fingerSized(result.getBinding().header.actionIcon);
        gov.alvavo.card.Finger.tap(result.getBinding().header.actionIcon);
        assertTrue("the close icon closes the result", result.isFinishing());
    }

    /** The PayTaipei page the payments tab's parking look-up opens, by finger, for plate ABC-1234 (bill 5002): the address it loads. */
    private static String parkingPayPage() {
        return shadowOf(parkingPayScreen().getBinding().webView).getLastLoadedUrl();
    }

    private static PayTaipeiActivity parkingPayScreen() {
        QueryBillActivity query = QueryBillActivityTest.parkingLookUp();
        FragmentBillParameterBinding form = FragmentBillParameterBinding.bind(QueryBillActivityTest.parameters(query).requireView());
        Finger.tap(form.radioOne);
        Finger.tap(form.inputOne.bindingOf().getTextField());
        form.inputOne.bindingOf().getTextField().setText("ABC-1234");
        // Pops every started intent the look-up screen has queued, so the earlier taps' intents
        // are gone before the confirm tap.
        while (shadowOf(query).getNextStartedActivity() != null) { }
        Finger.tap(form.confirmButton);
        return BillJobs.opened(query, PayTaipeiActivity.class);
    }

    /** The pay page, once its WebView has started and finished loading it, is left uncovered: no "Please wait" stays over it. */
    @Test
    public void loadedPayPageIsNotCoveredByPleaseWait() {
        PayTaipeiActivity page = parkingPayScreen();
        android.webkit.WebView web = page.getBinding().webView;
        String url = shadowOf(web).getLastLoadedUrl();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // Runs the client's start and finish callbacks by hand, in that order, as a real page load
        // would.
        client.onPageStarted(web, url, null);
        assertTrue("loading shows \"Please wait\"", page.getProgressHud().isShowing());
        client.onPageFinished(web, url);
        assertTrue("the loaded page is not covered", !page.getProgressHud().isShowing() && !page.isFinishing());
    }

    @Test
    public void paymentNotValidShowsThatItFailedAndOkReopensThePayPageForThatBill() throws Exception {
        String payPage = parkingPayPage();
        // The address must carry the typed plate as Parameter2, so the later comparison checks the
        // page for this bill.
        assertTrue(payPage, payPage.contains("&Parameter2=ABC-1234&"));
        PayTaipeiPaymentResultActivity result = open(pay("5002&status=-3"));
        assertEquals(result.getString(R.string.payment_fail), row(result, 0));
        assertEquals("NT$60", row(result, result.getAdapter().getItemCount() - 1));
        // A null label taps the dialog's first worded button, the OK that starts the pay page
        // again.
        BillJobs.tapInDialog(result.getString(R.string.payment_fail), null);
        PayTaipeiActivity again = BillJobs.opened(result, PayTaipeiActivity.class);
        assertEquals("OK reopens the pay page for the bill that failed", payPage, shadowOf(again.getBinding().webView).getLastLoadedUrl());
    }

    @Test
    public void unknownTokenShowsTheServersMessageAndOffersPayingAgain() {
        // Opens the parking pay page first, as in the failed-payment test, before the result
        // screen gets a token the server does not know.
        parkingPayPage();
        PayTaipeiPaymentResultActivity result = open("no-such-token");
        assertEquals("unknown access token", row(result, 0));
        // The server's message shows both as the first row and in a dialog that is still up.
        assertTrue(gov.alvavo.card.ViewTexts.dialog("unknown access token").isShowing());
    }
}
