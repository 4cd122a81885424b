package gov.alvavo.card.fragment.coupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.coupon.CouponSearchActivity;
import gov.alvavo.card.activity.coupon.GetCouponListActivity;
import gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coupons tab, opened from the bottom navigation; its search, all coupons and category search; own coupons and passes. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTabTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in and opens the coupons tab's home page. */
    static CouponsHomepageFragment home() throws Exception {
        return home(MainActivityTest.signIn());
    }

    public static CouponsHomepageFragment home(android.content.Intent main) {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(main, R.id.nav_coupon).getCouponsFragment();
        CouponsHomepageFragment home = (CouponsHomepageFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        settle(tab.getBinding().getViewPager());
        return home;
    }

    /** Runs the clock on until the pager's page has slid into place. */
    public static void settle(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
    }

    /** The texts of the list's drawn rows. */
    public static String rows(RecyclerView list) {
        return ViewTexts.of(list);
    }

    /** The home's search finds the coupon a keyword names; a keyword naming none says so. */
    @Test
    public void keywordSearchFindsNamedCoupon() throws Exception {
        CouponSearchActivity search = PassJobsTest.tapTo(home().getBinding().searchCardView, CouponSearchActivity.class);
        search("Museum", search);
        SignedIn.await(() -> search.getBinding().listView.getChildCount() == 1);
        assertEquals("Museum free entry", ((android.widget.TextView) search.getBinding().listView.getChildAt(0).findViewById(R.id.statusText2)).getText().toString());
        search("Aquarium", search);
        SignedIn.await(() -> search.getBinding().contentLayout.isShown());
        assertEquals(search.getString(R.string.coupons_list_empty_text5) + "\n", ViewTexts.of(search.getBinding().contentLayout));
    }

    /** On the reopened search screen, tapping a past search's history entry runs that search and hides the history. */
    @Test
    public void historyEntryRunsItsSearch() throws Exception {
        CouponsHomepageFragment home = home();
        CouponSearchActivity first = PassJobsTest.tapTo(home.getBinding().searchCardView, CouponSearchActivity.class);
        search("Museum", first);
        SignedIn.await(() -> first.getBinding().listView.getChildCount() == 1);
        CouponSearchActivity search = PassJobsTest.tapTo(home.getBinding().searchCardView, CouponSearchActivity.class);
        RecyclerView history = search.findViewById(R.id.cardListRecyclerView);
        SignedIn.await(() -> history.getChildCount() == 1);
        assertEquals("Museum\n", rows(history));
        Finger.tap(history.getChildAt(0));
        SignedIn.await(() -> search.getBinding().listView.getChildCount() == 1);
        assertEquals("Museum free entry", ((android.widget.TextView) search.getBinding().listView.getChildAt(0).findViewById(R.id.statusText2)).getText().toString());
        assertEquals(false, history.isShown());
    }

    /** The home's "All coupons" opens the list of coupons on offer, its search, category and area buttons worded. */
    @Test
    public void allCouponsListsOfferedCoupons() throws Exception {
        CouponsHomepageFragment home = home();
        assertEquals("All coupons", home.getBinding().btnBack.getText().toString());
        GetCouponListActivity all = PassJobsTest.tapTo(home.getBinding().btnBack, GetCouponListActivity.class);
        SignedIn.await(() -> rows(all.getBinding().listView).contains("Museum free entry"));
        String rows = rows(all.getBinding().listView);
        assertEquals(rows, true, rows.contains("Coffee 20 off") && rows.contains("Museum free entry"));
        assertEquals(all.getString(R.string.coupon_search_title) + "\n" + all.getString(R.string.package_is_health_package) + "\n" + all.getString(R.string.all_cities_and_counties) + "\n",
                ViewTexts.of(all.getBinding().backButton) + ViewTexts.of(all.getBinding().filterButton) + ViewTexts.of(all.getBinding().cityButton));
        CouponSearchActivity search = PassJobsTest.tapTo(all.getBinding().backButton, CouponSearchActivity.class);
        assertEquals(search.getString(R.string.coupon_search_title), search.getTitle().toString());
        assertEquals(search.getString(R.string.coupon_search_title), ViewTexts.of(search.getBinding().toolbar.getRoot()).trim()); // one title in the app bar
    }

    /** The home's category search picks an area and a category; its search lists that category's coupons in that area only, or says none match. */
    @Test
    public void categorySearchListsItsCoupons() throws Exception {
        android.content.Intent main = MainActivityTest.signIn();
        GetCouponListActivity list = categoryList(home(main), "臺北市", "Culture");
        SignedIn.await(() -> list.getBinding().listView.getChildCount() > 0);
        assertEquals(1, list.getBinding().listView.getChildCount());
        String rows = rows(list.getBinding().listView);
        assertEquals(rows, true, rows.contains("Museum free entry"));
        assertEquals("臺北市、Culture、Museum", list.getBinding().resultText.getText().toString()); // the picks, no empty one
        GetCouponListActivity none = categoryList(home(main), "臺北市", "Sports");
        SignedIn.await(() -> none.getBinding().emptyText.isShown());
        assertEquals("No coupons match this search. Try another area or category.", none.getBinding().emptyText.getText().toString());
    }

    /** From the coupon home's category button, picks the area (null: the first, every city) and the category and taps search. */
    static GetCouponListActivity categoryList(CouponsHomepageFragment home, String area, String category) {
        SearchCouponCategoryActivity filter = PassJobsTest.tapTo(home.getBinding().clMyCouponsTitle, SearchCouponCategoryActivity.class);
        SignedIn.await(() -> filter.getBinding().secondaryLabel.getText().length() > 0);
        String bar = ViewTexts.of(filter.getBinding().appBar.getRoot()); // the screen's name, not the app's
        assertEquals(bar, true, bar.contains(filter.getString(R.string.package_is_health_package)) && !bar.contains(filter.getString(R.string.app_name)));
        if (area != null) pick(filter.getBinding().primaryLabel, area);
        pick(filter.getBinding().secondaryLabel, category);
        assertEquals("Search", filter.getBinding().searchField.getText().toString());
        return PassJobsTest.tapTo(filter.getBinding().searchField, GetCouponListActivity.class);
    }

    /** Taps the field, turns its dialog's wheel to the row so labelled and taps the dialog's choice button; gives the rows the wheel offered. */
    public static String pick(android.widget.TextView field, String label) {
        Finger.tap(field);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = dialog.findViewById(R.id.picker);
        String offered = java.util.Arrays.toString(wheel.getDisplayedValues());
        org.robolectric.Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        Finger.tap(dialog.findViewById(R.id.message_button_top));
        return offered;
    }

    /** A city with a district's category is searched whole: its district picker starts at All districts, the category picker lists no area, and the list holds the city's coupons. */
    @Test
    public void categorySearchCoversWholeCity() throws Exception {
        android.content.Intent main = MainActivityTest.signIn();
        db(city).getAsJsonArray("offerCategories").add(com.google.gson.JsonParser.parseString(
                "{\"offerType\":0,\"city\":\"臺北市\",\"district\":\"萬華區\",\"rootItemId\":\"2\",\"rootItem\":\"Culture\",\"subItem\":\"Museum\",\"subItemId\":\"21\"}"));
        SearchCouponCategoryActivity filter = PassJobsTest.tapTo(home(main).getBinding().clMyCouponsTitle, SearchCouponCategoryActivity.class);
        SignedIn.await(() -> filter.getBinding().secondaryLabel.getText().length() > 0);
        pick(filter.getBinding().primaryLabel, "臺北市");
        assertEquals("[All districts, 萬華區]", pick(filter.getBinding().thirdLabel, "All districts"));
        assertEquals("[Culture, Food, Sports]", pick(filter.getBinding().secondaryLabel, "Culture"));
        GetCouponListActivity list = PassJobsTest.tapTo(filter.getBinding().searchField, GetCouponListActivity.class);
        SignedIn.await(() -> list.getBinding().listView.getChildCount() > 0);
        String rows = rows(list.getBinding().listView);
        assertEquals(rows, true, rows.contains("Museum free entry"));
        assertEquals("臺北市、All districts、Culture、Museum", list.getBinding().resultText.getText().toString());
    }

    /** The stand-in server's data, for a test's fresh input. */
    public static com.google.gson.JsonObject db(CityServerRule city) throws ReflectiveOperationException {
        java.lang.reflect.Field f = stubs.server.CityServer.class.getDeclaredField("db");
        f.setAccessible(true);
        return (com.google.gson.JsonObject) f.get(city.server);
    }

    static void search(String keyword, CouponSearchActivity search) {
        search.getBinding().dataInput.getEditText().setText(keyword);
        search.getBinding().dataInput.getEditText().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The tab opens on the coupon home: the coupons on offer fill its list and the one the user holds is counted; the map button hides on the pass page. */
    @Test
    public void tabListsOfferedCouponsAndCountsOwnOnes() throws Exception {
        android.content.Intent main = MainActivityTest.signIn();
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        CouponsHomepageFragment home = home(main);
        CouponsFragment tab = (CouponsFragment) home.getParentFragment();
        assertEquals(1, tab.getBinding().getViewPager().getCurrentItem());
        RecyclerView offered = home.getBinding().lMyCoupons;
        SignedIn.await(() -> offered.getChildCount() == 2 && "1".contentEquals(home.getBinding().tvCouponCount.getText()));
        assertEquals("Coffee 20 off", ((android.widget.TextView) offered.getChildAt(0).findViewById(R.id.statusText2)).getText().toString());
        assertEquals(true, home.getBinding().rvMyCouponSmall.isShown());
        View floating = tab.getBinding().getFloatingView(); // the floating map button: shown over coupons, hidden on the pass page
        assertEquals(true, floating.isShown());
        Finger.tap(tab.getBinding().getPassTab());
        SignedIn.await(() -> floating.getVisibility() == View.GONE);
        assertEquals(View.GONE, floating.getVisibility());
        settle(tab.getBinding().getViewPager());
        Finger.tap(tab.getBinding().getCouponTab());
        SignedIn.await(floating::isShown);
        assertEquals(true, floating.isShown());
    }

    /** The title bar's Location stands on the coupons tab only (not on payments), where a tap on it asks for location to show the stores near the user. */
    @Test
    public void locationStandsOnCouponsTabOnly() throws Exception {
        gov.alvavo.card.activity.MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_ledger);
        View location = main.toolbarBinding().location;
        assertEquals(false, location.isShown());
        SignedIn.await(() -> !main.getProgressHud().isShowing());
        Finger.tap(main.findViewById(R.id.nav_coupon));
        assertEquals(true, location.isShown());
        SignedIn.await(() -> !main.getProgressHud().isShowing());
        Finger.tap(location);
        String ask = main.getString(R.string.allow_location_permission_denied_location_function_dialog);
        SignedIn.await(() -> ViewTexts.dialog(ask) != null);
        assertEquals(true, ViewTexts.dialog(ask).isShowing());
    }

    /** Location refused for good (no rationale left): the next tap on Location says to turn it on in the settings, and its Confirm opens the app's settings. */
    @Test
    public void locationRefusedForGoodPointsToSettings() throws Exception {
        gov.alvavo.card.activity.MainActivity main = MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon);
        View location = main.toolbarBinding().location;
        SignedIn.await(() -> !main.getProgressHud().isShowing());
        Finger.tap(location);
        gov.alvavo.card.activity.user.Dialogs.tap(main.getString(R.string.dialog_confirm));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        SignedIn.await(() -> !main.getProgressHud().isShowing());
        Thread.sleep(1_100); // Location drops a tap that comes within a second of the last one
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        Finger.tap(location);
        String forGood = main.getString(R.string.allow_location_permission_forever_denied_location_function);
        SignedIn.await(() -> ViewTexts.dialog(forGood) != null);
        assertEquals(true, ViewTexts.dialog(forGood) != null && ViewTexts.dialog(forGood).isShowing());
        gov.alvavo.card.activity.user.Dialogs.tap(main.getString(R.string.dialog_confirm));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getAction());
    }

    /** A coupon claimed from the home's offered list (its details' claim button, then the confirmation's OK) shows in the home's own-coupons strip. */
    @Test
    public void claimedCouponShowsInOwnStrip() throws Exception {
        CouponsHomepageFragment home = home();
        RecyclerView offered = home.getBinding().lMyCoupons;
        SignedIn.await(() -> offered.getChildCount() == 2);
        org.robolectric.android.controller.ActivityController<gov.alvavo.card.activity.coupon.CouponInfoActivity> opened = org.robolectric.Robolectric.buildActivity(
                gov.alvavo.card.activity.coupon.CouponInfoActivity.class, tapped(offered.getChildAt(0).findViewById(R.id.multiVariantCardCardView), gov.alvavo.card.activity.coupon.CouponInfoActivity.class)).setup();
        gov.alvavo.card.activity.coupon.CouponJobsTest.claim(opened.get());
        opened.pause().stop().destroy();
        RecyclerView strip = home.getBinding().rvMyCouponSmall;
        SignedIn.await(() -> rows(strip).contains("Coffee 20 off"));
        String row = rows(strip);
        assertEquals(row, true, row.startsWith("Coffee 20 off\n") && row.contains(home.getString(R.string.ticket_expire) + " "));
        assertEquals("1", home.getBinding().tvCouponCount.getText().toString());
    }

    /** Taps the view by finger and gives the intent of the screen it started. */
    static android.content.Intent tapped(View v, Class<?> type) {
        Finger.tap(v);
        return gov.alvavo.card.fragment.HomepageFragmentTest.started((android.app.Activity) PassJobsTest.unwrap(v.getContext()), type);
    }

    /** The pass page's my-passes entry opens the wallet on its passes: the account's order in use, its past order under history, each counted in its tab; a row opens its order's page. */
    @Test
    public void passWalletListsOwnAndPastOrders() throws Exception {
        PassFragment pass = PassJobsTest.passPage();
        assertEquals("My passes\n", ViewTexts.of(pass.getBinding().getLoginButton()));
        gov.alvavo.card.activity.coupon.MyCouponWalletActivity wallet = PassJobsTest.tapTo(pass.getBinding().getLoginButton(), gov.alvavo.card.activity.coupon.MyCouponWalletActivity.class);
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) wallet.findViewById(R.id.contentView)).getCurrentItem());
        androidx.fragment.app.Fragment passes = null;
        for (androidx.fragment.app.Fragment f : wallet.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("type") == 2) passes = f;
        RecyclerView usable = passes.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.passRecyclerView);
        RecyclerView past = passes.getChildFragmentManager().getFragments().get(1).requireView().findViewById(R.id.passRecyclerView);
        gov.alvavo.card.view.tab.TypeTabTextBtn inUse = passes.requireView().findViewById(R.id.myCouponsBtn), history = passes.requireView().findViewById(R.id.couponsHistoryBtn);
        SignedIn.await(() -> usable.getChildCount() == 1 && inUse.getTitle().endsWith("(1)"));
        assertEquals("Zoo day pass\n2 Uses left\n2026/12/01 ~ 2027/01/31\n" + wallet.getString(R.string.coupon_used) + "\n", rows(usable));
        assertEquals(false, usable.getChildAt(0).findViewById(R.id.card).isShown());
        assertEquals(wallet.getString(R.string.can_use_pass) + "(1)", inUse.getTitle());
        Finger.tap(history);
        settle(passes.requireView().findViewById(R.id.couponsViewPager));
        SignedIn.await(() -> past.getChildCount() == 1);
        assertEquals(true, rows(past).startsWith("Aquarium night pass\n"));
        assertEquals(true, past.getChildAt(0).findViewById(R.id.card).isShown());
        assertEquals(wallet.getString(R.string.history) + "(1)", history.getTitle());
        String order = PassTabTest.webPage(past.getChildAt(0).findViewById(R.id.clickView)); // a pass row opens its order's page
        assertEquals(order, true, order.contains("?orderSn=O-0"));
    }
}
