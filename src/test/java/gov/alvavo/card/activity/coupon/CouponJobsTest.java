package gov.alvavo.card.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.fragment.coupon.CouponsHomepageFragment;
import gov.alvavo.card.fragment.coupon.CouponsTabTest;
import gov.alvavo.card.fragment.coupon.PassJobsTest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coupon detail, claim, wallet and redeem against the city server stand-in, signed in on the login screen and reached by finger from the coupons tab. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule public CityServerRule city = new CityServerRule();
    Intent main;
    MyCouponWalletActivity wallet; // the wallet scanInWallet opened, left open under the redeem flow

    /** Signs in on the login screen as the user does; the biometric offer is declined and the main screen's intent taken. */
    @Before
    public void signIn() {
        app.analytics.AnalyticsHolder.instance.cache.clear(); // screens hand coupons on through this process-wide store: a fresh process per test
        AccountLoginActivity login = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    /** The stand-in server's reply to method on path for the seed account (its seeded token); an error status fails. */
    public static String call(CityServerRule city, String method, String path) throws Exception {
        try (java.io.InputStream in = send(city, "tok-citizen01", method, path).getInputStream()) { return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
    }

    /** Sends method on path to the stand-in server's API with token. */
    public static java.net.HttpURLConnection send(CityServerRule city, String token, String method, String path) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "bearer " + token);
        if (method.equals("POST")) { c.setDoOutput(true); c.getOutputStream().close(); }
        return c;
    }

    /** The coupons tab's home, its first offered coupon tapped: the coupon's details. */
    CouponInfoActivity openOffered(CouponsHomepageFragment home) {
        RecyclerView offered = home.getBinding().lMyCoupons;
        SignedIn.await(() -> offered.getChildCount() == 2);
        CouponInfoActivity info = PassJobsTest.tapTo(offered.getChildAt(0).findViewById(R.id.multiVariantCardCardView), CouponInfoActivity.class);
        SignedIn.await(() -> info.presenter.getCouponData() != null);
        return info;
    }

    /** A coupon on offer, tapped on the coupons tab, shows its details: the pieces left and its claim button. */
    @Test
    public void couponDetailShowsRemainingPieces() {
        CouponInfoActivity info = openOffered(CouponsTabTest.home(main));
        TextView remaining = info.couponInfoDetailsFragment.requireView().findViewById(R.id.tvRemaining);
        assertTrue(remaining.getText().toString(), remaining.getText().toString().contains("100"));
        assertEquals(true, info.viewBinding.getBarcodeButton().isShown());
        assertEquals(info.getString(R.string.coupon_info), ViewTexts.of(info.viewBinding.appBar.getRoot()).trim()); // one title in the app bar
    }

    /** Claiming a coupon (its claim button, then the confirmation's OK) puts it in the wallet: the wallet's coupons tab lists it, counted. */
    @Test
    public void claimingPutsCouponInWallet() throws Exception {
        CouponsHomepageFragment home = CouponsTabTest.home(main);
        claim(openOffered(home));
        MyCouponWalletActivity wallet = wallet(main, R.id.group);
        SignedIn.await(() -> myCoupons(wallet).getTitle().endsWith("(1)") && walletList(wallet, 0).getChildCount() == 1);
        assertEquals(wallet.getString(R.string.can_use_coupon) + "(1)", myCoupons(wallet).getTitle());
        String row = ViewTexts.of(walletList(wallet, 0).getChildAt(0));
        assertTrue(row, row.contains("Coffee 20 off") && row.contains("Valid until ") && !row.contains("Used"));
        assertTrue(call(city, "GET", "offers/all/my/count").contains("\"couponCount\":1"));
    }

    /** Claims the coupon the screen shows: its claim button, then the confirmation's OK. */
    public static void claim(CouponInfoActivity info) {
        SignedIn.await(() -> info.presenter.getCouponData() != null);
        Finger.tap(info.viewBinding.getBarcodeButton());
        android.app.Dialog confirm = ViewTexts.dialog(info.getString(R.string.tv_use_logout));
        gov.alvavo.card.activity.user.Dialogs.tap(info.getString(R.string.ok));
        SignedIn.await(() -> !confirm.isShowing() && info.getAlertDialog() != confirm);
    }

    /** The wallet's coupon pages show their empty state only where they list nothing: the usable page its row, the used page "No used coupons" and no button. */
    @Test
    public void walletPagesShowEmptyStateOnlyWhenEmpty() throws Exception {
        call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        MyCouponWalletActivity wallet = wallet(main, R.id.group);
        SignedIn.await(() -> walletList(wallet, 0).getChildCount() == 1);
        assertEquals(false, page(wallet, 0).findViewById(R.id.emptyGroup).isShown());
        Finger.tap(typePage(wallet, 1).findViewById(R.id.couponsHistoryBtn));
        CouponsTabTest.settle(typePage(wallet, 1).findViewById(R.id.couponsViewPager));
        View used = page(wallet, 1);
        SignedIn.await(() -> used.findViewById(R.id.emptyText).isShown());
        assertEquals(wallet.getString(R.string.coupons_list_empty_text4), ((TextView) used.findViewById(R.id.emptyText)).getText().toString());
        assertEquals(false, used.findViewById(R.id.emptyActionButton).isShown());
        assertEquals(0, walletList(wallet, 1).getChildCount());
    }

    /** A coupon used at a store shows on the wallet's used page, labelled used. */
    @Test
    public void walletHistoryListsUsedCoupon() throws Exception {
        call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"couponRecords\":\\[\\{\"id\":\"([^\"]+)\"").matcher(call(city, "GET", "offers/coupons/my"));
        assertTrue(id.find());
        call(city, "POST", "offers/coupons/my/use?userCouponId=" + id.group(1) + "&convertCode=5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11&amount=250");
        MyCouponWalletActivity wallet = wallet(main, R.id.group);
        Finger.tap(typePage(wallet, 1).findViewById(R.id.couponsHistoryBtn));
        CouponsTabTest.settle(typePage(wallet, 1).findViewById(R.id.couponsViewPager));
        SignedIn.await(() -> walletList(wallet, 1).getChildCount() == 1);
        String rows = ViewTexts.of(walletList(wallet, 1));
        assertTrue(rows, rows.contains("Coffee 20 off") && rows.contains("Used"));
    }

    /** A claimed type-2 coupon, opened from the wallet, is used by its use button, scanning the store's code and typing the amount; the result says so, the server marks it used and the wallet left open under it counts it used. */
    @Test
    public void scanningStoreCodeRedeemsWalletCoupon() throws Exception {
        EnterCouponAmountActivity amount = amountEntry("cp-1", "5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11");
        assertEquals(amount.getString(R.string.coupon_enter_code_title), amount.getTitle().toString());
        amount.getBinding().getAmountInput().setText("250");
        Finger.tap(amount.getBinding().button);
        SignedIn.await(() -> ViewTexts.dialog(amount.getString(R.string.reward_convert_success_title)) != null);
        assertTrue(ViewTexts.of(ViewTexts.dialog(amount.getString(R.string.reward_convert_success_title))).contains(amount.getString(R.string.mycoupon_transfer)));
        String used = call(city, "GET", "offers/coupons/my/histories");
        assertTrue(used, used.contains("\"status\":\"U\"") && used.contains("\"amount\":250"));
        gov.alvavo.card.view.tab.TypeTabTextBtn usedTab = typePage(wallet, 1).findViewById(R.id.couponsHistoryBtn);
        SignedIn.await(() -> myCoupons(wallet).getTitle().endsWith("(0)") && usedTab.getTitle().endsWith("(1)"));
        assertEquals(wallet.getString(R.string.can_use_coupon) + "(0) " + wallet.getString(R.string.could_not_use_coupon) + "(1)", myCoupons(wallet).getTitle() + " " + usedTab.getTitle());
        assertEquals(false, wallet.getProgressHud().isShowing()); // its Please wait is gone once the lists are back
    }

    /** A coupon used at its store's scan with no amount to enter (type 0) is counted used by the wallet left open under it, and leaves its usable list. */
    @Test
    public void scanRedeemWithoutAmountRecountsWallet() throws Exception {
        com.google.gson.JsonObject db = CouponsTabTest.db(city), soy = db.getAsJsonArray("coupons").get(0).getAsJsonObject().deepCopy();
        soy.addProperty("id", "cp-3");
        soy.addProperty("name", "Free soy milk");
        soy.addProperty("type", 0);
        db.getAsJsonArray("coupons").add(soy);
        db.getAsJsonArray("stores").get(0).getAsJsonObject().getAsJsonArray("storeDetails").get(0).getAsJsonObject().getAsJsonArray("couponIds").add("cp-3");
        ScanCouponQRCodeActivity scan = scanInWallet("cp-3", "5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11");
        SignedIn.await(() -> ViewTexts.dialog(scan.getString(R.string.coupon_exchange_success)) != null);
        gov.alvavo.card.view.tab.TypeTabTextBtn usedTab = typePage(wallet, 1).findViewById(R.id.couponsHistoryBtn);
        SignedIn.await(() -> myCoupons(wallet).getTitle().endsWith("(0)") && usedTab.getTitle().endsWith("(1)"));
        assertEquals("Ready to use(0) Used(1)", myCoupons(wallet).getTitle() + " " + usedTab.getTitle());
        assertEquals(0, walletList(wallet, 0).getChildCount());
        assertTrue(call(city, "GET", "offers/coupons/my/histories").contains("\"status\":\"U\""));
    }

    /** No amount: use is not offered while the amount is empty or blank; a finger on it does nothing and nothing is used. */
    @Test
    public void emptyAmountIsRefused() throws Exception {
        EnterCouponAmountActivity amount = amountEntry("cp-2", "9b2e7d40-3c51-4f6a-8d27-e1a0c5b9f312");
        android.widget.Button use = amount.getBinding().button;
        assertTrue(!use.isEnabled());
        amount.getBinding().getAmountInput().setText(" ");
        assertTrue(!use.isEnabled());
        Finger.tap(use);
        assertEquals(null, ViewTexts.dialog(amount.getString(R.string.reward_convert_success_title)));
        assertTrue(call(city, "GET", "offers/coupons/my").contains("\"status\":\"R\""));
    }

    /** The amount screen the store's good code leads to from the wallet (every type but 0: its amount is entered after the store is checked). */
    EnterCouponAmountActivity amountEntry(String couponId, String storeCode) throws Exception {
        ScanCouponQRCodeActivity scan = scanInWallet(couponId, storeCode);
        SignedIn.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(EnterCouponAmountActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
    }

    /** Wrong store: a store that does not take the coupon is refused with the server's code, and the coupon stays unused. */
    @Test
    public void scanningOtherStoreIsRefused() throws Exception {
        ScanCouponQRCodeActivity scan = scanInWallet("cp-1", "9b2e7d40-3c51-4f6a-8d27-e1a0c5b9f312");
        SignedIn.await(() -> ViewTexts.dialog("1041100") != null);
        assertTrue(ViewTexts.dialog("1041100").isShowing());
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
        assertTrue(call(city, "GET", "offers/coupons/my").contains("\"status\":\"R\""));
    }

    /** The server out of reach: the failed use says so and ends its Please wait, and the scanner stays open. */
    @Test
    public void failedUseSaysSoAndEndsTheWait() throws Exception {
        ScanCouponQRCodeActivity scan = scanInWallet("cp-1", "5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11", () -> city.server.stop());
        String error = scan.getString(R.string.error_server_connect);
        SignedIn.await(() -> ViewTexts.dialog(error) != null);
        assertTrue(ViewTexts.dialog(error).isShowing());
        assertTrue(!scan.getProgressHud().isShowing());
        assertTrue(!scan.isFinishing());
    }

    ScanCouponQRCodeActivity scanInWallet(String couponId, String storeCode) throws Exception {
        return scanInWallet(couponId, storeCode, () -> {});
    }

    /** Claims the coupon, opens the wallet from the pass page's my-passes entry and its coupons tab, the coupon from its list, taps use and lets the camera read the given store's code on the scanner it opens (after the given step). */
    ScanCouponQRCodeActivity scanInWallet(String couponId, String storeCode, Runnable beforeRead) throws Exception {
        call(city, "POST", "offers/coupons/my/receive?couponId=" + couponId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(beep -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        wallet = wallet(main, R.id.group);
        SignedIn.await(() -> myCoupons(wallet).getTitle().endsWith("(1)") && walletList(wallet, 0).getChildCount() == 1);
        CouponInfoActivity info = PassJobsTest.tapTo(walletList(wallet, 0).getChildAt(0), CouponInfoActivity.class);
        SignedIn.await(() -> info.presenter.getCouponData() != null);
        assertEquals(info.getString(R.string.tv_bottom_button), ((TextView) info.viewBinding.actionButton).getText().toString());
        ScanCouponQRCodeActivity scan = PassJobsTest.tapTo(info.viewBinding.actionButton, ScanCouponQRCodeActivity.class);
        beforeRead.run();
        scan.getResultHandler().barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(new com.google.zxing.Result(
                System.getProperty("taipeicard.base.url") + "store/" + storeCode, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        return scan;
    }

    /** Opens the wallet as the user does (the coupons tab's pass page, its my-passes entry) and taps the wallet's tab (R.id.viewType promotions, group coupons). */
    public static MyCouponWalletActivity wallet(Intent main, int tab) throws Exception {
        MyCouponWalletActivity wallet = PassJobsTest.tapTo(PassJobsTest.passPage(main).getBinding().getLoginButton(), MyCouponWalletActivity.class);
        Finger.tap(wallet.findViewById(tab));
        CouponsTabTest.settle(wallet.findViewById(R.id.contentView));
        return wallet;
    }

    /** The wallet's coupon page (0 usable, 1 used) as its pager holds it. */
    static View page(MyCouponWalletActivity wallet, int page) {
        for (androidx.fragment.app.Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type") == 1)
                for (androidx.fragment.app.Fragment p : f.getChildFragmentManager().getFragments())
                    if (p.requireArguments().getParcelable("type") == (page == 0 ? gov.alvavo.card.data.CouponType.USE : gov.alvavo.card.data.CouponType.HISTORY)) return p.requireView();
        throw new AssertionError("no coupon page " + page);
    }

    /** The wallet's coupon list on the given page (0 usable, 1 used). */
    static RecyclerView walletList(MyCouponWalletActivity wallet, int page) {
        return page(wallet, page).findViewById(R.id.couponRecyclerView);
    }

    static gov.alvavo.card.view.tab.TypeTabTextBtn myCoupons(MyCouponWalletActivity wallet) {
        return typePage(wallet, 1).findViewById(R.id.myCouponsBtn);
    }

    /** The wallet's tab page of the given type (0 promotions, 1 coupons, 2 passes). */
    static View typePage(MyCouponWalletActivity wallet, int type) {
        for (androidx.fragment.app.Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type && f.getView() != null) return f.requireView();
        throw new AssertionError("no wallet page " + type);
    }
}
