package gov.alvavo.card.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.data.CouponType;
import gov.alvavo.card.fragment.coupon.PromotionFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P6: the wallet's promotions, a promotion's details and the stores near the user that take it; P7: using it at a store. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {
    @Rule public CityServerRule city = new CityServerRule();

    /** Signs in, claims cp-1, opens the wallet's promotion page and taps the promotion the user holds. */
    PromotionDetailsActivity openPromotion() throws Exception {
        MainActivityTest.signIn();
        CouponJobsTest.call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponWalletActivity.class).putExtra("tab", "promo");
        MyCouponWalletActivity wallet = Robolectric.buildActivity(MyCouponWalletActivity.class, intent).setup().get();
        wallet.findViewById(R.id.viewType).performClick();
        PromotionFragment[] usable = new PromotionFragment[1];
        SignedIn.await(() -> (usable[0] = usablePromotions(wallet)) != null && usable[0].adapter.getItemCount() == 1);
        RecyclerView list = usable[0].requireView().findViewById(2131363719);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedIn.await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PromotionDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
    }

    static PromotionFragment usablePromotions(MyCouponWalletActivity wallet) {
        for (Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == 0 && f.isAdded())
                for (Fragment p : f.getChildFragmentManager().getFragments())
                    if (p instanceof PromotionFragment && p.requireArguments().getParcelable("type") == CouponType.USE && p.getView() != null) return (PromotionFragment) p;
        return null;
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

    /** Opens a held promotion, taps use and scans the given store's code; returns the scanner. */
    ScanPromoCodeActivity scanAtStore(String storeCode) throws Exception {
        PromotionDetailsActivity details = openPromotion();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        details.viewBinding.getBtnUse().performClick();
        ScanPromoCodeActivity scan = Robolectric.buildActivity(ScanPromoCodeActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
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
        check.viewBinding.getAgreeCheckBox().setChecked(true);
        return check;
    }

    /** The screen the check screen opened after submitting, set up and drawn; returns what it shows. */
    static String resultShown(PromotionUseCheckActivity check, Class<? extends android.app.Activity> screen) {
        check.viewBinding.getSubmitButton().performClick();
        SignedIn.await(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        android.app.Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        SignedIn.await(() -> ViewTexts.of(shown.findViewById(android.R.id.content)).contains("Bean Cafe"));
        return ViewTexts.of(shown.findViewById(android.R.id.content));
    }

    /** P7: the store's code opens the check screen; agreeing and submitting uses the promotion there and shows it used. */
    @Test
    public void promotionUsedAtScannedStore() throws Exception {
        String shown = resultShown(checkAtStore(), PromotionUsedResultActivity.class);
        assertTrue(shown, shown.contains("Coffee 20 off") && shown.contains("Bean Cafe"));
        assertTrue(CouponJobsTest.call(city, "GET", "offers/coupons/my/histories").contains("\"status\":\"U\""));
    }

    /** P7, refused use: the promotion was used elsewhere meanwhile; the server's refusal opens the error screen for it. */
    @Test
    public void usedPromotionIsRefused() throws Exception {
        PromotionUseCheckActivity check = checkAtStore();
        com.google.gson.JsonObject wallet = com.google.gson.JsonParser.parseString(CouponJobsTest.call(city, "GET", "offers/coupons/my")).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String record = wallet.getAsJsonArray("couponRecords").get(0).getAsJsonObject().get("id").getAsString();
        CouponJobsTest.call(city, "POST", "offers/coupons/my/use?userCouponId=" + record + "&convertCode=5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11&amount=20");
        String shown = resultShown(check, PromotionUsedErrorActivity.class);
        assertTrue(shown, shown.contains("Coffee 20 off"));
    }

    /** P7, wrong store: a store outside the promotion's category is refused on the scanner, and no check screen opens. */
    @Test
    public void otherStoreIsRefused() throws Exception {
        ScanPromoCodeActivity scan = scanAtStore("9b2e7d40-3c51-4f6a-8d27-e1a0c5b9f312");
        String invalid = scan.getString(R.string.invalid_store);
        SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(invalid) != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog(invalid) != null);
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
    }
}
