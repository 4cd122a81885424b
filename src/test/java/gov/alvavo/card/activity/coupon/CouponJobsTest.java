package gov.alvavo.card.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivity;
import gov.alvavo.card.activity.AccountLoginActivityTest;
import gov.alvavo.card.activity.MainActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** P2-P4: coupon detail, claim and wallet against the city server stand-in, signed in on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {
    @Rule public CityServerRule city = new CityServerRule();
    Intent main;

    /** Signs in on the login screen as the user does; the biometric offer is declined and the main screen's intent taken. */
    @Before
    public void signIn() {
        app.analytics.AnalyticsHolder.instance.cache.clear(); // screens hand coupons on through this process-wide store: a fresh process per test
        AccountLoginActivity login = AccountLoginActivityTest.signIn("citizen01", "Taipei#2024");
        AccountLoginActivityTest.declineBiometricOffer(login);
        main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void couponDetailShowsRemainingPieces() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class).putExtra("couponId", "cp-1");
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> info.presenter.getCouponData() != null);
        TextView remaining = info.couponInfoDetailsFragment.requireView().findViewById(R.id.tvRemaining);
        assertTrue(remaining.getText().toString(), remaining.getText().toString().contains("100"));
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

    static CouponInfoActivity openCoupon(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class).putExtra("couponId", id);
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> info.presenter.getCouponData() != null);
        return info;
    }

    @Test
    public void claimingPutsCouponInWallet() throws Exception {
        claim(openCoupon("cp-1"));
        assertTrue(call(city, "GET", "offers/all/my/count").contains("\"couponCount\":1"));
    }

    /** Claims the coupon the screen shows: its claim button, then the confirmation's button. */
    public static void claim(CouponInfoActivity info) {
        gov.alvavo.card.SignedIn.await(() -> info.presenter.getCouponData() != null);
        info.viewBinding.getBarcodeButton().performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog confirm = info.getAlertDialog();
        confirm.findViewById(R.id.message_button_bottom).performClick();
        gov.alvavo.card.SignedIn.await(() -> info.getAlertDialog() != confirm);
    }

    @Test
    public void walletCountsClaimedCoupon() throws Exception {
        call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponWalletActivity.class).putExtra("tab", "coupon");
        MyCouponWalletActivity wallet = Robolectric.buildActivity(MyCouponWalletActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> myCoupons(wallet).getTitle().endsWith("(1)"));
        assertEquals(wallet.getString(R.string.can_use_coupon) + "(1)", myCoupons(wallet).getTitle());
        String tabs = gov.alvavo.card.ViewTexts.of((android.view.View) wallet.findViewById(R.id.group).getParent());
        assertTrue(tabs, tabs.contains(wallet.getString(R.string.wallet_tab_promotions)) && tabs.contains(wallet.getString(R.string.coupon_title1)) && tabs.contains(wallet.getString(R.string.wallet_tab_passes)));
        String row = gov.alvavo.card.ViewTexts.of(walletRow(wallet));
        assertTrue(row, row.contains("Valid until ") && !row.contains("Used"));
    }

    /** P4: the wallet opened on its history lists the coupon used at a store, labelled used. */
    @Test
    public void walletHistoryListsUsedCoupon() throws Exception {
        call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"couponRecords\":\\[\\{\"id\":\"([^\"]+)\"").matcher(call(city, "GET", "offers/coupons/my"));
        assertTrue(id.find());
        call(city, "POST", "offers/coupons/my/use?userCouponId=" + id.group(1) + "&convertCode=5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11&amount=250");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponWalletActivity.class).putExtra("tab", "history");
        MyCouponWalletActivity wallet = Robolectric.buildActivity(MyCouponWalletActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> gov.alvavo.card.ViewTexts.of(walletList(wallet, 1)).contains("Coffee 20 off"));
        String rows = gov.alvavo.card.ViewTexts.of(walletList(wallet, 1));
        assertTrue(rows, rows.contains("Coffee 20 off") && rows.contains("Used"));
    }

    /** P3: a claimed type-2 coupon, opened from the wallet, is used by its use button, scanning the store's code and typing the amount; the result says so and the server marks it used. */
    @Test
    public void scanningStoreCodeRedeemsWalletCoupon() throws Exception {
        EnterCouponAmountActivity amount = amountEntry("cp-1", "5f0c1a52-8e7b-4c1d-9a3e-0b6f2d4c8a11");
        assertEquals(amount.getString(R.string.coupon_enter_code_title), amount.getTitle().toString());
        amount.getBinding().getAmountInput().setText("250");
        amount.getBinding().button.performClick();
        gov.alvavo.card.SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog(amount.getString(R.string.reward_convert_success_title)) != null);
        assertTrue(gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog(amount.getString(R.string.reward_convert_success_title))).contains(amount.getString(R.string.mycoupon_transfer)));
        String used = call(city, "GET", "offers/coupons/my/histories");
        assertTrue(used, used.contains("\"status\":\"U\"") && used.contains("\"amount\":250"));
    }

    /** P3, no amount: use is not offered while the amount is empty or blank, and a tap that still comes gets the screen's warning; nothing is used. */
    @Test
    public void emptyAmountIsRefused() throws Exception {
        EnterCouponAmountActivity amount = amountEntry("cp-2", "9b2e7d40-3c51-4f6a-8d27-e1a0c5b9f312");
        assertTrue(call(city, "GET", "offers/coupons/my").contains("\"status\":\"R\""));
        android.widget.Button use = amount.getBinding().button;
        assertTrue(!use.isEnabled());
        amount.getBinding().getAmountInput().setText(" ");
        assertTrue(!use.isEnabled());
        amount.getBinding().getAmountInput().setText("");
        use.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(gov.alvavo.card.ViewTexts.of(gov.alvavo.card.ViewTexts.dialog(amount.getString(R.string.enter_coupon_amount_message))).contains(amount.getString(R.string.enter_coupon_amount_title)));
        assertTrue(call(city, "GET", "offers/coupons/my").contains("\"status\":\"R\""));
    }

    /** The amount screen the store's good code leads to from the wallet (every type but 0: its amount is entered after the store is checked). */
    EnterCouponAmountActivity amountEntry(String couponId, String storeCode) throws Exception {
        ScanCouponQRCodeActivity scan = scanInWallet(couponId, storeCode);
        gov.alvavo.card.SignedIn.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(EnterCouponAmountActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
    }

    /** P3, wrong store: a store that does not take the coupon is refused with the server's code, and the coupon stays unused. */
    @Test
    public void scanningOtherStoreIsRefused() throws Exception {
        ScanCouponQRCodeActivity scan = scanInWallet("cp-1", "9b2e7d40-3c51-4f6a-8d27-e1a0c5b9f312");
        gov.alvavo.card.SignedIn.await(() -> gov.alvavo.card.ViewTexts.dialog("1041100") != null);
        assertTrue(gov.alvavo.card.ViewTexts.dialog("1041100") != null);
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
        assertTrue(call(city, "GET", "offers/coupons/my").contains("\"status\":\"R\""));
    }

    /** Claims the coupon, opens the wallet from the pass page's my-passes entry and its coupons tab, the coupon from its list, taps use and scans the given store's code on the scanner it opens. */
    ScanCouponQRCodeActivity scanInWallet(String couponId, String storeCode) throws Exception {
        call(city, "POST", "offers/coupons/my/receive?couponId=" + couponId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(beep -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        gov.alvavo.card.fragment.coupon.PassFragment pass = gov.alvavo.card.fragment.coupon.PassJobsTest.passPage(main);
        pass.getBinding().getLoginButton().performClick();
        MyCouponWalletActivity wallet = gov.alvavo.card.fragment.coupon.PassJobsTest.next(pass.requireActivity(), MyCouponWalletActivity.class);
        wallet.findViewById(R.id.group).performClick();
        gov.alvavo.card.SignedIn.await(() -> myCoupons(wallet).getTitle().endsWith("(1)"));
        walletRow(wallet).performClick();
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        gov.alvavo.card.SignedIn.await(() -> info.presenter.getCouponData() != null);
        assertEquals(info.getString(R.string.tv_bottom_button), ((TextView) info.viewBinding.actionButton).getText().toString());
        info.viewBinding.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        ScanCouponQRCodeActivity scan = Robolectric.buildActivity(ScanCouponQRCodeActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        scan.getResultHandler().barcodeResult(new com.journeyapps.barcodescanner.BarcodeResult(new com.google.zxing.Result(
                System.getProperty("taipeicard.base.url") + "store/" + storeCode, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null));
        return scan;
    }

    /** The first row of the wallet's usable-coupon list, laid out. */
    static android.view.View walletRow(MyCouponWalletActivity wallet) {
        return walletList(wallet, 0).findViewHolderForAdapterPosition(0).itemView;
    }

    /** The wallet's coupon list on the given page (0 usable, 1 history), laid out. */
    static androidx.recyclerview.widget.RecyclerView walletList(MyCouponWalletActivity wallet, int page) {
        androidx.recyclerview.widget.RecyclerView list = null;
        for (androidx.fragment.app.Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type") == 1)
                for (androidx.fragment.app.Fragment p : f.getChildFragmentManager().getFragments())
                    if (p.requireArguments().getParcelable("type") == (page == 0 ? gov.alvavo.card.data.CouponType.USE : gov.alvavo.card.data.CouponType.HISTORY)) list = p.requireView().findViewById(R.id.couponRecyclerView);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static gov.alvavo.card.view.tab.TypeTabTextBtn myCoupons(MyCouponWalletActivity wallet) {
        for (androidx.fragment.app.Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type") == 1) return f.requireView().findViewById(R.id.myCouponsBtn);
        throw new AssertionError("no coupon page");
    }
}
