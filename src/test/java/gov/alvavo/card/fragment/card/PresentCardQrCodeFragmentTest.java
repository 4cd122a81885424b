package gov.alvavo.card.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import gov.alvavo.card.R;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.Finger;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.activity.MainActivity;
import gov.alvavo.card.activity.MainActivityTest;
import gov.alvavo.card.activity.card.TaipeiPassActivity;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pass hub's code tab shows the device card's signed QR code and signs a new one each minute. */
@RunWith(RobolectricTestRunner.class)
public class PresentCardQrCodeFragmentTest {
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * With the device's card issued, the pinned "show my QR code" shortcut opens the code tab: the QR of the signed timestamp, phone and ID number (500 x 500), the user's name, what the code is and the minute the code has left.
     * When that minute runs out a new code is signed and shown, no "Please wait" is left over the hub, and a finger moves it to the scan tab.
     */
    @Test
    public void codeTabShowsTheUsersNameAndTheTimeLeft() throws Exception {
        MainActivity main = MainActivityTest.openMain(MainActivityTest.signIn().setAction(Intent.ACTION_VIEW).putExtra("shortcut", "showQRCode"));
        Intent opened = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) if (i.getComponent() != null && TaipeiPassActivity.class.getName().equals(i.getComponent().getClassName())) opened = i;
        awaitCard();
        // the code's minute runs on a clock the test moves
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            TaipeiPassActivity hub = Robolectric.buildActivity(TaipeiPassActivity.class, opened).setup().get();
            SignedIn.await(() -> { clock.triggerActions(); return code(hub) != null && text(hub, R.id.timeCountText).length() > 0 && code(hub).requireBinding().codeImage.getDrawable() != null; });
            assertEquals(500, ((BitmapDrawable) code(hub).requireBinding().codeImage.getDrawable()).getBitmap().getWidth());
            assertEquals("王小明", text(hub, R.id.userNameText));
            assertEquals(hub.getString(R.string.qr_code_name), text(hub, R.id.codeNameText));
            assertTrue(text(hub, R.id.timeCountText), text(hub, R.id.timeCountText).matches(hub.getString(R.string.refresh_qr_code) + "0[01]:[0-5][0-9]"));

            Drawable first = code(hub).requireBinding().codeImage.getDrawable();
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            SignedIn.await(() -> { clock.triggerActions(); return code(hub).requireBinding().codeImage.getDrawable() != first && !hub.getProgressHud().isShowing(); });
            assertNotSame("a new code is shown", first, code(hub).requireBinding().codeImage.getDrawable());
            assertEquals(hub.getString(R.string.refresh_qr_code) + "01:00", text(hub, R.id.timeCountText));
            assertFalse("no \"Please wait\" is left over the hub", hub.getProgressHud().isShowing());
            Finger.tap(hub.getBinding().getSecondTab());
            SignedIn.await(() -> hub.getBinding().getViewPager().getCurrentItem() == 1);
            assertEquals(1, hub.getBinding().getViewPager().getCurrentItem());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    static String text(TaipeiPassActivity hub, int id) {
        return ((TextView) code(hub).requireView().findViewById(id)).getText().toString();
    }

    /** Waits for the session start to have issued the device's card (a certificate the city signed). */
    static void awaitCard() throws Exception {
        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        ks.load(null);
        SignedIn.await(20_000, () -> { try { X509Certificate c = (X509Certificate) ks.getCertificate("taipeiCard"); return c != null && !c.getSubjectX500Principal().equals(c.getIssuerX500Principal()); } catch (Exception e) { return false; } });
    }

    static PresentCardQrCodeFragment code(TaipeiPassActivity hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (f instanceof PresentCardQrCodeFragment && f.getView() != null) return (PresentCardQrCodeFragment) f;
        return null;
    }
}
