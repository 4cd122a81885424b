/*
 * Exercises the main screen's home tab against the local city server: the news and subscription
 * messages it loads, the banner links it routes and the tiles it wires to other screens. Each test
 * signs in, opens the tab and polls with SignedIn.await until the asynchronous loads land. It then
 * taps by finger after swipedTo has scrolled the view into sight. A launched screen is checked
 * through started, which drains the launched intents until the expected class appears. tapBanner
 * seeds a banner into the server's private data before the main screen opens, so the tab fetches
 * it.
 */
package gov.alvavo.card.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.NewsDetailActivity;
import gov.alvavo.card.activity.SubscribeListActivity;
import gov.alvavo.card.activity.TPSWebViewActivity;
import gov.alvavo.card.activity.card.TaipeiPassActivity;
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity;
import gov.alvavo.card.ViewTexts;
import org.robolectric.Robolectric;
import gov.alvavo.card.api.entity.SubscriptionMsg;
import gov.alvavo.card.api.entity.news.NewsDataItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab, opened by its bottom-nav item, shows the city news and the account's subscription messages (a tapped one opens and shows read); its subscription shortcut opens the list. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    @Test
    public void homeTabShowsNewsAndSubscriptionMessagesAndOpensSubscriptionList() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        // Both lists fill asynchronously; the seed data holds one subscription message and two
        // news items.
        SignedIn.await(() -> home.getMessageAdapter().getItems().size() == 1 && home.getNewsAdapter().getItems().size() == 2);
        assertEquals("Road works", ((SubscriptionMsg) home.getMessageAdapter().getItems().get(0)).getTitle());
        assertEquals(View.VISIBLE, home.getBinding2().subscriptionList.getVisibility());
        assertEquals(View.GONE, home.getBinding2().emptySubscriptionLayout.getVisibility());
        assertEquals("Typhoon warning", ((NewsDataItem) home.getNewsAdapter().getItems().get(0)).getTitle());
        assertEquals(View.VISIBLE, home.getBinding2().newsLayout.getVisibility());
        androidx.recyclerview.widget.RecyclerView rows = home.getBinding2().subscriptionList;
        SignedIn.await(() -> rows.getChildCount() == 1);
        // The row is scrolled into view first, as a swipe would, before it is tapped.
        gov.alvavo.card.Finger.tap(swipedTo(rows.getChildAt(0)));
        // Reading is reported to the server and reflected back in the item, so hasRead turns to 1
        // only after that round trip.
        SignedIn.await(() -> ((SubscriptionMsg) home.getMessageAdapter().getItems().get(0)).getHasRead() == 1);
        assertEquals(1, ((SubscriptionMsg) home.getMessageAdapter().getItems().get(0)).getHasRead());
        // The message's own screen shows it.
        android.app.Activity msg = Robolectric.buildActivity(gov.alvavo.card.activity.SubscribeMsgDetailsActivity.class,
                started(main, gov.alvavo.card.activity.SubscribeMsgDetailsActivity.class)).setup().get();
        // The title view's text is the failure message; the screen's whole text must hold the
        // title as its own line.
        assertTrue(ViewTexts.of(msg.findViewById(R.id.titleView)), ViewTexts.of(msg.getWindow().getDecorView()).contains("Road works\n"));
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().walletLayout));
        // started throws if the wallet tile did not open the subscription list.
        started(main, SubscribeListActivity.class);
    }

    @Test
    public void homeBannerIsLaidOutAndItsTappedZoneOpensItsArticle() {
        // The link targets the news article n-2, whose title the opened article must show.
        MainActivity main = tapBanner("native://doaction?target=appNews&id=n-2");
        NewsDetailActivity article = gov.alvavo.card.activity.NewsListActivityTest.article(started(main, NewsDetailActivity.class));
        assertEquals("Typhoon warning", article.getBinding().titleText.getText().toString());
    }

    /** A message link with an id and no message (no extra) sends the user from the message screen to the message list, which shows the box. */
    @Test
    public void messageLinkWithoutItsMessageOpensTheMessageList() {
        // The link names message 7 but has no extra, so the message screen gets no message to
        // show.
        MainActivity main = tapBanner("native://doaction?target=appMsgBox&id=7");
        android.app.Activity details = Robolectric.buildActivity(gov.alvavo.card.activity.user.MessageDetailsActivity.class,
                started(main, gov.alvavo.card.activity.user.MessageDetailsActivity.class)).setup().get();
        // The message screen finishes itself at once and launches the box in its place.
        assertTrue(details.isFinishing());
        gov.alvavo.card.activity.user.MyMessageActivity box = Robolectric.buildActivity(gov.alvavo.card.activity.user.MyMessageActivity.class,
                started(details, gov.alvavo.card.activity.user.MyMessageActivity.class)).setup().get();
        SignedIn.await(() -> ViewTexts.of(box.getWindow().getDecorView()).contains("Bill due\n"));
        assertTrue(ViewTexts.of(box.getWindow().getDecorView()).contains("Bill due\n"));
    }

    /** A message link whose message is no longer on the server shows the app's answer, the server's reason, over the message screen. */
    @Test
    public void messageLinkToAMessageNoLongerThereSaysSo() {
        // The extra is percent-encoded JSON naming the message msg-gone, which the server does not
        // hold.
        MainActivity main = tapBanner("native://doaction?target=appMsgBox&extra=%7B%22msgId%22%3A%22msg-gone%22%7D");
        gov.alvavo.card.activity.user.MessageDetailsActivity details = Robolectric.buildActivity(gov.alvavo.card.activity.user.MessageDetailsActivity.class,
                started(main, gov.alvavo.card.activity.user.MessageDetailsActivity.class)).setup().get();
        SignedIn.await(() -> ViewTexts.dialog("no such message") != null);
        assertTrue(ViewTexts.of(ViewTexts.dialog("no such message")), ViewTexts.dialog("no such message").isShowing());
        // The message screen stays open under the dialog, and its progress indicator is gone once
        // the answer arrives.
        assertTrue(!details.isFinishing() && !details.getProgressHud().isShowing());
    }

    /** Signs in with a home banner whose first zone links to uri, opens the home tab and taps that zone by finger. */
    private MainActivity tapBanner(String uri) {
        // Reads the server's private db field to append a home banner of bannerType 2 whose first
        // link is uri; the other links and image URLs are left empty.
        com.google.gson.JsonObject db = org.robolectric.util.ReflectionHelpers.getField(city.server, "db");
        db.getAsJsonArray("banners").add(com.google.gson.JsonParser.parseString("{\"id\": \"b-home\", \"seq\": 3, \"type\": \"app\", \"func\": \"home\","
                + " \"imageUrl\": {\"zh_tw\": \"\", \"en\": \"\"}, \"bannerType\": 2, \"uri1\": \"" + uri + "\", \"uri2\": \"\", \"uri3\": \"\"}"));
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        View banners = home.getBinding2().bannerLayout;
        // The banner loads asynchronously; the wait ends only when the zone view exists and is
        // shown, since tapping a hidden view would not reach its listener.
        SignedIn.await(() -> banners.getVisibility() == View.VISIBLE && banners.findViewById(R.id.subtitleText7) != null && banners.findViewById(R.id.subtitleText7).isShown());
        gov.alvavo.card.Finger.tap(banners.findViewById(R.id.subtitleText7));
        return main;
    }

    @Test
    public void shortcutsOpenCouponWalletCardTabAndPassScanTab() {
        Intent next = MainActivityTest.signIn();
        // The card is stored after sign-in but before the main screen opens, so the home tab finds
        // it.
        gov.alvavo.card.service.fcm.NotificationServiceExtensionTest.storeCard();
        MainActivity main = MainActivityTest.openTab(next, R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        // Waits until the presenter reports its banner state, so the tiles are wired before they
        // are tapped.
        SignedIn.await(() -> home.presenter.getBannerPending());
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().jumpToLayout));
        // The wallet opens asynchronously, so the test waits until any intent is pending before
        // started drains them.
        SignedIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent wallet = started(main, MyCouponWalletActivity.class);
        MyCouponWalletActivity coupons = Robolectric.buildActivity(MyCouponWalletActivity.class, wallet).setup().get();
        assertTrue(ViewTexts.of(coupons.getWindow().getDecorView()), ViewTexts.of(coupons.getWindow().getDecorView()).contains(coupons.getString(R.string.can_use_coupon)));
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().layoutAction));
        TaipeiPassActivity pass = Robolectric.buildActivity(TaipeiPassActivity.class, started(main, TaipeiPassActivity.class)).setup().get();
        // Tab 1 checked means the pass opened on its scan tab.
        assertTrue(pass.getTabs().get(1).getSecond().isChecked());
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().inputPageLayout));
        // The tile switches the main screen's pager; the card page is resumed once the switch has
        // run.
        SignedIn.await(() -> main.getPagerAdapter().getItem(main.getItems().indexOf(R.id.nav_card)).isResumed());
        assertEquals(R.id.nav_card, main.mainViewBinding.bottomNavigation.getSelectedItemId());
    }

    /** The citizen card the first start stores after the home tab has read the empty card table turns the My cards tile to the card tab. */
    @Test
    public void myCardsTileFollowsTheCardStoredAtTheFirstStart() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        // Waits for the card stored at first start, which arrives after the tab has read the empty
        // table, so the tile must follow the later change.
        SignedIn.await(() -> !MainActivityTest.cards().loadAll().isEmpty());
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().inputPageLayout));
        SignedIn.await(() -> main.getPagerAdapter().getItem(main.getItems().indexOf(R.id.nav_card)).isResumed());
        assertEquals(R.id.nav_card, main.mainViewBinding.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void eventCardOpensTheEventServicePage() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        // Waits until the presenter holds the services, since the event card's link comes from
        // them.
        SignedIn.await(() -> !home.presenter.getServicesById().isEmpty());
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().eventCard));
        Intent page = started(main, TPSWebViewActivity.class);
        // The launched intent carries the page's URL as sent; the web view is then expected to
        // load it with lang=en-us appended.
        assertEquals("http://127.0.0.1/event", page.getStringExtra("url"));
        TPSWebViewActivity web = Robolectric.buildActivity(TPSWebViewActivity.class, page).setup().get();
        assertEquals("http://127.0.0.1/event?lang=en-us", shadowOf(web.viewBiding.webView).getLastLoadedUrl());
    }

    @Test
    public void newsRowsShowTheirTitlesAndATappedRowOpensItsArticle() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        androidx.recyclerview.widget.RecyclerView news = home.getBinding2().banner;
        // The list holds four children: a margin end, the two news rows and the other margin end.
        SignedIn.await(() -> home.getNewsAdapter().getItems().size() == 2 && news.getChildCount() == 4);
        // The list's two ends are its 8 dp margins, no rows; each row between shows its news item's title.
        float dp = main.getResources().getDisplayMetrics().density;
        // At a density of 2, each end must be at most 16 px tall.
        assertTrue(news.getChildAt(0).getHeight() <= 8 * dp && news.getChildAt(3).getHeight() <= 8 * dp);
        assertEquals("Typhoon warning\n", ViewTexts.of(news.getChildAt(1)));
        assertEquals("New year events\n", ViewTexts.of(news.getChildAt(2)));
        // Child 2 is the second news item, so its article must carry that item's title.
        gov.alvavo.card.Finger.tap(swipedTo(news.getChildAt(2)));
        NewsDetailActivity article = gov.alvavo.card.activity.NewsListActivityTest.article(started(main, NewsDetailActivity.class));
        assertEquals("New year events", article.getBinding().titleText.getText().toString());
    }

    @Test
    public void tilesAreWordedAndTheActionTilesOpenThePassTheWebPageAndThePoints() {
        MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_homepage);
        HomepageFragment home = (HomepageFragment) main.getHomepageFragment();
        SignedIn.await(() -> home.getNewsAdapter().getItems().size() == 2);
        View tab = home.requireView();
        String words = ViewTexts.of(tab);
        // Each label must stand as its own line, so a label only embedded in a longer line fails.
        for (String label : new String[] {"Contact tracing", "My cards", "Taipei points", "My coupons", "QR code", "Subscriptions", "City news", "Events", "Scan", "Learn more", "More news"})
            assertTrue(label + " in " + words, words.contains(label + "\n"));
        // Each number tile is spoken as its label and its number.
        assertTrue(home.getBinding2().inputPageLayout.getContentDescription().toString().startsWith("My cards "));
        // Each tile's spoken description starts with its label followed by a space, ahead of its
        // number.
        assertTrue(home.getBinding2().totalLayout.getContentDescription().toString().startsWith("Taipei points "));
        assertTrue(home.getBinding2().jumpToLayout.getContentDescription().toString().startsWith("My coupons "));
        // actionLayout (Scan): with the card the first start stores, the pass on its scan tab.
        SignedIn.await(() -> !MainActivityTest.cards().loadAll().isEmpty());
        // The scan tile is tapped only after the card exists, since the pass opens its scan tab
        // with it.
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().actionLayout));
        TaipeiPassActivity pass = Robolectric.buildActivity(TaipeiPassActivity.class, started(main, TaipeiPassActivity.class)).setup().get();
        assertTrue(pass.getTabs().get(1).getSecond().isChecked());
        // actionCard: the home tab's web page.
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().actionCard));
        // The web page opens asynchronously, so the test waits for a pending intent before
        // draining them.
        SignedIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        TPSWebViewActivity web = Robolectric.buildActivity(TPSWebViewActivity.class, started(main, TPSWebViewActivity.class)).setup().get();
        assertTrue(shadowOf(web.viewBiding.webView).getLastLoadedUrl() != null);
        // totalLayout: the points tile, scrolled back onto the screen, opens the points screen.
        gov.alvavo.card.Finger.tap(swipedTo(home.getBinding2().totalLayout));
        // The points tile lies higher up after the earlier scrolling, so swipedTo brings it back
        // before the tap.
        SignedIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        started(main, gov.alvavo.card.activity.card.TaipeiPointInfoActivity.class);
    }

    /** Scrolls the view into the visible part of the column it scrolls in, as the user's swipe does before a tap (Finger scrolls only a view off the window). */
    public static View swipedTo(View v) {
        // The rectangle covers the whole view in its own coordinates, and true asks ancestors to
        // scroll at once; the looper is then idled so the resulting layout runs before the tap.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return v;
    }

    /** The first intent the screen started for that activity class, skipping the others (such as the system's permission requests); fails if none. */
    public static Intent started(android.app.Activity a, Class<?> target) {
        // Each getNextStartedActivity call consumes an intent, so intents skipped here are gone
        // for later calls; an intent with no component, such as an implicit one, is always
        // skipped.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) return i;
        throw new AssertionError(target.getSimpleName() + " not opened");
    }
}
