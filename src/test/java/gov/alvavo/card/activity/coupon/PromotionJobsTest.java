package gov.alvavo.card.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.data.CouponType;
import gov.alvavo.card.fragment.coupon.CouponsTabTest;
import gov.alvavo.card.fragment.coupon.PassJobsTest;
import gov.alvavo.card.fragment.coupon.PromotionFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet's promotions, counted, a promotion's details and the stores near the user that take it; using it at a store. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in with cp-1 claimed, opens the wallet from the coupons tab's pass page and taps its promotions tab. */
    MyCouponWalletActivity promotionsTab() throws Exception {
        Intent main = MainActivityTest.signIn();
        CouponJobsTest.call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MyCouponWalletActivity wallet = CouponJobsTest.wallet(main, R.id.viewType);
        SignedIn.await(() -> usablePromotions(wallet) != null && list(usablePromotions(wallet)).getChildCount() == 1);
        return wallet;
    }

    /** Taps the promotion the user holds. */
    PromotionDetailsActivity openPromotion() throws Exception {
        MyCouponWalletActivity wallet = promotionsTab();
        return PassJobsTest.tapTo(list(usablePromotions(wallet)).getChildAt(0), PromotionDetailsActivity.class);
    }

    static RecyclerView list(PromotionFragment page) {
        return page.requireView().findViewById(2131363719);
    }

    static PromotionFragment usablePromotions(MyCouponWalletActivity wallet) {
        return promotions(wallet, CouponType.USE);
    }

    /** The promotions tab's page of the given kind (usable, used), once drawn. */
    static PromotionFragment promotions(MyCouponWalletActivity wallet, CouponType type) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == 0 && f.isAdded())
                for (Fragment p : f.getChildFragmentManager().getFragments())
                    if (p instanceof PromotionFragment && p.requireArguments().getParcelable("type") == type && p.getView() != null) return (PromotionFragment) p;
        return null;
    }

    /** The promotions tab counts what its pages list: the held promotion under usable, none used. */
    @Test
    public void promotionTabsCountTheirPromotions() throws Exception {
        MyCouponWalletActivity wallet = promotionsTab();
        View tabs = CouponJobsTest.typePage(wallet, 0);
        gov.alvavo.card.view.tab.TypeTabTextBtn usable = tabs.findViewById(R.id.myCouponsBtn), used = tabs.findViewById(R.id.couponsHistoryBtn);
        SignedIn.await(() -> usable.getTitle().endsWith("(1)"));
        assertEquals("Ready to use(1)", usable.getTitle()); // not a coupon label
        assertEquals(wallet.getString(R.string.could_not_use_coupon) + "(0)", used.getTitle());
    }

    @Test
    public void promotionDetailsListNearbyStoresNearestFirst() throws Exception {
        PromotionDetailsActivity details = openPromotion();
        assertEquals("Coffee 20 off", details.viewBinding.getTvPromoTitle().getText().toString());
        SignedIn.await(() -> details.viewBinding.getTvStoreCount().getText().length() > 0);
        assertEquals("2", details.viewBinding.getTvStoreCount().getText().toString()); // the stores of the promotion's category, not the museum
        String stores = ViewTexts.of(details.viewBinding.getLlStores());
        assertTrue(stores, stores.startsWith("Bean Cafe Xinyi") && stores.contains("Corner Market Daan") && !stores.contains("Museum"));
        assertEquals(false, details.viewBinding.getTvUsedStore().isShown()); // not used yet: no store it was used at
    }

    /** A nearby store's row opens the store's page. */
    @Test
    public void nearbyStoreRowOpensItsStore() throws Exception {
        PromotionDetailsActivity details = openPromotion();
        SignedIn.await(() -> details.viewBinding.getLlStores().getChildCount() == 2);
        String page = gov.alvavo.card.fragment.coupon.PassTabTest.webPage(details.viewBinding.getLlStores().getChildAt(0));
        assertTrue(page, page.contains("sd-1")); // the row's store (Bean Cafe Xinyi)
    }

    /** Opens a held promotion, taps use and lets the camera read the given store's code; returns the scanner. */
    ScanPromoCodeActivity scanAtStore(String storeCode) throws Exception {
        PromotionDetailsActivity details = openPromotion();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ScanPromoCodeActivity scan = PassJobsTest.tapTo(details.viewBinding.getBtnUse(), ScanPromoCodeActivity.class);
        scan.getBarcodeCallback().barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(new com.google.zxing.Result(
                System.getProperty("taipeicard.base.url") + "store/" + storeCode, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        return scan;
    }

    /** Scans the promotion's store and opens the check screen the scanner starts, agreement ticked. */
    PromotionUseCheckActivity checkAtStore() throws Exception {
        ScanPromoCodeActivity scan = scanAtStore("5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11");
        SignedIn.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        PromotionUseCheckActivity check = Robolectric.buildActivity(PromotionUseCheckActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        assertEquals("Bean Cafe", check.viewBinding.getStoreText().getText().toString());
        Finger.tap(check.viewBinding.getAgreeCheckBox());
        return check;
    }

    /** Submits on the check screen and opens the screen it starts; returns it once it shows the store. */
    static android.app.Activity resultShown(PromotionUseCheckActivity check, Class<? extends android.app.Activity> screen) {
        Finger.tap(check.viewBinding.getSubmitButton());
        SignedIn.await(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        android.app.Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        SignedIn.await(() -> ViewTexts.of(shown.findViewById(android.R.id.content)).contains("Bean Cafe"));
        return shown;
    }

    /** The store's code opens the check screen; agreeing and submitting uses the promotion there and shows it used. */
    @Test
    public void promotionUsedAtScannedStore() throws Exception {
        android.app.Activity result = resultShown(checkAtStore(), PromotionUsedResultActivity.class);
        String shown = ViewTexts.of(result.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Coffee 20 off") && shown.contains("Bean Cafe") && shown.contains(result.getString(R.string.btn_ok)));
        assertEquals(result.getString(R.string.coupon_title1), result.getTitle().toString());
        assertEquals(shown, shown.indexOf(result.getString(R.string.coupon_title1)), shown.lastIndexOf(result.getString(R.string.coupon_title1))); // shown once
        assertTrue(CouponJobsTest.call(city, "GET", "offers/coupons/my/histories").contains("\"status\":\"U\""));
    }

    /** The server out of reach at submit: the check screen ends its Please wait and says the server could not be reached. */
    @Test
    public void failedUseSaysSoAndEndsTheWait() throws Exception {
        PromotionUseCheckActivity check = checkAtStore();
        city.server.stop();
        Finger.tap(check.viewBinding.getSubmitButton());
        String error = check.getString(R.string.error_server_connect);
        SignedIn.await(() -> ViewTexts.dialog(error) != null);
        assertTrue(ViewTexts.dialog(error) != null);
        assertFalse(check.getProgressHud().isShowing());
    }

    /** Uses the held promotion at Bean Cafe outside the app (the store's till). */
    void usedAtBeanCafe() throws Exception {
        com.google.gson.JsonObject wallet = com.google.gson.JsonParser.parseString(CouponJobsTest.call(city, "GET", "offers/coupons/my")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String record = wallet.getAsJsonArray("couponRecords").get(0).getAsJsonObject().get("id").getAsString();
        CouponJobsTest.call(city, "POST", "offers/coupons/my/use?userCouponId=" + record + "&convertCode=5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11&amount=20");
    }

    /** A used promotion is on the used page; its details say where it was used and when, each under its own label. */
    @Test
    public void usedPromotionShowsWhereAndWhen() throws Exception {
        Intent main = MainActivityTest.signIn();
        CouponJobsTest.call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        usedAtBeanCafe();
        MyCouponWalletActivity wallet = CouponJobsTest.wallet(main, R.id.viewType);
        Finger.tap(CouponJobsTest.typePage(wallet, 0).findViewById(R.id.couponsHistoryBtn));
        SignedIn.await(() -> promotions(wallet, CouponType.HISTORY) != null && list(promotions(wallet, CouponType.HISTORY)).getChildCount() == 1);
        PromotionDetailsActivity details = PassJobsTest.tapTo(list(promotions(wallet, CouponType.HISTORY)).getChildAt(0), PromotionDetailsActivity.class);
        String where = details.viewBinding.getTvUsedStore().getText().toString(), when = details.viewBinding.getTvUpdateTime().getText().toString();
        assertTrue(where, where.startsWith(details.getString(R.string.used_store)) && where.contains("Bean Cafe"));
        assertTrue(when, when.startsWith(details.getString(R.string.update_time)));
    }

    /** Refused use: the promotion was used elsewhere meanwhile; the server's refusal opens the error screen for it. */
    @Test
    public void usedPromotionIsRefused() throws Exception {
        PromotionUseCheckActivity check = checkAtStore();
        usedAtBeanCafe();
        String shown = ViewTexts.of(resultShown(check, PromotionUsedErrorActivity.class).findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("Coffee 20 off"));
    }

    /** Wrong store: a store outside the promotion's category is refused on the scanner with the app's message and a Close button; no check screen opens. */
    @Test
    public void otherStoreIsRefused() throws Exception {
        ScanPromoCodeActivity scan = scanAtStore("9b2e7d40-3c51-4f6a-8d27-e1a0c5b9f312");
        String invalid = scan.getString(R.string.invalid_store);
        SignedIn.await(() -> ViewTexts.dialog(invalid) != null);
        android.app.Dialog refused = ViewTexts.dialog(invalid);
        assertTrue(ViewTexts.of(refused), ViewTexts.of(refused).contains("This store does not take this promotion."));
        assertEquals("Scan the store's code", ViewTexts.of(scan.findViewById(R.id.webContent)).trim()); // the scanner's title, once in its app bar
        gov.alvavo.card.activity.user.Dialogs.tap(scan.getString(R.string.close));
        assertEquals(false, refused.isShowing());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }
}
