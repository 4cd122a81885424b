package gov.alvavo.card.fragment.coupon;

import static org.junit.Assert.assertEquals;

import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** P1: the coupons tab, opened from the bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTabTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in and opens the coupons tab's home page. */
    static CouponsHomepageFragment home() throws Exception {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon).getCouponsFragment();
        return (CouponsHomepageFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
    }

    /** Lays the list out as a screen would and gives its drawn rows' texts. */
    public static String rows(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return gov.alvavo.card.ViewTexts.of(list);
    }

    /** P2: the home's search finds the coupon a keyword names; a keyword naming none says so. */
    @Test
    public void keywordSearchFindsNamedCoupon() throws Exception {
        CouponsHomepageFragment home = home();
        home.getBinding().searchCardView.performClick();
        gov.alvavo.card.activity.coupon.CouponSearchActivity search = PassJobsTest.next(home.requireActivity(), gov.alvavo.card.activity.coupon.CouponSearchActivity.class);
        search("Museum", search);
        SignedIn.await(() -> search.getBinding().listView.getAdapter().getItemCount() == 1);
        assertEquals("Museum free entry", ((android.widget.TextView) row(search.getBinding().listView).findViewById(R.id.statusText2)).getText().toString());
        search("Aquarium", search);
        SignedIn.await(() -> search.getBinding().contentLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(search.getString(R.string.coupons_list_empty_text) + "\n", gov.alvavo.card.ViewTexts.of(search.getBinding().contentLayout));
    }

    /** P2: on the reopened search screen, tapping a past search's history entry runs that search and hides the history. */
    @Test
    public void historyEntryRunsItsSearch() throws Exception {
        CouponsHomepageFragment home = home();
        home.getBinding().searchCardView.performClick();
        search("Museum", PassJobsTest.next(home.requireActivity(), gov.alvavo.card.activity.coupon.CouponSearchActivity.class));
        home.getBinding().searchCardView.performClick();
        gov.alvavo.card.activity.coupon.CouponSearchActivity search = PassJobsTest.next(home.requireActivity(), gov.alvavo.card.activity.coupon.CouponSearchActivity.class);
        androidx.recyclerview.widget.RecyclerView history = search.findViewById(R.id.cardListRecyclerView);
        assertEquals("Museum\n", rows(history));
        history.getChildAt(0).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        SignedIn.await(() -> search.getBinding().listView.getAdapter().getItemCount() == 1);
        assertEquals("Museum free entry", ((android.widget.TextView) row(search.getBinding().listView).findViewById(R.id.statusText2)).getText().toString());
        assertEquals(false, history.isShown());
    }

    /** P2: the home's "more" opens all coupons, whose list draws the coupons on offer. */
    @Test
    public void allCouponsListsOfferedCoupons() throws Exception {
        CouponsHomepageFragment home = home();
        assertEquals("All coupons", home.getBinding().btnBack.getText().toString());
        home.getBinding().btnBack.performClick();
        gov.alvavo.card.activity.coupon.GetCouponListActivity all = PassJobsTest.next(home.requireActivity(), gov.alvavo.card.activity.coupon.GetCouponListActivity.class);
        SignedIn.await(() -> rows(all.getBinding().listView).contains("Museum free entry"));
        String rows = rows(all.getBinding().listView);
        assertEquals(rows, true, rows.contains("Coffee 20 off") && rows.contains("Museum free entry"));
    }

    /** P2: the home's filter picks an area and a category; complete lists that category's coupons in that area only, or says none match. */
    @Test
    public void categorySearchListsItsCoupons() throws Exception {
        gov.alvavo.card.activity.coupon.GetCouponListActivity list = categoryList("臺北市", "Culture");
        SignedIn.await(() -> list.getBinding().listView.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getBinding().listView.getAdapter().getItemCount());
        String rows = rows(list.getBinding().listView);
        assertEquals(rows, true, rows.contains("Museum free entry"));
        gov.alvavo.card.activity.coupon.GetCouponListActivity none = categoryList("臺北市", "Sports");
        SignedIn.await(() -> none.getBinding().emptyText.getText().length() > 0);
        assertEquals(none.getString(R.string.coupon_enter_search), none.getBinding().emptyText.getText().toString());
    }

    /** From the coupon home's filter, picks the area (null: the first, every city) and the category and completes. */
    static gov.alvavo.card.activity.coupon.GetCouponListActivity categoryList(String area, String category) throws Exception {
        CouponsHomepageFragment home = home();
        home.getBinding().clMyCouponsTitle.performClick();
        gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity filter = PassJobsTest.next(home.requireActivity(), gov.alvavo.card.activity.coupon.SearchCouponCategoryActivity.class);
        SignedIn.await(() -> filter.getBinding().secondaryLabel.getText().length() > 0);
        String bar = gov.alvavo.card.ViewTexts.of(filter.getBinding().appBar.getRoot()); // the screen's name, not the app's
        assertEquals(bar, true, bar.contains(filter.getString(R.string.package_is_health_package)) && !bar.contains(filter.getString(R.string.app_name)));
        if (area != null) gov.alvavo.card.activity.card.CheckResidentAddressActivityTest.pick(filter.getBinding().primaryLabel, area);
        gov.alvavo.card.activity.card.CheckResidentAddressActivityTest.pick(filter.getBinding().secondaryLabel, category);
        assertEquals("Search", filter.getBinding().searchField.getText().toString());
        filter.getBinding().searchField.performClick();
        return PassJobsTest.next(filter, gov.alvavo.card.activity.coupon.GetCouponListActivity.class);
    }

    static void search(String keyword, gov.alvavo.card.activity.coupon.CouponSearchActivity search) {
        search.getBinding().dataInput.getEditText().setText(keyword);
        search.getBinding().dataInput.getEditText().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static android.view.View row(androidx.recyclerview.widget.RecyclerView list) {
        rows(list);
        return list.getChildAt(0);
    }

    /** The tab opens on the coupon home: the coupons on offer fill its list and the one the user holds is counted. */
    @Test
    public void tabListsOfferedCouponsAndCountsOwnOnes() throws Exception {
        gov.alvavo.card.activity.coupon.CouponJobsTest.call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon).getCouponsFragment();
        assertEquals(1, tab.getBinding().getViewPager().getCurrentItem());
        CouponsHomepageFragment home = (CouponsHomepageFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        androidx.recyclerview.widget.RecyclerView offered = home.requireView().findViewById(R.id.lMyCoupons);
        android.widget.TextView owned = home.requireView().findViewById(R.id.tvCouponCount);
        SignedIn.await(() -> offered.getAdapter().getItemCount() == 2 && "1".contentEquals(owned.getText()));
        offered.measure(1080, 1920);
        offered.layout(0, 0, 1080, 1920);
        assertEquals(2, offered.getChildCount());
        assertEquals("Coffee 20 off", ((android.widget.TextView) offered.getChildAt(0).findViewById(R.id.statusText2)).getText().toString());
        assertEquals("1", owned.getText().toString());
        android.view.View floating = tab.getBinding().getFloatingView(); // the floating map button: shown over coupons, hidden on the pass page
        assertEquals(true, floating.isShown());
        tab.getBinding().getPassTab().performClick();
        SignedIn.await(() -> floating.getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.GONE, floating.getVisibility());
        tab.getBinding().getCouponTab().performClick();
        SignedIn.await(() -> floating.isShown());
        assertEquals(true, floating.isShown());
    }

    /** P4: a coupon claimed from the home's offered list shows in the home's own-coupons strip. */
    @Test
    public void claimedCouponShowsInOwnStrip() throws Exception {
        CouponsHomepageFragment home = home();
        androidx.recyclerview.widget.RecyclerView offered = home.requireView().findViewById(R.id.lMyCoupons);
        SignedIn.await(() -> offered.getAdapter().getItemCount() == 2);
        row(offered).findViewById(R.id.multiVariantCardCardView).performClick();
        org.robolectric.android.controller.ActivityController<gov.alvavo.card.activity.coupon.CouponInfoActivity> opened = org.robolectric.Robolectric.buildActivity(
                gov.alvavo.card.activity.coupon.CouponInfoActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(home.requireActivity(), gov.alvavo.card.activity.coupon.CouponInfoActivity.class)).setup();
        gov.alvavo.card.activity.coupon.CouponJobsTest.claim(opened.get());
        opened.pause().stop().destroy();
        androidx.recyclerview.widget.RecyclerView strip = home.getBinding().rvMyCouponSmall;
        SignedIn.await(() -> rows(strip).contains("Coffee 20 off"));
        String row = rows(strip);
        assertEquals(row, true, row.startsWith("Coffee 20 off\n") && row.contains(home.getString(R.string.ticket_expire) + " "));
        assertEquals("1", home.getBinding().tvCouponCount.getText().toString());
    }

    /** P4: the pass page's my-passes entry opens the wallet on its passes: the account's order in use, its past order under history, each counted in its tab. */
    @Test
    public void passWalletListsOwnAndPastOrders() throws Exception {
        PassFragment pass = PassJobsTest.passPage();
        assertEquals("My passes\n", gov.alvavo.card.ViewTexts.of(pass.getBinding().getLoginButton()));
        pass.getBinding().getLoginButton().performClick();
        gov.alvavo.card.activity.coupon.MyCouponWalletActivity wallet = PassJobsTest.next(pass.requireActivity(), gov.alvavo.card.activity.coupon.MyCouponWalletActivity.class);
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) wallet.findViewById(R.id.contentView)).getCurrentItem());
        androidx.fragment.app.Fragment passes = null;
        for (androidx.fragment.app.Fragment f : wallet.getSupportFragmentManager().getFragments()) if (f.getArguments().getInt("type") == 2) passes = f;
        androidx.recyclerview.widget.RecyclerView usable = passes.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.passRecyclerView);
        androidx.recyclerview.widget.RecyclerView past = passes.getChildFragmentManager().getFragments().get(1).requireView().findViewById(R.id.passRecyclerView);
        gov.alvavo.card.view.tab.TypeTabTextBtn inUse = passes.requireView().findViewById(R.id.myCouponsBtn), history = passes.requireView().findViewById(R.id.couponsHistoryBtn);
        SignedIn.await(() -> usable.getAdapter().getItemCount() == 1 && inUse.getTitle().endsWith("(1)"));
        assertEquals("Zoo day pass\n2 Uses left\n2026/12/01 ~ 2027/01/31\n", rows(usable));
        assertEquals(wallet.getString(R.string.can_use_pass) + "(1)", inUse.getTitle());
        history.performClick();
        SignedIn.await(() -> rows(past).contains("Aquarium night pass"));
        assertEquals(true, rows(past).startsWith("Aquarium night pass\n"));
        assertEquals(wallet.getString(R.string.history) + "(1)", history.getTitle());
    }
}
