package gov.alvavo.card.fragment.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.coupon.PassVenueListActivity;
import gov.alvavo.card.activity.coupon.TicketsListActivity;
import gov.alvavo.card.activity.coupon.VenueDetailActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the coupons tab's pass page, the ticket list and its filter, the hot venues and a venue's details; a store's passes and a pass's details. */
@RunWith(RobolectricTestRunner.class)
public class PassJobsTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** The ticket service's address (hidden config entry) points at the stand-in too. */
    @org.junit.Before
    public void ticketService() { System.setProperty("taipeicard.config.1283495061229748525", System.getProperty("taipeicard.base.url")); }

    @org.junit.After
    public void dropTicketService() { System.clearProperty("taipeicard.config.1283495061229748525"); }

    static PassFragment passPage() throws Exception {
        return passPage(MainActivityTest.signIn());
    }

    /** The coupons tab's pass page, the main screen opened with the sign-in's intent and the tab's pass button tapped. */
    public static PassFragment passPage(Intent main) throws Exception {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(main, R.id.nav_coupon).getCouponsFragment();
        Finger.tap(tab.getBinding().getPassTab());
        PassFragment pass = (PassFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        SignedIn.await(() -> pass.hotDSTItemAdapter != null && pass.isResumed());
        CouponsTabTest.settle(tab.getBinding().getViewPager());
        while (shadowOf(pass.requireActivity()).getNextStartedActivity() != null) { }
        return pass;
    }

    /** Opens the screen the tapped control started, as the system would. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, gov.alvavo.card.fragment.HomepageFragmentTest.started(from, type)).setup().get();
    }

    /** Taps the view by finger and opens the screen it started. */
    public static <T extends android.app.Activity> T tapTo(View v, Class<T> type) {
        Finger.tap(v);
        return next((android.app.Activity) unwrap(v.getContext()), type);
    }

    static android.content.Context unwrap(android.content.Context c) {
        while (!(c instanceof android.app.Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c;
    }

    /** The list's drawn row at i, laid out on its screen. */
    static View row(RecyclerView list, int i) {
        SignedIn.await(() -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The pass page's "more tickets" opens the ticket list (location off: where the user is counts as 0, 0), which draws the server's activities. */
    static TicketsListActivity ticketList() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager location = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        TicketsListActivity list = tapTo(passPage().getBinding().cardView2, TicketsListActivity.class);
        SignedIn.await(() -> list.getBinding().recyclerView.getChildCount() == 2);
        return list;
    }

    @Test
    public void ticketListShowsServerTickets() throws Exception {
        TicketsListActivity list = ticketList();
        assertEquals("Zoo day pass\nMuseum night ticket\n", titles(list.getBinding().recyclerView));
        assertEquals(list.getString(R.string.location), list.getTitle().toString());
    }

    /** The filter's sections are named and list their options; a picked visitor type and Apply narrow the list to its activities, Reset and Apply show them all again. */
    @Test
    public void ticketFilterNarrowsAndResetRestores() throws Exception {
        TicketsListActivity list = ticketList();
        View panel = list.findViewById(R.id.filterPanel);
        Finger.tap(list.findViewById(R.id.ticketsListCardView));
        assertEquals(true, panel.isShown());
        assertEquals("Venue type\nDiscounts\nArea\n", sections(panel));
        gov.alvavo.card.view.FilterView visitors = list.findViewById(R.id.ticketsListFilterView2);
        Finger.tap(visitors.findViewById(R.id.checkBox));
        RecyclerView options = visitors.findViewById(R.id.label);
        assertEquals("Members\nCitizens\nFree\n", ViewTexts.of(options));
        Finger.tap(row(options, 1).findViewById(R.id.card));
        Finger.tap(list.findViewById(R.id.filterButton2));
        SignedIn.await(() -> list.getBinding().recyclerView.getChildCount() == 1);
        assertEquals(false, panel.isShown());
        assertEquals("Zoo day pass\n", titles(list.getBinding().recyclerView));
        assertEquals("Citizens", list.getBinding().getFilterResultText().getText().toString());
        Finger.tap(list.findViewById(R.id.ticketsListCardView));
        Finger.tap(list.findViewById(R.id.filterButton));
        Finger.tap(list.findViewById(R.id.filterButton2));
        SignedIn.await(() -> list.getBinding().recyclerView.getChildCount() == 2);
        assertEquals("Zoo day pass\nMuseum night ticket\n", titles(list.getBinding().recyclerView));
    }

    /** A search that matches nothing, after one that matched, says so over an emptied list. */
    @Test
    public void emptyTicketSearchEmptiesList() throws Exception {
        TicketsListActivity list = ticketList();
        ticketSearch(list, "Zoo");
        SignedIn.await(() -> list.getBinding().recyclerView.getChildCount() == 1);
        View empty = (View) list.getSearchBinding().getEmptyView();
        assertEquals(false, empty.isShown());
        SignedIn.await(1100, () -> false); // the search key answers once a second
        ticketSearch(list, "zzqx");
        SignedIn.await(() -> empty.isShown() && list.getBinding().recyclerView.getChildCount() == 0);
        assertEquals(0, list.getBinding().recyclerView.getChildCount());
        assertEquals(true, ViewTexts.of(empty).startsWith("No activities found\n"));
    }

    /** Types the keyword in the ticket list's search field and presses the keyboard's search key. */
    static void ticketSearch(TicketsListActivity list, String keyword) {
        android.widget.EditText field = list.getBinding().getSearchInput().getEditText();
        field.setText(keyword);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    /** The section names of the filter panel, one a line. */
    static String sections(View panel) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[] {R.id.ticketsListFilterView, R.id.ticketsListFilterView2, R.id.ticketsListFilterView3})
            b.append(((android.widget.TextView) panel.findViewById(id).findViewById(R.id.textView)).getText()).append('\n');
        return b.toString();
    }

    /** The activity names the ticket list draws, one a line. */
    static String titles(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) b.append(ViewTexts.of(list.getChildAt(i)).split("\n")[0]).append('\n');
        return b.toString();
    }

    @Test
    public void hotVenueOpensItsDetails() throws Exception {
        PassVenueListActivity venues = tapTo(passPage().getBinding().cardView, PassVenueListActivity.class);
        RecyclerView list = venues.getBindingLazy().getValue().list;
        VenueDetailActivity venue = tapTo(row(list, 0), VenueDetailActivity.class);
        SignedIn.await(() -> "City Zoo".contentEquals(venue.binding().venueName.getText()) && venue.binding().recyclerView.getChildCount() == 1);
        assertEquals("09:00-17:00", venue.binding().openingHours.getText().toString());
        assertEquals("Zoo day pass", ViewTexts.of(venue.binding().recyclerView.getChildAt(0)).split("\n")[0]);
        Finger.tap(venue.binding().actionButton);
        assertEquals(Integer.MAX_VALUE, venue.binding().venueInfo.getMaxLines());
    }

    /** The hot venues opened while the server can't be reached: the error shows, not an empty list. */
    @Test
    public void hotVenuesWithoutServerShowTheError() throws Exception {
        PassFragment pass = passPage();
        city.server.stop();
        PassVenueListActivity venues = tapTo(pass.getBinding().cardView, PassVenueListActivity.class);
        String error = venues.getString(R.string.error_server_connect);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(error) != null);
        org.junit.Assert.assertTrue(gov.alvavo.card.ViewTexts.dialog(error).isShowing());
        org.junit.Assert.assertFalse(venues.getProgressHud().isShowing());
    }

    /** A store's passes, opened from the store map's sheet; a tapped pass shows its details, its period and its store. */
    @Test
    public void storePassShowsPassAndStoreDetails() throws Exception {
        gov.alvavo.card.activity.promo.StorePassActivity store = gov.alvavo.card.activity.coupon.CouponMapTest.storeSheetButton("Bean Cafe Xinyi", R.id.promotionBtn, gov.alvavo.card.activity.promo.StorePassActivity.class);
        RecyclerView list = store.getBinding().promoRecyclerView;
        View first = row(list, 0); // a row spans the list and is finger-sized
        assertEquals(list.getWidth(), first.getWidth());
        org.junit.Assert.assertTrue(first.getHeight() + " px", first.getHeight() >= 48 * first.getResources().getDisplayMetrics().density);
        gov.alvavo.card.activity.promo.PassDetailActivity pass = tapTo(first, gov.alvavo.card.activity.promo.PassDetailActivity.class);
        assertEquals(pass.getString(R.string.pass_detail_title), ViewTexts.of(((app.binding.AppBarBinding) pass.viewBinding.getContent()).getRoot()).trim()); // one title in the app bar
        SignedIn.await(() -> pass.promoStoreDetailsFragment.getStoreData() != null);
        assertEquals("Coffee 20 off", ((android.widget.TextView) pass.viewBinding.getTvTitle()).getText().toString());
        assertEquals("st-1", pass.promoStoreDetailsFragment.getStoreData().getId());
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.TAIWAN); // the pass runs over cp-1's use period
        assertEquals(day.format(1760000000000L) + "~" + day.format(1900000000000L), ViewTexts.of(pass.promoInfoDetailsFragment.requireView().findViewById(R.id.tvPeriod)).trim());
    }

    /** A hot venue the venue service has dropped (the seed's Old Aquarium), tapped in the hot venues: the server's message shows and no details fill in. */
    @Test
    public void unknownVenueShowsServerMessage() throws Exception {
        PassVenueListActivity venues = tapTo(passPage().getBinding().cardView, PassVenueListActivity.class);
        View dropped = row(venues.getBindingLazy().getValue().list, 1);
        assertEquals(true, ViewTexts.of(dropped).contains("Old Aquarium"));
        VenueDetailActivity venue = tapTo(dropped, VenueDetailActivity.class);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("no such venue") != null);
        org.junit.Assert.assertTrue(gov.alvavo.card.ViewTexts.dialog("no such venue").isShowing());
        assertEquals("", venue.binding().venueName.getText().toString());
    }
}
