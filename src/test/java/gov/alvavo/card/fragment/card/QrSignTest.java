/*
 * Tests how the pass hub's scan tab handles sign-in challenges read as QR text. Each test opens
 * the hub on its scan tab through the card test's helper, then hands text straight to the tab's
 * barcode callback in place of the camera. It then checks the dialog the tab shows and that no
 * progress HUD is left afterwards. site reads the server's stub routes: one hands out a challenge,
 * and the other reports which account a session signed in. The first test waits for the device's
 * card row in the database before scanning, so the card is stored before the challenge is signed.
 */
package gov.alvavo.card.fragment.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import androidx.fragment.app.Fragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import gov.alvavo.card.CityServerRule;
import gov.alvavo.card.R;
import gov.alvavo.card.SignedIn;
import gov.alvavo.card.TaipeiCardApplication;
import gov.alvavo.card.ViewTexts;
import gov.alvavo.card.activity.card.TaipeiPassActivity;
import gov.alvavo.card.database.dao.DaoSession;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A website's QR challenge read on the pass hub's scan tab is signed with this device's card key and the site signs the account in. */
@RunWith(RobolectricTestRunner.class)
public class QrSignTest {
    /**
     * The rule's server backs both the app and the stub routes that site reads.
     */
    @Rule public CityServerRule city = new CityServerRule();

    /**
     * The path is appended as given to the taipeicard.base.url system property, and the whole body
     * is decoded as UTF-8.
     */
    static String site(String path) throws Exception {
        return new String(new URL(System.getProperty("taipeicard.base.url") + path).openStream().readAllBytes(), "UTF-8");
    }

    /** The scan tab of the pass hub, opened by the card's scan button. */
    static ScanCardQRCodeFragment scanTab() {
        TaipeiPassActivity hub = CardFragmentTest.openScanHub();
        // This helper takes the scan fragment from the hub's fragments without requiring a view,
        // and fails the test if there is none.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (f instanceof ScanCardQRCodeFragment) return (ScanCardQRCodeFragment) f;
        throw new AssertionError("no scan tab");
    }

    static void scan(ScanCardQRCodeFragment tab, String text) {
        // The zxing Result carries only the text and the QR format, with no raw bytes, points or
        // source image; it goes through the same callback the camera feeds.
        tab.getBarcodeCallback().barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    static String shownDialog(String containing) {
        // The helper waits until any shown dialog's text contains the phrase, then returns the
        // full text of the first such dialog. The "" return is reached only if that dialog has
        // gone by the second scan.
        SignedIn.await(() -> { for (Dialog d : ShadowDialog.getShownDialogs()) if (ViewTexts.of(d.getWindow().getDecorView()).contains(containing)) return true; return false; });
        for (Dialog d : ShadowDialog.getShownDialogs()) if (ViewTexts.of(d.getWindow().getDecorView()).contains(containing)) return ViewTexts.of(d.getWindow().getDecorView());
        return "";
    }

    @Test
    public void challengeSignedWithTheCardKeySignsTheSiteIn() throws Exception {
        ScanCardQRCodeFragment tab = scanTab();
        TaipeiCardApplication app = (TaipeiCardApplication) tab.requireActivity().getApplication();
        // The test waits up to 20 seconds for the card-info table to hold a row before it scans.
        SignedIn.await(20_000, () -> !((DaoSession) app.accountServiceComponent.daoSessionProvider.get()).getTaipeiCardInfoDao().loadAll().isEmpty());
        // The stub's challenge JSON is scanned as is, and its sessionId is used again below.
        String challenge = site("_stub/qr/challenge");
        scan(tab, challenge);
        assertTrue(shownDialog("Signed in as citizen01").contains("Signed in"));
        org.junit.Assert.assertFalse(((app.listeners.BaseActivity) tab.requireActivity()).getProgressHud().isShowing());
        // The sign-in is confirmed on the server side by asking the stub which account the session
        // now belongs to.
        assertEquals("citizen01", new JSONObject(site("_stub/qr/session/" + new JSONObject(challenge).getString("sessionId"))).getString("account"));
    }

    @Test
    public void challengeWithoutAnAnswerAddressIsRefused() throws Exception {
        ScanCardQRCodeFragment tab = scanTab();
        // This challenge has an otp and a sessionId but no callback address, and the tab refuses
        // it with the text_msg_9 dialog.
        scan(tab, "{\"otp\":\"123456\",\"sessionId\":\"s-1\"}");
        assertTrue(shownDialog(tab.getString(R.string.text_msg_9)).length() > 0);
        // The dialog is dismissed with OK, after which no progress HUD may remain.
        gov.alvavo.card.activity.user.Dialogs.tap(tab.getString(android.R.string.ok));
        org.junit.Assert.assertFalse(((app.listeners.BaseActivity) tab.requireActivity()).getProgressHud().isShowing());
    }

    @Test
    public void registryChallengeTheServerRefusesShowsTheError() {
        ScanCardQRCodeFragment tab = scanTab();
        // A registry-flagged challenge makes the tab call the server, which refuses it, so the
        // connection-error dialog is expected.
        scan(tab, "{\"callback\":\"https://site.test/answer\",\"callbackUrlRegistry\":true}");
        assertTrue(shownDialog(tab.getString(R.string.error_server_connect)).length() > 0);
        org.junit.Assert.assertFalse(((app.listeners.BaseActivity) tab.requireActivity()).getProgressHud().isShowing());
    }
}
