package gov.alvavo.card.activity.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.activity.AccountLoginActivityTest;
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

    /** Signs in on the login screen as the user does; the biometric offer is declined. */
    @Before
    public void signIn() {
        AccountLoginActivityTest.declineBiometricOffer(AccountLoginActivityTest.signIn("citizen01", "Taipei#2024"));
    }

    @Test
    public void couponDetailShowsRemainingPieces() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class).putExtra("couponId", "cp-1");
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> info.presenter.getCouponData() != null);
        TextView remaining = info.couponInfoDetailsFragment.requireView().findViewById(R.id.tvRemaining);
        assertTrue(remaining.getText().toString(), remaining.getText().toString().contains("100"));
    }

    static String call(CityServerRule city, String method, String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + city.server.port() + "/api/v1.0.9/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "bearer tok-citizen01");
        if (method.equals("POST")) { c.setDoOutput(true); c.getOutputStream().close(); }
        try (java.io.InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8); }
    }

    static CouponInfoActivity openCoupon(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponInfoActivity.class).putExtra("couponId", id);
        CouponInfoActivity info = Robolectric.buildActivity(CouponInfoActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> info.presenter.getCouponData() != null);
        return info;
    }

    @Test
    public void claimingPutsCouponInWallet() throws Exception {
        CouponInfoActivity info = openCoupon("cp-1");
        info.viewBinding.getBarcodeButton().performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog confirm = info.getAlertDialog();
        confirm.findViewById(R.id.message_button_bottom).performClick();
        gov.alvavo.card.SignedIn.await(() -> info.getAlertDialog() != confirm);
        assertTrue(call(city, "GET", "offers/all/my/count").contains("\"couponCount\":1"));
    }

    @Test
    public void walletCountsClaimedCoupon() throws Exception {
        call(city, "POST", "offers/coupons/my/receive?couponId=cp-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCouponWalletActivity.class).putExtra("tab", "coupon");
        MyCouponWalletActivity wallet = Robolectric.buildActivity(MyCouponWalletActivity.class, intent).setup().get();
        gov.alvavo.card.SignedIn.await(() -> myCoupons(wallet).getTitle().endsWith("(1)"));
        assertEquals(wallet.getString(R.string.can_use_coupon) + "(1)", myCoupons(wallet).getTitle());
    }

    static gov.alvavo.card.view.tab.TypeTabTextBtn myCoupons(MyCouponWalletActivity wallet) {
        for (androidx.fragment.app.Fragment f : wallet.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("type") == 1) return f.requireView().findViewById(R.id.myCouponsBtn);
        throw new AssertionError("no coupon page");
    }
}
