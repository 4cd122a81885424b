package gov.alvavo.card.service.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.NewsDetailActivity;
import gov.alvavo.card.activity.SubscribeMsgDetailsActivity;
import gov.alvavo.card.activity.TPSWebViewActivity;
import gov.alvavo.card.activity.bill.ParkingPaymentActivity;
import gov.alvavo.card.activity.bill.WaterFeeActivity;
import gov.alvavo.card.activity.card.AddCardServiceActivity;
import gov.alvavo.card.activity.card.ScanCardQRCodeActivity;
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity;
import gov.alvavo.card.activity.user.EditAddressInfoActivity;
import gov.alvavo.card.activity.user.EditMyContactInfoActivity;
import gov.alvavo.card.activity.user.MessageDetailsActivity;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page in the app's web screen navigates to native://doaction?target=...; the router opens the screen the target names. */
@RunWith(RobolectricTestRunner.class)
public class NativeLinkTest {
    @Rule public CityServerRule city = new CityServerRule();

    private TPSWebViewActivity page;

    @Before
    public void openWebPage() {
        gov.alvavo.card.activity.MainActivityTest.signIn(); // signed in; the main screen is not opened
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TPSWebViewActivity.class)
                .putExtra("url", System.getProperty("taipeicard.base.url") + "offers/").putExtra("sendToken", false);
        page = Robolectric.buildActivity(TPSWebViewActivity.class, intent).setup().get();
    }

    /** The page asks to load url: the web screen's own client decides, as the WebView would call it. */
    private Intent follow(String url) {
        // The client is the one the screen set on its WebView, so the routing under test is the
        // app's own.
        WebViewClient client = shadowOf(page.viewBiding.webView).getWebViewClient();
        // The client's boolean return is not read; the outcome is judged only by the screen it
        // started.
        client.shouldOverrideUrlLoading(page.viewBiding.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new LinkedHashMap<>(); }
        });
        // Null when the client started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void eachTargetOpensTheScreenTheRouterNames() {
        // Insertion order fixes the order of checks; several targets share a screen, such as the
        // four web targets and the two coupon targets.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("appMsgBox", MessageDetailsActivity.class);
        screens.put("appSubscriptionMsg", SubscribeMsgDetailsActivity.class);
        screens.put("appBillBindCarNumber", ParkingPaymentActivity.class);
        screens.put("appBillBindWaterFee", WaterFeeActivity.class);
        screens.put("appSetMailingAddress", EditAddressInfoActivity.class);
        screens.put("appNews", NewsDetailActivity.class);
        screens.put("appMyCoupon", MyCouponWalletActivity.class);
        screens.put("webviewPromoStore", TPSWebViewActivity.class);
        screens.put("webviewPromoArea", TPSWebViewActivity.class);
        screens.put("webview", TPSWebViewActivity.class);
        screens.put("webviewToken", TPSWebViewActivity.class);
        screens.put("appPhoneAuth", EditMyContactInfoActivity.class);
        screens.put("appMyPromo", MyCouponWalletActivity.class);
        screens.put("appScan", ScanCardQRCodeActivity.class);
        screens.put("appAddCard", AddCardServiceActivity.class);
        for (Map.Entry<String, Class<?>> target : screens.entrySet()) {
            // Every link carries id 7 and a link address, so each screen receives the same extras.
            Intent opened = follow("native://doaction?target=" + target.getKey() + "&id=7&link=https://example.org/a");
            // The target is the failure message, naming which entry mapped to the wrong screen.
            assertEquals(target.getKey(), target.getValue().getName(), opened.getComponent().getClassName());
            // The id passes through to every screen unchanged.
            assertEquals("7", opened.getStringExtra("id"));
        }
        // The coupon wallet opened by appMyCoupon is given the coupon tab.
        assertEquals("coupon", follow("native://doaction?target=appMyCoupon").getStringExtra("tab"));
        Intent web = follow("native://doaction?target=webviewToken&link=https://example.org/a");
        assertEquals("https://example.org/a", web.getStringExtra("url"));
        // Only webviewToken asks the web screen to send the token; the address comes from the link
        // parameter.
        assertTrue(web.getBooleanExtra("sendToken", false));
        // A link whose own query holds "=" arrives whole; an article link opens the article it names.
        assertEquals("https://example.org/tax?year=2026", follow("native://doaction?target=webview&link=https://example.org/tax?year=2026").getStringExtra("url"));
        // The article helper builds the started screen, which loads item n-2 from the server.
        NewsDetailActivity article = gov.alvavo.card.activity.NewsListActivityTest.article(follow("native://doaction?target=appNews&id=n-2"));
        assertEquals("Typhoon warning", article.getBinding().titleText.getText().toString());
        // After these follows the web page is finishing; the other test shows links that open
        // nothing leave it running.
        assertTrue(page.isFinishing());
    }

    @Test
    public void unknownTargetOrMalformedLinkOpensNothingAndThePageStays() {
        // Three cases: a target no screen answers to, a link with no target parameter, and a link
        // with no query at all.
        assertNull(follow("native://doaction?target=appNoSuchScreen"));
        assertNull(follow("native://doaction?page=appNews"));
        assertNull(follow("native://doaction"));
        // None of them closes the page.
        assertFalse(page.isFinishing());
    }
}
