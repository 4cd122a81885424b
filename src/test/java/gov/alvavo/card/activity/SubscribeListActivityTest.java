package gov.alvavo.card.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.api.entity.SubscriptionMsg;
import gov.alvavo.card.fragment.HomepageFragment;
import gov.alvavo.card.fragment.HomepageFragmentTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subscription list (opened from the home tab's shortcut) shows the account's subscription messages, a tapped one opens and is marked read; its subscribe button opens the subscription settings page; a message the server lacks gets the error answer. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeListActivityTest {
    /**
     * JUnit builds a new rule for each test; `readOnServer` passes this field to its server call,
     * which is why that helper is not static.
     */
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void listShowsTheAccountsMessagesOpensOneAsReadAndItsSubscribeButtonOpensTheSettingsPage() {
        // Signs in and switches to the home tab first, since the homepage fragment and its binding
        // are only reachable from the main screen afterwards.
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        gov.alvavo.card.Finger.tap(HomepageFragmentTest.swipedTo(((HomepageFragment) main.getHomepageFragment()).getBinding2().walletLayout));
        // The list is built from the intent the main screen actually started, so any extras the
        // shortcut sets reach the screen as they would in the app.
        SubscribeListActivity list = Robolectric.buildActivity(SubscribeListActivity.class, HomepageFragmentTest.started(main, SubscribeListActivity.class)).setup().get();
        // The list fills asynchronously; the index-0 checks below rely on there being exactly one
        // item.
        SignedIn.await(() -> list.getAdapter().getItems().size() == 1);
        assertEquals("Road works", ((SubscriptionMsg) list.getAdapter().getItems().get(0)).getTitle());
        assertEquals(View.VISIBLE, ((View) list.viewBinding.getTitle()).getVisibility());
        assertEquals(View.GONE, ((View) list.viewBinding.getEmptyView()).getVisibility());
        // In this binding, `getTitle` returns the list's `RecyclerView` and `getEmptyView` the
        // placeholder. Rows are laid out separately from the adapter's items, hence the second
        // wait.
        RecyclerView rows = (RecyclerView) list.viewBinding.getTitle();
        SignedIn.await(() -> rows.getChildCount() == 1);
        gov.alvavo.card.Finger.tap(rows.getChildAt(0));
        // Marking read round-trips through the server, so the flag is awaited until it reads 1
        // rather than checked at once.
        SignedIn.await(() -> ((SubscriptionMsg) list.getAdapter().getItems().get(0)).getHasRead() == 1);
        assertEquals(1, ((SubscriptionMsg) list.getAdapter().getItems().get(0)).getHasRead());
        // The details screen receives the tapped message as a Parcelable under "subscriptionMsg",
        // and its title is compared with the row's.
        Intent details = HomepageFragmentTest.started(list, SubscribeMsgDetailsActivity.class);
        assertEquals("Road works", details.<SubscriptionMsg>getParcelableExtra("subscriptionMsg").getTitle());
        // `getCaption` returns the settings button, a `TextView` whose label is checked before the
        // tap.
        View settingsButton = (View) list.viewBinding.getCaption();
        assertEquals("Subscription settings", ((android.widget.TextView) settingsButton).getText().toString());
        gov.alvavo.card.Finger.tap(settingsButton);
        SignedIn.await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(TPSWebViewActivity.class.getName(), settings.getComponent().getClassName());
        // The default is true, so a missing extra fails this check; the settings page must be
        // opened with `isSubscribe` explicitly false.
        assertFalse(settings.getBooleanExtra("isSubscribe", true));
        assertTrue(settings.hasExtra("url"));
    }

    /** Signs in and follows a page's link to subscription message id (as the web view hands it to the screen's client); returns the message's screen. */
    private static SubscribeMsgDetailsActivity openByLink(String id) {
        // The returned intent is unused; only the signed-in session matters before the web screen
        // opens.
        MainActivityTest.signIn();
        // The page URL is the `taipeicard.base.url` system property plus "offers/", opened with
        // `sendToken` false.
        TPSWebViewActivity page = Robolectric.buildActivity(TPSWebViewActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TPSWebViewActivity.class)
                .putExtra("url", System.getProperty("taipeicard.base.url") + "offers/").putExtra("sendToken", false)).setup().get();
        // A page's link to the message, as the web view hands it to the screen's client.
        shadowOf(page.viewBiding.webView).getWebViewClient().shouldOverrideUrlLoading(page.viewBiding.webView, new android.webkit.WebResourceRequest() {
            // The id is appended as given; the tests pass only digits, for example 101 or 99999.
            public android.net.Uri getUrl() { return android.net.Uri.parse("native://doaction?target=appSubscriptionMsg&id=" + id); }
            // Apart from `getUrl`, the request answers as a main-frame GET with a gesture and no
            // headers; only the URL carries the message id.
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
        // The details screen is built from the intent the web screen started while handling the
        // link.
        return Robolectric.buildActivity(SubscribeMsgDetailsActivity.class, HomepageFragmentTest.started(page, SubscribeMsgDetailsActivity.class)).setup().get();
    }

    @Test
    public void aMessageOpenedByItsLinkShowsAndIsMarkedRead() throws Exception {
        // Id 101 is expected to open the message titled "Road works".
        SubscribeMsgDetailsActivity msg = openByLink("101");
        // Waits for both the title and the hidden progress HUD, so the screen has finished loading
        // before the asserts.
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.of(msg.getWindow().getDecorView()).contains("Road works\n") && !msg.getProgressHud().isShowing());
        // The full screen text is the assert message, so a failure shows what was drawn.
        assertTrue(gov.alvavo.card.ViewTexts.of(msg.getWindow().getDecorView()), gov.alvavo.card.ViewTexts.of(msg.getWindow().getDecorView()).contains("Road works\n"));
        assertFalse(msg.getProgressHud().isShowing());
        // `readOnServer` throws instead of returning false on a failed call, so a server error
        // fails the test at once.
        SignedIn.await(() -> readOnServer());
        assertTrue(readOnServer());
    }

    /** A link to a message the server doesn't have: the screen says so (the app's error answer, as for a missing article). */
    @Test
    public void aMessageTheServerLacksShowsTheErrorAnswer() {
        // Id 99999 is one the server is expected not to have.
        SubscribeMsgDetailsActivity msg = openByLink("99999");
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("no such message") != null);
        assertFalse(msg.getProgressHud().isShowing());
        String answer = gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog("no such message"));
        // The dialog is expected to show "Error" and the server's message with code 1004 in
        // full-width parentheses.
        assertTrue(answer, answer.contains("Error\n") && answer.contains("no such message（1004）\n"));
    }

    /**
     * True if the account's message list contains `"hasRead":1` anywhere, so it shows that some
     * message is read, not which one. Checked exceptions are wrapped so the method can be used
     * inside an await lambda.
     */
    private boolean readOnServer() {
        try { return gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "GET", "subscription/message/my").contains("\"hasRead\":1"); } catch (Exception e) { throw new RuntimeException(e); }
    }
}
