package gov.alvavo.card.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.promo.StorePassActivity;
import gov.alvavo.card.fragment.coupon.CouponsFragment;
import gov.alvavo.card.fragment.coupon.CouponsMapFragment;
import gov.alvavo.card.fragment.coupon.CouponsMapInfoFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** P5: the coupons tab's map button opens the store map; a store's marker opens its sheet, and the sheet the store's promotions; location refused there. */
@RunWith(RobolectricTestRunner.class)
public class CouponMapTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in, taps the coupons tab's map button and opens the screen it starts (on the local map stand-in). */
    static CouponMapActivity openMap() throws Exception {
        CouponsFragment tab = (CouponsFragment) MainActivityTest.openTab(MainActivityTest.signIn(), R.id.nav_coupon).getCouponsFragment();
        while (shadowOf(tab.requireActivity()).getNextStartedActivity() != null) { }
        tab.getBinding().getMapButton().performClick();
        Intent open = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(CouponMapActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CouponMapActivity.class, open).setup().get();
    }

    @Test
    public void mapMarksStoresAndOpensStoreSheet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        CouponMapActivity map = openMap();
        CouponsMapFragment f = (CouponsMapFragment) map.getSupportFragmentManager().getFragments().get(0);
        SignedIn.await(() -> maps.LocalMaps.INSTANCE.getMarkers().size() == 3);
        assertTrue(maps.LocalMaps.tap("Bean Cafe Xinyi"));
        ShadowLooper.idleMainLooper();
        CouponsMapInfoFragment sheet = (CouponsMapInfoFragment) f.getChildFragmentManager().findFragmentByTag("storeInfo");
        android.view.View promotions = sheet.requireView().findViewById(R.id.promotionBtn);
        assertEquals(android.view.View.VISIBLE, promotions.getVisibility());
        promotions.performClick();
        Intent store = shadowOf(map).getNextStartedActivity();
        assertEquals(StorePassActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("st-1", store.getStringExtra("storeId"));
    }

    /** The sheet of a store with several coupons: its coupons button lists the store's coupons. */
    @Test
    public void storeSheetCouponsButtonListsStoresCoupons() throws Exception {
        CouponMapActivity map = openMap();
        CouponsMapFragment f = (CouponsMapFragment) map.getSupportFragmentManager().getFragments().get(0);
        SignedIn.await(() -> maps.LocalMaps.INSTANCE.getMarkers().size() == 3);
        assertTrue(maps.LocalMaps.tap("Corner Market Daan"));
        ShadowLooper.idleMainLooper();
        android.widget.TextView coupons = ((CouponsMapInfoFragment) f.getChildFragmentManager().findFragmentByTag("storeInfo")).requireView().findViewById(R.id.couponBtn);
        SignedIn.await(coupons::isShown);
        assertEquals(map.getString(R.string.coupon_title1), coupons.getText().toString());
        coupons.performClick();
        CouponListActivity list = Robolectric.buildActivity(CouponListActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(map, CouponListActivity.class)).setup().get();
        SignedIn.await(() -> list.getBinding().getList().getAdapter().getItemCount() == 2);
        String rows = gov.alvavo.card.fragment.coupon.CouponsTabTest.rows(list.getBinding().getList());
        assertTrue(rows, rows.contains("Coffee 20 off") && rows.contains("Museum free entry"));
    }

    /** The map's search button opens the coupon search screen, its keyword field ready. */
    @Test
    public void searchButtonOpensCouponSearch() throws Exception {
        CouponMapActivity map = openMap();
        CouponsMapFragment f = (CouponsMapFragment) map.getSupportFragmentManager().getFragments().get(0);
        f.getBinding().getSearchButton().performClick();
        CouponSearchActivity search = Robolectric.buildActivity(CouponSearchActivity.class, gov.alvavo.card.fragment.HomepageFragmentTest.started(map, CouponSearchActivity.class)).setup().get();
        assertEquals(search.getString(R.string.coupon_search_title), ((android.widget.TextView) search.getBinding().toolbar.actionView).getText().toString());
        assertTrue(search.getBinding().dataInput.getEditText().hasFocus());
    }

    /** The map's filter opens the category screen; the category picked there leaves only its store on the map. */
    @Test
    public void filterButtonShowsPickedCategorysStores() throws Exception {
        filtered(openMap(), "Culture");
        assertEquals("[City Museum Songshan, Corner Market Daan]", titles());
    }

    /** After a filter, the map's list button drops it: every store is marked again. */
    @Test
    public void listButtonShowsEveryStoreAgain() throws Exception {
        CouponsMapFragment f = filtered(openMap(), "Culture");
        f.getBinding().getListButton().performClick();
        SignedIn.await(() -> maps.LocalMaps.INSTANCE.getMarkers().size() == 3);
        assertEquals("[Bean Cafe Xinyi, City Museum Songshan, Corner Market Daan]", titles());
    }

    /** Taps the map's filter, picks the category (area left at every city) and hands the picks back to the map. */
    static CouponsMapFragment filtered(CouponMapActivity map, String category) {
        CouponsMapFragment f = (CouponsMapFragment) map.getSupportFragmentManager().getFragments().get(0);
        SignedIn.await(() -> maps.LocalMaps.INSTANCE.getMarkers().size() == 3);
        f.getBinding().getFilterButton().performClick();
        Intent asked = shadowOf(map).peekNextStartedActivityForResult().intent;
        SearchCouponCategoryActivity filter = Robolectric.buildActivity(SearchCouponCategoryActivity.class, asked).setup().get();
        SignedIn.await(() -> filter.getBinding().secondaryLabel.getText().length() > 0);
        gov.alvavo.card.activity.card.CheckResidentAddressActivityTest.pick(filter.getBinding().secondaryLabel, category);
        filter.getBinding().searchField.performClick();
        shadowOf(map).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        SignedIn.await(() -> maps.LocalMaps.INSTANCE.getMarkers().size() == 2);
        return f;
    }

    static String titles() {
        return maps.LocalMaps.INSTANCE.getMarkers().keySet().stream().map(com.google.android.gms.maps.model.MarkerOptions::getTitle).sorted().collect(java.util.stream.Collectors.toList()).toString();
    }

    /** Location refused when the map asks: the map says location was turned down and points to the settings. */
    @Test
    public void refusedLocationShowsSettingsHint() throws Exception {
        CouponMapActivity map = openMap();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        String hint = map.getString(R.string.previously_msg01);
        gov.alvavo.card.SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(hint) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(hint).isShowing());
    }
}
