package gov.alvavo.card.fragment.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.coupon.PassVenueListActivity;
import gov.alvavo.card.activity.coupon.VenueDetailActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** P8: from the coupons tab's pass page, the ticket list, the hot venues and a venue's details; a store's passes and a pass's details. */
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

    /** The coupons tab's pass page, the main screen opened with the sign-in's intent. */
    public static PassFragment passPage(Intent main) throws Exception {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(main, R.id.nav_coupon).getCouponsFragment();
        tab.getBinding().getPassTab().performClick();
        PassFragment pass = (PassFragment) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        SignedIn.await(() -> pass.hotDSTItemAdapter != null);
        while (shadowOf(pass.requireActivity()).getNextStartedActivity() != null) { }
        return pass;
    }

    /** Opens the screen the tapped control started, as the system would. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, gov.alvavo.card.fragment.HomepageFragmentTest.started(from, type)).setup().get();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        RecyclerView.ViewHolder item = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(item, i);
        return item;
    }

    /** The pass page's "more" opens the ticket list: the server's activities for where the user is (location off: 0, 0). */
    @Test
    public void ticketListShowsServerTickets() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager location = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        PassFragment pass = passPage();
        pass.getBinding().getMoreHotDstButton().performClick();
        gov.alvavo.card.activity.coupon.TicketsListActivity list = next(pass.requireActivity(), gov.alvavo.card.activity.coupon.TicketsListActivity.class);
        SignedIn.await(() -> list.dstItemAdapter.getItemCount() == 1);
        assertEquals(1, list.dstItemAdapter.getItemCount());
        assertEquals("Filter\nReset\nApply\n", ViewTexts.of(list.findViewById(R.id.ticketsListCardView)) + ViewTexts.of(list.findViewById(R.id.filterButton)) + ViewTexts.of(list.findViewById(R.id.filterButton2)));
        assertEquals(list.getString(R.string.location), list.getTitle().toString());
    }

    /** P8: the ticket list's filter button opens its filter panel; a tap on the panel's card closes it. */
    @Test
    public void ticketFilterButtonOpensFilterPanel() throws Exception {
        PassFragment pass = passPage();
        pass.getBinding().getMoreHotDstButton().performClick();
        gov.alvavo.card.activity.coupon.TicketsListActivity list = next(pass.requireActivity(), gov.alvavo.card.activity.coupon.TicketsListActivity.class);
        android.view.View panel = list.findViewById(R.id.filterPanel);
        assertEquals(false, panel.isShown());
        list.findViewById(R.id.ticketsListCardView).performClick();
        assertEquals(true, panel.isShown());
        list.findViewById(R.id.filterCard).performClick();
        assertEquals(false, panel.isShown());
    }

    @Test
    public void hotVenueOpensItsDetails() throws Exception {
        PassFragment pass = passPage();
        pass.getBinding().getHeaderButton().performClick();
        PassVenueListActivity venues = next(pass.requireActivity(), PassVenueListActivity.class);
        SignedIn.await(() -> venues.venueItemAdapter.getItemCount() == 1);
        RecyclerView list = venues.getBindingLazy().getValue().list;
        row(list, 0).itemView.performClick();
        VenueDetailActivity venue = next(venues, VenueDetailActivity.class);
        SignedIn.await(() -> "City Zoo".contentEquals(venue.binding().venueName.getText()));
        assertEquals("09:00-17:00", venue.binding().openingHours.getText().toString());
        assertEquals(1, venue.dstItemAdapter.getItemCount());
        assertEquals("Show more or less\n", ViewTexts.of(venue.binding().actionButton));
    }

    /** A store's passes, opened as the store map's sheet opens them; a tapped pass shows its details, its period and its store. */
    @Test
    public void storePassShowsPassAndStoreDetails() throws Exception {
        MainActivityTest.signIn();
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), gov.alvavo.card.activity.promo.StorePassActivity.class)
                .putExtra("storeId", "st-1").putExtra("storeDetailCode", "5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11");
        gov.alvavo.card.activity.promo.StorePassActivity store = Robolectric.buildActivity(gov.alvavo.card.activity.promo.StorePassActivity.class, open).setup().get();
        RecyclerView list = store.getBinding().promoRecyclerView;
        SignedIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).itemView.performClick();
        gov.alvavo.card.activity.promo.PassDetailActivity pass = next(store, gov.alvavo.card.activity.promo.PassDetailActivity.class);
        SignedIn.await(() -> pass.promoStoreDetailsFragment.getStoreData() != null);
        assertEquals("Coffee 20 off", ((android.widget.TextView) pass.viewBinding.getTvTitle()).getText().toString());
        assertEquals("st-1", pass.promoStoreDetailsFragment.getStoreData().getId());
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.TAIWAN); // the pass runs over cp-1's use period
        assertEquals(day.format(1760000000000L) + "~" + day.format(1900000000000L), ViewTexts.of(pass.promoInfoDetailsFragment.requireView().findViewById(R.id.tvPeriod)).trim());
    }

    /** A venue the server does not have: the server's message shows and no details fill in. */
    @Test
    public void unknownVenueShowsServerMessage() throws Exception {
        MainActivityTest.signIn();
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VenueDetailActivity.class).putExtra("venueId", "V-404");
        VenueDetailActivity venue = Robolectric.buildActivity(VenueDetailActivity.class, open).setup().get();
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("no such venue") != null);
        org.junit.Assert.assertTrue(gov.alvavo.card.ViewTexts.dialog("no such venue").isShowing());
        assertEquals("", venue.binding().venueName.getText().toString());
    }
}
