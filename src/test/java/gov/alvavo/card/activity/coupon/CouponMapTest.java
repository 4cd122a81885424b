package gov.alvavo.card.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.promo.StorePassActivity;
import gov.alvavo.card.fragment.coupon.CouponsFragment;
import gov.alvavo.card.fragment.coupon.CouponsMapFragment;
import gov.alvavo.card.fragment.coupon.CouponsMapInfoFragment;
import gov.alvavo.card.fragment.coupon.CouponsTabTest;
import gov.alvavo.card.fragment.coupon.PassJobsTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupons tab's map button opens the store map; a store's marker opens its sheet, whose buttons open the store's promotions or coupons; location refused there. */
@RunWith(RobolectricTestRunner.class)
public class CouponMapTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in, taps the coupons tab's map button and opens the screen it starts (on the local map stand-in). */
    static CouponMapActivity openMap() throws Exception {
        CouponsFragment tab = (CouponsFragment) CouponsTabTest.home(MainActivityTest.signIn()).getParentFragment();
        while (shadowOf(tab.requireActivity()).getNextStartedActivity() != null) { }
        return PassJobsTest.tapTo(tab.getBinding().getMapButton(), CouponMapActivity.class);
    }

    static CouponsMapFragment mapPage(CouponMapActivity map) {
        CouponsMapFragment f = (CouponsMapFragment) map.getSupportFragmentManager().getFragments().get(0);
        SignedIn.await(() -> maps.LocalMaps.INSTANCE.getMarkers().size() == 3);
        return f;
    }

    /** The sheet of the store whose marker is so titled. */
    static View sheet(CouponMapActivity map, String store) {
        CouponsMapFragment f = mapPage(map);
        assertTrue(maps.LocalMaps.tap(store));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        CouponsMapInfoFragment info = (CouponsMapInfoFragment) f.getChildFragmentManager().findFragmentByTag("storeInfo");
        SignedIn.await(() -> info.getView() != null && info.requireView().isShown());
        return info.requireView();
    }

    /** Opens the map, taps the store's marker and the sheet's button (on the sheet's window); returns the screen it opened. */
    public static <T extends android.app.Activity> T storeSheetButton(String store, int button, Class<T> screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        CouponMapActivity map = openMap();
        View shown = sheet(map, store).findViewById(button);
        SignedIn.await(shown::isShown);
        Finger.tap(shown);
        return PassJobsTest.next(map, screen);
    }

    /** A store's sheet (its marker tapped) shows its promotions button, which opens the store's promotions. */
    @Test
    public void storeSheetPromotionsButtonListsStoresPromotions() throws Exception {
        StorePassActivity store = storeSheetButton("Bean Cafe Xinyi", R.id.promotionBtn, StorePassActivity.class);
        SignedIn.await(() -> store.getBinding().promoRecyclerView.getChildCount() == 1);
        assertTrue(gov.alvavo.card.ViewTexts.of(store.getBinding().promoRecyclerView).contains("Coffee 20 off"));
    }

    /** A store without promotions shows no promotions button; its coupons button lists the store's coupons under the list's own title. */
    @Test
    public void storeSheetCouponsButtonListsStoresCoupons() throws Exception {
        CouponMapActivity map = openMap();
        View sheet = sheet(map, "Corner Market Daan");
        android.widget.TextView coupons = sheet.findViewById(R.id.couponBtn);
        SignedIn.await(coupons::isShown);
        assertEquals(false, sheet.findViewById(R.id.promotionBtn).isShown());
        assertEquals(map.getString(R.string.coupon_tab_title), coupons.getText().toString());
        CouponListActivity list = PassJobsTest.tapTo(coupons, CouponListActivity.class);
        assertEquals(map.getString(R.string.coupons_available_stores), list.getTitle().toString());
        SignedIn.await(() -> list.getBinding().getList().getChildCount() == 2);
        String rows = CouponsTabTest.rows(list.getBinding().getList());
        assertTrue(rows, rows.contains("Coffee 20 off") && rows.contains("Museum free entry"));
    }

    /** The map's search button opens the coupon search screen, its keyword field ready. */
    @Test
    public void searchButtonOpensCouponSearch() throws Exception {
        CouponMapActivity map = openMap();
        CouponSearchActivity search = PassJobsTest.tapTo(mapPage(map).getBinding().getSearchButton(), CouponSearchActivity.class);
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
        Finger.tap(f.getBinding().getListButton());
        SignedIn.await(() -> maps.LocalMaps.INSTANCE.getMarkers().size() == 3);
        assertEquals("[Bean Cafe Xinyi, City Museum Songshan, Corner Market Daan]", titles());
    }

    /** Taps the map's filter, picks the category (area left at every city), taps search and hands the picks back to the map as the system does. */
    static CouponsMapFragment filtered(CouponMapActivity map, String category) {
        CouponsMapFragment f = mapPage(map);
        Finger.tap(f.getBinding().getFilterButton());
        Intent asked = shadowOf(map).peekNextStartedActivityForResult().intent;
        SearchCouponCategoryActivity filter = Robolectric.buildActivity(SearchCouponCategoryActivity.class, asked).setup().get();
        SignedIn.await(() -> filter.getBinding().secondaryLabel.getText().length() > 0);
        CouponsTabTest.pick(filter.getBinding().secondaryLabel, category);
        Finger.tap(filter.getBinding().searchField);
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
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(hint) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(hint).isShowing());
    }

    /** Only approximate location allowed when the map asks: the map takes it, says nothing of a refusal and asks no more. */
    @Test
    public void approximateLocationAloneIsTaken() throws Exception {
        CouponMapActivity map = openMap();
        mapPage(map);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) answers[i] = android.Manifest.permission.ACCESS_COARSE_LOCATION.equals(asked.requestedPermissions[i])
                ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(null, gov.alvavo.card.ViewTexts.dialog(map.getString(R.string.previously_msg01)));
        assertEquals(null, gov.alvavo.card.ViewTexts.dialog(map.getString(R.string.deny_msg01)));
        assertTrue(asked == shadowOf(map).getLastRequestedPermission());
    }
}
